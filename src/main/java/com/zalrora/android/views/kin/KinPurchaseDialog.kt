/*
 * Shows a purchase dialog for a ticket item and drives its send button from three asynchronous
 * sources. The first is a live Firestore listener on the user's ticket count. The second is a
 * one-time read of the ticket listing, which gives cost, per-user limit, name and description. The
 * third is the KinManager balance callback. Each source stores its value in a field and calls
 * verifyPurchase, which re-checks the button against whatever values have arrived so far. Pressing
 * send asks KinManager to buy. The purchase listener forwards progress and errors to the
 * DialogListener and plays confetti on success. dismiss unregisters both the balance listener and
 * the Firestore listener.
 */
package com.zalrora.android.views.kin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.DialogKinPurchaseBinding
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.kin.KinManager

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class KinPurchaseDialog(
    mContext: Context,
    private val listener: DialogListener
) : Dialog(mContext, android.R.style.Theme_Translucent){

    private var observeBalance: KinManager.KinBalanceListener? = null
    private var ticketListener: ListenerRegistration? = null
    private val binding: DialogKinPurchaseBinding

    /**
     * All four values start at 0 until their sources report. With ticket 0 and maxTicketPerUser 0,
     * the check 0 >= 0 holds, so the button stays disabled until the listing loads.
     */
    private var ticketCost = 0
    private var maxTicketPerUser = 0
    private var balance = 0
    private var ticket = 0

    /**
     * The binding is inflated before monitorBalance and getTicketInfo run, because their callbacks
     * write into it.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_kin_purchase,
            null,
            false
        )

        this.setContentView(binding.root)

        initView()
        monitorBalance()
        getTicketInfo()
    }

    private fun initView() {
        binding.parrentView.setOnClickListener {
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnSend.setOnClickListener {
            KinManager.getInstance(context)!!.buyTicket()
        }
    }

    private fun getTicketInfo() {
        // Listens to users/{uid}/inventory_items/playalong-ticket. The listener is kept so that
        // dismiss can remove it, and the !! requires a signed-in user.
        ticketListener =  FirebaseFirestore.getInstance()
            .collection("/users")
            .document(FirebaseAuth.getInstance().currentUser?.uid!!)
            .collection("inventory_items")
            .document("playalong-ticket")
            .addSnapshotListener(object: EventListener<DocumentSnapshot> {
                override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
                    if(e != null) {
                        return
                    }

                    if(snapshot != null) {
                        // If the document has no count, ticket keeps its previous value, but the
                        // button is still re-checked.
                        snapshot.getLong("count")?.let { ticket= it.toInt() }
                        verifyPurchase()
                    }
                }
            })

        FirebaseFirestore.getInstance().collection("/inventory_item_listings")
            .document("playalong-ticket")
            .get()
            .addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
                override fun onComplete(task: Task<DocumentSnapshot>) {
                    // On a failed read, nothing is updated and verifyPurchase is not called. A
                    // successful read with a null result still triggers the check.
                    if(task.isSuccessful) {
                        if(task.result != null) {
                            // The !! calls throw if the listing has no cost or maxPerUser field.
                            ticketCost = task.result!!.getLong("cost")!!.toInt()
                            maxTicketPerUser = task.result!!.getLong("maxPerUser")!!.toInt()
                            binding.txtCost.text =""+ticketCost
                            binding.txtName.text = task.result!!.getString("name")
                            binding.txtDescription.text = task.result!!.getString("description")
                        }
                        verifyPurchase()
                    }
                }
            })
    }

    private fun monitorBalance() {
        observeBalance = object : KinManager.KinBalanceListener {
            override fun onChanged(amount: Int) {
                // Amounts below zero are shown as K--- and leave balance and the button state
                // unchanged.
                if (amount > -1) {
                    balance = amount
                    binding.txtBalance.text = "K" + balance
                    verifyPurchase()
                } else {
                    binding.txtBalance.text = "K---"
                }
            }
        }
        KinManager.getInstance(context)!!.addBalanceListener(observeBalance!!)
        KinManager.getInstance(context)!!.setKinPurchaseListener(object : KinManager.KinPurchaseListener {
            override fun onStart() {
                listener.onProgress(true)
            }

            override fun onResult(success: Boolean, error: String) {
                listener.onProgress(false)
                if (success) {
                    val viewKonfetti = findViewById<KonfettiView>(com.zalrora.android.dev.R.id.viewKonfetti)
                    viewKonfetti.build()
                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        .setDirection(0.0, 359.0)
                        .setSpeed(1f, 5f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(2000L)
                        .addShapes(Shape.Square, Shape.Circle)
                        .addSizes(Size(12))
                        .setPosition(-50f, viewKonfetti.width + 50f, -50f, -50f)
                        .streamFor(300, 3000L)
                } else
                    if(!TextUtils.isEmpty(error))
                        // A failed purchase with an empty error message is not reported to the
                        // listener.
                        listener.onError(error)
            }
        })
    }

    /**
     * Capacity is checked before balance, so the limit message wins. For example, ticket 1 with a
     * limit of 1 shows "max capacity" whatever the balance is. Ticket 0, a limit of 1, a balance
     * of 40 and a cost of 50 shows the "need more Kin" message. The button is enabled, and the
     * method returns true, only when both checks pass.
     */
    private fun verifyPurchase(): Boolean {
        LogManager.log("KIN", "verifyPurchase ticket: "+ticket+ " - maxTicketPerUser "+maxTicketPerUser+
        " - balance: "+balance)
        if(ticket >= maxTicketPerUser){
            binding.txtError.text = "You’re at max capacity!"
            binding.txtBalance.setTextColor(ContextCompat.getColor(context, R.color.tertiary_01))
            binding.btnSend.isEnabled = false
            binding.btnSend.setBackgroundResource(R.drawable.bg_corner_24_button)
            return false
        }

        if(balance < ticketCost) {
            binding.txtError.text = "Uh oh! You need more Kin to do that"
            binding.txtBalance.setTextColor(Color.RED)
            binding.btnSend.isEnabled = false
            binding.btnSend.setBackgroundResource(R.drawable.bg_corner_24_button)
            return false
        }else {
            binding.txtError.text = ""
            binding.txtBalance.setTextColor(ContextCompat.getColor(context, R.color.tertiary_01))
            binding.btnSend.isEnabled = true
            binding.btnSend.setBackgroundResource(R.drawable.bg_corner_24_tertiary_01)
        }
        return true
    }

    /**
     * Unregisters from KinManager and Firestore so that callbacks stop writing into this dialog's
     * views once it is closed.
     */
    override fun dismiss() {
        super.dismiss()
        if(observeBalance !=null)
            KinManager.getInstance(context)!!.removeBalanceListener(observeBalance!!)
        ticketListener?.remove()
    }

    /**
     * onProgress receives true when a purchase starts and false when its result arrives. onError
     * receives only non-empty failure messages.
     */
    interface DialogListener {
        fun onProgress(started: Boolean)

        fun onError(error: String)
    }
}
