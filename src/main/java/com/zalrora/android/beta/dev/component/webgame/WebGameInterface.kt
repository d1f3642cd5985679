/*
 * Callbacks through which WebGameView reports game data, page-load starts and errors.
 */
package com.zalrora.android.beta.dev.component.webgame

interface WebGameInterface {

    fun onJSDataReceive(data: String)
    fun onStartLoadUrl()
    fun onError()

}
