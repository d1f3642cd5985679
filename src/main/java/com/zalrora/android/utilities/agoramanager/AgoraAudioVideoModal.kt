/*
 * Plain mutable holder for one entry's Int uid, account string, SurfaceView and audio/video flags,
 * with printData turning them into a single line of text.
 */
package com.zalrora.android.utilities.agoramanager

import android.view.SurfaceView

class AgoraAudioVideoModal() {
  @JvmField var userAccount: String? = null
  @JvmField var uid: Int = 0
  @JvmField var isAvailable: Boolean? = null
  @JvmField var audioEnable: Boolean? = true
  @JvmField var videoEnable: Boolean? = false
  @JvmField var surfaceView: SurfaceView? = null
  @JvmField var broadcastJoinedAt: Double = 0.toDouble()

  /**
   * Sets both flags, replacing the no-arg defaults of audio on and video off.
   */
  constructor(videoEnable: Boolean, audioEnable: Boolean) : this() {
    this.videoEnable = videoEnable
    this.audioEnable = audioEnable
  }

  fun hasUserIdString() = !userAccount.isNullOrEmpty()

  /**
   * Reports video as YES whenever a SurfaceView is attached, regardless of videoEnable, so the two
   * values can disagree.
   */
  fun printData() =
      "${uid.toString()} - " +
          "sUid: $userAccount" +
          " - video: ${if (surfaceView != null) "YES" else "NO"}" +
          " - videoEnable: $videoEnable" +
          " - audioEnable: $audioEnable"
}
