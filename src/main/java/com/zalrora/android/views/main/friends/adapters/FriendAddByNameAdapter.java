/*
 * Shows a list of users as rows with name, bio and avatar, and keeps each row's Add, Requested and
 * Accept buttons in step with live friend-request queries. onBindViewHolder hands each user to
 * ViewHolder.bindData. bindData fills the text from the cached profile or fetches it through
 * UserManager. It then starts a listener on requests the signed-in user sent to that user and,
 * while none is pending, a listener on requests received from that user. Every registration is
 * also appended to the adapter-wide list that removeListener walks, and taps go to the
 * ItemInteractListener given at construction.
 */
package com.zalrora.android.views.main.friends.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.zalrora.android.dev.databinding.ViewItemFriendSuggestBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;

public class FriendAddByNameAdapter extends RecyclerView.Adapter<FriendAddByNameAdapter.ViewHolder> {
    private final String TAG = "FriendAddByNameAdapter";
    /**
     * The list passed to the constructor is kept by reference, so removeUser also removes the row
     * from the caller's list.
     */
    private ArrayList<UserModel> mData;
    /**
     * Holders append every registration they create here, including ones for rows that were later
     * rebound, so removeListener can reach all of them.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Each callback receives the UserModel the row holds at tap time. onAcceptClick also gets the
     * id of the first received request document, or null if none has been reported.
     */
    public interface ItemInteractListener {
        void onAvatarClick(UserModel userModel);
        void onAddClick(UserModel userModel);
        void onAcceptClick(UserModel userModel, String requestId);
    }

    private ItemInteractListener itemInteractListener;

    public FriendAddByNameAdapter(Context context, ArrayList<UserModel> data, ItemInteractListener itemInteractListener) {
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
     * Finds the first row whose uid matches ignoring case, then removes it with notifyItemRemoved
     * so only that row is updated. Example: uid "AbC" matches a row with uid "abc" at index 2, so
     * index 2 is removed and the later rows shift up one. An unknown uid leaves the list
     * unchanged.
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
     * Calls remove() on each registration collected from the holders, which stops their snapshot
     * callbacks.
     */
    public void removeListener() {
        for (ListenerRegistration listenerRegistration : listenerRegistrations) {
            listenerRegistration.remove();
        }
    }

    /**
     * One row. model and friendRequestId are read by the click listeners, and the two
     * registrations are the live queries for the user currently bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewItemFriendSuggestBinding binding;
        private UserModel model;
        private String friendRequestId;
        private ListenerRegistration sentRegistration;
        private ListenerRegistration receiveRegistration;

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemFriendSuggestBinding.bind(itemView);

            // These listeners are set once and read the fields at tap time, so a recycled row acts
            // on its latest bound user.
            binding.avatar.setOnClickListener(v -> {
                itemInteractListener.onAvatarClick(model);
            });

            binding.btnAdd.setOnClickListener(v -> {
                itemInteractListener.onAddClick(model);
            });

            binding.btnAccept.setOnClickListener(v -> {
                itemInteractListener.onAcceptClick(model, friendRequestId);
            });
        }

        public void bindData(UserModel model) {
            this.model = model;
            // Cleared so that an Accept tap cannot carry the previous user's request id before the
            // new receive listener reports one.
            friendRequestId = null;

            // The previous user's listeners are stopped before rebinding, so their snapshots
            // cannot change this row's buttons any more.
            if (sentRegistration != null) {
                sentRegistration.remove();
                sentRegistration = null;
            }

            if (receiveRegistration != null) {
                receiveRegistration.remove();
                receiveRegistration = null;
            }

            // Blanks the row while the profile loads, so a recycled row does not keep showing the
            // previous user.
            if (model.profileUser == null) {
                binding.txtName.setText("");
                binding.txtBio.setText("");
                loadPhoto(null);

                UserManager.getUserPublicData(context, model.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(Response<QueryUserQuery.Data> response) {
                        try {
                            if (response.getData() != null) {
                                // The fetched profile is stored on the model even if the row has
                                // moved on, so a later bind of the same model skips the fetch.
                                model.profileUser = ProfileUser.fromApollo(response.getData().getUser());

                                // The comparison is by reference, so a late response only updates
                                // the views if this same model object is still bound.
                                if (ViewHolder.this.model != model) {
                                    return;
                                }

                                if (model.profileUser != null) {
                                    binding.txtName.setText(model.profileUser.displayName);
                                    binding.txtBio.setText(model.profileUser.bio);

                                    loadPhoto(model.profileUser.photoURL);
                                } else {
                                    // Only the name changes here. The bio and avatar keep the
                                    // blanks set before the fetch.
                                    binding.txtName.setText("Unknown");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(ApolloException e) {

                    }
                });
            } else {
                binding.txtName.setText(model.profileUser.displayName);
                binding.txtBio.setText(model.profileUser.bio);

                loadPhoto(model.profileUser.photoURL);
            }

            // Assumes a signed-in user, because getCurrentUser() is dereferenced directly. Any
            // sent-request document marks a pending request: the row shows Requested and the
            // receive listener is stopped. Zero documents let the receive listener decide between
            // Add and Accept.
            sentRegistration = FriendManager.monitorSentFriendRequestTo(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, (queryDocumentSnapshots, e) -> {
                if (e == null && queryDocumentSnapshots != null) {
                    if (queryDocumentSnapshots.getDocuments().size() > 0) {
                        if (receiveRegistration != null) {
                            receiveRegistration.remove();
                            receiveRegistration = null;
                        }
                        binding.btnAdd.setVisibility(View.GONE);
                        binding.btnRequested.setVisibility(View.VISIBLE);
                        binding.btnAccept.setVisibility(View.GONE);
                    } else if (receiveRegistration == null) {
                        // This listener is only registered once the sent-request query comes back
                        // empty, and only while none is already active for this row.
                        receiveRegistration = FriendManager.monitorReceiveFriendRequestFrom(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, (queryDocumentSnapshots1, e1) -> {
                            if (e1 == null && queryDocumentSnapshots1 != null) {
                                if (queryDocumentSnapshots1.getDocuments().size() > 0) {
                                    // Only the first received document's id is kept. It is passed
                                    // to onAcceptClick.
                                    friendRequestId = queryDocumentSnapshots1.getDocuments().get(0).getId();
                                    binding.btnAdd.setVisibility(View.GONE);
                                    binding.btnRequested.setVisibility(View.GONE);
                                    binding.btnAccept.setVisibility(View.VISIBLE);
                                } else {
                                    // No received request either, so the row falls back to the Add
                                    // button.
                                    binding.btnAccept.setVisibility(View.GONE);
                                    binding.btnAdd.setVisibility(View.VISIBLE);
                                    binding.btnRequested.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Also added to the adapter-wide list so removeListener can stop it.
                        listenerRegistrations.add(receiveRegistration);
                    }
                }
            });
            listenerRegistrations.add(sentRegistration);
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
