// Stand-in for the Kin SDK's org.kin.sdk.base.models.AppIdx: the index Kin gives an app, written into its memos.
package org.kin.sdk.base.models

data class AppIdx(val value: Int)
