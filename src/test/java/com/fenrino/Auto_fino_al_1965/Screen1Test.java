/*
 * Checks Screen1 under Robolectric by calling GotText on its Web components directly, with no
 * network. The tests cover the registered components, the hidden list, the launcher entry and the
 * permissions. They also show which response codes each handler accepts, that each line is added
 * once with underscores shown as spaces, and that the list fades in as looper time advances.
 */
package com.fenrino.Auto_fino_al_1965;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.appinventor.components.runtime.Web;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    private final Screen1 screen = Robolectric.setupActivity(Screen1.class);

    @Test
    public void startsAsLauncherWithItsComponentsAndPermissions() throws Exception {
        for (String name : new String[] {"Web1", "Web2", "Web3", "Web4", "ListView1", "Animation1"}) {
            assertNotNull(name, screen.lookupInFormEnvironment(name));
        }
        // $define hides the list, so its view is GONE before any response arrives.
        assertEquals(View.GONE, screen.ListView1.getView().getVisibility());
        PackageManager packages = screen.getPackageManager();
        assertEquals(Screen1.class.getName(),
                packages.getLaunchIntentForPackage(screen.getPackageName()).getComponent().getClassName());
        // The app both defines C2D_MESSAGE and requests it, along with INTERNET.
        assertNotNull(packages.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0));
        PackageInfo info = packages.getPackageInfo(screen.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.C2D_MESSAGE, "android.permission.INTERNET")));
    }

    @Test
    public void acceptedResponseAddsEachNewLineOnceAndFadesTheListIn() {
        screen.Web2.GotText("http://localhost/", 200, "text/plain", "Fiat_500\nLancia Aurelia");
        // The second, identical response adds nothing, because each line is checked against the
        // list before it is added.
        screen.Web2.GotText("http://localhost/", 200, "text/plain", "Fiat_500\nLancia Aurelia");

        assertEquals(Arrays.asList("Fiat 500", "Lancia Aurelia"), screen.ListView1.GetItems());
        ViewGroup rows = (ViewGroup) screen.ListView1.getView();
        assertEquals(2, rows.getChildCount());
        assertNotNull(((ImageView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getDrawable());
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Right after the response the fade has set alpha to 0; advancing the looper by one second
        // lets it reach 1.
        assertEquals(0f, rows.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, rows.getAlpha(), 0f);
    }

    @Test
    public void eachHandlerAcceptsOnly200AndItsOwnSecondCode() {
        Web[] webs = {screen.Web1, screen.Web2, screen.Web3, screen.Web4};
        for (int n = 1; n <= 4; n++) {
            // 200 + n % 4 + 1 gives each handler another handler's code, 202, 203, 204 and 201 for
            // n from 1 to 4; neither those codes nor 500 may add anything.
            webs[n - 1].GotText("http://localhost/", 200 + n % 4 + 1, "text/plain", "rejected");
            webs[n - 1].GotText("http://localhost/", 500, "text/plain", "rejected");
        }
        assertEquals(Collections.emptyList(), screen.ListView1.GetItems());
        assertEquals(View.GONE, screen.ListView1.getView().getVisibility());

        for (int n = 1; n <= 4; n++) {
            // 200 + n is the handler's own code, so Web1 gets 201 and Web4 gets 204, and each then
            // also receives 200.
            webs[n - 1].GotText("http://localhost/", 200 + n, "text/plain", "Web" + n);
            webs[n - 1].GotText("http://localhost/", 200, "text/plain", "Web" + n + "_ok");
        }
        // Items appear in arrival order, with underscores replaced by spaces.
        assertEquals(Arrays.asList("Web1", "Web1 ok", "Web2", "Web2 ok", "Web3", "Web3 ok", "Web4", "Web4 ok"),
                screen.ListView1.GetItems());
    }

    @Test
    public void unboundResponseCodeSignalsARuntimeError() {
        Screen1$frame6 frame = new Screen1$frame6();
        frame.$responseCode = String.class.getPackage();
        // The expected text has signalRuntimeError's errorType: message form, with Unbound
        // Variable as the type.
        RuntimeException error = assertThrows(RuntimeException.class, () -> frame.firstComparisonMethod.apply0());
        assertEquals("Unbound Variable: The variable responseCode is not bound in the current context", error.getMessage());
    }
}
