package com.zalrora.android.views.webgame

/**
 * Receives each message the web game page sends to the app, as the page wrote it (JSON text).
 */
interface WebGameDataListener {
    fun onDataReceive(data: String)
}
