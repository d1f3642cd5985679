/*
 * Shows incoming friend requests as rows with the sender's name, bio and avatar, and forwards
 * avatar, accept and deny taps to the ItemInteractListener given at construction. bindData renders
 * from the request's cached ProfileUser when present. Otherwise it resets the row, fetches the
 * profile through UserManager and stores the result on the model, so the next bind of that model
 * needs no fetch. showUserInfo, showUnknownUser and loadPhoto all render from the holder's current
 * model and binding.
 */
package com.zalrora.android.views.main.friends.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.dev.databinding.ViewItemFriendRequestBinding;
import com.zalrora.android.models.FriendRequestModel;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;

public class FriendRequestAdapter extends RecyclerView.Adapter<FriendRequestAdapter.ViewHolder> {
    private final String TAG = "FriendRequestAdapter";
    /**
     * Kept by reference to the caller's list. The adapter reads it but never changes it.
     */
    private ArrayList<FriendRequestModel> mData;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * onAvatarClick gets the request's UserModel even before its profile has loaded. onAccept and
     * onDeny get the whole request.
     */
    public interface ItemInteractListener {
        void onAvatarClick(UserModel userModel);
        void onAccept(FriendRequestModel friendRequestModel);
        void onDeny(FriendRequestModel friendRequestModel);
    }

    private ItemInteractListener itemInteractListener;

    public FriendRequestAdapter(Context context, ArrayList<FriendRequestModel> data, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_friend_request, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendRequestModel note = mData.get(position);
        holder.bindData(note);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * One row. model is read by the click listeners at tap time, so a recycled row acts on its
     * latest bound request.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemFriendRequestBinding binding;
        private FriendRequestModel model;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemFriendRequestBinding.bind(itemView);

            binding.avatar.setOnClickListener(v -> {
                itemInteractListener.onAvatarClick(model.userModel);
            });

            binding.btnAccept.setOnClickListener(v -> {
                itemInteractListener.onAccept(model);
            });

            binding.btnDeny.setOnClickListener(v -> {
                itemInteractListener.onDeny(model);
            });

        }

        public void bindData(FriendRequestModel model) {
            this.model = model;

            // The row is reset while the profile loads. Clearing the Glide target cancels any
            // pending load, so a previous user's avatar cannot replace the placeholder.
            if (this.model.userModel.profileUser == null) {
                binding.txtName.setText("");
                Glide.with(context).clear(binding.avatar);
                binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                binding.txtBio.setVisibility(View.GONE);
                UserManager.getUserPublicData(context, model.userModel.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(Response<QueryUserQuery.Data> response) {
                        try {
                            // The raw response is logged as JSON before it is checked for data.
                            LogManager.log(TAG, "onResponse " + Utils.gson.toJson(response.getData()));

                            if (response.getData() != null) {
                                // Stored on the shared model even if the row was rebound, so later
                                // binds reuse it.
                                model.userModel.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                                // The holder may have been rebound to another request meanwhile.
                                if (ViewHolder.this.model != model) return;
                                if (model.userModel.profileUser != null) {
                                    showUserInfo();
                                } else {
                                    // When the lookup finds no user, the name and avatar fall back
                                    // to the defaults and the bio is hidden.
                                    binding.txtName.setText("Unknown");
                                    binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                                    binding.txtBio.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            // An exception while parsing or rendering shows the unknown state, but
                            // only if this row still holds the same request.
                            e.printStackTrace();
                            if (ViewHolder.this.model == model) showUnknownUser();
                        }
                    }

                    @Override
                    public void onFailure(ApolloException e) {

                    }
                });
            } else {
                showUserInfo();
            }

        }

        /**
         * Requires a loaded profile with a non-null displayName. A name that contains "banned"
         * anywhere, matched case-sensitively, shows Unknown and the default icon; for example
         * "bannedUser" shows Unknown. The bio line is shown only for a non-empty bio, so a null or
         * "" bio hides it.
         */
        private void showUserInfo() {
            if (model.userModel.profileUser.displayName.contains("banned")) {
                binding.txtName.setText("Unknown");
                binding.avatar.setImageResource(R.mipmap.fake_user_icon);
            } else {
                binding.txtName.setText(model.userModel.profileUser.displayName);
                loadPhoto(model.userModel.profileUser.photoURL);
            }
            if (!TextUtils.isEmpty(model.userModel.profileUser.bio)) {
                binding.txtBio.setText(model.userModel.profileUser.bio);
                binding.txtBio.setVisibility(View.VISIBLE);
            } else {
                binding.txtBio.setVisibility(View.GONE);
            }
        }

        /**
         * Renders the same fallback state as the branch where the lookup finds no user.
         */
        private void showUnknownUser() {
            binding.txtName.setText("Unknown");
            binding.avatar.setImageResource(R.mipmap.fake_user_icon);
            binding.txtBio.setVisibility(View.GONE);
        }

        /**
         * A null photo becomes an empty string before the 160 by 160 URL is built. Glide shows the
         * default icon while loading and on error.
         */
        private void loadPhoto(String photo) {
            Glide.with(context)
                    .load(Utils.cdnImageURL(photo == null ? "" : photo, 160, 160, "fill", "auto"))
                    .apply((new RequestOptions()).placeholder(R.mipmap.fake_user_icon)
                            .error(R.mipmap.fake_user_icon)
                    ).into(binding.avatar);
        }
    }
}
