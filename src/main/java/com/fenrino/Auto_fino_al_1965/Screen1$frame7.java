package com.fenrino.Auto_fino_al_1965;

import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Values;

import kawa.lib.strings;

/**
 * Frame environment holding the response code for two comparison procedures of <code>Screen1</code>.
 */
public class Screen1$frame7 extends ModuleBody {
    // Set by the enclosing handler; a Package value means the variable is unbound.
    Object $responseCode;
    /**
     * Selector 9 must match the case in apply0 and match0 that runs firstComparison; the final 0
     * means no arguments.
     */
    final ModuleMethod firstComparisonMethod = new ModuleMethod(this, 9, null, 0);

    /**
     * Selector 10 must match the case in apply0 and match0 that runs secondComparison.
     */
    final ModuleMethod secondComparisonMethod = new ModuleMethod(this, 10, null, 0);

    /**
     * When the item is not yet in the component's list, adds it with an icon and with
     * underscores replaced by spaces, sets a property to true and calls a method on another component.
     */
    static Object addIfNotListed(Object item) throws Throwable {
        // Only an exact Boolean.FALSE from "not" stops here, meaning the item, with its underscores
        // shown as spaces as it is listed, is already listed; any other result goes on to add it.
        if (runtime.callYailPrimitive(runtime.yail$Mnnot, LList.list1(runtime.callYailPrimitive(runtime.yail$Mnlist$Mnmember$Qu, LList.list2(runtime.callYailPrimitive(runtime.string$Mnreplace$Mnall, LList.list3(item instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit17), " is not bound in the current context"), "Unbound Variable") : item, "_", " "), Screen1.Lit530, "replace all"), runtime.callComponentMethod(Screen1.Lit174, Screen1.Lit264, LList.Empty, LList.Empty)), Screen1.Lit527, "is in list?")), Screen1.Lit528, "not") == Boolean.FALSE) {
            return Values.empty;
        }
        // Adds a two-element list of the icon file and the display text, so "Fiat_500" becomes
        // "Fiat 500"; every underscore is replaced.
        runtime.callComponentMethod(Screen1.Lit174, Screen1.Lit529, LList.list1(runtime.callYailPrimitive(runtime.make$Mnyail$Mnlist, LList.list2("autostoricheICOmini.png", runtime.callYailPrimitive(runtime.string$Mnreplace$Mnall, LList.list3(item instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit17), " is not bound in the current context"), "Unbound Variable") : item, "_", " "), Screen1.Lit530, "replace all")), Screen1.Lit531, "make a list")), Screen1.Lit532);
        runtime.setAndCoerceProperty$Ex(Screen1.Lit174, Screen1.Lit181, Boolean.TRUE, Screen1.Lit30);
        // Passes the Lit174 component itself, looked up in the form environment, and returns that
        // method's result.
        return runtime.callComponentMethod(Screen1.Lit533, Screen1.Lit534, LList.list3(runtime.lookupInCurrentFormEnvironment(Screen1.Lit174), Screen1.Lit80, Screen1.Lit535), Screen1.Lit536);
    }

    // Tests the response code against Lit504 with yail-not-equal?
    Object firstComparison() throws Throwable {
        // An unbound response code signals an "Unbound Variable" runtime error naming Lit503
        // instead of being compared.
        return runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(this.$responseCode instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit503), " is not bound in the current context"), "Unbound Variable") : this.$responseCode, Screen1.Lit504), Screen1.Lit537, "=");
    }

    // Tests the response code against Lit538 with yail-not-equal?
    Object secondComparison() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(this.$responseCode instanceof Package ? runtime.signalRuntimeError(strings.stringAppend("The variable ", runtime.getDisplayRepresentation(Screen1.Lit503), " is not bound in the current context"), "Unbound Variable") : this.$responseCode, Screen1.Lit538), Screen1.Lit539, "=");
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        // Dispatch by selector; any other selector goes to the superclass.
        switch (moduleMethod.selector) {
            case 9:
                return firstComparison();
            case 10:
                return secondComparison();
            default:
                return super.apply0(moduleMethod);
        }
    }

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        // Returning 0 accepts the zero-argument call for this frame's own selectors.
        switch (moduleMethod.selector) {
            case 9:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 10:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }
}
