/*
 * Binds a list of ActivityFeedModel items to rows that show three things: the instigator's avatar,
 * an HTML message headed by their bolded name, and a relative age such as "5  min ago". Each
 * ViewHolder keeps the model it last bound. Its two click listeners are set once when the holder
 * is created, so they report whichever item the holder currently shows to the
 * ItemInteractListener. Items created after a stored notification time are drawn fully opaque, and
 * older ones at half opacity. That time is read once when the adapter is built.
 */
package com.zalrora.android.views.activityfeed

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.R
import com.zalrora.android.constains.Contains
import com.zalrora.android.dev.databinding.ViewItemActivityFeedBinding
import com.zalrora.android.models.ActivityFeedModel
import com.zalrora.android.utilities.PrefManager
import com.zalrora.android.utilities.Utils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * mData is held by reference, so changes the caller makes to the list appear only after it
 * notifies the adapter.
 */
class ActivityFeedAdapter constructor(private val context: Context,
                                      private val mData: ArrayList<ActivityFeedModel>,
                                      val listener: ItemInteractListener) : RecyclerView.Adapter<ActivityFeedAdapter.ViewHolder>() {

    private var mInflater: LayoutInflater

    private val TAG = "ActivityFeedAdapter"

    /**
     * Read once in init, so every row compares against the value stored at construction, even if
     * the preference changes later.
     */
    private val timeRead: Long

    init {
        mInflater = LayoutInflater.from(context)
        timeRead = PrefManager.getLongValue(context, PrefManager.TAG_NOTIFICATION_DATE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = mInflater.inflate(R.layout.view_item_activity_feed, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mData[holder.adapterPosition])
    }

    override fun getItemCount(): Int {
        return mData.size
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Null until bindData runs; the click callbacks pass it as it stands, so listeners must
         * accept null.
         */
        var model: ActivityFeedModel? = null

        private val binding: ViewItemActivityFeedBinding = ViewItemActivityFeedBinding.bind(view)

        init {
            binding.root.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onItemClick(model)
                }
            })
            binding.imgAvatar.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onAvatarClick(model)
                }
            })
        }

        fun bindData(model: ActivityFeedModel) {
            this.model = model
            // Display names containing "banned" show as "Unknown". The name is escaped and bolded,
            // and model.text is parsed as HTML.
            binding.txtMessage.setText(Html.fromHtml("<b>" + Html.escapeHtml(if (!model.instigator.profileUser.displayName.contains("banned")) model.instigator.profileUser.displayName else "Unknown") + "</b> " + model.text))
            loadPhoto(model.instigator.profileUser.photoURL)
            showStatus()
        }

        private fun showStatus() {
            val now = Date().time
            // createdAt is treated as epoch milliseconds because it is subtracted from
            // Date().time; the Double difference is truncated to Long for each unit conversion.
            val passTime = now - model!!.createdAt.toDouble()
            if (passTime < 60 * 1000) {
                binding.txtTime.setText(TimeUnit.MILLISECONDS.toSeconds(passTime.toLong()).toString() + "  sec ago")
            } else if (passTime < 60 * 60 * 1000) {
                binding.txtTime.setText(TimeUnit.MILLISECONDS.toMinutes(passTime.toLong()).toString() + "  min ago")
            } else if (passTime < 60 * 60 * 24 * 1000) {
                binding.txtTime.setText(TimeUnit.MILLISECONDS.toHours(passTime.toLong()).toString() + "  hrs ago")
            } else if (passTime < 60 * 60 * 24 * 7 * 1000) {
                binding.txtTime.setText(TimeUnit.MILLISECONDS.toDays(passTime.toLong()).toString() + "  days ago")
            } else {
                // Weeks are whole days divided by 7 with integer division, so 20 days shows "2
                // weeks ago".
                binding.txtTime.setText((TimeUnit.MILLISECONDS.toDays(passTime.toLong()) / 7).toString() + " weeks ago")
            }
            // An item newer than timeRead counts as unseen and is fully opaque; one at or before
            // it is dimmed to 0.5.
            binding.root!!.alpha = if (model!!.createdAt > timeRead) 1f else 0.5f
        }

        private fun loadPhoto(photoUrl: String?) {
            // A null URL reaches Utils.cdnImageURL as an empty string; the fake user icon shows
            // while loading and if the load fails.
            Glide.with(context)
                .load(Utils.cdnImageURL(photoUrl ?: "", Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                    .apply(RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                    .into(binding.imgAvatar)
        }

    }

    interface ItemInteractListener {
        fun onItemClick(model: ActivityFeedModel?)
        fun onAvatarClick(model: ActivityFeedModel?)
    }

}
