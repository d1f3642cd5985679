/*
 * Contract for a layer that adds, clears and removes streaming participant views by uid.
 */
package com.zalrora.android.views.videolayer

import android.view.View
import com.zalrora.android.models.StreamingViewData

interface VideoRenderInterface {
    fun addView(viewData: StreamingViewData)
    fun clearView()
    fun removeView(rootView: View?, uid: String)
}
