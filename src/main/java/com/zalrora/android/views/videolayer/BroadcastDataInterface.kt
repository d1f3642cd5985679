/*
 * Callback contract for broadcaster events: the broadcaster map keyed by string, invitations,
 * acceptances, removals, capacity limits and a reconnecting flag.
 */
package com.zalrora.android.views.videolayer

import com.zalrora.android.models.UserModel

import java.util.HashMap

interface BroadcastDataInterface {
    fun onTotalBroadcaster(broadcasters:HashMap<String,UserModel>)
    fun onInvite(invitedUser:UserModel)
    fun onAcceptInvite(acceptedUser:UserModel)
    fun onMaxCapacity(maximum:Int)
    fun onRemove(rejectUser:UserModel)
    fun onReconnecting(start:Boolean)
}
