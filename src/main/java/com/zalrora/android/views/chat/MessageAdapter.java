/*
 * Shows chat messages in a RecyclerView, each with its text plus the sender's name and avatar. The
 * message list is replaced as a whole through addAllMessages, and DiffUtil turns the change into
 * row animations. A Firebase listener set up in the constructor keeps a list of banned user ids
 * current and redraws every row when it changes. Rows for the signed-in user take the Firebase
 * profile; banned senders appear as "Unknown" with a placeholder icon; other senders use the
 * account cached on the Message, or fetch it through UserManager and cache it there. Taps on the
 * avatar or name go to the ItemListener unless the sender is banned.
 */
package com.zalrora.android.views.chat;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemMessageBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.chat.Message;
import com.zalrora.android.utilities.AppsManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Live backing list; addAllMessages refills it in place and getData hands it out directly, so
     * changes made elsewhere send no notifications.
     */
    private ArrayList<Message> mData = new ArrayList<>();
    /**
     * Keys of the banned snapshot's children, compared against message.userId when rows are bound
     * and clicked.
     */
    private ArrayList<String> bannedList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private ItemListener itemListener;
    /**
     * Taken once at construction; bindUserData calls getUid on it, so a user must be signed in
     * when the adapter is created.
     */
    private FirebaseUser currentUser;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public MessageAdapter(Context context) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Each snapshot replaces the entire banned list, and the full redraw makes a new ban or
        // unban show on rows already on screen.
        AppsManager.monitorBanned(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                bannedList.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    bannedList.add(child.getKey());
                }
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The message is stored on the holder before binding because both bindUserData and the
        // click listeners read holder.message.
        holder.message = mData.get(position);
        holder.bindUserData();
        setFadeAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Clearing the image and the Glide request stops a recycled row from showing the previous
        // sender's avatar or receiving a late load; any exception is ignored.
        super.onViewRecycled(holder);
        try {
            holder.binding.imgAvatarLeft.setImageDrawable(null);
            Glide.with(context).clear(holder.binding.imgAvatarLeft);
        } catch (Exception ignore) {
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public Message message;
        private ViewItemMessageBinding binding;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemMessageBinding.bind(itemView);

            // The listeners are attached once per holder but read message and bannedList at tap
            // time, so they follow rebinding and ban changes; itemListener must be set before the
            // first tap.
            binding.imgAvatarLeft.setOnClickListener(view -> {
                if (!bannedList.contains(message.userId))
                    itemListener.onItemClick(message);
            });
            binding.txtUsername.setOnClickListener(view -> {
                if (!bannedList.contains(message.userId))
                    itemListener.onItemClick(message);
            });
        }

        private void loadPhoto(String photoUrl) {
            try {
                // A null URL becomes an empty string before the CDN URL is built, and the
                // placeholder icon covers both the wait and a failed load.
                photoUrl = photoUrl == null ? "" : photoUrl;
                Glide.with(context)
                        .load(Utils.cdnImageURL(photoUrl, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                        .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon))
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .into(binding.imgAvatarLeft);
            } catch (Exception ignore) {
            }
        }

        public void bindUserData() {
            binding.txtMessage.setText(message.text);
            // Sender ids are compared without regard to case when checking for the signed-in user.
            if (currentUser.getUid().equalsIgnoreCase(message.userId)) {
                binding.txtUsername.setText(currentUser.getDisplayName());
                Uri thumbPhoto = currentUser.getPhotoUrl();
                String photoUrl = thumbPhoto == null ? "" : thumbPhoto.toString();
                loadPhoto(photoUrl);
            } else {
                if (bannedList.contains(message.userId)) {
                    binding.txtUsername.setText("Unknown");
                    binding.imgAvatarLeft.setImageResource(R.mipmap.fake_user_icon);
                } else {
                    if (message.account == null) {
                        // The callback may arrive after this holder has been rebound to another
                        // message, so the message is captured: the account is still cached on it,
                        // but the views change only if the holder still shows it.
                        final Message boundMessage = message;
                        UserManager.getUserPublicData(context, message.userId, new ApolloCall.Callback<QueryUserQuery.Data>() {
                            @Override
                            public void onResponse(Response<QueryUserQuery.Data> response) {
                                if (response.getData() != null) {
                                    boundMessage.account = ProfileUser.fromApollo(response.getData().getUser());
                                    if (message != boundMessage) return;
                                    // A display name containing "banned" is shown as "Unknown",
                                    // just as a sender on the banned list is.
                                    if (message.account != null && !message.account.displayName.contains("banned")) {
                                        binding.txtUsername.setText(message.account.displayName);
                                        loadPhoto(message.account.photoURL);
                                    } else {
                                        binding.txtUsername.setText("Unknown");
                                        binding.imgAvatarLeft.setImageResource(R.mipmap.fake_user_icon);
                                    }
                                } else if (message == boundMessage) {
                                    // With no data nothing is cached, so the next bind of this
                                    // message queries again.
                                    binding.txtUsername.setText("Unknown");
                                    binding.imgAvatarLeft.setImageResource(R.mipmap.fake_user_icon);
                                }
                            }

                            @Override
                            public void onFailure(ApolloException e) {
                                if (message == boundMessage) {
                                    binding.txtUsername.setText("Unknown");
                                    binding.imgAvatarLeft.setImageResource(R.mipmap.fake_user_icon);
                                }
                            }
                        });
                    } else {
                        binding.txtUsername.setText(message.account.displayName);
                        loadPhoto(message.account.photoURL);
                    }
                }
            }
        }
    }

    private void setFadeAnimation(View view) {
        // Every bind, including the full redraws after ban changes, fades the row in from
        // transparent over 400 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400);
        view.startAnimation(anim);
    }

    public void addAllMessages(ArrayList<Message> messages) {
        // An empty list is ignored, so this method never clears the adapter.
        if (messages.size() > 0) {
            // The old contents are copied before mData is refilled so DiffUtil can compare old and
            // new positions.
            List<Message> oldData = new ArrayList<>(mData);
            mData.clear();
            mData.addAll(messages);

            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldData.size();
                }

                @Override
                public int getNewListSize() {
                    return mData.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows match by messageId, ignoring case; e.g. old [a, b] and new [a, b, c]
                    // give a single insert at position 2.
                    return oldData.get(oldItemPosition).messageId.equalsIgnoreCase(mData.get(newItemPosition).messageId);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // This is the same id test, so a message whose text changes under the same id
                    // is not rebound.
                    return oldData.get(oldItemPosition).messageId.equalsIgnoreCase(mData.get(newItemPosition).messageId);
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    // The default payload is null, so changed rows get a full rebind.
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            }).dispatchUpdatesTo(this);
        }
    }

    /**
     * Returns null when the list is empty; getLastMessage does the same.
     */
    public Message getFirstMessage() {
        if (mData != null && mData.size() > 0) {
            return mData.get(0);
        }
        return null;
    }

    public Message getLastMessage() {
        if (mData != null && mData.size() > 0) {
            return mData.get(mData.size() - 1);
        }
        return null;
    }

    public ArrayList<Message> getData() {
        return mData;
    }

    public interface ItemListener {
        void onItemClick(Message message);
    }
}
