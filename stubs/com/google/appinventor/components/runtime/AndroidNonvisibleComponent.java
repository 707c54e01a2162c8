// Stand-in for App Inventor's AndroidNonvisibleComponent: a component of a form with no view.
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent implements Component {
    protected AndroidNonvisibleComponent(Form form) {
    }
}
