// Stand-in for the Kin SDK's org.kin.sdk.base.tools.Optional: a value that may be absent.
package org.kin.sdk.base.tools

class Optional<T> private constructor(internal val value: T?) {
    companion object {
        fun <T> of(value: T): Optional<T> = Optional(value)

        fun <T> empty(): Optional<T> = Optional(null)
    }
}
