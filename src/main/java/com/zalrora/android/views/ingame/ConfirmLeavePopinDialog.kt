/*
 * Shows a translucent confirmation dialog for leaving, either ending the popin or keeping it. An
 * optional listener hears which button was pressed. Every tap on the buttons or the backdrop
 * closes the dialog.
 */
package com.zalrora.android.views.ingame

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogConfirmLeavePopinBinding

class ConfirmLeavePopinDialog(private val mContext: Context) : Dialog(mContext, android.R.style.Theme_Translucent), View.OnClickListener {

    private val binding: DialogConfirmLeavePopinBinding
    /**
     * Nullable, so with no listener set both buttons simply dismiss.
     */
    private var onLeavePopinListener: OnLeavePopinListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_confirm_leave_popin, null, false)
        setContentView(binding.root)
        binding.buttonEndPopin.setOnClickListener(this)
        binding.buttonLeavePopin.setOnClickListener(this)
        binding.parrentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dismiss()
            }
        })
    }

    /**
     * May be called any time before a tap, and passing null removes the listener.
     */
    fun setLeavePopinListener(onLeavePopinListener: OnLeavePopinListener?) {
        this.onLeavePopinListener = onLeavePopinListener
    }

    /**
     * Only the two buttons reach this method, since the backdrop has its own listener. The
     * matching callback runs first, then dismiss runs for either button.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.button_end_popin -> if (onLeavePopinListener != null) {
                onLeavePopinListener!!.onLeaveAndFinishPopin()
            }
            R.id.button_leave_popin -> if (onLeavePopinListener != null) {
                onLeavePopinListener!!.onLeaveAndKeepPopin()
            }
        }
        dismiss()
    }

    interface OnLeavePopinListener {
        fun onLeaveAndFinishPopin()
        fun onLeaveAndKeepPopin()
    }
}
