package com.zalrora.android.utilities.manager

import android.os.Handler
import android.os.Looper
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Polls this gathering's messages on the main thread instead of keeping a live listener;
 * `lastMessageTime` moves the start of each poll forward.
 */
class MessageManager(gatheringId: String) {

    // Every message listener will be stored.
    // This way, whenever you leave a room, you can easily detach all listeners.
    private val listeners: MutableList<ChildEventListener?> = ArrayList()

    // Include the latest message timestamp here whenever you send or receive a message
    var lastMessageTime: Double = 0.0

    // Database reference of this gathering's messages
    private val messageRef = FirebaseDatabase.getInstance().getReference("messages/".plus(gatheringId))

    // Use handler to listen to Database every 1 second.
    private var handler: Handler? = null
    private var runnableCode: Runnable? = null
    
    fun listenToMessages(listener: ValueEventListener?, limit: Int) {

        // Only one polling loop runs at a time. Later calls are ignored until removeListener()
        // resets the handler, so their listener and limit are not used.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
            runnableCode = object : Runnable {
                // `lastMessageTime` is read on every run, so a new value takes effect at the next
                // poll. startAt is inclusive, so the message stamped exactly at that time is
                // returned again.
                override fun run() {

                    // Query the messages created since the last known message
                    val query = messageRef.orderByChild("createdAt")
                        .startAt(lastMessageTime).limitToLast(limit)

                    // Register it as a single value listener
                    query
                        .addListenerForSingleValueEvent(listener!!)

                    // Re-run this handler every second
                    handler!!.postDelayed(runnableCode!!, 1000)
                }
            }
            // A null listener is accepted here but throws at the first poll, on the main thread.
            handler!!.post(runnableCode!!)
        }
    }

    fun removeListener() {
        for (listener in listeners) {
            messageRef.removeEventListener(listener!!)
        }
        listeners.clear()

        // Local copies allow the null checks to smart-cast these mutable properties.
        val locaHandler = handler
        val locaRunnableCode = runnableCode

        if (locaHandler != null && locaRunnableCode != null) {
            // This cancels only the pending repeat; a query already sent can still deliver its
            // result. Clearing both fields lets listenToMessages() start a new loop.
            locaHandler.removeCallbacks(locaRunnableCode)
            handler = null
            runnableCode = null
        }
    }
}
