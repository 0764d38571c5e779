package platform

import kotlin.random.Random

/**
 * Stands for Kotlin's `kotlin.random.AbstractPlatformRandom`, which is not public: a [Random] over
 * the java.util.Random that [javaRandom] returns, with the members `random.ThreadRandom` overrides.
 */
abstract class PlatformRandom : Random() {
    /** The java.util.Random every draw comes from. */
    abstract fun javaRandom(): java.util.Random

    abstract fun nextDouble2(until: Double): Double

    abstract fun nextInt2(from: Int, until: Int): Int

    abstract fun nextLong2(until: Long): Long

    abstract fun nextLongRange(from: Long, until: Long): Long

    /** The upper [bitCount] bits of one int from [javaRandom], as kotlin.random.Random requires. */
    override fun nextBits(bitCount: Int): Int =
        javaRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
