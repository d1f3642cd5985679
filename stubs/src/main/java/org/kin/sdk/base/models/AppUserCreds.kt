// Stand-in for the Kin SDK's org.kin.sdk.base.models.AppUserCreds: credentials passed through to the app's server.
package org.kin.sdk.base.models

data class AppUserCreds(val appUserId: String, val appUserPasskey: String)
