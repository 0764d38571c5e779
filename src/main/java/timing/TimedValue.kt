package timing

/**
 * Pairs a [value] with the [duration] that was measured for it.
 *
 * @param T The type of the underlying [value].
 * @property value the measured value.
 * @property duration the measured time
 */
@SinceKotlin("1.3")
data class TimedValue<T>(val value: T, val duration: kotlin.time.Duration)
