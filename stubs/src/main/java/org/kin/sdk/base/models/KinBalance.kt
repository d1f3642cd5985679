// Stand-in for the Kin SDK's org.kin.sdk.base.models.KinBalance: what an account holds.
package org.kin.sdk.base.models

data class KinBalance(val amount: KinAmount)
