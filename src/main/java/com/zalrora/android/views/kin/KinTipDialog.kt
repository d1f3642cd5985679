/*
 * Shows a translucent full-screen dialog where the user picks a tip amount and sends it to another
 * user through KinManager. Building the dialog wires the views, shows the recipient's profile
 * (fetching it when missing) and registers a balance listener. Each balance update resets the tip
 * and enables or disables the send button. Holding the amount button adds 10 at a time through
 * RepeatListener, capped by both balance and max. A tip listener swaps the form for a success or
 * failure panel on the main thread and reports progress to the caller, and dismiss unregisters the
 * balance listener.
 */
package com.zalrora.android.views.kin

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogKinTipBinding
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.kin.KinManager
import com.zalrora.android.utilities.manager.UserManager
import com.zalrora.android.views.customviews.URLSpanNoUnderline

import io.intercom.android.sdk.Intercom

class KinTipDialog(mContext: Context, private val user: UserModel, listener: KinTipDialogListener
) : Dialog(mContext, android.R.style.Theme_Translucent) {

    interface KinTipDialogListener {
        fun onProgress(started: Boolean)
    }

    /**
     * Declared before the init block, so Kotlin initializes it first and the init steps can
     * already use the inflated views.
     */
    val binding: DialogKinTipBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_kin_tip, null, false)
    /**
     * Kept in a field so dismiss can remove the same instance that was registered.
     */
    private var observeBalance: KinManager.KinBalanceListener? = null
    private var amountTip = 0
    private var totalAmount = 0
    /**
     * Upper bound for the tip; starting at 0, it allows 100 steps of 10.
     */
    private var max = 1000
    val listener: KinTipDialogListener = listener

    init {
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        initView()
        initUserUI()
        monitorBalance()
    }

    private fun initView() {
        // Tapping the outer view closes the dialog, acting as a tap-outside dismiss.
        binding.parrentView.setOnClickListener { dismiss() }
        // Sends the current amountTip; the outcome comes back through the KinTipListener
        // registered in monitorBalance.
        binding.btnSend.setOnClickListener { KinManager.getInstance(context)!!.sendKin(user, amountTip) }
        binding.btnClose.setOnClickListener { dismiss() }
        // With these intervals, a press adds 10 at once, then adds 10 more each second while the
        // finger stays down.
        binding.btnAmount.setOnTouchListener(
            RepeatListener(1000, 1000, View.OnClickListener {
                // Each click raises the tip by 10, only while the raised tip stays within both the
                // balance and max. With a balance of 25, the tip goes 10 → 20.
                if (amountTip + 10 <= totalAmount && amountTip + 10 <= max) {
                    amountTip += 10
                    binding.txtTip.text = "$amountTip"
                    animationClick()
                }
            })
        )
        val builder = SpannableStringBuilder("There was an issue with your transaction. Please wait a\nmoment and retry. If this happens again, please ")
        builder.append("let us know")
        // Span bounds are taken right after the phrase is appended, so start = length minus the
        // phrase length covers exactly "let us know".
        builder.setSpan(object:
            URLSpanNoUnderline() {
            override fun onClick(widget: View) {
                Intercom.client().displayMessenger()
            }
        }, builder.length - "let us know".length, builder.length, 0
        )
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.tertiary_01)),
            builder.length - "let us know".length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appended after both spans were placed at the then-current end, so the exclamation mark
        // is not part of the link.
        builder.append("!")
        // Without LinkMovementMethod the clickable span would not receive taps.
        binding.txtFailed.movementMethod = LinkMovementMethod.getInstance()
        binding.txtFailed.setText(builder, TextView.BufferType.SPANNABLE)
    }

    private fun initUserUI() {
        // The profile is fetched only when missing; the callback fills it and redraws the header,
        // while a failure leaves the header empty.
        if (user.profileUser == null) {
            UserManager.getUserPublicData(context, user.uid, object : ApolloCall.Callback<QueryUserQuery.Data>() {
                override fun onFailure(e: ApolloException) {}
                override fun onResponse(response: Response<QueryUserQuery.Data>) {
                    if (response.data?.user != null) {
                        user.profileUser = ProfileUser.fromApollo(response.data!!.user)
                        showUserInfo()
                    }
                }
            })
        }
        // Runs at once in both cases; it does nothing while the profile is still null and is
        // called again from the callback.
        showUserInfo()
    }

    private fun showUserInfo() {
        if (user.profileUser != null) {
            binding.txtName.text = user.profileUser!!.displayName
            binding.txtUsername.text = user.profileUser!!.username
            binding.txtUsername2.text = user.profileUser!!.username
            // Any exception thrown while starting the image load is caught and ignored, so the
            // rest of the dialog still shows.
            try {
                Glide.with(context).load(user.profileUser!!.photoURL).apply(
                        RequestOptions().placeholder(R.mipmap.fake_user_icon)
                            .error(R.mipmap.fake_user_icon)
                    ).into(binding.imgAvatar)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun monitorBalance() {
        observeBalance = object : KinManager.KinBalanceListener {
            override fun onChanged(amount: Int) {
                // A negative amount is treated as an unknown balance: the text shows K--- and the
                // tip is left unchanged.
                if (amount > -1) {
                    totalAmount = amount
                    binding.txtBalance.text = "K$totalAmount"
                    // Every update resets the tip and discards earlier clicks: a balance of 7
                    // gives a tip of 7, and a balance of 250 gives 10.
                    if (totalAmount < 10) {
                        amountTip = totalAmount
                        binding.txtTip.text = "$amountTip"
                    } else {
                        amountTip = 10 // default
                        binding.txtTip.text = "$amountTip"
                    }
                    // The send button depends on the balance being positive, not on the tip value.
                    verifyTip()
                } else {
                    binding.txtBalance.text = "K---"
                }
            }
        }
        KinManager.getInstance(context)!!.addBalanceListener(observeBalance!!)
        KinManager.getInstance(context)!!.setKinTipListener(object :
            KinManager.KinTipListener {
            override fun onStart() {
                listener.onProgress(true)
            }

            override fun onResult(success: Boolean) {
                // Posts to the main looper so the views are changed on the UI thread, whatever
                // thread calls onResult.
                Handler(Looper.getMainLooper()).post {
                    if (success) {
                        binding.container.visibility = View.GONE
                        binding.containerSuccess.visibility = View.VISIBLE
                    } else {
                        binding.container.visibility = View.GONE
                        binding.containerFailed.visibility = View.VISIBLE
                    }
                    // Progress is reported as finished only after the result panel is visible.
                    listener.onProgress(false)
                }
            }
        })
    }

    private fun verifyTip() {
        if (totalAmount > 0) {
            binding.btnSend.isEnabled = true
            binding.btnSend.setBackgroundResource(R.drawable.bg_corner_24_tertiary_01)
        } else {
            binding.btnSend.isEnabled = false
            binding.btnSend.setBackgroundResource(R.drawable.bg_corner_24_button)
        }
    }

    private fun animationClick() {
        // This Handler binds to the calling thread's looper, which here is the touch thread.
        val h = Handler()
        h.post {
            val animationScale: Animation = ScaleAnimation(
                1.0f, // Start X
                .9f, // End X
                1.0f,  // Start Y
                .9f, // End Y
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot Point X
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // Shrinks the button to 90% around its centre over 150 ms.
            animationScale.duration = 150
            animationScale.repeatMode = Animation.REVERSE
            binding.btnAmount.startAnimation(animationScale)
        }
    }

    override fun dismiss() {
        super.dismiss()
        if (observeBalance != null) {
            // Unregisters after the dialog closes, so the balance listener no longer updates this
            // dialog's views.
            KinManager.getInstance(context)!!.removeBalanceListener(observeBalance!!)
        }
    }

    /**
     * Turns a press into repeated clicks: one on touch-down, then one every normalInterval after
     * initialInterval, until the finger lifts, the gesture is cancelled or the view becomes
     * disabled.
     */
    class RepeatListener constructor(
        private val initialInterval: Int,
        normalInterval: Int,
        clickListener: View.OnClickListener
    ) : View.OnTouchListener {
        private val handler = Handler()
        private val normalInterval: Int
        private val clickListener: View.OnClickListener
        private var touchedView: View? = null
        private val handlerRunnable: Runnable = object : Runnable {
            override fun run() {
                // Checking isEnabled on every tick lets the click listener stop the repetition by
                // disabling the view.
                if (touchedView!!.isEnabled) {
                    handler.postDelayed(this, normalInterval.toLong())
                    clickListener.onClick(touchedView)
                } else { // if the view was disabled by the clickListener, remove the callback
                    handler.removeCallbacks(this)
                    touchedView!!.isPressed = false
                    touchedView = null
                }
            }
        }

        init {
            // Throws IllegalArgumentException if either interval is negative.
            require(!(initialInterval < 0 || normalInterval < 0)) { "negative interval" }
            this.normalInterval = normalInterval
            this.clickListener = clickListener
        }

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Removes any run still pending from an earlier press, so two repeat loops
                    // never stack.
                    handler.removeCallbacks(handlerRunnable)
                    handler.postDelayed(handlerRunnable, initialInterval.toLong())
                    touchedView = view
                    touchedView!!.isPressed = true
                    clickListener.onClick(view)
                    // Returning true consumes the down event, so the later up or cancel for this
                    // gesture reaches this listener.
                    return true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(handlerRunnable)
                    touchedView!!.isPressed = false
                    touchedView = null
                    return true
                }
            }
            // Other actions, such as moves, are not consumed and leave the repetition running.
            return false
        }
    }
}
