/*
 * Opens the image through the content resolver, reads its EXIF orientation tag and maps the three
 * pure rotations to degrees; a missing stream or any exception while opening or parsing gives 0.
 */
package app.blocker.screen;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

/** The rotation, in degrees, that a picked image's EXIF orientation asks for. */
public final class ExifReader {
    private ExifReader() {
    }

    public static float rotationOf(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return 0;
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                // Mirrored orientations and undefined values land here and give 0, so no flip is
                // reported.
                default: return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
