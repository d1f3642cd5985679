/*
 * Lists phone contacts to invite, showing at most ten rows until showMore expands to the whole
 * list and showLess shrinks it back. Each row shows the contact's name and number, and tapping
 * Invite relabels the button "Invited" and passes the contact to the listener.
 */
package com.zalrora.android.views.main.friends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.dev.databinding.ViewItemInviteContactBinding;
import com.zalrora.android.models.main.friends.PhoneContact;

import java.util.ArrayList;

public class InviteContactsAdapter extends RecyclerView.Adapter<InviteContactsAdapter.ViewHolder> {

    private final String TAG = "InviteContactsAdapter";

    private ArrayList<PhoneContact> mData;
    private LayoutInflater mInflater;
    private Context context;
    private ItemInteractListener itemInteractListener;

    /**
     * Row count used once the list holds ten or more contacts.
     */
    private int showedCount = 10;

    public InviteContactsAdapter(Context context, ArrayList<PhoneContact> data, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_invite_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mData.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // For example, 7 contacts always gives 7 rows, while 25 gives 10 until showMore, then 25.
        if (mData.size() < 10) return mData.size();
        return showedCount;
    }

    public void showMore() {
        // Takes the size at call time, so contacts added afterwards stay hidden until showMore is
        // called again.
        showedCount = mData.size();
        notifyDataSetChanged();
    }

    public void showLess() {
        showedCount = 10;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private PhoneContact model;
        private ViewItemInviteContactBinding binding;
        private CharSequence inviteLabel;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemInviteContactBinding.bind(itemView);
            // The layout's own label is saved once so bindData can restore it; the "Invited" text
            // does not survive a rebind.
            inviteLabel = binding.btnInvite.getText();
            binding.btnInvite.setOnClickListener(v -> {
                binding.btnInvite.setText("Invited");
                itemInteractListener.onClickItem(model);
            });
        }

        public void bindData(PhoneContact model) {
            this.model = model;
            binding.txtName.setText(model.displayName);
            binding.txtStatus.setText(model.number);
            binding.btnInvite.setText(inviteLabel);
        }
    }

    public interface ItemInteractListener{
        void onClickItem(PhoneContact model);
    }
}
