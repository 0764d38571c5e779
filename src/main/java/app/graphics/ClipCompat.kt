package app.graphics

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.os.Build

/**
 * Provides a backwards compatible alternative to [Canvas.clipOutPath] which is only available on API 26+
 */
object ClipCompat {

    /**
     * Clip operation that removes the specified path from the canvas.
     * Uses [Canvas.clipOutPath] on API 26+ or falls back to [Canvas.clipPath] with [Region.Op.DIFFERENCE] on earlier versions
     *
     * @param canvas The canvas to clip
     * @param path The path to clip out (remove from drawing area)
     * @return true if the resulting clip is non-empty
     */
    @Suppress("DEPRECATION")
    fun clipOutPathCompat(canvas: Canvas, path: Path): Boolean {
        // This check must stay, because clipOutPath does not exist below API 26. Both branches
        // subtract the path from the current clip.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+ has the native clipOutPath method
            canvas.clipOutPath(path)
        } else {
            // Fallback for older versions: achieve the same effect using clipPath with DIFFERENCE
            canvas.clipPath(path, Region.Op.DIFFERENCE)
        }
    }
}
