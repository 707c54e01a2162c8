// Stand-in for App Inventor's AndroidViewComponent: a component whose view stands in its form's layout.
package com.google.appinventor.components.runtime;

import android.view.View;

public abstract class AndroidViewComponent implements Component {
    protected final Form form;
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        form = container.$form();
        this.view = view;
        form.$add(view);
    }

    public View getView() {
        return view;
    }
}
