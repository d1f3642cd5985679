/*
 * Navigation event that builds its fragment by reflection and carries a tag, defaulting to the
 * target's simple class name.
 */
package com.zalrora.android.models.livedata

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentEvent(clazz: Class<*>, bundle: Bundle?, val tag: String = clazz.simpleName) : NavEvent(clazz, bundle) {
    fun buildFragment(): Fragment {
        // Requires a public no-argument constructor, otherwise reflection throws.
        val loginFragment: Fragment = clazz.getConstructor().newInstance() as Fragment
        if (bundle != null) {
            loginFragment.arguments = bundle
        }
        return loginFragment
    }
}
