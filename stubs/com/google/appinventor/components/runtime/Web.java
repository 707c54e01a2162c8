// Stand-in for App Inventor's Web: the host raises GotText with a response; it makes no request itself.
package com.google.appinventor.components.runtime;

public class Web extends AndroidNonvisibleComponent {
    public Web(ComponentContainer container) {
        super(container.$form());
    }

    public void GotText(String url, int responseCode, String responseType, String responseContent) {
        EventDispatcher.dispatchEvent(this, "GotText", url, responseCode, responseType, responseContent);
    }
}
