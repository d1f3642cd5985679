/*
 * Shows suggested users as rows and keeps each row's Add, Requested, Accept and friend label in
 * step with three live queries: friendship, requests sent to the user and requests received from
 * them. bindData releases the holder's earlier listeners, resets the three flags and the request
 * id, then takes the profile from the model or from UserManager and hands it to bindUserData.
 * bindUserData renders the row and starts the listeners. Each listener updates one flag and calls
 * updateUIForAddBtn, which derives the buttons from all three flags. Registrations are kept per
 * holder, for release on rebind, and in an adapter-wide list that removeListener empties.
 */
package com.zalrora.android.views.main.friends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.ListenerRegistration;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemFriendSuggestBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;

public class FriendSuggestedAdapter extends RecyclerView.Adapter<FriendSuggestedAdapter.ViewHolder> {
    private final String TAG = "FriendSuggestedAdapter";
    /**
     * The list passed to the constructor is kept by reference, so removeUser also removes the row
     * from the caller's list.
     */
    private ArrayList<UserModel> mData;
    /**
     * Holds the live registrations of all holders. track adds to it, releaseRegistrations takes a
     * holder's entries out on rebind, and removeListener stops and clears the rest.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Each callback receives the row's UserModel at tap time. onAcceptClick also gets the id of
     * the first received request document, or null if none has been reported.
     */
    public interface ItemInteractListener {
        void onAvatarClick(UserModel userModel);
        void onAddClick(UserModel userModel);
        void onAcceptClick(UserModel userModel, String requestId);
    }

    private ItemInteractListener itemInteractListener;

    public FriendSuggestedAdapter(Context context, ArrayList<UserModel> data, ItemInteractListener itemInteractListener) {
        listenerRegistrations = new ArrayList<>();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_friend_suggest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserModel note = mData.get(holder.getAdapterPosition());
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
     * Finds the first row whose uid matches ignoring case, then removes it with notifyItemRemoved.
     * Example: uid "AbC" matches a row with uid "abc" at index 2, so index 2 is removed and the
     * later rows shift up one. An unknown uid changes nothing.
     */
    public void removeUser(String uid) {
        int position = -1;

        for (int i = 0; i < mData.size(); ++i) {
            if (mData.get(i).uid.equalsIgnoreCase(uid)) {
                position = i;
                break;
            }
        }

        if (position > -1) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Calls remove() on each collected registration and clears the list.
     */
    public void removeListener() {
        for (ListenerRegistration listenerRegistration : listenerRegistrations) {
            listenerRegistration.remove();
        }
        listenerRegistrations.clear();
    }

    /**
     * One row. The flags and request id are the latest results of its listeners for the user
     * currently bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemFriendSuggestBinding binding;
        private UserModel model;
        /**
         * These three flags are reset on each bind and set only by their own listener.
         * updateUIForAddBtn reads all three together.
         */
        private boolean isFriend;
        private boolean isSentRequest;
        private boolean isReceiveRequest;
        private String friendRequestId;
        /**
         * Holds only the registrations made for the current bind, so a rebind stops exactly these
         * and no other holder's.
         */
        private final ArrayList<ListenerRegistration> holderRegistrations = new ArrayList<>();

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemFriendSuggestBinding.bind(itemView);

            binding.avatar.setOnClickListener(v -> {
                // Avatar taps do nothing until a non-null profile has been stored on the model.
                if (model.profileUser != null) {
                    itemInteractListener.onAvatarClick(model);
                }
            });

            // updateUIForAddBtn later replaces this listener: it clears it in the requested state
            // and sets it again for the plain Add state.
            binding.btnAdd.setOnClickListener(v -> {
                itemInteractListener.onAddClick(model);
            });

            binding.btnAccept.setOnClickListener(v -> {
                itemInteractListener.onAcceptClick(model, friendRequestId);
            });
        }

        public void bindData(UserModel model) {
            this.model = model;
            // Runs before the flags are reset, so the previous user's listeners are detached first
            // and cannot set flags for the new user.
            releaseRegistrations();
            isFriend = false;
            isSentRequest = false;
            isReceiveRequest = false;
            friendRequestId = null;

            if (model.profileUser == null) {
                UserManager.getUserPublicData(context, model.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(Response<QueryUserQuery.Data> response) {
                        if (response.getData() != null) {
                            // The profile is stored on the model even if the row was rebound. If
                            // fromApollo yields null, bindUserData shows the Unknown row.
                            model.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                            if (ViewHolder.this.model == model) {
                                bindUserData(model.profileUser);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        // A failed fetch shows the Unknown row, but only if this holder still
                        // holds the same model.
                        if (ViewHolder.this.model == model) {
                            bindUserData(null);
                        }
                    }
                });
            } else {
                bindUserData(model.profileUser);
            }
        }

        /**
         * A null user renders Unknown with all three buttons hidden and starts no listeners.
         * Otherwise the name is read from model.profileUser rather than from the argument; both
         * bindData paths pass that same object.
         */
        public void bindUserData(ProfileUser user) {
            if (user != null) {
                // The check is case-sensitive and matches anywhere in the name, so "bannedUser"
                // shows Unknown and no photo is loaded.
                if (model.profileUser.displayName.contains("banned")) {
                    binding.txtName.setText("Unknown");
                    binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                } else {
                    binding.txtName.setText(model.profileUser.displayName);

                    // Any exception while building the URL or starting the load is printed, and
                    // the avatar keeps whatever it showed before.
                    try {
                        Glide.with(context)
                                .load(Utils.cdnImageURL(user.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply((new RequestOptions()).placeholder(R.mipmap.fake_user_icon)
                                        .error(R.mipmap.fake_user_icon)
                                ).into(binding.avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                binding.txtBio.setText(user.bio != null ? user.bio : "");

                // Assumes a signed-in user, because getCurrentUser() is dereferenced directly. The
                // user counts as a friend whenever the watched document has data.
                track(FriendManager.isFriendWith(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, (queryDocumentSnapshots, e) -> {
                    if (e == null && queryDocumentSnapshots != null) {
                        isFriend = queryDocumentSnapshots.getData() != null;
                        updateUIForAddBtn();
                    }
                }));

                track(FriendManager.monitorSentFriendRequestTo(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, (queryDocumentSnapshots, e) -> {
                    if (e == null && queryDocumentSnapshots != null) {
                        // Any sent-request document sets the flag, and an empty result clears it,
                        // for example after a request is cancelled.
                        isSentRequest = queryDocumentSnapshots.getDocuments().size() > 0;
                        updateUIForAddBtn();
                    }
                }));

                track(FriendManager.monitorReceiveFriendRequestFrom(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, (queryDocumentSnapshots1, e1) -> {
                    if (e1 == null && queryDocumentSnapshots1 != null) {
                        if (queryDocumentSnapshots1.getDocuments().size() > 0) {
                            isReceiveRequest = true;
                            // Only the first received document's id is kept, for onAcceptClick.
                            friendRequestId = queryDocumentSnapshots1.getDocuments().get(0).getId();
                        } else {
                            isReceiveRequest = false;
                        }

                        updateUIForAddBtn();
                    }
                }));
            } else {
                binding.txtName.setText("Unknown");
                binding.avatar.setImageResource(R.mipmap.fake_user_icon);

                binding.btnAdd.setVisibility(View.GONE);
                binding.btnRequested.setVisibility(View.GONE);
                binding.btnAccept.setVisibility(View.GONE);
            }
        }

        /**
         * Each registration goes into both lists: the holder's list for rebinds and the adapter's
         * list for removeListener.
         */
        private void track(ListenerRegistration registration) {
            holderRegistrations.add(registration);
            listenerRegistrations.add(registration);
        }

        /**
         * Each registration is stopped and taken out of the adapter list as well, so
         * removeListener will not call remove() on it a second time.
         */
        private void releaseRegistrations() {
            for (ListenerRegistration registration : holderRegistrations) {
                registration.remove();
                listenerRegistrations.remove(registration);
            }
            holderRegistrations.clear();
        }

        /**
         * Friend outranks a sent request, which outranks a received request. For example, isFriend
         * false, isSentRequest true and isReceiveRequest true shows the requested state, not
         * Accept. The listeners report in any order, so each call recomputes the row from all
         * three flags.
         */
        private void updateUIForAddBtn() {
            if (isFriend) {
                binding.btnAdd.setVisibility(View.GONE);
                binding.btnRequested.setVisibility(View.GONE);
                binding.btnAccept.setVisibility(View.GONE);
                binding.txtFriend.setVisibility(View.VISIBLE);
            } else {
                binding.txtFriend.setVisibility(View.GONE);

                if (isSentRequest) {
                    // Shows the add button as a disabled "requested" state
                    binding.btnAdd.setVisibility(View.VISIBLE);
                    binding.btnAdd.setText(R.string.requested);
                    binding.btnAdd.setBackgroundResource(R.drawable.bg_corner_16_neutral_00_opac10);
                    binding.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.white30));
                    // With no click listener, taps on the requested button do nothing. The plain
                    // Add branch below installs a new listener.
                    binding.btnAdd.setOnClickListener(null);
                } else {
                    // The separate Requested button is hidden here, because this adapter shows the
                    // requested state on the Add button instead.
                    binding.btnRequested.setVisibility(View.GONE);

                    if (isReceiveRequest) {
                        binding.btnAdd.setVisibility(View.GONE);
                        binding.btnAccept.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnAccept.setVisibility(View.GONE);
                        binding.btnAdd.setVisibility(View.VISIBLE);
                        // Undoes the requested state, for a cancelled request or a row shown again
                        // for another user.
                        binding.btnAdd.setText(R.string.item_add);
                        binding.btnAdd.setBackgroundResource(R.drawable.bg_corner_16_primary_01);
                        binding.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.neutral_00));
                        binding.btnAdd.setOnClickListener(v -> itemInteractListener.onAddClick(model));
                    }
                }
            }
        }
    }
}
