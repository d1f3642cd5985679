/*
 * Holds a rolling window of up to 40 chat messages for one gathering and sends new messages from
 * the signed-in Firebase user. feedNewMessages registers a listener with MessageManager. Each
 * snapshot is merged into dataSource, with duplicates removed by messageId, and the list is posted
 * through resultEvent as success. sendMessage posts through APIRequestController and reports its
 * outcome on that same resultEvent as COMPLETE or error, so observers must tell the two apart by
 * status. messageAdapter must be assigned before the listener fires, because onDataChange
 * dereferences it with !!; removeListener detaches the listener.
 */
package com.zalrora.android.beta.dev.component.chat

import android.content.Context
import android.text.TextUtils
import com.google.common.collect.Iterables
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.zalrora.android.core.BaseViewModel
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.chat.Message
import com.zalrora.android.models.chat.RequestMessage
import com.zalrora.android.models.livedata.SingleLiveEvent
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.models.response.BaseResponse
import com.zalrora.android.utilities.apimanager.APIRequestController
import com.zalrora.android.utilities.manager.MessageManager
import com.zalrora.android.views.chat.MessageAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChatListViewModel(context: Context, gatheringId: String) : BaseViewModel() {
    var resultEvent: SingleLiveEvent<StateData<ArrayList<Message>>>
    var messageAdapter: MessageAdapter? = null
    var messageManager: MessageManager? = null
    private val context: Context
    /**
     * Messages in arrival order, oldest first, never more than 40 entries.
     */
    private var dataSource: ArrayList<Message> = ArrayList()
    private var currentUser: FirebaseUser
    /**
     * Newest message appended so far; its createdAt feeds messageManager.lastMessageTime.
     */
    private var lastMessage: Message? = null
    fun feedNewMessages() {
        messageManager!!.listenToMessages(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Once the adapter holds messages, an empty snapshot or one whose last child
                // matches the adapter's last messageId (ignoring case) is skipped entirely. Before
                // that, even an empty snapshot reaches the success post below.
                if (messageAdapter!!.firstMessage != null) {
                    if (dataSnapshot.childrenCount <= 0) return
                    val lastMessageId = messageAdapter!!.lastMessage.messageId
                    val listMessage =
                        Iterables.getLast(dataSnapshot.children).getValue(Message::class.java)!!
                    if (lastMessageId.equals(
                            listMessage.messageId,
                            ignoreCase = true
                        )) return
                }
                // Children not already held are appended in snapshot order.
                for (snapshot in dataSnapshot.children) {
                    val message = snapshot.getValue(Message::class.java)
                    // Duplicate check is a linear scan over the held window, at most 40
                    // comparisons per child.
                    if (message != null && dataSource.none { it.messageId == message.messageId }) {
                        // Keep at most 40 messages, dropping the oldest
                        if (dataSource.size >= 40) {
                            dataSource.removeAt(0)
                        }
                        dataSource.add(message)
                        lastMessage = message
                    }
                }
                if (lastMessage != null) {
                    // Set to one above the newest appended createdAt; for example, 5000 becomes
                    // 5001.0.
                    messageManager!!.lastMessageTime = (lastMessage!!.createdAt as Long).toDouble() + 1
                }
                // The whole window is posted even when this snapshot added nothing.
                resultEvent.setValue(StateData<ArrayList<Message>>().success(dataSource))
            }

            // Cancellation posts no state, so observers see nothing.
            override fun onCancelled(databaseError: DatabaseError) {}
        }, 40)
    }

    fun sendMessage(text: String, gatheringId: String) {
        // Empty text returns without posting any event.
        if (!TextUtils.isEmpty(text)) {
            val messageObject = Message()
            messageObject.gatheringId = gatheringId
            messageObject.userId = currentUser.getUid()
            messageObject.text = text
            messageObject.type = "comment"
            messageObject.account = ProfileUser()
            messageObject.account.displayName = currentUser.getDisplayName()
            messageObject.account.photoURL = currentUser.getPhotoUrl().toString()
            sendMessageAsync(messageObject, gatheringId)
        }
    }

    private fun sendMessageAsync(message: Message, gatheringId: String) {
        APIRequestController.getInstance(context).sendMessage(
            gatheringId,
            RequestMessage(message),
            object : Callback<BaseResponse?> {
                // A successful HTTP response is posted as COMPLETE; an error status is posted as an error.
                override fun onResponse(
                    call: Call<BaseResponse?>,
                    response: Response<BaseResponse?>
                ) {
                    // A non-2xx status lands here too and is reported with its HTTP status
                    // message.
                    if (response.isSuccessful) {
                        resultEvent.setValue(StateData<ArrayList<Message>>().complete())
                    } else {
                        resultEvent.setValue(StateData<ArrayList<Message>>().error(response.message()))
                    }
                }

                // Network or conversion failures fall back to toString when the throwable has no
                // message.
                override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                    resultEvent.setValue(
                        StateData<ArrayList<Message>>().error(
                            t.message ?: t.toString()
                        )
                    )
                }
            })
    }

    /**
     * Throws if messageManager was set to null after init.
     */
    fun removeListener() {
        messageManager!!.removeListener()
    }

    init {
        this.context = context
        val mAuth = FirebaseAuth.getInstance()
        // Construction throws unless a Firebase user is signed in.
        currentUser = mAuth.currentUser!!
        resultEvent = SingleLiveEvent()
        messageManager = MessageManager(gatheringId)
    }
}
