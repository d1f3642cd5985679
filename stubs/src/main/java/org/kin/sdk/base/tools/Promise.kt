// Stand-in for the Kin SDK's org.kin.sdk.base.tools.Promise: the result of a Kin operation, or the error that ended
// it. The stand-in's operations run at once, so the promise is settled when the caller gets it and then() calls back
// on the caller's thread.
package org.kin.sdk.base.tools

class Promise<T> private constructor(private val value: T?, private val error: Throwable?) {

    fun then(onResolved: (T) -> Unit): Promise<T> {
        @Suppress("UNCHECKED_CAST")
        if (error == null) onResolved(value as T)
        return this
    }

    fun then(onResolved: (T) -> Unit, onRejected: (Throwable) -> Unit): Promise<T> {
        if (error == null) then(onResolved) else onRejected(error)
        return this
    }

    companion object {
        internal fun <T> of(work: () -> T): Promise<T> =
            try {
                Promise(work(), null)
            } catch (e: Exception) {
                Promise(null, e)
            }
    }
}
