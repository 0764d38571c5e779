/*
 * Rotates a bitmap by copying all of it through a rotation matrix into a new bitmap.
 */
package app.blocker.screen;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Turns a picked image upright. */
public final class BitmapRotator {
    private BitmapRotator() {
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        // At 90 or 270 degrees the result's width and height swap.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
