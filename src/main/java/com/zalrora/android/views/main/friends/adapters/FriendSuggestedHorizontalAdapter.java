/*
 * Shows a horizontal row of suggested users and lets the viewer add, accept or dismiss each one. A
 * row with no profile on its model first fetches one over GraphQL through UserManager. Once a
 * profile is shown, the row opens three Firestore listeners, for friendship, an outgoing request
 * and an incoming request. The flags those listeners set go through updateUIForAddBtn, which picks
 * the Add button's label, colors and tap action. Each registration is kept both in the row's own
 * list and in one adapter-wide list. A row drops its own registrations before it rebinds, and
 * removeListener drops whatever the adapter still holds.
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
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.constains.Contains;
import com.zalrora.android.dev.databinding.ViewItemSuggestedHorizotalBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.manager.FriendManager;
import com.zalrora.android.utilities.manager.UserManager;

import java.util.ArrayList;

public class FriendSuggestedHorizontalAdapter extends RecyclerView.Adapter<FriendSuggestedHorizontalAdapter.ViewHolder> {

    private final String TAG = "SuggestedHorizontalAdapter";

    /**
     * Held by reference, not copied, so the caller's later edits to this list show here once a
     * notify call is made.
     */
    private ArrayList<UserModel> mData;
    private LayoutInflater mInflater;
    private Context context;
    private ItemInteractListener itemInteractListener;

    /**
     * Collects every registration made by bindUserData, across all rows and all binds. Entries
     * stay here until their row is rebound or removeListener runs.
     */
    private ArrayList<ListenerRegistration> listenerRegistrations = new ArrayList<>();

    // data is passed into the constructor
    public FriendSuggestedHorizontalAdapter(Context context, ArrayList<UserModel> data, ItemInteractListener itemInteractListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.itemInteractListener = itemInteractListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_item_suggested_horizotal, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mData.get(holder.getAdapterPosition()));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The model this holder last bound; the async callbacks compare against it to detect that
         * the row has moved on to another user.
         */
        private UserModel model;
        /**
         * Id of the first incoming request document, handed to onAcceptClick when the Accept state
         * is tapped.
         */
        private String friendRequestId;
        /**
         * Written only by the three Firestore listeners and reset by clearRowListeners;
         * updateUIForAddBtn reads them in priority order.
         */
        private boolean isFriend, isSentRequest, isReceiveRequest;
        private ViewItemSuggestedHorizotalBinding binding;
        /**
         * Only the registrations made by this row's current bind, a subset of the adapter-wide
         * listenerRegistrations.
         */
        private final ArrayList<ListenerRegistration> rowRegistrations = new ArrayList<>();

        ViewHolder(View itemView) {
            super(itemView);
            binding = ViewItemSuggestedHorizotalBinding.bind(itemView);

            // Avatar taps are forwarded only once a profile is on the model; before the fetch
            // returns, a tap does nothing.
            binding.avatar.setOnClickListener(v -> {
                if (model.profileUser != null)
                    itemInteractListener.onAvatarClick(model);
            });

            binding.btnRemove.setOnClickListener(v -> {
                itemInteractListener.onRemoveClick(model);
            });
        }

        /**
         * Detaches this row's listeners and removes them from the shared list as well, so
         * removeListener will not see them again. It then resets the flags and request id and
         * redraws the plain Add state, so a recycled row never shows the previous user's Friend or
         * Requested label.
         */
        private void clearRowListeners() {
            for (ListenerRegistration registration : rowRegistrations) {
                registration.remove();
            }
            listenerRegistrations.removeAll(rowRegistrations);
            rowRegistrations.clear();
            isFriend = isSentRequest = isReceiveRequest = false;
            friendRequestId = null;
            updateUIForAddBtn();
        }

        public void bindData(UserModel model){
            this.model = model;

            // Clearing before the fetch stops the previous user's listeners from rewriting this
            // row's flags while the query is in flight.
            if(this.model.profileUser == null) {
                clearRowListeners();
                UserManager.getUserPublicData(context, model.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(Response<QueryUserQuery.Data> response) {
                        if (response.getData() != null) {
                            // The profile is cached on the model even if the row has moved on, so
                            // the next bind of this user goes straight to bindUserData.
                            model.profileUser = ProfileUser.fromApollo(response.getData().getUser());
                            // A reference check: if the holder was rebound to another user during
                            // the query, the result is not drawn here.
                            if (ViewHolder.this.model == model)
                                bindUserData(model.profileUser);
                        }
                    }

                    // A failed fetch leaves the row as clearRowListeners left it, with no
                    // listeners and the Add state.
                    @Override
                    public void onFailure(ApolloException e) {

                    }
                });
            }else {
                bindUserData(model.profileUser);
            }
        }

        public void bindUserData(ProfileUser profile){
            // Cleared here too because a cached profile reaches this method directly from
            // bindData, skipping the clear in the fetch path.
            clearRowListeners();
            if (profile != null && this.model.profileUser != null) {
                // A display name containing "banned" is shown as Unknown with the placeholder
                // avatar, but the buttons and listeners below are still set up.
                if (this.model.profileUser.displayName.contains("banned")){
                    binding.txtName.setText("Unknown");
                    binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                }else {
                    binding.txtName.setText(this.model.profileUser.displayName);
                    try {
                        Glide.with(context)
                                .load(Utils.cdnImageURL(profile.photoURL, Contains.IMAGE_SIZE_MEDIUM, Contains.IMAGE_SIZE_MEDIUM, "fill", "auto"))
                                .apply(new RequestOptions()
                                .placeholder(R.mipmap.fake_user_icon)
                                .error(R.mipmap.fake_user_icon))
                                .into(binding.avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A null bio becomes an empty string so a recycled row does not keep the previous
                // user's bio.
                binding.txtBio.setText(profile.bio != null ? profile.bio : "");

                // Both buttons show before any snapshot arrives. Until then, the Add button shows
                // the plain Add state.
                binding.btnRemove.setVisibility(View.VISIBLE);
                binding.btnAdd.setVisibility(View.VISIBLE);

                // check currentUser and user add are friends
                ListenerRegistration isFriendWith = FriendManager.isFriendWith(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, new com.google.firebase.firestore.EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                        // Errors and null snapshots are ignored, so the flag keeps its last known
                        // value.
                        if (error == null && value != null) {
                            // Friendship is taken from whether the document has data; a snapshot
                            // of a missing document gives null data and so false.
                            isFriend = (value.getData() != null);
                            updateUIForAddBtn();
                        }
                    }
                });
                // Each registration goes into both lists: the adapter list for removeListener, the
                // row list for clearRowListeners.
                listenerRegistrations.add(isFriendWith);
                rowRegistrations.add(isFriendWith);

                // check currentUser is sent friend request to user add
                ListenerRegistration sentFriendRequestTo = FriendManager.monitorSentFriendRequestTo(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, new com.google.firebase.firestore.EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
                        if (error == null && value != null) {
                            // Any matching request document counts as a sent request.
                            isSentRequest = value.getDocuments().size() > 0;
                            updateUIForAddBtn();
                        }
                    }
                });
                listenerRegistrations.add(sentFriendRequestTo);
                rowRegistrations.add(sentFriendRequestTo);

                // check currentUser is receive friend request from user add
                ListenerRegistration receiveFriendRequestFrom = FriendManager.monitorReceiveFriendRequestFrom(FirebaseAuth.getInstance().getCurrentUser().getUid(), model.uid, new com.google.firebase.firestore.EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot value, FirebaseFirestoreException error) {
                        if (error == null && value != null) {
                            if (value.getDocuments().size() > 0){
                                isReceiveRequest = true;
                                // Only the first document's id is kept; with several incoming
                                // requests, Accept acts on that one.
                                friendRequestId = value.getDocuments().get(0).getId();
                            } else isReceiveRequest = false;

                            updateUIForAddBtn();
                        }
                    }
                });
                listenerRegistrations.add(receiveFriendRequestFrom);
                rowRegistrations.add(receiveFriendRequestFrom);
            } else {
                // With no profile, the row shows Unknown and hides both buttons, and no listeners
                // are opened because the clear above already ran.
                binding.txtName.setText("Unknown");
                binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                binding.btnRemove.setVisibility(View.GONE);
                binding.btnAdd.setVisibility(View.GONE);
            }
        }

        /**
         * The flags are checked in order friend, sent, received, none, so the first true one wins.
         * For example, isFriend and isReceiveRequest both true shows Friend with no tap action.
         * The Friend and Requested states remove the click listener, so those buttons do nothing
         * when tapped.
         */
        private void updateUIForAddBtn() {
            if (isFriend) {
                binding.btnAdd.setText(R.string.friend);
                binding.btnAdd.setBackgroundResource(R.drawable.bg_corner_16_neutral_00_opac10);
                binding.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.white30));
                binding.btnAdd.setOnClickListener(null);
            }
            else if (isSentRequest) {
                binding.btnAdd.setText(R.string.requested);
                binding.btnAdd.setBackgroundResource(R.drawable.bg_corner_16_neutral_00_opac10);
                binding.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.white30));
                binding.btnAdd.setOnClickListener(null);
            }
            else if (isReceiveRequest) {
                binding.btnAdd.setText(R.string.accept);
                binding.btnAdd.setBackgroundResource(R.drawable.bg_corner_16_secondary_01);
                binding.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.neutral_00));
                // The lambda reads model and friendRequestId from the holder when tapped, so it
                // uses the values current at that moment.
                binding.btnAdd.setOnClickListener(v -> itemInteractListener.onAcceptClick(model, friendRequestId));
            } else {
                binding.btnAdd.setText(R.string.add);
                binding.btnAdd.setBackgroundResource(R.drawable.bg_corner_16_secondary_01);
                binding.btnAdd.setTextColor(ContextCompat.getColor(context, R.color.neutral_00));
                binding.btnAdd.setOnClickListener(v -> itemInteractListener.onAddClick(model));
            }
        }
    }

    /**
     * Detaches every registration any row still holds and empties the shared list; rows bound
     * later open fresh listeners.
     */
    public void removeListener() {
        for (ListenerRegistration listenerRegistration : listenerRegistrations) {
            listenerRegistration.remove();
        }
        listenerRegistrations.clear();
    }

    /**
     * Callbacks for row taps; onAcceptClick also receives the id of the incoming request document.
     */
    public interface ItemInteractListener{
        void onAvatarClick(UserModel model);
        void onAddClick(UserModel model);
        void onAcceptClick(UserModel model, String friendRequestId);
        void onRemoveClick(UserModel model);
    }
}
