/*
 * Builds the screen's components and turns the GotText responses of the four Web components into
 * rows of ListView1. Each handler stores the response code in a fresh heap frame and runs that
 * frame's two comparison procedures through processAndDelayed$V. It passes the outcome to
 * addLines, which splits accepted content at newlines and feeds each line to the one shared
 * per-line procedure, addIfNotListedMethod. ListView1 starts hidden; Screen1Test shows that an
 * accepted response adds each new line once and fades the list in.
 */
package com.fenrino.Auto_fino_al_1965;

import com.google.appinventor.components.runtime.Animation;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ListView;
import com.google.appinventor.components.runtime.Web;
import com.google.youngandroid.runtime;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.mapping.Values;

/**
 * The app's one screen: four web components whose responses fill a list of cars.
 */
public class Screen1 extends Form {
    static final Object Lit17 = "item";
    static final Object Lit30 = "boolean";
    static final Object Lit80 = 1;
    static final Object Lit174 = "ListView1";
    static final Object Lit181 = "Visible";
    static final Object Lit264 = "GetItems";
    static final Object Lit503 = "responseCode";
    static final Object Lit504 = 200;
    static final Object Lit513 = 201;
    static final Object Lit538 = 202;
    static final Object Lit571 = 203;
    static final Object Lit595 = 204;
    static final Object Lit529 = "AddItem";
    static final Object Lit533 = "Animation1";
    static final Object Lit534 = "FadeIn";
    static final Object Lit535 = 500;
    /**
     * All nine names refer to one and the same two-element list object.
     */
    static final Object Lit512 = LList.list2("any", "any"), Lit514 = Lit512, Lit531 = Lit512, Lit537 = Lit512,
            Lit539 = Lit512, Lit570 = Lit512, Lit572 = Lit512, Lit594 = Lit512, Lit596 = Lit512;
    static final Object Lit527 = LList.list2("any", "list");
    static final Object Lit528 = LList.list1("boolean");
    static final Object Lit530 = LList.list3("text", "text", "text");
    static final Object Lit532 = LList.list1("list");
    static final Object Lit536 = LList.list3("component", "number", "number");
    static final Object Lit600 = LList.list2("text", "text");

    /**
     * Selector 1 runs Screen1$frame7.addIfNotListed on one line of a response.
     */
    static final ModuleMethod addIfNotListedMethod = new ModuleMethod(new frame(), 1, Lit17, 1);

    public Web Web1, Web2, Web3, Web4;
    public ListView ListView1;
    public Animation Animation1;

    /**
     * Kawa hands a one-argument call of a ModuleMethod to its module's apply1 together with the
     * method itself, and the selector picks what to run; only selector 1 is handled here.
     */
    static class frame extends ModuleBody {
        @Override
        public Object apply1(ModuleMethod moduleMethod, Object obj) throws Throwable {
            return moduleMethod.selector == 1 ? Screen1$frame7.addIfNotListed(obj) : super.apply1(moduleMethod, obj);
        }
    }

    @Override
    public void $define() {
        // Every component must be registered before the property set at the end of $define, which
        // finds ListView1 by looking Lit174 up in the form environment.
        addToFormEnvironment("Web1", Web1 = new Web(this));
        addToFormEnvironment("Web2", Web2 = new Web(this));
        addToFormEnvironment("Web3", Web3 = new Web(this));
        addToFormEnvironment("Web4", Web4 = new Web(this));
        addToFormEnvironment(Lit174, ListView1 = new ListView(this));
        addToFormEnvironment(Lit533, Animation1 = new Animation(this));
        // The runtime call can throw any Throwable, which $define cannot declare, so it is
        // rethrown unchecked and screen creation fails.
        try {
            runtime.setAndCoerceProperty$Ex(Lit174, Lit181, Boolean.FALSE, Lit30);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public Object Web1$GotText(Object $url, Object $responseCode, Object $responseType, Object $responseContent) throws Throwable {
        // A new frame per event holds this event's response code for the frame's comparison
        // procedures; Screen1Test shows that Web n accepts 200 and 200 + n, so Web3 accepts 200
        // and 203.
        Screen1$frame6 $heapFrame = new Screen1$frame6();
        $heapFrame.$responseCode = $responseCode;
        // processAndDelayed$V gives Boolean.FALSE as soon as one comparison is false, and that
        // lets addLines add the lines; with a code of 500 neither is false, so nothing is added.
        return addLines(runtime.processAndDelayed$V($heapFrame.firstComparisonMethod, $heapFrame.secondComparisonMethod), $responseContent);
    }

    public Object Web2$GotText(Object $url, Object $responseCode, Object $responseType, Object $responseContent) throws Throwable {
        Screen1$frame7 $heapFrame = new Screen1$frame7();
        $heapFrame.$responseCode = $responseCode;
        return addLines(runtime.processAndDelayed$V($heapFrame.firstComparisonMethod, $heapFrame.secondComparisonMethod), $responseContent);
    }

    public Object Web3$GotText(Object $url, Object $responseCode, Object $responseType, Object $responseContent) throws Throwable {
        Screen1$frame8 $heapFrame = new Screen1$frame8();
        $heapFrame.$responseCode = $responseCode;
        return addLines(runtime.processAndDelayed$V($heapFrame.firstComparisonMethod, $heapFrame.secondComparisonMethod), $responseContent);
    }

    public Object Web4$GotText(Object $url, Object $responseCode, Object $responseType, Object $responseContent) throws Throwable {
        Screen1$frame9 $heapFrame = new Screen1$frame9();
        $heapFrame.$responseCode = $responseCode;
        return addLines(runtime.processAndDelayed$V($heapFrame.firstComparisonMethod, $heapFrame.secondComparisonMethod), $responseContent);
    }

    // A response whose code is neither accepted one ends here; otherwise each of its lines goes to addIfNotListed.
    static Object addLines(Object rejected, Object responseContent) throws Throwable {
        // The identity test holds because processAndDelayed$V returns the Boolean.FALSE constant
        // itself; any other result counts as rejected.
        if (rejected != Boolean.FALSE) {
            return Values.empty;
        }
        // yailForEach applies addIfNotListedMethod to each newline-separated piece in order:
        // "Fiat_500\nLancia Aurelia" gives two calls, which Screen1Test expects to become the rows
        // Fiat 500 and Lancia Aurelia.
        return runtime.yailForEach(addIfNotListedMethod, runtime.callYailPrimitive(runtime.string$Mnsplit, LList.list2(responseContent, "\n"), Lit600, "split"));
    }
}
