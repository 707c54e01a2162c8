// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a ModuleBody, applied through its selector;
// its name and argument count are not kept.
package gnu.expr;

public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
    }

    public Object apply0() throws Throwable {
        return module.apply0(this);
    }

    public Object apply1(Object obj) throws Throwable {
        return module.apply1(this, obj);
    }
}
