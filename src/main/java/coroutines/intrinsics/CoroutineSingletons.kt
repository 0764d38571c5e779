package coroutines.intrinsics

/**
 * Internal API.
 */
@SinceKotlin("1.3")
internal enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
