// Stand-in for the Kin SDK's org.kin.sdk.base.network.services.AppInfoProvider, in the form the app implements it
// (getAppInfo() as a function).
package org.kin.sdk.base.network.services

import org.kin.sdk.base.models.AppInfo
import org.kin.sdk.base.models.AppUserCreds

interface AppInfoProvider {
    fun getAppInfo(): AppInfo

    fun getPassthroughAppUserCredentials(): AppUserCreds
}
