package com.zalrora.android.models.ingame

/**
 * One message from the web game page. messageType says what it is ("ready", "seatState",
 * "showUserProfileModal", …); uid names the user it is about. For a stage tile, type "absolute"
 * gives size and position in dp, any other type as fractions of the game view. Every field stays
 * null unless the message carries it.
 */
class GSOnStageRenderInfoModel {

    var messageType: String? = null
    var uid: String? = null
    var type: String? = null
    var size: ArrayList<Double>? = null
    var position: ArrayList<Double>? = null
    var seats: SeatStageModel? = null

}
