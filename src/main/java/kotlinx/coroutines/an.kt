/*
 * Defines an abstract runnable task whose subclasses supply e() and b(). When run, it takes the
 * state from b() and resumes the continuation inside the DispatchedContinuation returned by e(),
 * either with a failure or with the state cast through a(). The field e, passed to bq.a, decides
 * whether the context's job is checked first. The resume is bracketed by p.a and p.b on the
 * context, and g.a() runs last because it sits in a finally block.
 */
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.p

internal abstract class an<in T>(
        @JvmField var e: Int
) : kotlinx.coroutines.b.i() {

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> a(state: Any?): T =
            state as T

    internal abstract fun e(): Continuation<T>

    internal abstract fun b(): Any?

    // Resumes the wrapped continuation with the taken state, or with the job's cancellation cause
    final override fun run() {
        val taskContext = g
        try {
            val delegate = e() as DispatchedContinuation<T>
            val continuation = delegate.d
            val context = continuation.context
            // When bq.a(e) is false the job stays null, so the cancellation branch is skipped.
            val job = if (bq.a(e)) context[ba.c_3] else null
            val state = b() // NOTE: Must take state in any case, even if cancelled
            // The value from p.a is handed back to p.b in the finally below, so that pair runs
            // even if resumeWith throws.
            val countOrElement = p.a(context, delegate.b)
            try {
                if (job != null && !job.c()) {
                    val cause = job.j()
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    val exception = c(state)
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(a(state)))
                    }
                }
            } finally {
                p.b(context, countOrElement)
            }
        } catch (e: Throwable) {
            // Any throwable from the resume path, including one thrown by resumeWith, is rethrown
            // wrapped in aj, with this task named in the message.
            throw aj("Unexpected exception running $this", e)
        } finally {
            taskContext.a()
        }
    }

    companion object {
        /**
         * Only a state of type r yields an exception, namely its a_5. Any other state, null
         * included, is treated as a success value.
         */
        @JvmStatic
        fun c(state: Any?): Throwable? = (state as? r)?.a_5
    }
}
