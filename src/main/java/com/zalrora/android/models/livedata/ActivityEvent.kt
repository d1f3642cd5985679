/*
 * Navigation event whose target class and optional extras become an explicit Intent for launching
 * that class.
 */
package com.zalrora.android.models.livedata

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class ActivityEvent(clazz: Class<*>, bundle: Bundle?) : NavEvent(clazz, bundle) {

    fun buildIntent(activity: Activity): Intent {
        val intent = Intent(activity, clazz)
        // A null bundle simply adds no extras.
        bundle?.let { intent.putExtras(it) }
        return intent
    }
}
