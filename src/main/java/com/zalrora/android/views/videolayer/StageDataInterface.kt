/*
 * Callback contract for stage events: stage item changes tagged with a DataChangedEnum, permission
 * data, the local user moving on or off stage, joins, invitations to broadcast or stage, user
 * counts and per-uid activity. onTotalUserOnStage is overloaded and takes either a count or the
 * map of stage items.
 */
package com.zalrora.android.views.videolayer

import com.zalrora.android.constains.DataChangedEnum
import com.zalrora.android.models.PermissionModel
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.ingame.StageItemModel

import java.util.HashMap

interface StageDataInterface {
    fun onDataStageChanged(stageItem: StageItemModel, type: DataChangedEnum)
    fun onGatheringPermission(permissionModel:PermissionModel)
    fun onUserStageChange(isOnStage:Boolean)
    fun onNewUserJoin()
    fun onMaxStageBroadcastChange()
    fun onInviteBroadcast(invitedUser:UserModel)
    fun onInviteStage(invitedUser:UserModel)
    fun onTotalUser(total:Int)
    fun onTotalUserOnStage(total:Int)
    fun onTotalUserOnStage(stageItems:HashMap<String,StageItemModel>)
    fun onStageActiveUpdate(uid:String,isActive:Boolean)
}
