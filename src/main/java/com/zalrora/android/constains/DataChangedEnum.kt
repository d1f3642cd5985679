/*
 * Three fixed constants marking a data item as added, changed or removed.
 */
package com.zalrora.android.constains

enum class DataChangedEnum {
    ADDED,
    CHANGED,
    REMOVED
}
