/*
 * Turns broadcast push payloads into in-app notifications for the lobby activity, choosing the
 * content and tap action from the payload's clickAction. The JSON string is read from the
 * PUSH_DATA extra. Some action types show a notification at once. Others first fetch data, either
 * the sender's profile and photo or a gathering image, and show the notification only when the
 * image has loaded. Tap actions call back into LobbyActivity to show a user, fetch a user by id,
 * or open a gathering. Any exception thrown while the payload is handled synchronously is caught
 * and logged, so a bad payload never escapes onReceive.
 */
package com.zalrora.android.views.lobby

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.NotificationUtils
import com.zalrora.android.utilities.manager.UserManager
import org.json.JSONObject

class InAppNotificationReceiver(private val activity: LobbyActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            // An intent with no extras is dropped before any parsing happens.
            if (intent.extras == null) {
                return
            }
            var jsonObject: JSONObject
            val payload = intent.getStringExtra("PUSH_DATA")
            LogManager.log("inAppNotificationReceiver", payload)
            // If the payload does not parse as JSON, this throws, and the outer catch logs it.
            jsonObject = JSONObject(payload)
            // getString throws JSONException when clickAction is missing, so a payload without it
            // also ends up in the outer catch.
            val actionType = jsonObject.getString("clickAction") ?: return
            // Every branch builds the same HTML text: the title from optString (empty when absent)
            // in bold, a line break, then the body from getString (required). Action types that
            // are not listed do nothing.
            when (actionType) {
                "receivedKinFromPopin", "receivedKinFromUser" -> NotificationUtils.showNotificationInApp(context, "<b>${jsonObject.optString("title")}</b><Br/>${jsonObject.getString("body")}", R.mipmap.ic_kin_purple, View.OnClickListener { })
                "gatheringSubscribed" -> NotificationUtils.showNotificationInApp(context, "<b>${jsonObject.optString("title")}</b><Br/>${jsonObject.getString("body")}", View.OnClickListener { })
                "wasWavedAt" -> {
                    // A wave is shown only after two asynchronous steps succeed, the profile query
                    // and the photo load. If the user is missing, the query fails or the image
                    // never loads, no notification appears. Tapping it opens the sender's info
                    // dialog.
                    val senderUid = jsonObject.getString("senderUid")
                    UserManager.getUserPublicData(context, senderUid, object : ApolloCall.Callback<QueryUserQuery.Data>() {
                        override fun onResponse(response: Response<QueryUserQuery.Data>) {
                            if (response.data?.user != null) {
                                val userModel = UserModel()
                                userModel.uid = senderUid
                                userModel.profileUser = ProfileUser.fromApollo(response.data!!.user)
                                try {
                                    // The drawable is used only to build the notification, so the
                                    // cleared callback has nothing to release.
                                    Glide.with(context).load(userModel.profileUser.photoURL).apply(RequestOptions()).into(object : CustomTarget<Drawable>() {
                                        override fun onLoadCleared(placeholder: Drawable?) {

                                        }

                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            try {
                                                NotificationUtils.showNotificationInApp(context, "<b>${jsonObject.optString("title")}</b><Br/>${jsonObject.getString("body")}", resource, View.OnClickListener { activity.showDialogUserInfo(userModel) })
                                            } catch (e: Exception) {
                                                LogManager.log(e)
                                            }
                                        }

                                    })
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        // A failed profile query is ignored silently, so the wave produces no
                        // notification.
                        override fun onFailure(e: ApolloException) {
                        }

                    })
                }
                "sentFriendRequest" -> NotificationUtils.showNotificationInApp(context, "<b>${jsonObject.optString("title")}</b><Br/>${jsonObject.getString("body")}", View.OnClickListener {
                    // initiatorUid is read only when the notification is tapped. If the key is
                    // missing, the failure happens and is logged at tap time, after the
                    // notification has already been shown.
                    try {
                        val initiatorUid = jsonObject.getString("initiatorUid")
                        activity.getUserById(initiatorUid)
                    } catch (e: Exception) {
                        LogManager.log(e)
                    }
                })
                "gatheringStarted" -> {
                    // gatheringId is read at once, so a payload without it is rejected before any
                    // image load or notification happens.
                    val gatheringId = jsonObject.getString("gatheringId")
                    val image = jsonObject.optString("image")
                    // With an image, the notification waits for Glide to deliver it. Without one,
                    // the same text and tap action are shown immediately with no picture.
                    if (!TextUtils.isEmpty(image)) {
                        Glide.with(context).load(image).apply(RequestOptions()).into(object : CustomTarget<Drawable>() {
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                try {
                                    NotificationUtils.showNotificationInApp(context, "<b>${jsonObject.optString("title")}</b><Br/>${jsonObject.getString("body")}", resource, View.OnClickListener {
                                        try {
                                            // The entering method is set before the gathering
                                            // lookup starts, which marks this entry as coming from
                                            // a push alert.
                                            activity.enteringMethod = "Push Alert"
                                            activity.getGatheringById(gatheringId)
                                        } catch (e: Exception) {
                                            LogManager.log(e)
                                        }
                                    })
                                } catch (e: Exception) {
                                    LogManager.log(e)
                                }
                            }
                        })
                    } else {
                        try {
                            NotificationUtils.showNotificationInApp(context, "<b>${jsonObject.optString("title")}</b><Br/>${jsonObject.getString("body")}", View.OnClickListener {
                                try {
                                    activity.enteringMethod = "Push Alert"
                                    activity.getGatheringById(gatheringId)
                                } catch (e: Exception) {
                                    LogManager.log(e)
                                }
                            })
                        } catch (e: Exception) {
                            LogManager.log(e)
                        }
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Errors from the asynchronous callbacks above do not reach this catch. Those
            // callbacks log their own failures.
            LogManager.log(e)
        }
    }

}
