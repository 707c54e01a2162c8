/*
 * Tests the DallaroGlide extension under Robolectric by loading images into the ImageView of an
 * Image on a started Screen1, then waiting on the main looper with Host.idleUntil. The tests cover
 * a file path, a local HTTP URL with an override size, the error image and the placeholder, the
 * Glide priority and cache options read back by reflection, and the ClearedCache events written to
 * the log. JUnit builds fresh fields for each test, and tearDown resets Glide afterwards so no
 * request or cache carries over into the next test.
 */
package com.dallaro.DallaroGlide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.fenrino.Auto_fino_al_1965.Host;
import com.fenrino.Auto_fino_al_1965.Screen1;
import com.google.appinventor.components.runtime.Image;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DallaroGlideTest {
    /**
     * The path is relative to the working directory and is used for loads and as the HTTP body;
     * PlaceHolder and ErrorImage take just the file name.
     */
    private static final String ICON = "src/main/assets/autostoricheICOmini.png";
    private final Screen1 screen = Robolectric.setupActivity(Screen1.class);
    private final Image image = new Image(screen);
    private final ImageView view = (ImageView) image.getView();
    private final DallaroGlide glide = new DallaroGlide(screen);

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private Bitmap loaded() throws InterruptedException {
        // Polls for about five seconds at most; if no drawable arrives, the cast of null passes
        // and getBitmap throws NullPointerException rather than failing an assertion.
        Host.idleUntil(() -> view.getDrawable() != null);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void glideLoadsAFilePathIntoTheImage() throws Exception {
        glide.Glide(image, ICON, 1, 0);
        // fitCenter scales the 16x16 icon up to the width of the view.
        Bitmap bitmap = loaded();
        assertEquals(view.getWidth(), bitmap.getWidth());
    }

    @Test
    public void glideWithOverrideLoadsAUrlAtTheOverrideSize() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address, which is read back
        // below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] png = Files.readAllBytes(Paths.get(ICON));
        server.createContext("/car.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            // 8 and 6 are the override width and height that the assertions expect for the decoded
            // bitmap; the last argument 0 is the normal priority, as the priority test maps it.
            glide.GlideWithOverride(image, "http://127.0.0.1:" + server.getAddress().getPort() + "/car.png", 2, 8, 6, 0);
            Bitmap bitmap = loaded();
            assertEquals(8, bitmap.getWidth());
            assertEquals(6, bitmap.getHeight());
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aMissingPathEndsWithTheErrorImage() throws Exception {
        glide.ErrorImage("autostoricheICOmini.png");
        glide.Glide(image, "missing.png", 1, 0);
        assertEquals(0xffc03020, loaded().getPixel(8, 8));
    }

    @Test
    public void placeHolderShowsWhileLoadingAndAnUnreadableOneLeavesNone() {
        glide.PlaceHolder("autostoricheICOmini.png");
        glide.Glide(image, ICON, 1, 0);
        // No idling is needed: the placeholder is set when the request starts, before the file is
        // read.
        assertTrue(view.getDrawable() instanceof BitmapDrawable);

        glide.PlaceHolder("unknown.png");
        glide.Glide(image, ICON, 1, 0);
        // An unreadable placeholder leaves the view empty and only writes a log line under the tag
        // Image.
        assertNull(view.getDrawable());
        assertEquals("Unable to load unknown.png", ShadowLog.getLogsForTag("Image").get(0).msg);
    }

    @Test
    public void priorityAndCacheFlagsReachTheRequest() throws Exception {
        // Entry i is the Priority expected for priority argument i, so 0 gives NORMAL, 1 LOW, 2
        // IMMEDIATE and 3 HIGH; the final call below passes 3 and expects HIGH.
        Priority[] described = {Priority.NORMAL, Priority.LOW, Priority.IMMEDIATE, Priority.HIGH};
        glide.SkipMemoryCache(true);
        glide.SkipDiskCache(true);
        for (int priority = 0; priority < described.length; priority++) {
            glide.Glide(image, ICON, 1, priority);
            BaseRequestOptions<?> options = requestOptions();
            assertEquals(described[priority], options.getPriority());
            // SkipMemoryCache(true) makes the request not memory cacheable and SkipDiskCache(true)
            // gives DiskCacheStrategy.NONE; once both are set back to false, the strategy is ALL.
            assertFalse(options.isMemoryCacheable());
            assertEquals(DiskCacheStrategy.NONE, options.getDiskCacheStrategy());
        }
        glide.SkipMemoryCache(false);
        glide.SkipDiskCache(false);
        glide.GlideWithOverride(image, ICON, 1, 8, 6, 3);
        BaseRequestOptions<?> options = requestOptions();
        assertEquals(Priority.HIGH, options.getPriority());
        assertTrue(options.isMemoryCacheable());
        assertEquals(DiskCacheStrategy.ALL, options.getDiskCacheStrategy());
    }

    // The options of the full-size request that Glide keeps on the view.
    private BaseRequestOptions<?> requestOptions() throws Exception {
        // The private fields full and then requestOptions are read by name from the request stored
        // under this tag, so a request of another class or a renamed field fails with
        // NoSuchFieldException.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field full = request.getClass().getDeclaredField("full");
        full.setAccessible(true);
        Object single = full.get(request);
        Field options = single.getClass().getDeclaredField("requestOptions");
        options.setAccessible(true);
        return (BaseRequestOptions<?>) options.get(single);
    }

    @Test
    public void eachCacheClearFiresClearedCache() throws Exception {
        // The registered name is the one the dispatcher writes into each log line; the empty
        // brackets in the expected text are the event's empty argument list.
        screen.addToFormEnvironment("DallaroGlide1", glide);
        glide.ClearMemoryCache();
        glide.ClearDiskCache();
        // The events can be logged after the calls return, so this waits until two are present.
        Host.idleUntil(() -> ShadowLog.getLogsForTag("EventDispatcher").size() == 2);
        List<String> events = ShadowLog.getLogsForTag("EventDispatcher").stream().map(e -> e.msg).collect(Collectors.toList());
        assertEquals(List.of("DallaroGlide1.ClearedCache[]", "DallaroGlide1.ClearedCache[]"), events);
    }
}
