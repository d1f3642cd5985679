package com.zalrora.android.type

import com.apollographql.apollo.api.EnumValue

/**
 * Each rawValue is the lowercase string that safeValueOf matches against.
 */
enum class EventStateUIHint(override val rawValue: String) : EnumValue {
  /**
   * this state represents all the time preceding the `started` state, but is
   * before `unlocked`, once unlocked we are in `countdown`
   */
  WAITING_TO_START("waiting_to_start"),

  /**
   * this state represents the last second or few seconds before the actual gathering
   * begins.
   */
  COUNTDOWN("countdown"),

  /**
   * corresponds to `live` in the `EventState`.
   */
  STARTED("started"),

  /**
   * this state represents the period after end gathering has been pressed and the event
   * is getting ready to close.
   */
  WINDING_DOWN("winding_down"),

  /**
   * this state represents the post event state, where leaveChat has been disabled but
   * the event state has not set `finished == true`.
   */
  WAITING_TO_FINISH("waiting_to_finish"),

  /**
   * this state represents the finished state, corresponds to `finished == true` on `EventState`.
   */
  FINISHED("finished"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any raw value not equal to a listed rawValue maps to UNKNOWN__ instead of throwing as
     * valueOf would. The match is exact, so "Started" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EventStateUIHint = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
