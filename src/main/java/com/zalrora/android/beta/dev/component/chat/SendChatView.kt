/*
 * Chat input bar for one gathering. The send button or the keyboard's send action passes the
 * trimmed text to this view's own ChatListViewModel. lockSendMessage blocks repeat sends until
 * resultEvent reports COMPLETE or ERROR; COMPLETE also clears the field.
 */
package com.zalrora.android.beta.dev.component.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ComponentSendMessageBinding
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils

class SendChatView(context: Context, lifecycleOwner: LifecycleOwner, private val gatheringId: String) : LinearLayout(context) {
    private val TAG = "SendChatView"
    private var lockSendMessage = false
    private lateinit var viewModel : ChatListViewModel
    private lateinit var binding : ComponentSendMessageBinding

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.component_send_message, this, true)
        val viewModelFactory = ChatListViewModelFactory(context, gatheringId)
        // Created straight from the factory rather than through a ViewModelProvider, so each
        // SendChatView gets a fresh instance tied to its own lifetime; no message feed is started
        // on it.
        viewModel = viewModelFactory.create(ChatListViewModel::class.java)

        binding.btnSend.setOnClickListener { sendMessage() }

        binding.edtChat.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                }
            }
            // Returning true consumes every editor action, not only send.
            true
        }

        viewModel.resultEvent.observe(lifecycleOwner, Observer {
            LogManager.log(TAG, "stateData " + it.status)
            // Any other status leaves the lock unchanged.
            when (it.status) {
                StateData.DataStatus.COMPLETE -> {
                    binding.edtChat.setText("")
                    lockSendMessage = false
                }
                StateData.DataStatus.ERROR -> {
                    lockSendMessage = false
                }
                else -> {
                }
            }
        })
    }

    fun requestEditTextFocus() {
        binding.edtChat.requestFocus()
        // Focus is requested before the keyboard is shown so the keyboard attaches to edtChat.
        Utils.showKeyboard(context, binding.edtChat)
    }

    private fun sendMessage() {
        val message : String = binding.edtChat.text.toString().trim()
        // Whitespace-only input is dropped, and the lock stops duplicate sends while a request is
        // in flight.
        if (lockSendMessage || message.isEmpty()) return
        lockSendMessage = true
        viewModel.sendMessage(message, gatheringId)
    }

}
