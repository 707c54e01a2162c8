// Stand-in for App Inventor's MediaUtil: decodes an asset of the app, or else a file, into a drawable.
package com.google.appinventor.components.runtime.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.appinventor.components.runtime.Form;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaUtil {
    // Null for an empty path; IOException for a path that is neither a readable asset nor an image file.
    public static BitmapDrawable getBitmapDrawable(Form form, String path) throws IOException {
        if (path.isEmpty()) {
            return null;
        }
        InputStream in;
        try {
            in = form.getAssets().open(path);
        } catch (IOException notAnAsset) {
            in = new FileInputStream(path);
        }
        try (InputStream image = in) {
            Bitmap bitmap = BitmapFactory.decodeStream(image);
            if (bitmap == null) {
                throw new IOException("Not an image: " + path);
            }
            return new BitmapDrawable(form.getResources(), bitmap);
        }
    }
}
