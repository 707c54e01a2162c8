/*
 * Starts Screen1 under Robolectric and reports its state on standard output. start can first
 * deliver one response to a Web component chosen by system properties, then prints each component
 * with its visibility and each list row with its text and icon size. glide loads one image through
 * DallaroGlide with the icon as placeholder and error image, prints whether the request completed
 * and the size of the drawable shown, then clears both caches and prints the logged events.
 * DallaroGlideTest also uses idleUntil to wait on the main looper.
 */
package com.fenrino.Auto_fino_al_1965;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.dallaro.DallaroGlide.DallaroGlide;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Web;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, run by hand (see README): starts Screen1 under Robolectric and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    // Runs the main looper until the condition holds, for five seconds at most.
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds with a 20 ms sleep give the five seconds; the method returns quietly when
        // time runs out, so the condition may still be false afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // Idling runs the tasks queued on the paused main looper; the sleep gives other
            // threads time to queue more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // -Dweb=Web2 -Dcode=200 -Dcontent=FILE delivers one response before printing.
    @Test
    public void start() throws Exception {
        Screen1 screen = Robolectric.setupActivity(Screen1.class);
        // With web set, code and content must be set too: the code is parsed as an int, and the
        // content file is read whole with the platform charset.
        if (System.getProperty("web") != null) {
            ((Web) screen.lookupInFormEnvironment(System.getProperty("web"))).GotText("http://localhost/",
                    Integer.parseInt(System.getProperty("code")), "text/plain",
                    new String(Files.readAllBytes(Paths.get(System.getProperty("content")))));
        }
        for (String name : new String[] {"Web1", "Web2", "Web3", "Web4", "ListView1", "Animation1"}) {
            Object component = screen.lookupInFormEnvironment(name);
            // Only view components get shown or hidden, and both GONE and INVISIBLE print as
            // hidden.
            System.out.println(name + ": " + component.getClass().getSimpleName() + (component instanceof AndroidViewComponent
                    ? (((AndroidViewComponent) component).getView().getVisibility() == View.VISIBLE ? ", shown" : ", hidden") : ""));
        }
        ViewGroup rows = (ViewGroup) screen.ListView1.getView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row holds the icon view first and the text view second.
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            Drawable icon = ((ImageView) row.getChildAt(0)).getDrawable();
            System.out.println("  row: " + ((TextView) row.getChildAt(1)).getText()
                    + (icon == null ? "" : " [icon " + icon.getIntrinsicWidth() + "x" + icon.getIntrinsicHeight() + "]"));
        }
    }

    // -Dimage=PATH_OR_URL: loads it through DallaroGlide into an Image, then clears both caches.
    @Test
    public void glide() throws Exception {
        Screen1 screen = Robolectric.setupActivity(Screen1.class);
        Image image = new Image(screen);
        DallaroGlide glide = new DallaroGlide(screen);
        // Registering both gives them names in the dispatcher's log lines, such as
        // DallaroGlide1.ClearedCache[].
        screen.addToFormEnvironment("Image1", image);
        screen.addToFormEnvironment("DallaroGlide1", glide);
        glide.PlaceHolder("autostoricheICOmini.png");
        glide.ErrorImage("autostoricheICOmini.png");
        glide.Glide(image, System.getProperty("image"), 1, 0);
        ImageView view = (ImageView) image.getView();
        // The request is read off the view right after the call, while it may still be loading;
        // its completion is polled next.
        Request request = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        idleUntil(request::isComplete);
        Drawable drawable = view.getDrawable();
        // If the request did not complete in time, the printed size is that of whatever drawable
        // is left showing, such as the placeholder.
        System.out.println((request.isComplete() ? "loaded: " : "not loaded, showing: ")
                + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
        glide.ClearMemoryCache();
        glide.ClearDiskCache();
        // Waits for at least two entries, one per cache clear, before printing.
        idleUntil(() -> ShadowLog.getLogsForTag("EventDispatcher").size() >= 2);
        for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("EventDispatcher")) {
            System.out.println("event: " + event.msg);
        }
    }
}
