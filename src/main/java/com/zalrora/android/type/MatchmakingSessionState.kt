package com.zalrora.android.type

import com.apollographql.apollo.api.EnumValue

enum class MatchmakingSessionState(override val rawValue: String) : EnumValue {
  /**
   * searching for users to match
   */
  SEARCHING("searching"),

  /**
   * found potential members for a match, waiting for those members to respond
   */
  WAITING_FOR_PLAYERS("waiting_for_players"),

  /**
   * each player accepted the invite, so waiting for them to join the game
   * before starting the matchmaking event
   */
  JOINING_GAME("joining_game"),

  /**
   * user has disconnected and is no longer searching or in a game
   */
  ABANDONED("abandoned"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lookup compares rawValue exactly; "SEARCHING" or any unlisted state returns UNKNOWN__
     * instead of an exception, as does the literal "UNKNOWN__".
     */
    fun safeValueOf(rawValue: String): MatchmakingSessionState = values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
