/*
 * Shows a full-screen translucent menu of actions on one user and hands each choice to the
 * caller's ReportDialogListener, passing the UserModel given at construction. The init block
 * inflates the layout, installs it and then wires the clicks, since initView needs binding set.
 * The dialog itself listens to all four views and dispatches by view id. Tapping the background
 * view dismisses it, while the three action rows do not dismiss it here.
 */
package com.zalrora.android.views.userprofile

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogReportBinding
import com.zalrora.android.models.UserModel

class ReportDialog(
    mContext: Context,
    private val isHost: Boolean,
    private val data: UserModel,
    private val listener: ReportDialogListener
) : Dialog(mContext, android.R.style.Theme_Translucent), View.OnClickListener {

    private val binding: DialogReportBinding

    init {
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_report,
                null,
                false
            )
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.linearReport.setOnClickListener(this)
        binding.linearKickout.setOnClickListener(this)
        binding.linearBlock.setOnClickListener(this)
        binding.parrentView.setOnClickListener(this)

        // The kick-out row appears only for a host. GONE also removes it from the layout, so no
        // gap is left.
        binding.linearKickout.visibility = if(isHost) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.linearReport -> listener.onReportClicked(data)
            R.id.linearKickout -> listener.onKickOutClicked(data)
            R.id.linearBlock -> listener.onBlockClicked(data)
            R.id.parrentView -> dismiss()
        }
    }

    interface ReportDialogListener {
        fun onReportClicked(user: UserModel)
        fun onKickOutClicked(user: UserModel)
        fun onBlockClicked(user: UserModel)
    }
}
