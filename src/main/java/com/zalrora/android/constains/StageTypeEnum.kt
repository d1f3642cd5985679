/*
 * Two constants that tell an invite apart from being added by the host.
 */
package com.zalrora.android.constains

enum class StageTypeEnum {
    INVITE,
    ADDED_BY_HOST
}
