package com.zalrora.android.type

import com.apollographql.apollo.api.EnumValue

enum class EventSubgatheringViewMode(override val rawValue: String) : EnumValue {
  /**
   * The view mode used to display the list of subgatherings
   */
  LIST("list"),

  /**
   * The view mode used to display cards of subgatherings
   */
  CARD("card"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Exact, case-sensitive match on rawValue; for example "grid" and "LIST" both yield UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EventSubgatheringViewMode = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
