/*
 * Follows the Kin balance through a listener registered with the KinManager singleton and derives
 * a tip amount from it, capped at 10. sendKin passes that amount and the chosen user to
 * KinManager, so monitorBalance must run first, or the tip is still 0.
 */
package com.zalrora.android.viewmodels.kin

import android.content.Context

import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.kin.KinManager

class KinTipViewModel(private val context: Context) {
    private var observeBalance: KinManager.KinBalanceListener? = null
    private var totalAmount = 0
    private var amountTip = 0

    private var max = 1000

    fun monitorBalance() {
        // A listener left from an earlier call is removed, so the manager holds one per view model.
        observeBalance?.let { KinManager.getInstance(context)!!.removeBalanceListener(it) }
        observeBalance = object : KinManager.KinBalanceListener {
            override fun onChanged(value: Int) {
                if (value > -1) {
                    totalAmount = value
                }
                // The tip is the whole balance below 10 and 10 otherwise. For example, a balance
                // of 7 gives 7 and a balance of 250 gives 10. A -1 update still recomputes the tip
                // from the previous total.
                amountTip = if (totalAmount < 10) {
                    totalAmount
                } else
                    10
            }
        }

        KinManager.getInstance(context)!!.addBalanceListener(observeBalance!!)
        KinManager.getInstance(context)!!.setKinTipListener(object : KinManager.KinTipListener {
            override fun onStart() {

            }

            override fun onResult(isSuccess: Boolean) {

            }
        })
    }

    fun sendKin(user: UserModel) {
        KinManager.getInstance(context)!!.sendKin(user, amountTip)
    }


}
