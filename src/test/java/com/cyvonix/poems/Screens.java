/*
 * Renders an activity's decor view into an ARGB_8888 bitmap the size of that view and writes it as
 * a PNG under target/screens, so a test can keep a picture of each screen it reaches.
 */
package com.cyvonix.poems;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's window to target/screens/<name>.png (under GraphicsMode NATIVE) to look at. */
final class Screens {

    static void draw(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // The view must already be laid out: a zero width or height makes createBitmap throw, so
        // call this only after the activity is set up.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is relative to the working directory, and mkdirs does nothing when it already
        // exists; a file of the same name is overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write fails the calling test as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
