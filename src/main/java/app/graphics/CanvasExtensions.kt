/*
 * Extensions that run drawing blocks on a Bitmap or on a temporarily changed Canvas. Each with*
 * helper saves the canvas, applies a clip or translation, runs the block, and then restores to the
 * saved count, even if the block throws.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path

fun Bitmap.onCanvas(block: Canvas.() -> Unit): Bitmap {
    Canvas(this).apply(block)
    return this
}

inline fun Canvas.withClip(clipPath: Path, block: Canvas.() -> Unit) {
    val save = save()
    clipPath(clipPath)
    try { block() } finally { restoreToCount(save) }
}

inline fun Canvas.withClipOut(clipPath: Path, block: Canvas.() -> Unit) {
    val save = save()
    ClipCompat.clipOutPathCompat(this, clipPath)
    try { block() } finally { restoreToCount(save) }
}

inline fun Canvas.withTranslation(x: Float = 0f, y: Float = 0f, block: Canvas.() -> Unit) {
    val save = save()
    translate(x, y)
    try { block() } finally { restoreToCount(save) }
}
