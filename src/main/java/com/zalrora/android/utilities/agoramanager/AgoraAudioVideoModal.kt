package com.zalrora.android.utilities.agoramanager

import android.view.SurfaceView

/**
 * Defaults: audio on, video off; uid 0 and broadcastJoinedAt 0.0 until set.
 */
class AgoraAudioVideoModal() {
  var userAccount: String? = null
  var uid: Int = 0
  var isAvailable: Boolean? = null
  var audioEnable: Boolean? = true
  var videoEnable: Boolean? = false
  var surfaceView: SurfaceView? = null
  var broadcastJoinedAt: Double = 0.toDouble()

  constructor(videoEnable: Boolean, audioEnable: Boolean) : this() {
    this.videoEnable = videoEnable
    this.audioEnable = audioEnable
  }

  /**
   * False for both null and "".
   */
  fun hasUserIdString() = !userAccount.isNullOrEmpty()

  /**
   * "video" reports whether a SurfaceView is attached, not videoEnable, e.g. "7 - sUid: null -
   * video: NO - videoEnable: false - audioEnable: true".
   */
  fun printData() =
      "${uid.toString()} - " +
          "sUid: $userAccount" +
          " - video: ${if (surfaceView != null) "YES" else "NO"}" +
          " - videoEnable: $videoEnable" +
          " - audioEnable: $audioEnable"
}
