package com.zalrora.android.type

import com.apollographql.apollo.api.EnumValue

enum class MatchmakingSessionAbandonCode(override val rawValue: String) : EnumValue {
  /**
   * user disconnected from websocket connection during matchmaking
   */
  USER_DISCONNECTED("user_disconnected"),

  /**
   * user rejected an invitation to a match
   */
  USER_REJECTED_MATCH("user_rejected_match"),

  /**
   * user stopped the matchmaking session from their side
   */
  USER_STOPPED_MATCHMAKING("user_stopped_matchmaking"),

  /**
   * the matchmaking server was unable to start the gathering for the
   * event
   */
  COULD_NOT_START_GATHERING("could_not_start_gathering"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Any code not listed maps to UNKNOWN__ rather than throwing. Callers must handle it alongside
     * the four known abandon reasons, since the fallback hides the unmatched string.
     */
    fun safeValueOf(rawValue: String): MatchmakingSessionAbandonCode =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
