/*
 * Shared base for navigation events: a target class plus an optional argument bundle.
 */
package com.zalrora.android.models.livedata

import android.os.Bundle

abstract class NavEvent(val clazz: Class<*>, val bundle: Bundle?)
