/*
 * Mutable holder of version, open seat count and player list, all null until assigned.
 */
package com.zalrora.android.models.ingame

class SeatStageModel {

    var version: String? = null
    var openSeats: Int? = null
    var players: ArrayList<PlayerItemModel>? = null

}
