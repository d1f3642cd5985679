/*
 * Title and description pair with defaults so Firestore can build it without arguments; unknown
 * stored fields are ignored.
 */
package com.zalrora.android.models.kin

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
open class KinHistoryDetail (
    var title: String = "",
    var description: String = ""
)
