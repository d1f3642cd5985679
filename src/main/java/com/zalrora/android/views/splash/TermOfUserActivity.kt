/*
 * Shows the terms screen and records the user's acceptance. Two buttons open the privacy and terms
 * links stored in PrefManager under "privacy" and "tos". The accept button passes the POLICY_TIME
 * extra to AppsManager.setUserPolicy. When that callback reports no error, it starts MainActivity
 * as a fresh task.
 */
package com.zalrora.android.views.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.zalrora.android.R
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityTermOfUserBinding
import com.zalrora.android.utilities.AppsManager
import com.zalrora.android.utilities.PrefManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.views.main.MainActivity

class TermOfUserActivity : BaseActivity() {

    /**
     * Null until onCreate assigns it. Every listener below dereferences it with !!, which is sound
     * only because they are attached after that assignment.
     */
    private var activityTermOfUserBinding: ActivityTermOfUserBinding? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTermOfUserBinding = DataBindingUtil.setContentView(this, R.layout.activity_term_of_user)

        activityTermOfUserBinding!!.btnPolicy.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The link is read from PrefManager on each tap rather than once, so a value
                // stored after the screen opened is still used.
                Utils.openUrls(context,PrefManager.getValue(context,"privacy"))

            }

        })

        activityTermOfUserBinding!!.btnTerm.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                Utils.openUrls(context,PrefManager.getValue(context,"tos"))
            }

        })

        activityTermOfUserBinding!!.buttonAccept.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Disabling before the async call stops repeated taps from sending the acceptance
                // twice. It is re-enabled when the callback reports an error.
                activityTermOfUserBinding!!.buttonAccept.isEnabled = false
                // A missing "POLICY_TIME" extra sends 0. The callback opens MainActivity only
                // when error is not set.
                AppsManager.setUserPolicy(intent.getLongExtra("POLICY_TIME", 0)
                ) { error, ref ->
                    if (error != null) {
                        // The view change goes through runOnUiThread so it reaches the main thread
                        // whichever thread delivers the callback.
                        runOnUiThread { activityTermOfUserBinding!!.buttonAccept.isEnabled = true }
                        return@setUserPolicy
                    }
                    val intent = Intent(context, MainActivity::class.java)
                    // Together these flags start MainActivity in a new task and clear every
                    // activity already in the task, this one included, so Back cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        })




    }
}
