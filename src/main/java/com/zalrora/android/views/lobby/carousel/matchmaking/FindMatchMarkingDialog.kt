/*
 * Shows a non-cancelable matchmaking result dialog in one of two states: a "Match Found!" state
 * with a countdown bar and a ready button, or a failed state with a "Search Again" button. Callers
 * set the public fields, such as viewCase, acceptedBy, matchUsers, confirmed and iconUrl, before
 * showing the dialog, and onStart picks the state from viewCase. Callers can also call
 * showMatchFound and bindMatchFoundData directly once initListener fires. A dismiss requested
 * while the dialog is paused is deferred and carried out at the next onStart. Swipe-to-dismiss is
 * switched on only in the failed state or after the countdown ends.
 */
package com.zalrora.android.views.lobby.carousel.matchmaking

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.behavior.SwipeDismissBehavior
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogFindMatchMarkingBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.CustomGridLayoutManager
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.manager.EventDataManager
import com.zalrora.android.views.customviews.VerticalSwipeDismissBehavior

import java.util.ArrayList
import java.util.Date

class FindMatchMarkingDialog : DialogFragment() {
    private val TAG = "FindMatchMarkingDialog"
    private lateinit var binding: DialogFindMatchMarkingBinding
    private var mContext: Context? = null
    private var matchFoundAdapter: MatchFoundAdapter? = null
    /**
     * Set in onPause and cleared in onResume; dismiss reads it to decide whether to close now or
     * defer.
     */
    private var appInBackground: Boolean = false
    /**
     * Set by dismiss while paused and cleared by onStart, which then closes the dialog instead of
     * building any UI.
     */
    private var needToDismiss: Boolean = false
    private var eventDataManager: EventDataManager? = null
    var initListener: InitListener? = null

    interface InitListener {
        fun onStart()
    }

    var listener: InteractionListener? = null
    var warningListener: WarningListener? = null
    /**
     * In onStart, 0 selects the failed UI; any other value, including the default -1, selects the
     * match-found UI.
     */
    var viewCase: Int = -1
    /**
     * Deadline in epoch milliseconds, compared against Date().time to size the countdown.
     */
    var acceptedBy: Double = 0.0
    var matchmakingQueueId: String? = null
    var eventId: String? = null
    var matchUsers: ArrayList<UserModel> = ArrayList()
    var matchmakingSession: String? = null
    var iconUrl: String? = null
    /**
     * When true, bindMatchFoundData hides the ready button and shows txtReady instead.
     */
    var confirmed: Boolean = false

    interface InteractionListener {
        fun onStartFinding()
    }

    interface WarningListener {
        fun onWarning()
    }

    companion object {
        fun newInstance(listener: InteractionListener): FindMatchMarkingDialog {
            val args = Bundle()
            val fragment = FindMatchMarkingDialog()
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
        // Back press and outside touches cannot close the dialog, so it closes only through
        // dismiss, the swipe behavior or the search-again button.
        setCancelable(false)
        // Kept for Glide, the adapter and EventDataManager, which all use it with !! later.
        mContext = activity
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: DialogFindMatchMarkingBinding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext),
                R.layout.dialog_find_match_marking,
                container,
                false
        )
        this.binding = binding
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.background.clipToOutline = true
        // Two rows that scroll horizontally.
        binding.listResult.layoutManager = CustomGridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false)
        matchFoundAdapter = MatchFoundAdapter(mContext)
        binding.listResult.adapter = matchFoundAdapter
        eventDataManager = EventDataManager.getInstance(mContext!!)
        // Fired after binding and adapter exist, so the listener can safely call showMatchFound or
        // bindMatchFoundData.
        initListener?.onStart()
    }

    override fun onStart() {
        super.onStart()
        LogManager.log(TAG, "onStart $viewCase")
        // Any Glide failure is swallowed; the placeholder and the error image are the same icon.
        try {
            Glide.with(mContext!!).load(iconUrl)
                    .apply(RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                    .into(binding.icGame)
        } catch (e: Exception) {
        }

        if (this.needToDismiss) {
            this.needToDismiss = false
            // Calls super directly so the override's background check cannot defer the close a
            // second time.
            super.dismissAllowingStateLoss()
        } else if (viewCase != 0) {
            showMatchFound()
            bindMatchFoundData()
        } else {
            showFailedUI()
        }
    }

    private fun enableSwipeToDisMiss(enable: Boolean) {
        if (enable) {
            val swipeDismissBehavior = VerticalSwipeDismissBehavior<View>()
            swipeDismissBehavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
                override fun onDismiss(view: View) {
                    dismiss()
                }

                override fun onDragStateChanged(state: Int) {
                }
            })
            // The cast requires container to be a direct child of a CoordinatorLayout, or it
            // throws.
            val coordinatorParams = binding.container.layoutParams as CoordinatorLayout.LayoutParams
            coordinatorParams.behavior = swipeDismissBehavior

        } else {
            val coordinatorParams = binding.container.layoutParams as CoordinatorLayout.LayoutParams
            coordinatorParams.behavior = null
        }
    }

    fun showMatchFound() {
        // The visible progress bar marks the state as already set up, so a repeat call neither
        // restarts the countdown nor resets the click listener.
        if (!this::binding.isInitialized || this.binding.progressResult.visibility == View.VISIBLE) return

        LogManager.log(TAG, "showMatchFound")
        enableSwipeToDisMiss(false)
        binding.layFailed.visibility = View.GONE
        binding.layResult.visibility = View.VISIBLE
        binding.btnCancel.visibility = View.GONE

        binding.progressResult.visibility = View.VISIBLE
        binding.txtResult.text = "Match Found!"

        // Example: acceptedBy = now + 15000 gives runTime 15000, so the bar's max is 15000 and it
        // animates from 15000 to 0 over 15 s. If the deadline has passed, runTime ≤ 0, no
        // animation runs and swipe stays disabled.
        val runTime = (acceptedBy - Date().time).toLong()
        LogManager.log(TAG, "APOLLO - showMatchFound Run time $runTime")
        if (runTime > 0) {
            binding.progressResult.max = runTime.toInt()
            val anim = ObjectAnimator.ofInt(binding.progressResult, "progress", runTime.toInt(), 0)
            anim.duration = runTime
            anim.interpolator = DecelerateInterpolator()
            anim.start()
            // The listener is added after start, but the end callback still arrives because the
            // animation finishes on later frames.
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    enableSwipeToDisMiss(true)
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            })
        }

        // A tap hides the button and shows the progress animation while the confirmation is sent.
        // onWarning reverts this, and posting to the main looper keeps those view changes on the
        // UI thread whatever thread the callback uses.
        binding.btnAction.setOnClickListener {
            binding.btnAction.visibility = View.GONE
            binding.animationView.visibility = View.VISIBLE

            eventDataManager?.confirmMatchMaking(object : WarningListener {
                override fun onWarning() {
                    Handler(Looper.getMainLooper()).post {
                        binding.btnAction.visibility = View.VISIBLE
                        binding.animationView.visibility = View.GONE
                        binding.txtReady.visibility = View.GONE
                    }
                }
            })
        }
    }

    fun bindMatchFoundData() {
        if (!this::binding.isInitialized) return

        // Null until onViewCreated creates the adapter.
        if(matchFoundAdapter == null) return

        LogManager.log(TAG, "showMatchFound")

        // An empty list leaves the adapter's current contents unchanged.
        if (matchUsers.size > 0) {
            matchFoundAdapter!!.replace(matchUsers)
        }

        if (!confirmed) {
            // A visible animationView means a confirmation is in flight, so the ready button is
            // not shown again.
            if (binding.animationView.visibility == View.GONE) {
                binding.btnAction.visibility = View.VISIBLE
                binding.btnAction.text = "I’m Ready!"
                binding.txtReady.visibility = View.GONE
            }
        } else {
            binding.btnAction.visibility = View.GONE
            binding.txtReady.visibility = View.VISIBLE
            binding.animationView.visibility = View.GONE
        }
    }

    fun showFailedUI() {
        if (!this::binding.isInitialized) return

        LogManager.log(TAG, "showFailedUI")
        enableSwipeToDisMiss(true)
        // Clears the session so it does not carry over into the next search.
        matchmakingSession = null
        binding.layFailed.visibility = View.VISIBLE
        binding.layResult.visibility = View.GONE
        binding.btnCancel.visibility = View.GONE

        binding.progressRetry.visibility = View.VISIBLE

        binding.txtReady.visibility = View.GONE
        binding.animationView.visibility = View.GONE
        binding.btnAction.visibility = View.VISIBLE
        binding.btnAction.text = "Search Again"
        // This replaces any ready-button click listener set earlier by showMatchFound.
        binding.btnAction.setOnClickListener {
            listener?.onStartFinding()
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        LogManager.log(TAG, "onPause")
        appInBackground = true
    }

    override fun onResume() {
        super.onResume()
        LogManager.log(TAG, "onResume")
        appInBackground = false
    }

    override fun dismiss() {
        try {
            // While paused, the close is only flagged; onStart completes it. Any exception skips
            // the log line silently.
            if (!appInBackground) {
                super.dismiss()
            } else {
                needToDismiss = true
            }
            LogManager.log(TAG, "dismiss")
        } catch (e: Exception) {
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Skips the add if this fragment is already attached, so repeated show calls do not
            // add it twice; failures from the transaction are ignored.
            if (isAdded) return
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
            return
        } catch (ignored: Exception) {
        }

    }
}
