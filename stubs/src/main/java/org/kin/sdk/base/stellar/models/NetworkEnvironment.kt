// Stand-in for the Kin SDK's org.kin.sdk.base.stellar.models.NetworkEnvironment: which Kin network is meant.
package org.kin.sdk.base.stellar.models

enum class NetworkEnvironment {
    MainNet
}
