package com.dallaro.DallaroGlide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.util.MediaUtil;

import java.io.IOException;

/**
 * Simple component in order to use the Glide library
 */
@DesignerComponent(version = DallaroGlide.VERSION,
        description = "Tool developed by Jordan Vale to use Glide Library.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "https://assets.example/glide-icon.png")
@SimpleObject(external = true)
@UsesLibraries(libraries = "glide.jar")
@UsesPermissions(permissionNames="android.permission.INTERNET")
public class DallaroGlide
        extends AndroidNonvisibleComponent
        implements Component {

    /**
     * Logger tag used for debugging output
     */
    private static final String LOG_TAG = "DallaroGlide Extension";

    /**
     * This constant is the version of the extension
     */
    public static final int VERSION = 1;

    /**
     * The placeholder image
     */
    private Drawable placeHolder;

    /**
     * The error image
     */
    private Drawable errorImage;

    /**
     * The fallback image
     */
    private Drawable fallBack;

    /**
     * This attribute is for activating or deactivating the Memory Cache
     * For now it is not visible on the blocks
     */
    private boolean skipMemory;

    /**
     * This attribute is for activating or deactivating the Disk Cache
     */
    private boolean skipDisk;

    /**
     * This attribute is for the float number value that is passed to Glide's thumbnail()
     */
    private float quality;

    /**
     * The context reference is for clearing the cache whenever needed
     */
    private Context context;

    /**
     * The activity reference is used for loading the image with Glide
     */
    private Activity activity;

    /**
     * The container reference is for loading the placeholder,
     * the error, and the fallback images
     */
    private ComponentContainer container;

    /**
     * Currently unused
     */
    private Image input;

    /**
     * The view of the Image component that was last loaded into
     */
    private ImageView view;

    /**
     * Glide Component constructor
     *
     * @param activityContainer the container of the activity context where the component will be used
     **/
    public DallaroGlide(ComponentContainer activityContainer) {
        super(activityContainer.$form());
        container = activityContainer;
        context = activityContainer.$context();
        // $context() returns the Activity, so the same object serves as both the context and the
        // activity.
        activity = activityContainer.$context();
        Log.d(LOG_TAG, "DallaroGlide created");
    }

    /************************************************************************************************************
     * DESIGNER PROPERTIES
     ************************************************************************************************************/

    /**
     * Specifies the path to the image file for the placeholder that
     * will be displayed when the image is loading
     *
     * @internaldoc This method is for setting the placeHolder
     */
    @DesignerProperty(editorType = "asset", defaultValue = "")
    @SimpleProperty(description = "Specifies the path to the image that will be used as a placeholder, " +
            "when the image is loading.")
    public void PlaceHolder(String path) {
        // A null path is mapped to an empty string so the media lookup always receives a string.
        if (path == null) {
            path = "";
        }
        try {
            placeHolder = MediaUtil.getBitmapDrawable(container.$form(), path);
        } catch (IOException ioe) {
            Log.e("Image", "Unable to load " + path);
            placeHolder = null;
        }
    }

    /**
     * Specifies the path to the image file that will be displayed
     * when an error happens.
     *
     * @internaldoc This method is for setting the error image
     */
    @DesignerProperty(editorType = "asset", defaultValue = "")
    @SimpleProperty(description = "Specifies the path to the image that will be displayed " +
            "when an error occurs.")
    public void ErrorImage(String path) {
        // A null path is mapped to an empty string so the media lookup always receives a string.
        if (path == null) {
            path = "";
        }
        try {
            errorImage = MediaUtil.getBitmapDrawable(container.$form(), path);
        } catch (IOException ioe) {
            Log.e("Image", "Unable to load " + path);
            errorImage = null;
        }
    }

    /**
     * Specifies the path to the image file that will be displayed
     * when a Fallback happens.
     *
     * @internaldoc This method is for setting the fallback image
     */
    @DesignerProperty(editorType = "asset", defaultValue = "")
    @SimpleProperty(description = "Specifies the path to the image that will be displayed " +
            "when a fallback occurs.")
    public void Fallback(String path) {
        // A null path is mapped to an empty string so the media lookup always receives a string.
        if (path == null) {
            path = "";
        }
        try {
            fallBack = MediaUtil.getBitmapDrawable(container.$form(), path);
        } catch (IOException ioe) {
            Log.e("Image", "Unable to load " + path);
            fallBack = null;
        }
    }

    /**
     * Boolean for activating or deactivating the Memory Cache
     *
     * @internaldoc This method is for setting the Memory Cache
     */
    @DesignerProperty(editorType = "boolean", defaultValue = "false")
    @SimpleProperty(description = "", userVisible = false)
    public void SkipMemoryCache(boolean skip) {
        skipMemory = skip;
    }

    /**
     * Boolean for activating or deactivating the Disk Cache
     *
     * @internaldoc This method is for setting the Disk Cache
     */
    @DesignerProperty(editorType = "boolean", defaultValue = "true")
    @SimpleProperty(description = "", userVisible = false)
    public void SkipDiskCache(boolean skip) {
        // True maps to DiskCacheStrategy.NONE in the load calls; false caches everything with
        // DiskCacheStrategy.ALL.
        skipDisk = skip;
    }

    /**
     * Float number for determining the quality of the image
     *
     * @internaldoc This method is for setting the quality between 0 and 1
     */
    @DesignerProperty(editorType = "float",
            defaultValue = "1")
    @SimpleProperty(description = "Specifies the quality of the image to be loaded. " +
            "It is a float number between 0 and 1. Default: 1.")
    public void Quality(float num) {
        // No range check is done here; the value reaches thumbnail() unchanged on every load.
        quality = num;
    }

    /************************************************************************************************************
     * SIMPLE FUNCTIONS
     ************************************************************************************************************/

    /**
     * Loads an image or gif into the given Image component
     *
     * @param input          image component where the it will be displayed
     * @param path           path or URL of the source
     * @param scalingOptions 1 for fitCenter; 2 for centerCrop; 3 for circleCrop
     * @param priority       0 for NORMAL; 1 for LOW; 2 for IMMEDIATE; 3 for HIGH
     * @internaldoc This method is for loading an image using the Glide Library
     */
    @SimpleFunction(description = "Method for loading an image or gif using the Glide library." +
            " Parameters:" +
            " Image input: The image component where the image or gif will be displayed." +
            " String path: The path or the URL to the image to be loaded." +
            " Number scalingOptions: Number to specify which scaling option is going to be used." +
            " One (1) for fitCenter, two (2) for centerCrop and three (3) for circleCrop." +
            " Number priority: Number to set the priority of the image." +
            " Zero (0) for NORMAL, one (1) for LOW, two (2) for IMMEDIATE and three (3) for HIGH")
    public void Glide(Image input, String path, int scalingOptions, int priority) {
        // Below API 14 the whole call is a no-op and the view field is left unchanged.
        if (IsUseful()) {
            // The priority argument indexes this array directly, so a value outside its bounds
            // throws ArrayIndexOutOfBoundsException before any load starts.
            Priority[] p = {Priority.NORMAL, Priority.LOW, Priority.IMMEDIATE, Priority.HIGH};
            view = (ImageView) input.getView();
            RequestOptions options = new RequestOptions();
            // Any scalingOptions value other than 1, 2 or 3 leaves no scaling transformation set.
            switch (scalingOptions) {
                case 1:
                    options.fitCenter();
                    break;
                case 2:
                    options.centerCrop();
                    break;
                case 3:
                    options.circleCrop();
                    break;
            }
            // The images, cache flags and quality are read at call time, so later property changes
            // only affect later loads.
            options.placeholder(placeHolder)
                    .priority(p[priority])
                    .error(errorImage)
                    .fallback(fallBack)
                    .skipMemoryCache(skipMemory)
                    .diskCacheStrategy(skipDisk ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL);
            SetGlide(path, options, view);
        }
    }

    /**
     * Loads an image or gif into the given Image component with an override size
     *
     * @param width          width of the image
     * @param height         height of the image
     * @param priority       0 for NORMAL; 1 for LOW; 2 for IMMEDIATE; 3 for HIGH
     * @param input          image component where the it will be displayed
     * @param path           path or URL of the resource
     * @param scalingOptions 1 for fitCenter; 2 for centerCrop; 3 for circleCrop
     * @internaldoc This method is for loading an image using the Glide Library allowing
     * to set the "override" width and height parameters.
     */
    @SimpleFunction(description = "Method for loading an image or gif using the Glide library" +
            " with override options." +
            " Parameters:" +
            " Image input: The image component where the image or gif will be displayed." +
            " String path: The path or the URL to the image to be loaded." +
            " Number scalingOptions: Number to specify which scaling option is going to be used." +
            " One (1) for fitCenter, two (2) for centerCrop and three (3) for circleCrop." +
            " Number width: Number with the width of the image to be loaded." +
            " Number height: Number with the height of the image to be loaded." +
            " Number priority: Number to set the priority of the image." +
            " Zero (0) for NORMAL, one (1) for LOW, two (2) for IMMEDIATE and three (3) for HIGH")
    public void GlideWithOverride(Image input, String path, int scalingOptions, int width,
                                  int height, int priority) {
        if (IsUseful()) {
            // The priority argument indexes this array directly, so a value outside its bounds
            // throws ArrayIndexOutOfBoundsException.
            Priority[] p = {Priority.NORMAL, Priority.LOW, Priority.IMMEDIATE, Priority.HIGH};
            view = (ImageView) input.getView();
            RequestOptions options = new RequestOptions();
            // Any scalingOptions value other than 1, 2 or 3 leaves no scaling transformation set.
            switch (scalingOptions) {
                case 1:
                    options.fitCenter();
                    break;
                case 2:
                    options.centerCrop();
                    break;
                case 3:
                    options.circleCrop();
                    break;
            }
            // The width and height are passed unchecked as the requested decode size in pixels.
            options.override(width, height)
                    .priority(p[priority])
                    .placeholder(placeHolder)
                    .error(errorImage)
                    .fallback(fallBack)
                    .skipMemoryCache(skipMemory)
                    .diskCacheStrategy(skipDisk ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL);
            SetGlide(path, options, view);
        }
    }

    /**
     * Loads the path into the view with the given options
     *
     * @internaldoc This method is for loading an image using the Glide Library
     */
    public void SetGlide(String path, RequestOptions options, ImageView view) {
        if (IsUseful()) {
            // Binding the request to the activity ties it to that activity's lifecycle.
            // thumbnail(quality) first shows a scaled copy, so for a 400x300 target and 0.5 the
            // thumbnail is requested at 200x150.
            Glide.with(activity)
                    .load(path)
                    .apply(options)
                    .thumbnail(quality)
                    .into(view);
        }
    }

    /**
     * Whether the device runs API level 14 or higher
     *
     * @internaldoc This method is for avoiding using it for older phones
     */
    private boolean IsUseful() {
        // Every public entry point checks this, so on older devices the calls do nothing and no
        // event fires.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Clearing the cache in memory
     *
     * @internaldoc This method is for clearing the memory cache
     */
    @SimpleFunction(description = "Method for clearing the Memory Cache")
    public void ClearMemoryCache() {
        if (IsUseful()) {
            try {
                // Runs on the calling thread, which for blocks is the main thread that Glide
                // requires for clearing memory.
                Glide.get(context).clearMemory();
                ClearedCache();
            } catch (Exception ex) {
                // Any exception is reported only as the ErrorOccurred event, without its details.
                ErrorOccurred();
            }
        }
    }

    /**
     * Clearing the cache in the disk
     *
     * @internaldoc This method is for clearing the disk cache
     */
    @SimpleFunction(description = "Method for clearing the Disk Cache")
    public void ClearDiskCache() {
        if (IsUseful()) {
            // A new task is created per call because an AsyncTask instance can run only once;
            // Glide requires clearDiskCache off the main thread.
            new ClearDisk().execute();
        }
    }

    /**
     * Asynchronous Task to clear the DiskCache
     */
    private class ClearDisk extends AsyncTask<Void, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible to the main thread.
         */
        boolean succesful = true;

        /**
         * Clears the disk cache off the main thread
         */
        @Override
        protected Void doInBackground(Void... aVoid) {
            try {
                Glide.get(context).clearDiskCache();
                succesful = true;
            } catch (Exception ex) {
                succesful = false;
            }
            return null;
        }

        /**
         * Dispatches the result event on the main thread
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // Events are dispatched here on the main thread; exactly one of the two fires per
            // task.
            if (succesful) {
                ClearedCache();
            } else {
                ErrorOccurred();
            }
        }
    }

    /************************************************************************************************************
     * SIMPLE EVENTS
     ************************************************************************************************************/

    /**
     * This event indicates that clearing a cache failed
     *
     * @internaldoc This method is for dispatching an Error Event
     */
    @SimpleEvent()
    public void ErrorOccurred() {
        // Fired after either cache clear fails.
        EventDispatcher.dispatchEvent(this, "ErrorOccurred");
    }

    /**
     * This event indicates that the Cache was successfully cleared
     *
     * @internaldoc This method is for dispatching a Cleared Cache Event
     */
    @SimpleEvent()
    public void ClearedCache() {
        // Fired only after a cache clear completed without an exception.
        EventDispatcher.dispatchEvent(this, "ClearedCache");
    }
}
