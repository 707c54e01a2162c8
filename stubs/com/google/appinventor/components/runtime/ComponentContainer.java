// Stand-in for App Inventor's ComponentContainer: the form and activity that components are made in.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Form $form();

    Activity $context();
}
