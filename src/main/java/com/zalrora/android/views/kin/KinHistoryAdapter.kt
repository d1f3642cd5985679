/*
 * Binds each KinHistory record to a list row showing its title, its description with an MM/dd/yy
 * date, a shortened transaction id, and a signed amount with an icon. The sign and icon depend on
 * the record type and on whether the signed-in user is the recipient. The user's uid is read once
 * at construction, so a user must already be signed in when the adapter is built. The backing list
 * is the caller's own ArrayList, so add and clear change it directly and then notify the adapter.
 */
package com.zalrora.android.views.kin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.dev.databinding.ViewItemKinHistoryBinding
import com.zalrora.android.models.kin.KinHistory

import java.text.SimpleDateFormat

class KinHistoryAdapter(
    private val context: Context,
    private val data: ArrayList<KinHistory>,
    ) : RecyclerView.Adapter<KinHistoryAdapter.ViewHolder>() {

    val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Compared case-insensitively with recipientUid during binding to tell incoming transfers from
     * outgoing ones.
     */
    val userId : String

    init {
        val auth = FirebaseAuth.getInstance()
        // The !! throws if no user is signed in when the adapter is built.
        val currentUser = auth.currentUser!!
        userId = currentUser.uid
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.view_item_kin_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val kinHistory = data[position]

        holder.binding.txtTitle.text = kinHistory.details!!.title
        val dateFormat = SimpleDateFormat("MM/dd/yy")
        val createdAt = kinHistory.createdAt!!
        val date = dateFormat.format(createdAt.toDate())

        holder.binding.txtDes.text = kinHistory.details!!.description+" - "+date
        // Needs an id of at least seven characters; for example "abcdef123456" is shown as
        // "#abcdef1...".
        val transactionID = kinHistory.transactionId.substring(0, 7)
        holder.binding.txtTransaction.text = "#"+transactionID+"..."
        // Sign rules: "order" is shown as negative. "send_kin_to_account" with a recipient is
        // positive when the recipient is this user and negative otherwise. Every other type is
        // shown with no sign.
        if (kinHistory.type == "order") {
            holder.binding.imgKinType.setImageResource(R.mipmap.ic_kin_receive)
            holder.binding.txtAmount.text =  "-"+kinHistory.amount
        } else {
            if(kinHistory.type == "send_kin_to_account" && !TextUtils.isEmpty(kinHistory.recipientUid)){
                if(kinHistory.recipientUid.equals(userId, ignoreCase = true)){
                    holder.binding.txtAmount.text =  "+"+kinHistory.amount
                    holder.binding.imgKinType.setImageResource(R.mipmap.ic_kin_purchase)
                }else {
                    holder.binding.txtAmount.text =  "-"+kinHistory.amount
                    holder.binding.txtAmount.text =  "-"+kinHistory.amount
                    holder.binding.imgKinType.setImageResource(R.mipmap.ic_kin_receive)
                }
            }else {
                holder.binding.imgKinType.setImageResource(R.mipmap.ic_kin_purchase)
                holder.binding.txtAmount.text =  kinHistory.amount.toString()
            }
        }
        // Tapping a row copies the full, untruncated transaction id, not the shortened text.
        holder.binding.root.setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("transactionId", kinHistory.transactionId)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(context, "COPIED", Toast.LENGTH_SHORT).show()
        }
    }
    fun add(item: KinHistory) {
        data.add(item)
        // The item is appended at the end, so its position is the new size minus one.
        notifyItemInserted(data.size - 1)
    }

    fun clear() {
        data.clear()
        // Every position is gone, so the whole list is refreshed rather than notified item by
        // item.
        notifyDataSetChanged()
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding = ViewItemKinHistoryBinding.bind(view)
    }
}
