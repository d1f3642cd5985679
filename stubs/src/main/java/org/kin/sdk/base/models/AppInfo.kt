// Stand-in for the Kin SDK's org.kin.sdk.base.models.AppInfo, with the parameter names the app calls it with.
package org.kin.sdk.base.models

data class AppInfo(val appIdx: AppIdx, val kinAccountId: KinAccount.Id, val name: String, val icon: Int)
