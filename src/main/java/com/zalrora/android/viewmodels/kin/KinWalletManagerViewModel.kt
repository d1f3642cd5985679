/*
 * Keeps a live Firestore query on kin3_transactions for documents whose "uids" array contains the
 * signed-in user's id, newest createdAt first, at most 200. Each call to getKinHistory removes the
 * previous registration before adding a new one, so repeated calls leave a single listener. Each
 * snapshot is mapped document by document into KinHistory objects.
 */
package com.zalrora.android.viewmodels.kin

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Query
import com.zalrora.android.models.kin.KinHistory

class KinWalletManagerViewModel(private val context: Context) {
    private var listenerPaymentRegistration: ListenerRegistration? = null

    fun getKinHistory() {
        val ref = FirebaseFirestore.getInstance().collection("kin3_transactions")
        val auth = FirebaseAuth.getInstance()
        // Throws if no user is signed in, before any listener changes.
        val user = auth.currentUser!!

        listenerPaymentRegistration?.remove()
        listenerPaymentRegistration = ref.whereArrayContains("uids", user.uid)
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .limit(200)
                .addSnapshotListener(EventListener<QuerySnapshot> { snapshots, err ->
                    if (err != null) {
                        // On an error the snapshot is skipped, and the listener stays registered
                        // for later updates.
                        return@EventListener
                    }

                    for (value in snapshots!!.documents) {
                        val obj = value.toObject(KinHistory::class.java)
                        // toObject fills the object only from the document's fields, so the
                        // document id is copied into transactionId separately.
                        obj!!.transactionId = value.id
                    }
                })
    }
}
