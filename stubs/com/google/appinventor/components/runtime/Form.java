// Stand-in for App Inventor's Form: the activity of a screen. Its vertical layout holds the views of its
// visible components; it keeps its components by name and runs an event through its handler method,
// named component$event, which the compiled screen defines.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class Form extends Activity implements ComponentContainer {
    private static Form activeForm;
    private final Map<Object, Object> environment = new LinkedHashMap<>();
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        $define();
    }

    // Creates the screen's components.
    public void $define() {
    }

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }

    void $add(View view) {
        layout.addView(view);
    }

    public void addToFormEnvironment(Object name, Object component) {
        environment.put(name, component);
    }

    public Object lookupInFormEnvironment(Object name) {
        return environment.get(name);
    }

    String nameOf(Component component) {
        for (Map.Entry<Object, Object> entry : environment.entrySet()) {
            if (entry.getValue() == component) {
                return String.valueOf(entry.getKey());
            }
        }
        return null;
    }

    // Runs the handler of the event; false when the screen has none.
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        for (Method handler : getClass().getMethods()) {
            if (handler.getName().equals(componentName + "$" + eventName) && handler.getParameterCount() == args.length) {
                try {
                    handler.invoke(this, args);
                    return true;
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return false;
    }
}
