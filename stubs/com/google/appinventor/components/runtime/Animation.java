// Stand-in for the Animation extension that Screen1 uses: fades a component's view in.
package com.google.appinventor.components.runtime;

import android.view.View;

public class Animation extends AndroidNonvisibleComponent {
    public Animation(ComponentContainer container) {
        super(container.$form());
    }

    public void FadeIn(AndroidViewComponent component, float alpha, long milliseconds) {
        View view = component.getView();
        view.setAlpha(0f);
        view.animate().alpha(alpha).setDuration(milliseconds);
    }
}
