package app.graphics

import android.content.Context
import android.content.res.TypedArray
import androidx.core.content.ContextCompat

/**
 * Object for TypedArray color resolution.
 */
object ColorResolver {

    /**
     * Safely resolves a color from TypedArray, handling both color and resource ID cases.
     */
    fun resolveColor(
        context: Context,
        attributes: TypedArray,
        index: Int,
        defaultColor: Int
    ): Int {
        return try {
            // A nonzero resource ID means the attribute references a color resource.
            if (attributes.hasValue(index)) {
                // Try to get resource ID first
                val resourceId = attributes.getResourceId(index, 0)
                // Zero means a literal color value, which getColor reads directly.
                if (resourceId != 0) {
                    // It's a resource ID
                    ContextCompat.getColor(context, resourceId)
                } else {
                    // It's a direct color value or something else
                    attributes.getColor(index, ContextCompat.getColor(context, defaultColor))
                }
            } else {
                // defaultColor is a color resource ID, not a color int.
                attributes.getColor(index, ContextCompat.getColor(context, defaultColor))
            }
        } catch (e: Exception) {
            // Any failure falls back to the default. If defaultColor itself is invalid, this call
            // throws out of the method.
            ContextCompat.getColor(context, defaultColor)
        }
    }
}
