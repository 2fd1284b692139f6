package app.utils

// Walks the class hierarchy, since the IntelliJ class may not be on the classpath
val Throwable.isProcessCanceled
    get() =
        generateSequence<Class<out Any?>>(javaClass, Class<*>::getSuperclass).any { it.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException" }

/**
 * Never returns normally; the RuntimeException return type lets callers write throw rethrow(e).
 */
fun rethrow(e: Throwable): RuntimeException {
    throw e
}
