/*
 * Keeps a shared registry of per-uid audio/video state entries, with one entry per uid as long as
 * entries are added only through these methods. Each update method looks up the uid with findById
 * and either changes the existing entry or appends a new one that carries just the given field,
 * then logs which path it took. Lookups and changes lock on the list itself. JVM monitors are
 * reentrant, so calling findById inside a synchronized block does not deadlock.
 */
package com.zalrora.android.utilities.manager

import android.os.Build
import android.text.TextUtils
import android.view.SurfaceView
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal

class VideoDataManager {
    private val TAG = "VideoDataManager"
    private val list = ArrayList<AgoraAudioVideoModal>()

    /**
     * Scans the list in order and returns the first entry whose uid matches, or null when none
     * does.
     */
    fun findById(uid: Int): AgoraAudioVideoModal? {
        synchronized(list) {
            for (data in list) {
                if (data.uid == uid) {
                    return data
                }
            }
            return null
        }
    }

    /**
     * Matches the account name ignoring case and skips entries whose account is null or empty, so
     * a null uid never matches. "alice" finds an entry stored as "Alice".
     */
    fun findById(uid: String?): AgoraAudioVideoModal? {
        synchronized(list) {
            for (data in list) {
                if (!TextUtils.isEmpty(data.userAccount) && data.userAccount.equals(uid, ignoreCase = true)) {
                    return data
                }
            }
            return null
        }
    }

    /**
     * Returns the entry for uid, creating it if it is absent. A null or empty userAccount never
     * overwrites an existing account, so a later call with only the uid keeps the earlier name.
     */
    fun createData(uid: Int, userAccount: String?): AgoraAudioVideoModal {
        synchronized(list) {
            var data = findById(uid)
            if (data == null) {
                data = AgoraAudioVideoModal()
                data.uid = uid
                if (!TextUtils.isEmpty(userAccount)) {
                    data.userAccount = userAccount
                }
                list.add(data)

                LogManager.log(TAG, "AGORA - createData ${data.printData()}")
            } else {
                if (!TextUtils.isEmpty(userAccount)) {
                    data.userAccount = userAccount
                }

                LogManager.log(TAG, "AGORA - updateData ${data.printData()}")
            }
            return data
        }

    }

    /**
     * Creates or updates the entry's surface. Passing null clears the view on an existing entry,
     * after which isVideoIncluded reports false for that uid.
     */
    fun updateSurfaceView(uid: Int, surfaceView: SurfaceView?) {
        synchronized(list) {
            val data = findById(uid)
            if (data == null) {
                val newData = AgoraAudioVideoModal()
                newData.uid = uid
                newData.surfaceView = surfaceView

                list.add(newData)

                LogManager.log(TAG, "AGORA - createData ${newData.printData()}")
            } else {
                data.surfaceView = surfaceView

                LogManager.log(TAG, "AGORA - updateSurfaceView ${data.printData()}")
            }
        }
    }

    /**
     * UPDATE VIDEO ENABLE
     *
     */
    fun updateVideoEnable(uid: Int, videoEnable: Boolean): Boolean {
        synchronized(list) {
            val data = findById(uid)
            var changed = false
            if (data == null) {
                val newData = AgoraAudioVideoModal()
                newData.uid = uid
                newData.videoEnable = videoEnable
                list.add(newData)

                LogManager.log(TAG, "AGORA - createData ${newData.printData()}")
            } else {
                // A change is reported only when a previous value was recorded and differs from
                // the new one. If true is stored and false is passed, the result is true. A first
                // call for a new uid, or a stored null, returns false.
                if (data.videoEnable != null && data.videoEnable != videoEnable) {
                    changed = true
                }

                data.videoEnable = videoEnable

                LogManager.log(TAG, "AGORA - updateVideoEnable ${data.printData()}")
            }
            return changed
        }
    }

    /**
     * UPDATE MIC ENABLE
     *
     */
    fun updateAudioEnable(uid: Int, audioEnable: Boolean) {
        synchronized(list) {
            val data = findById(uid)
            if (data == null) {
                val newData = AgoraAudioVideoModal()
                newData.uid = uid
                newData.audioEnable = audioEnable
                list.add(newData)

                LogManager.log(TAG, "AGORA - createData ${newData.printData()}")
            } else {
                data.audioEnable = audioEnable

                LogManager.log(TAG, "AGORA - updateAudioEnable ${data.printData()}")
            }
        }
    }

    /**
     * Ignores null, and keeps the existing entry instead of replacing it when the uid is already
     * present.
     */
    fun add(videoData: AgoraAudioVideoModal?) {
        synchronized(list) {
            if (videoData != null) {
                val found = findById(videoData.uid)
                if (found == null) {
                    list.add(videoData)
                }
            }
        }
    }

    fun removeById(uid: Int) {
        LogManager.log(TAG, "AGORA - removeById $uid")

        // removeIf is available only from API 24 (N), so older devices use the iterator, whose
        // remove avoids a ConcurrentModificationException during the scan. Both paths drop every
        // entry with that uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            synchronized(list) {
                list.removeIf { it.uid == uid }
            }

        } else {
            synchronized(list) {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val el = iterator.next()
                    if (el.uid == uid) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * True only when an entry exists and has a surface attached; an unknown uid gives false.
     */
    fun isVideoIncluded(uid: Int): Boolean {
        var result = false
        val hasData = findById(uid)
        if (hasData != null) {
            if (hasData.surfaceView != null) {
                result = true
            }
        }
        return result
    }

    fun size(): Int {
        return list.size
    }

    fun clear() {
        synchronized(list) {
            list.clear()
        }
    }
}
