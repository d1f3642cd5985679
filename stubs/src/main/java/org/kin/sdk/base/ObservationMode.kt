// Stand-in for the Kin SDK's org.kin.sdk.base.ObservationMode: Active gives the current value, then each change.
package org.kin.sdk.base

sealed class ObservationMode {
    object Active : ObservationMode()
}
