/*
 * Implements ThrowableStrategy by storing and reading suppressed exceptions through the platform
 * Throwable API.
 */
package app.errors

internal open class SuppressedExceptionStrategy : ThrowableStrategy() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

    override fun getSuppressed(exception: Throwable): List<Throwable> {
        return exception.suppressed.asList()
    }
}
