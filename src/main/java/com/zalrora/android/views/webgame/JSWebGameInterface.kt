package com.zalrora.android.views.webgame

import android.webkit.JavascriptInterface

/**
 * The bridge object the web game page calls: added to the WebView under a name (say
 * "OverlayBridge"), the page sends a message with OverlayBridge.postMessage(json). The WebView
 * calls it on its own thread, not the main one.
 */
class JSWebGameInterface(private val listener: WebGameDataListener) {

    @JavascriptInterface
    fun postMessage(data: String) {
        listener.onDataReceive(data)
    }
}
