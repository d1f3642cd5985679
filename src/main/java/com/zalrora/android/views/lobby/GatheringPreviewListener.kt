/*
 * Forwards the gathering preview dialog's actions to the lobby activity. Join goes through the
 * activity, and subscribe and unsubscribe go to its view model along with the activity context.
 * Report goes through three steps: a one-item list dialog titled with the gathering, then a
 * yes/cancel confirmation, then a GatheringManager call whose Retrofit callback shows a toast for
 * each outcome.
 */
package com.zalrora.android.views.lobby

import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.zalrora.android.R
import com.zalrora.android.models.GatheringModel
import com.zalrora.android.utilities.manager.GatheringManager
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GatheringPreviewListener(
    private val activity: LobbyActivity
) : GatheringPreviewDialog.InteractionListener {
    override fun onCreate() {
        
    }

    override fun onJoin(gathering: GatheringModel) {
        activity.joinGathering(gathering.id)
    }

    override fun onSubscribe(gathering: GatheringModel) {
        activity.viewModel.subscribeGathering(activity.context, gathering.id, false)

    }

    override fun onUnsubscribe(gathering: GatheringModel) {
        activity.viewModel.unSubscribeGathering(activity.context, gathering.id)
    }

    override fun onReport(gathering: GatheringModel) {
        // The list holds a single entry, so only index 0 leads anywhere. A null or any other index
        // matches no branch of the when and does nothing.
        val items: ArrayList<String> = ArrayList()
        items.add("Report")

        activity.showListDialog(gathering.title, items)
        { _: MaterialDialog, index: Int?, _: CharSequence ->
            when (index) {
                0 -> {
                    // The report is sent only after this second confirmation. Cancel sends
                    // nothing.
                    activity.showConfirmDialog(
                        R.string.confirm_report_title,
                        R.string.confirm_report,
                        R.string.yes,
                        R.string.cancel
                    ) {
                        // The gathering id and the activity context are captured here for the
                        // request and for the toasts.
                        GatheringManager.reportGathering(activity.context, gathering.id, object: Callback<Any> {
                            // Retrofit calls onResponse for any HTTP reply, including error
                            // statuses, so the status is checked before confirming. Network
                            // failures show an error message.
                            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                                if (response.isSuccessful) {
                                    Toast.makeText(activity.context, "Reported offensive content", Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(activity.context, "Could not report content", Toast.LENGTH_LONG).show()
                                }
                            }

                            override fun onFailure(call: Call<Any>, t: Throwable) {
                                Toast.makeText(activity.context, "Could not report content", Toast.LENGTH_LONG).show()
                            }
                        })
                    }
                }
            }
        }
    }
}
