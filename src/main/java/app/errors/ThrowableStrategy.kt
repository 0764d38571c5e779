package app.errors

import kotlin.random.Random

/**
 * Stands for Kotlin's `kotlin.internal.PlatformImplementations`, which is not public: the members
 * that [SuppressedExceptionStrategy] and `regex.jvm.JvmRegexGroups` override, with the base
 * behaviour of a platform that has none of them.
 */
internal abstract class ThrowableStrategy {
    /** Records [exception] as suppressed by [cause]. */
    abstract fun addSuppressed(cause: Throwable, exception: Throwable)

    /** The exceptions suppressed by [exception]. */
    abstract fun getSuppressed(exception: Throwable): List<Throwable>

    /** The platform's default source of random numbers. */
    open val namedGroups: Random
        get() = Random

    /** A group of [matchResult] by name; this base has no named groups. */
    open fun getNamedGroup(matchResult: java.util.regex.MatchResult, name: String): MatchGroup? {
        throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    }
}
