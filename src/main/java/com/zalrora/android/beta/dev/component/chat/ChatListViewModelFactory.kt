/*
 * Builds a ChatListViewModel for the given context and gathering id; create ignores modelClass and
 * casts unchecked, so it only suits ChatListViewModel.
 */
package com.zalrora.android.beta.dev.component.chat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChatListViewModelFactory(// Factory parameters
        private val context: Context, private val gatheringId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChatListViewModel(context, gatheringId) as T
    }

}
