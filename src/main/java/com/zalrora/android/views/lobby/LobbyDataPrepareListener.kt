package com.zalrora.android.views.lobby

import android.os.Handler
import android.os.Looper
import com.zalrora.android.viewmodels.lobby.LobbyViewModel

internal class LobbyDataPrepareListener(private val activity: LobbyActivity) : LobbyViewModel.DataPrepareListener {
    override fun onReady(progress: Int) {
        // Always posted, even from the main thread, so setEnteringProgress runs only on the
        // main thread, on a later loop pass.
        Handler(Looper.getMainLooper()).post {
            activity.setEnteringProgress(progress)
        }
    }
}
