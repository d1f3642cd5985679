// Stand-in for the Kin SDK's org.kin.sdk.base.tools.DisposeBag: disposes the observers put in it, all at once.
package org.kin.sdk.base.tools

class DisposeBag {
    private val disposables = mutableListOf<() -> Unit>()

    internal fun add(dispose: () -> Unit) {
        synchronized(disposables) { disposables.add(dispose) }
    }

    fun dispose() {
        val all = synchronized(disposables) { disposables.toList().also { disposables.clear() } }
        all.forEach { it() }
    }
}
