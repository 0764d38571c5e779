/*
 * Implements PlatformRandom by forwarding each call to the calling thread's ThreadLocalRandom, so
 * the object keeps no generator state and threads never share one generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platform.PlatformRandom

class ThreadRandom : PlatformRandom() {

    override fun nextDouble2(until: Double): Double {
        val result = ThreadLocalRandom.current().nextDouble(until)
        return result
    }

    override fun nextInt2(from: Int, until: Int): Int {
        val result = ThreadLocalRandom.current().nextInt(from, until)
        return result
    }

    override fun nextLong2(until: Long): Long {
        val result = ThreadLocalRandom.current().nextLong(until)
        return result
    }

    /**
     * Lower bound inclusive, upper exclusive; ThreadLocalRandom throws IllegalArgumentException
     * unless from is below until.
     */
    override fun nextLongRange(from: Long, until: Long): Long {
        val result = ThreadLocalRandom.current().nextLong(from, until)
        return result
    }

    override fun javaRandom(): Random {
        return ThreadLocalRandom.current()
    }

}
