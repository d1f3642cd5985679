/*
 * Hosts a JavaScript-enabled WebView that shows a game page and calls functions that page defines.
 * Construction inflates the layout, applies the WebView settings and creates a GameServerManager.
 * That manager's callback stores the game URL and loads it, or loads a blank page if the URL is
 * empty. onResume registers the "OverlayBridge" bridge once and loads any URL already stored. The
 * first bridge message hides the loading animation. Navigation that leaves the game URL's origin
 * is cancelled. Load starts, bridge data and main-frame 404s go to the WebGameInterface listener.
 */
package com.zalrora.android.beta.dev.component.webgame

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ComponentWebGameBinding
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.LoggerManager
import com.zalrora.android.utilities.manager.GameServerManager
import com.zalrora.android.views.webgame.JSWebGameInterface
import com.zalrora.android.views.webgame.WebGameDataListener
import org.json.JSONObject

class WebGameView(
    context: Context,
    private val gatheringId: String?,
    val listener: WebGameInterface
) : FrameLayout(context), LifecycleOwner {

    internal val TAG = "WebGameView"
    /**
     * Last URL delivered by GameServerManager. Null or empty means there is no game: isGameOrigin
     * returns false, updateToken does nothing and onResume loads nothing.
     */
    private var gameUrl: String? = null
    internal lateinit var binding: ComponentWebGameBinding
    private lateinit var gameServerManager: GameServerManager
    /**
     * Set by initJavascriptInterface. onResume checks it so that the bridge is added, and the
     * stored URL loaded, on the first resume only.
     */
    private var initJSInterface = false
    /**
     * Incremented by each reloadWebView call and never reset here.
     */
    var reloadCount = 0

    private val registry = LifecycleRegistry(this)

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.component_web_game, this, true)
        setupSettings()
        setupDataInteraction()
    }

    private fun setupSettings() {
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.databaseEnabled = true
        // Remote debugging is on only when the app is built debuggable. This is a static,
        // process-wide switch, so it affects every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        // The neutral background shows while loading. The first bridge message sets it to 0, which
        // is fully transparent.
        binding.webview.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_10))
    }

    private fun setupDataInteraction() {
        gameServerManager =
            GameServerManager(context, gatheringId, object : GameServerManager.GSWebHostStatusListener {
                // This callback can fire more than once. Each non-empty URL goes through loadUrl
                // again. A null or empty URL blanks the view and leaves gameUrl empty.
                override fun onReceive(url: String?) {
                    gameUrl = url
                    if (!TextUtils.isEmpty(gameUrl)) {
                        loadUrl(gameUrl!!)
                    } else {
                        binding.webview.loadUrl("about:blank")
                    }
                }
            })

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogManager.log(TAG, "onPageStarted")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogManager.log(TAG, "onPageFinished")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogManager.log(TAG, "onReceivedError code: " + error!!.errorCode + " description " + error.description)
                // Only a main-frame timeout replaces the page with a blank one. Other load errors
                // are just logged.
                if (error.errorCode == WebViewClient.ERROR_TIMEOUT && request?.isForMainFrame == true) {
                    binding.webview.loadUrl("about:blank")
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, error)
                LogManager.log(TAG, "onReceivedHttpError ${request!!.url}")
                LogManager.log(TAG, "onReceivedHttpError code: " + error!!.statusCode + " description " + error.reasonPhrase)
                // Only a main-frame 404 that carries a non-empty reason phrase reaches the
                // listener. Every other status is only logged.
                if (error.statusCode == 404 && request.isForMainFrame) {
                    if (!TextUtils.isEmpty(error.reasonPhrase))
                        listener.onError()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return !isGameOrigin(url)
            }
        }
    }

    private fun isGameOrigin(url: String): Boolean {
        val game = gameUrl
        if (TextUtils.isEmpty(game)) return false
        val gameUri = Uri.parse(game)
        val target = Uri.parse(url)
        return gameUri.scheme.equals(target.scheme, ignoreCase = true) &&
            gameUri.host.equals(target.host, ignoreCase = true) &&
            gameUri.port == target.port
    }

    /**
     * Exposes JSWebGameInterface to page scripts as window.OverlayBridge. A WebView makes an
     * injected object visible only after the next page load, which is why onResume loads the URL
     * after this call.
     */
    fun initJavascriptInterface() {
        binding.webview.addJavascriptInterface(
            JSWebGameInterface(object : WebGameDataListener {
                // Bridge methods run on a WebView background thread, not the main thread. View
                // changes are therefore posted, while listener.onJSDataReceive is called on the
                // bridge thread.
                override fun onDataReceive(data: String) {
                    LogManager.log(TAG, "Javascript - onRenderStage $data")

                    val view = binding.animationView
                    // Once the animation is GONE, later messages skip the post, so the hide and
                    // the background change happen once per load.
                    if (view.visibility == View.VISIBLE) {
                        post(object : Runnable {
                            override fun run() {
                                binding.animationView.visibility = View.GONE
                                binding.webview.setBackgroundColor(0)
                            }
                        })
                    }

                    listener.onJSDataReceive(data)
                }
            }), "OverlayBridge"
        )
        initJSInterface = true
    }

    //region For Javascript
    fun updateToken(newToken: String) {
        // Skipped when no game page is loaded.
        if (!TextUtils.isEmpty(gameUrl)) {
            LogManager.log(TAG, "updateToken")
            // JSONObject.quote wraps the value in double quotes and escapes it, giving a valid JS
            // string literal. For example, ab"c becomes "ab\"c".
            binding.webview.evaluateJavascript("updateJWTAuthToken(${JSONObject.quote(newToken)})",
                object : ValueCallback<String> {
                    override fun onReceiveValue(value: String?) {
                        LogManager.log(TAG, "evaluateJavascript - updateJWTAuthToken -> onReceiveValue: $value")
                    }
                })
        }
    }

    fun removeUserFromSeat(uid: String, gatheringId: String) {
        LogManager.log(TAG, "removeUserFromSeat: $uid $gatheringId")
        // Both arguments are quoted the same way as the token in updateToken.
        binding.webview.evaluateJavascript("removeUserFromSeat(${JSONObject.quote(uid)}, ${JSONObject.quote(gatheringId)})",
            object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    LogManager.log(TAG, "evaluateJavascript - removeUserFromSeat -> onReceiveValue: $value")
                }
            })
    }

    fun readyForMessagesFromGame() {
        LogManager.log(TAG, "readyForMessagesFromGame")
        LoggerManager.getInstance().log("WEB GAME readyForMessagesFromGame")
        binding.webview.evaluateJavascript("readyForMessagesFromGame()",
            object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    LogManager.log(TAG, "evaluateJavascript - readyForMessagesFromGame -> onReceiveValue: $value")
                }
            })
    }

    fun callStateUpdated() {
        LogManager.log(TAG, "callStateUpdated")
        binding.webview.evaluateJavascript("callStateUpdated()", object : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                LogManager.log(TAG, "evaluateJavascript - callStateUpdated -> onReceiveValue: $value")
            }
        })
    }

    fun showScore() {
        LogManager.log(TAG, "showScore")
        binding.webview.evaluateJavascript("openScoreboard()", object : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                LogManager.log(TAG, "evaluateJavascript - openScoreboard -> onReceiveValue: $value")
            }
        })
    }
    //endregion

    //region For lifecycle
    fun onResume() {
        // Later calls do nothing. If the URL arrives after the first resume, the onReceive
        // callback loads it instead.
        if (!initJSInterface) {
            initJavascriptInterface()
            if (!TextUtils.isEmpty(gameUrl)) {
                loadUrl(gameUrl!!)
            }
        }
    }

    fun monitorWebHostStatus() {
        LogManager.log(TAG, "monitorWebHostStatus")
        // Results come back through the onReceive callback set up in setupDataInteraction.
        gameServerManager.monitorWebHostStatus()
    }

    override fun getLifecycle(): Lifecycle {
        return registry
    }
    //endregion

    fun loadUrl(url: String) {
        LogManager.log(TAG, "loadUrl $url")
        LoggerManager.getInstance().log("WEB GAME START LOAD $url")
        // Stops any load still in progress before starting the new one.
        binding.webview.stopLoading()
        binding.webview.loadUrl(url)
        // Shown on every load and hidden again only when the page first sends data through the
        // bridge.
        binding.animationView.visibility = View.VISIBLE
        listener.onStartLoadUrl()
    }

    fun destroy() {
        LogManager.log(TAG, "destroy")
        // Detaches from GameServerManager before the WebView is destroyed.
        gameServerManager.removeListener()
        binding.webview.destroy()
    }

    fun reloadWebView() {
        LogManager.log(TAG, "reloadWebView")
        // Reloads the current page. Unlike loadUrl, it does not show animationView again.
        binding.webview.reload()
        listener.onStartLoadUrl()
        reloadCount++
    }

    fun showReloadWarning() {
        binding.layWarning.visibility = View.VISIBLE
        // setOnClickListener replaces any earlier handler, so calling this again does not stack
        // retries. Each tap hides the warning and reloads.
        binding.btnRetry.setOnClickListener {
            binding.layWarning.visibility = View.GONE
            reloadWebView()
        }
    }

}
