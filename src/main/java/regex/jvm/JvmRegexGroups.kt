/*
 * Provides named-group lookup for java.util.regex results by turning a Matcher's named group into
 * a MatchGroup with an inclusive range.
 */
package regex.jvm

import app.errors.SuppressedExceptionStrategy
import kotlin.random.Random
import java.util.regex.MatchResult
import java.util.regex.Matcher
import random.ThreadRandom

internal open class JvmRegexGroups : SuppressedExceptionStrategy() {
    override val namedGroups: Random
        get() = ThreadRandom()

    /**
     * Looks up a named group; only a [Matcher] supports group names.
     */
    override fun getNamedGroup(matchResult: MatchResult, name: String): MatchGroup? {
        if (matchResult !is Matcher)
            throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")

        // Matcher end is exclusive, so 1 is subtracted; a group spanning 3 to 5 becomes 3..4, and
        // an unmatched group's start of -1 yields null.
        val range = IntRange(matchResult.start(name), matchResult.end(name) - 1)

        return if (range.first >= 0) MatchGroup(matchResult.group(name), range) else null
    }
}
