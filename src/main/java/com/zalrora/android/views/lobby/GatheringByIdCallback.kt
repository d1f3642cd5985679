/*
 * Handles the result of a gathering query for one id and routes the lobby activity from it. When
 * the result holds an event lobby gathering, it opens either the event's main lobby or a
 * sub-gathering lobby. Otherwise it loads the gathering through GatheringManager and passes itself
 * to a GatheringCompleteListener. That fallback path does not hide the progress dialog here.
 */
package com.zalrora.android.views.lobby

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.zalrora.android.QueryGatheringQuery
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.manager.GatheringManager

class GatheringByIdCallback(internal val activity: LobbyActivity, private val gatheringId: String) : ApolloCall.Callback<QueryGatheringQuery.Data>() {
    override fun onResponse(response: Response<QueryGatheringQuery.Data>) {
        LogManager.log(activity.TAG, "APOLLO - queryGathering onResponse: ${Utils.gson.toJson(response.data)}")
        if (response.data?.gathering?.event?.lobbyGathering != null) {
            // The comparison ignores case. If the requested id equals the event's lobby gathering
            // id (for example "AbC" and "abc"), the main lobby opens instead of a sub-gathering.
            if (response.data!!.gathering!!.event!!.lobbyGathering!!.id.equals(gatheringId, true)) {
                activity.openLobby(response.data!!.gathering!!.event!!.id, response.data!!.gathering!!.event!!.lobbyGathering!!.id)
            } else {
                // The TableModel holds only the requested id, the gathering title and the activity
                // slug. The event title is passed separately, and the last argument is null.
                val tableModel = TableModel()
                tableModel.id = gatheringId
                tableModel.title = response.data!!.gathering!!.title
                tableModel.activitySlug = response.data!!.gathering!!.activitySlug
                activity.openSubGatheringLobby(response.data!!.gathering!!.event!!.id, response.data!!.gathering!!.event!!.lobbyGathering!!.id, gatheringId, tableModel, response.data!!.gathering!!.event!!.title, null)
            }
            activity.hideProgressDialog()
        } else {
            // No lobby info in the query result; load the gathering directly instead
            GatheringManager.getGathering(gatheringId).addOnCompleteListener(GatheringCompleteListener(this))
        }
    }

    /**
     * A failure only logs the message and hides the progress dialog. No navigation and no fallback
     * query follow.
     */
    override fun onFailure(e: ApolloException) {
        LogManager.log(activity.TAG, "APOLLO - queryGathering onFailure: ${e.message}")
        activity.hideProgressDialog()
    }
}
