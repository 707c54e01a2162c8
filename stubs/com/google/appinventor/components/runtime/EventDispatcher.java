// Stand-in for App Inventor's EventDispatcher: hands a component's event to the running form and logs it.
package com.google.appinventor.components.runtime;

import android.util.Log;

import java.util.Arrays;

public class EventDispatcher {
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        Form form = Form.getActiveForm();
        String componentName = form.nameOf(component);
        Log.i("EventDispatcher", componentName + "." + eventName + Arrays.toString(args));
        return form.dispatchEvent(component, componentName, eventName, args);
    }
}
