/*
 * Callback contract for keeping video views in sync. Entries are added, rendered and removed by
 * Int uid, while mute, offline and network-quality updates arrive keyed by a String uid.
 * Channel-join, role and broadcast user-list changes come through their own calls.
 */
package com.zalrora.android.utilities.agoramanager

import com.zalrora.android.models.UserModel

interface UpdateVideoViewListener {
  fun addLocalVideo(video: AgoraAudioVideoModal)

  fun addUserVideo(video: AgoraAudioVideoModal)

  fun removeAllVideos()

  fun removeRemoteUser(uid: Int)

  fun renderRemoteUser(uid: Int)

  fun onVideoEnable(enable: Boolean)

  fun onAudioEnable(enable: Boolean)

  fun updateRemoteVideoMode(uid: String,
      videoEnabled: Boolean)

  fun updateRemoteAudioMode(uid: String,
      audioEnabled: Boolean)

  fun updateLocalAudioMode(uid: String,
      audioEnabled: Boolean)

  fun onJoinChannelSuccess()

  fun onRoleChange(role: Int)

  fun doOfflineVideo(uid: String)

  fun onNetWorkQuality(uid: String,
      isBad: Boolean)

  fun onAgoraUserData(videosData: HashMap<String, AgoraAudioVideoModal>)

  fun updateBroadcastUsersData(broadcastUsers: HashMap<String, UserModel>)

  fun updateBroadcastWithoutStageUsersData(users: ArrayList<String>)
}
