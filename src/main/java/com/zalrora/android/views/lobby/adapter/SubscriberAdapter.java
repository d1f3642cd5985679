package com.zalrora.android.views.lobby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemSubscriberBinding;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows subscriber avatars in a list that repeats without end. Rows wrap around the data, so
 * scrolling never reaches a last row while any user is held.
 */
public class SubscriberAdapter extends RecyclerView.Adapter<SubscriberAdapter.ViewHolder> {

    private final String TAG = SubscriberAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    private List<UserModel> mData = new ArrayList<>();
    private Context context;

    // data is passed into the constructor
    public SubscriberAdapter(Context context, List<UserModel> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The given list becomes the backing list and is not copied, so setNewData later clears
        // and refills that same list.
        this.mData = data;
    }

    public SubscriberAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * An empty list is ignored, so the rows keep showing the previous users. This method cannot
     * clear the adapter.
     */
    public void setNewData(List<UserModel> data) {
        if (data.size() > 0) {
            mData.clear();
            mData.addAll(data);
            // The rows repeat the list endlessly, so any row may show any user: all are rebound.
            notifyDataSetChanged();
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public SubscriberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_subscriber, parent, false);
        return new SubscriberAdapter.ViewHolder(view);
    }

    // binds the data to each row, repeating the list endlessly
    @Override
    public void onBindViewHolder(SubscriberAdapter.ViewHolder holder, int position) {
        // Worked example: with 3 users, position 7 gives 7 % 3 = 1, the second user. The division
        // cannot hit zero because getItemCount returns 0 while the list is empty, so no row is
        // bound then.
        holder.bindData(mData.get(position % mData.size()));
    }

    // endless list while there is any data
    @Override
    public int getItemCount() {
        return mData.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemSubscriberBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemSubscriberBinding.bind(itemView);
        }

        public void bindData(UserModel userModel) {
            try {
                // Placeholder and error both use fake_user_icon, so a missing or failed photo
                // shows it. Any exception while building the request is dropped, and the view
                // keeps whatever it held.
                Glide.with(context).load(Utils.cdnImageURL(userModel.profileUser.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto")).apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)).into(binding.imgAvatar);
            } catch (Exception ex) {

            }
        }
    }

}
