// Stand-in for Kawa's gnu.expr.ModuleBody: a body whose procedures a ModuleMethod runs by selector.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleBody {
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        throw new IllegalArgumentException("no procedure with selector " + moduleMethod.selector + " and no argument");
    }

    public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
        throw new IllegalArgumentException("no procedure with selector " + moduleMethod.selector + " and one argument");
    }

    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        return -1;
    }
}
