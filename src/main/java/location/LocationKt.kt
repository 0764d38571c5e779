/*
 * Exposes a Location's latitude and longitude as function calls rather than properties.
 */
package location

import android.location.Location

fun Location.latitude(): Double {
    return latitude
}

fun Location.longitude(): Double {
    return longitude
}
