/*
 * Tracks the signed-in user's ticket count from a live Firestore document and reads the ticket
 * cost and per-user maximum once from the listings collection. It also follows the Kin balance
 * through a listener registered with the KinManager singleton. Callbacks write these values into
 * private fields. buyTicket hands the purchase to KinManager. getTicketInfo needs a signed-in
 * user, since the uid is force-unwrapped, and monitorBalance sets up the balance and purchase
 * listeners in KinManager.
 */
package com.zalrora.android.viewmodels.kin

import android.content.Context

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.zalrora.android.utilities.kin.KinManager

class KinPurchaseViewModel(private val context: Context) {
    private var observeBalance: KinManager.KinBalanceListener? = null
    /**
     * The balance, ticket, ticketCost and maxTicketPerUser fields stay 0 until their callbacks
     * first deliver a value.
     */
    private var balance = 0
    private var ticket = 0
    private var ticketCost = 0
    private var maxTicketPerUser = 0
    private var ticketListener: ListenerRegistration? = null

    fun getTicketInfo() {
        val ref = FirebaseFirestore.getInstance().collection("/users")
        val auth = FirebaseAuth.getInstance()
        // With no signed-in user, the !! throws before any listener is added. The registration is
        // kept in ticketListener.
        ticketListener = ref.document(auth.currentUser?.uid!!)
                .collection("inventory_items")
                .document("playalong-ticket")
                .addSnapshotListener(EventListener<DocumentSnapshot> { snapshot, err ->
                    if (err != null)
                        // On an error the snapshot is skipped, so ticket keeps its last value.
                        return@EventListener
                    if (snapshot != null) {
                        // A document without a "count" field leaves ticket unchanged.
                        snapshot.getLong("count")?.let {
                            ticket = it.toInt()
                        }
                    }
                })

        FirebaseFirestore.getInstance().collection("/inventory_item_listings")
                .document("playalong-ticket").get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
                    override fun onComplete(task: Task<DocumentSnapshot>) {
                        if (task.isSuccessful && task.result != null) {
                            // Both "cost" and "maxPerUser" must be present, since a missing field
                            // makes its !! throw inside the callback.
                            ticketCost = task.result!!.getLong("cost")!!.toInt()
                            maxTicketPerUser = task.result!!.getLong("maxPerUser")!!.toInt()
                        }
                    }
                })
    }

    fun monitorBalance() {
        // A listener left from an earlier call is removed, so the manager holds one per view model.
        observeBalance?.let { KinManager.getInstance(context)!!.removeBalanceListener(it) }
        observeBalance = object : KinManager.KinBalanceListener {
            override fun onChanged(value: Int) {
                // Negative values are ignored. For example, an update of -1 keeps the previous
                // balance, while 0 or more replaces it.
                if (value > -1) {
                    balance = value
                }
            }
        }

        KinManager.getInstance(context)!!.addBalanceListener(observeBalance!!)
        KinManager.getInstance(context)!!.setKinPurchaseListener(object : KinManager.KinPurchaseListener {
            override fun onStart() {

            }

            override fun onResult(isSuccess: Boolean, error: String) {

            }
        })
    }

    fun buyTicket() {
        KinManager.getInstance(context)!!.buyTicket()
    }
}
