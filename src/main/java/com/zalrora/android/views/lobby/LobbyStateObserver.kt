/*
 * Turns status updates of a string state into lobby UI: success shows its data in a long snackbar,
 * and an error hides the progress dialog and shows an alert. Complete hides the dialog and loading
 * shows it. Nothing happens once the activity is finishing.
 */
package com.zalrora.android.views.lobby

import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.zalrora.android.models.livedata.StateData

internal class LobbyStateObserver(private val activity: LobbyActivity) : Observer<StateData<String>> {
    override fun onChanged(state: StateData<String>) {
        if (!activity.isFinishing) {
            when (state.status) {
                // On success, data must be non-null or the !! throws.
                StateData.DataStatus.SUCCESS -> Snackbar.make(activity.binding!!.parrentView, state.data!!, Snackbar.LENGTH_LONG).show()
                StateData.DataStatus.ERROR -> {
                    activity.runOnUiThread { activity.hideProgressDialog() }
                    activity.showAlertDialog(state.error)
                }
                StateData.DataStatus.COMPLETE -> activity.runOnUiThread { activity.hideProgressDialog() }
                StateData.DataStatus.LOADING -> {
                    activity.runOnUiThread { activity.showProgressDialog() }
                }
                else -> {}
            }
        }
    }
}
