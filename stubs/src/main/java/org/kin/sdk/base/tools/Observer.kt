// Stand-in for the Kin SDK's org.kin.sdk.base.tools.Observer: a value that changes (a balance, the payments of an
// account). A listener gets the current value when it is added, then each new one, until the observer is disposed.
package org.kin.sdk.base.tools

import java.util.concurrent.CopyOnWriteArrayList

class Observer<T> internal constructor(
    private val current: () -> T,
    subscribe: (onChange: () -> Unit) -> (() -> Unit)
) {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()
    private var unsubscribe: (() -> Unit)? = subscribe {
        val value = current()
        listeners.forEach { it(value) }
    }

    fun add(listener: (T) -> Unit): Observer<T> {
        listeners.add(listener)
        listener(current())
        return this
    }

    fun disposedBy(bag: DisposeBag): Observer<T> {
        bag.add { dispose() }
        return this
    }

    fun dispose() {
        listeners.clear()
        unsubscribe?.invoke()
        unsubscribe = null
    }
}
