/*
 * Shows a non-cancellable full-screen loading dialog that turns step-completion reports into a
 * percentage bar and finishes the entering flow when every expected step has arrived. Callers set
 * the step count and an InteractionListener, then call setProgress once per finished step;
 * duplicate reports are ignored. Construction starts a Firestore read of display texts, which
 * itself counts as one step and then feeds a five-second rotating text loop on the main thread. A
 * 45-second timer posted by show reveals a warning layout if the dialog is still up.
 */
package com.zalrora.android.views.lobby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator

import androidx.databinding.DataBindingUtil

import com.google.firebase.firestore.FirebaseFirestore
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogEnteringBinding
import com.zalrora.android.utilities.LogManager

class EnteringDialog(mContext: Context) : Dialog(mContext, android.R.style.Theme_Translucent) {

    internal val TAG = "EnteringDialog"
    private var listener: InteractionListener? = null
    private val binding: DialogEnteringBinding
    private var funnyFacts: List<String>? = null
    private var funnyFactIndex: Int = 0
    /**
     * Distinct step ids already reported; its size, not the ids themselves, drives the percentage
     * and the completion checks.
     */
    private val steps = ArrayList<Int>()
    /**
     * Divisor for the percentage, so it must be set before the first setProgress; zero would make
     * the division throw.
     */
    private var totalStep = 1
    private var retryStep = 0
    private var animatorSet: AnimatorSet? = null
    private var numberOfRetry = 0
    private val funnyHandler = Handler(Looper.getMainLooper())
    /**
     * Posted on funnyHandler so each text change runs on the main thread and schedules the next.
     */
    private val funnyRunnable = Runnable { startAnimation() }
    companion object{

        public const val TIME_OUT = 0
        public const val FUNNYFACT_READY = 1
        public const val PERMISSION_DATA_READY = 2
        public const val SOCKET_READY = 3
        public const val WEBGAME_READY = 4

        public const val EVENT_DATA_READY = 5
        public const val EVENT_SUBGATHERING_READY = 6
        public const val EVENT_LEADERBOARD_READY = 7
        public const val AGORA_VIDEO_READY = 8
        public const val BROADCAST_READY = 9
        public const val AGORA_TOKEN_READY = 10
    }

    interface InteractionListener {
        fun onComplete()
        fun retry(step:Int)
        fun back()
        fun onAgoraRepare()
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_entering, null, false)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(binding.root)
        // The Firestore request starts at construction, so its step can be reported before show is
        // called.
        loadFunnyFact()

        binding.btnBack.setOnClickListener {
            // The listener must be set through setActionListener before the user can tap back, or
            // this throws.
            listener!!.back()
        }
    }

    override fun onStart() {
        super.onStart()
        // Restarts the text rotation when the dialog becomes visible again after onStop cleared
        // it.
        if (!funnyFacts.isNullOrEmpty()) startAnimation()
    }

    override fun onStop() {
        super.onStop()
        funnyHandler.removeCallbacks(funnyRunnable)
    }

    override fun show() {
        super.show()
        LogManager.log(TAG, "Entering - START - show")
        // Show the warning if loading has not finished after 45 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // The posted block is not cancelled, so this check keeps it from touching a dismissed
            // dialog.
            if(isShowing)
                showWarning(TIME_OUT)
        }, 45000)
    }

    fun setTotalStep(total: Int){
        this.totalStep = total
    }


    fun setProgress(step: Int){
        LogManager.log(TAG, "setProgress $step -> ${steps.size}/$totalStep")

        // Ignoring repeats keeps repeated callbacks for one step from pushing progress forward.
        if(steps.contains(step))
            return

        when (step) {
            FUNNYFACT_READY -> LogManager.log(TAG, "Entering - FUNNYFACT_READY")
            PERMISSION_DATA_READY -> LogManager.log(TAG, "Entering - PERMISSION_DATA_READY")
            EVENT_DATA_READY -> LogManager.log(TAG, "Entering - EVENT_DATA_READY")
            EVENT_SUBGATHERING_READY -> LogManager.log(TAG, "Entering - EVENT_SUBGATHERING_READY")
            EVENT_LEADERBOARD_READY -> LogManager.log(TAG, "Entering - EVENT_LEADERBOARD_READY")
            AGORA_VIDEO_READY -> LogManager.log(TAG, "Entering - AGORA_VIDEO_READY")
            BROADCAST_READY -> LogManager.log(TAG, "Entering - BROADCAST_READY")
            AGORA_TOKEN_READY -> LogManager.log(TAG, "Entering - AGORA_TOKEN_READY")
        }
        steps.add(step)

        // Integer division truncates, e.g. 3 of 8 steps gives 300 / 8 = 37%; more steps than
        // totalStep is shown as 100%.
        val progress = steps.size * 100 / totalStep
        binding.txtProgress.text = if (progress > 100) "100%" else "$progress%"
        setProgressAnimate(progress)

        // One step before the end the listener prepares Agora; on the last step loading is complete
        if(steps.size == totalStep - 1){
            listener!!.onAgoraRepare()

        } else if(steps.size == totalStep){
            LogManager.log(TAG, "Entering - ALL DATA READY!!!!!!")
            listener!!.onComplete()
            dismiss()
        }
    }

    private fun setProgressAnimate(progressTo: Int){
        // Animates from the bar's current value, so successive calls move the bar forward smoothly
        // instead of jumping from zero.
        val animator = ObjectAnimator.ofInt(binding.progress, "progress", binding.progress.progress, progressTo)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator()
            animator.start()
    }

    fun setActionListener(ltn:InteractionListener){
        this.listener = ltn
    }

    /**
     * Only TIME_OUT changes the UI; the step ids just write a failure log line.
     */
    fun showWarning(step: Int){

        when (step) {
            TIME_OUT -> {
                LogManager.log(TAG, "Entering - TIME OUT 45 seconds")
                binding.layWarning.visibility = View.VISIBLE
            }
            FUNNYFACT_READY -> LogManager.log(TAG, "Entering - FUNNYFACT FAILED --> RETRY")
            PERMISSION_DATA_READY -> LogManager.log(TAG, "Entering - PERMISSION DATA FAILED --> RETRY")
            EVENT_DATA_READY -> LogManager.log(TAG, "Entering - EVENT_DATA FAILED --> RETRY")
            EVENT_SUBGATHERING_READY -> LogManager.log(TAG, "Entering - EVENT_SUBGATHERING FAILED --> RETRY")
            EVENT_LEADERBOARD_READY -> LogManager.log(TAG, "Entering - EVENT_LEADERBOARD FAILED --> RETRY")
            AGORA_VIDEO_READY -> LogManager.log(TAG, "Entering - AGORA_VIDEO FAILED --> RETRY")
            BROADCAST_READY -> LogManager.log(TAG, "Entering - BROADCAST FAILED --> RETRY")
            AGORA_TOKEN_READY -> LogManager.log(TAG, "Entering - AGORA_TOKEN FAILED --> RETRY")
        }
    }

    private fun loadFunnyFact(){
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("app_configs").document("mighty").get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        try {
                            // Reported before parsing, so this step counts even if the data below
                            // is missing or has the wrong type.
                            setProgress(FUNNYFACT_READY)
                            // A missing document or field throws here and is caught below, leaving
                            // funnyFacts unset and no rotation started.
                            funnyFacts = task.result!!.data!!["funnyFact"] as List<String>?
                            showFunnyFact()
                        } catch (e: Exception) {
                            LogManager.log(e)
                        }
                    }
                }.addOnFailureListener { e -> LogManager.log(TAG, "Entering - loadFunnyFact FAILED --> RETRY ${e.message}")
                    // Retry after 3 seconds while the dialog is still showing
                    Handler(Looper.getMainLooper()).postDelayed({if(isShowing) loadFunnyFact()}, 3000)
                }
    }

    private fun showFunnyFact(){
        // Returns while there are no texts or the dialog is hidden; onStart then starts the
        // rotation when the dialog is shown.
        if (funnyFacts == null || funnyFacts!!.isEmpty() || animatorSet != null || !isShowing)
            return

        startAnimation()
    }

    // Shows the next funny fact and schedules the following one every 5 seconds
    private fun startAnimation(){
        // Advances before displaying, so with three texts the order is 1, 2, 0, 1, and with one
        // text the index stays 0.
        this.funnyFactIndex = if(this.funnyFactIndex < this.funnyFacts!!.size -1) this.funnyFactIndex + 1 else 0
        // Turns escaped quotes stored in the text into plain quote characters.
        binding.txtFunny.text = this.funnyFacts!![funnyFactIndex].replace("\\\"", "\"")
        // Removing first keeps at most one pending change, so calls from onStart and showFunnyFact
        // never stack timers.
        funnyHandler.removeCallbacks(funnyRunnable)
        funnyHandler.postDelayed(funnyRunnable, 5000)
    }
}
