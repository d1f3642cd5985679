/*
 * Loads activity feed entries through UserManager's Apollo query, turns each returned item into an
 * ActivityFeedModel held in a list owned by the view model, and publishes that list through a
 * single-shot live event on success and on failure alike. The same list is read later to save the
 * first entry's creation time as a preference, so martNotificationRead only saves something once a
 * response has filled the list.
 */
package com.zalrora.android.viewmodels.activityfeed

import android.content.Context

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.zalrora.android.ActivityFeedQuery
import com.zalrora.android.core.BaseViewModel
import com.zalrora.android.models.ActivityFeedModel
import com.zalrora.android.models.livedata.SingleLiveEvent
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.PrefManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.manager.UserManager

class ActivityFeedViewModel : BaseViewModel() {
    /**
     * Each publish sends the very list object held in data, not a copy, so a later response clears
     * and refills what observers already received.
     */
    val event = SingleLiveEvent<ArrayList<ActivityFeedModel>>()
    private val data = arrayListOf<ActivityFeedModel>()

    fun getActivityFeed(context: Context) {
        UserManager.getActivityFeed(context, 100, 0, object : ApolloCall.Callback<ActivityFeedQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                LogManager.log(TAG, "APOLLO - " + e.message)
                // Observers are notified of a failed load too, and receive the list as it stood.
                event.value = data
            }

            override fun onResponse(response: Response<ActivityFeedQuery.Data>) {
                // Clearing first makes each response replace the list rather than append to it. If
                // response.data or activityFeed is null, observers receive an empty list.
                data.clear()
                response.data?.let {
                    if (it.activityFeed != null) {
                        LogManager.log(TAG, "APOLLO - " + Utils.gson.toJson(it))
                        it.activityFeed.forEach { activity ->
                            data.add(ActivityFeedModel.fromApollo(activity))
                        }
                    }
                }
                event.value = data
            }
        })
    }

    // Remembers the date of the newest feed item as the last read notification date
    fun martNotificationRead(context: Context) {
        // An empty list saves nothing, and this check keeps data[0] from throwing.
        if (data.size > 0) {
            PrefManager.saveLongValue(context, PrefManager.TAG_NOTIFICATION_DATE, data[0].createdAt.toLong())
        }
    }
}
