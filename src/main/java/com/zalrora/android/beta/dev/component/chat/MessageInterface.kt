/*
 * Callbacks a host implements for message taps and for onLastMessage events.
 */
package com.zalrora.android.beta.dev.component.chat

import com.zalrora.android.models.chat.Message

interface MessageInterface {
    fun onItemClick(message: Message)
    fun onLastMessage(message: Message)
}
