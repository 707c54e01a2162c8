/*
 * Holds one response code and exposes two zero-argument procedures that compare it with fixed
 * Screen1 literals. Each procedure object carries a selector number. The Kawa runtime first calls
 * match0 to bind a procedure to the call context, then calls apply0, which uses the same selector
 * to choose the comparison. $responseCode must be set before either procedure runs, or the
 * unbound-variable branch is taken.
 */
package com.fenrino.Auto_fino_al_1965;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;

import kawa.lib.strings;

/**
 * Frame environment holding the response code for two comparison procedures of <code>Screen1</code>.
 */
public class Screen1$frame6 extends ModuleBody {
    // Set by the enclosing handler; a Package value means the variable is unbound.
    Object $responseCode;
    /**
     * Selector 7, no name, zero arguments; the number must equal the case labels in apply0 and
     * match0, or calls fall through to ModuleBody.
     */
    final ModuleMethod firstComparisonMethod = new ModuleMethod(this, 7, null, 0);

    final ModuleMethod secondComparisonMethod = new ModuleMethod(this, 8, null, 0);

    // Tests the response code against Lit504 with yail-not-equal?
    Object firstComparison() throws Throwable {
        // Lit503 gives the variable name shown in the Unbound Variable error; Lit512 and the "="
        // label are handed to callYailPrimitive along with the two operands.
        return runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(this.$responseCode instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit503), " is not bound in the current context"), "Unbound Variable") : this.$responseCode, Screen1.Lit504), Screen1.Lit512, "=");
    }

    // Tests the response code against Lit513 with yail-not-equal?
    Object secondComparison() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(this.$responseCode instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit503), " is not bound in the current context"), "Unbound Variable") : this.$responseCode, Screen1.Lit513), Screen1.Lit514, "=");
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 7:
                return firstComparison();
            case 8:
                return secondComparison();
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * For selectors 7 and 8, the procedure is stored in the call context, pc is reset to 0, and 0
     * is returned to accept the zero-argument call; other selectors go to ModuleBody.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 7:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 8:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }
}
