/*
 * Response giving a backed-up flag and a backedUpAt value typed as Double.
 */
package com.zalrora.android.kin.model.response

open class ResponseKinBackup(
    val backedUpAt: Double,
    val backedUp: Boolean
)
