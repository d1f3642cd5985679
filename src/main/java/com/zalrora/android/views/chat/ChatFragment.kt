/*
 * Shows a gathering's chat messages in a list and passes the newest message to a MessageInterface
 * listener. newInstance sets the gathering id and listener directly on fields and leaves the
 * bundle empty. onViewCreated does work only when both mContext and gatheringId are set. It then
 * builds a ChatListViewModel for that id, hands it the adapter, observes resultEvent and starts
 * the message feed. On each SUCCESS result the messages are added to the adapter and the list
 * scrolls to the end if it was already at the bottom or the last message is the user's own. That
 * last message is then forwarded with throttling.
 */
package com.zalrora.android.views.chat

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.beta.dev.component.chat.ChatListViewModel
import com.zalrora.android.beta.dev.component.chat.ChatListViewModelFactory
import com.zalrora.android.beta.dev.component.chat.MessageInterface
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentMessageBinding
import com.zalrora.android.models.chat.Message
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.utilities.LogManager
import java.util.ArrayList
import java.util.Date

/**
 * A simple [Fragment] subclass.
 */
class ChatFragment : BaseFragment() {

    /**
     * Epoch milliseconds of the last onLastMessage delivery, compared against 4000 ms in
     * sendNewComingMessage.
     */
    var lastTime: Long = 0
    private lateinit var binding: FragmentMessageBinding
    private lateinit var messageAdapter: MessageAdapter
    private var gatheringId: String? = null
    /**
     * Updated only by the scroll listener and false at first. Until the user scrolls to the end
     * once, new messages scroll the list only when they are the user's own.
     */
    private var isScrollInBottom = false
    private var listener: MessageInterface? = null
    private lateinit var viewModel: ChatListViewModel
    var lastMessage: Message? = null
    /**
     * Uid of the signed-in user, read when the fragment is constructed, so a signed-in user is
     * required at that point.
     */
    private var userId: String

    init {
        userId = FirebaseAuth.getInstance().currentUser!!.uid
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentMessageBinding>(
                inflater,
                R.layout.fragment_message,
                container,
                false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mContext != null && gatheringId != null) {
            // Drops the listener of any earlier view model before a new one replaces it, for
            // example when the view is re-created.
            removeFireBaseListener()
            viewModel = ChatListViewModelFactory(mContext!!, gatheringId!!).create(ChatListViewModel::class.java)
            binding.listChat.layoutManager = LinearLayoutManager(mContext)
            messageAdapter = MessageAdapter(mContext)
            binding.listChat.adapter = messageAdapter
            viewModel.messageAdapter = messageAdapter
            binding.listChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = (recyclerView.layoutManager as LinearLayoutManager?)!!
                    val totalItemCount = layoutManager.itemCount
                    val lastItem = layoutManager.findLastVisibleItemPosition()
                    // True when the last adapter position is visible. For example, 20 items with
                    // last visible position 19 gives true.
                    isScrollInBottom = lastItem == totalItemCount - 1
                }
            })
            messageAdapter.setItemListener(object : MessageAdapter.ItemListener {
                override fun onItemClick(message: Message) {
                    listener!!.onItemClick(message)
                }
            })
            viewModel.resultEvent.observe(viewLifecycleOwner, { stateData ->
                LogManager.log(TAG, "stateData " + stateData.status)
                when (stateData.status) {
                    StateData.DataStatus.SUCCESS -> {
                        showMessage(stateData.data!!)
                        // An empty result still goes to the adapter, but it neither scrolls nor
                        // notifies the listener.
                        if (stateData.data!!.size > 0) {
                            // Own messages always scroll to the end, even if the user had scrolled
                            // up. The uid match ignores case.
                            if (stateData.data!![stateData.data!!.size - 1].userId.equals(userId, ignoreCase = true)) {
                                scrollToBottom()
                            }
                            sendNewComingMessage(stateData.data!![stateData.data!!.size - 1])
                        }
                    }
                    else -> {
                    }
                }
            })
            viewModel.feedNewMessages()
        }
    }

    private fun sendNewComingMessage(message: Message) {
        lastMessage = message
        val current = Date().time
        // If more than 4000 ms have passed since the last delivery, the message is sent now;
        // otherwise it is sent after 2500 ms. The delayed task reads lastMessage when it runs, so
        // it sends whatever message is newest at that moment. For example, with lastTime 10000 and
        // now 12000, the gap is 2000, so delivery happens at about 14500.
        if (current - lastTime > 4000) {
            lastTime = current
            listener!!.onLastMessage(lastMessage!!)
        } else {
            Handler().postDelayed({
                lastTime = Date().time
                listener!!.onLastMessage(lastMessage!!)
            }, 2500)
        }
    }

    private fun showMessage(dataSource: ArrayList<Message>) {
        messageAdapter.addAllMessages(dataSource)
        if (isScrollInBottom) {
            scrollToBottom()
        }
    }

    fun scrollToBottom() {
        // Posted so that the scroll runs after the list has laid out the newly added items;
        // itemCount - 1 is the last position.
        binding.listChat.post { binding.listChat.scrollToPosition(messageAdapter.itemCount - 1) }
    }

    fun removeFireBaseListener() {
        // The isInitialized check lets this run before any view model has been created.
        if (this::viewModel.isInitialized) viewModel.removeListener()
    }

    companion object {

        fun newInstance(gatheringId: String, messageInterface: MessageInterface): ChatFragment {
            val args = Bundle()

            val fragment = ChatFragment()
            fragment.arguments = args
            fragment.gatheringId = gatheringId
            fragment.listener = messageInterface
            return fragment
        }
    }
}
