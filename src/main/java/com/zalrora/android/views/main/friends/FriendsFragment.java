/*
 * Runs the friends screen, which shows the friend list, one pending friend request and friend
 * search results. Data lives in FriendsViewModel: the fragment observes its LiveData events,
 * copies results into the bound views, and sends button and text input back to it as calls or
 * field writes. onCreateView builds the binding and list layout managers. onActivityCreated then
 * creates the view model, sets its context and user id, registers observers and adapters, and only
 * then asks for the first page of friends. Friend requests and adding friends open as child
 * fragments in R.id.container, and each child removes itself through a callback.
 */
package com.zalrora.android.views.main.friends;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.QueryUserQuery;
import com.zalrora.android.R;
import com.zalrora.android.UserInsideGatheringQuery;
import com.zalrora.android.core.BaseFragment;
import com.zalrora.android.dev.databinding.FragmentFriendsBinding;
import com.zalrora.android.models.ProfileUser;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.utilities.manager.UserManager;
import com.zalrora.android.viewmodels.main.friends.FriendsViewModel;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.friends.adapters.FriendsAdapter;

public class FriendsFragment extends BaseFragment {
    /**
     * Created in onActivityCreated; onResume and onPause dereference it without a check, so they
     * depend on the normal lifecycle order where onActivityCreated has already run.
     */
    private FriendsViewModel mViewModel;
    FragmentFriendsBinding binding;

    /**
     * Built on the view model's own friends list rather than on emitted lists, which is why
     * friendListEvent only calls notifyDataSetChanged instead of rebinding.
     */
    private FriendsAdapter friendsAdapter;
    /**
     * Created lazily by the first searchEvent result, and reset to null on every view creation so
     * a new view never reuses an adapter attached to the old RecyclerView.
     */
    private FriendsAdapter searchAdapter;
    /**
     * Holds the request currently on screen; async profile replies compare against it by reference
     * to drop answers for a request that has since been replaced.
     */
    private Object shownFriendRequest;

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_friends, container, false);
        // Forces the searchEvent observer to build and attach a fresh adapter for this new
        // binding.
        searchAdapter = null;

        binding.listFriend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.listSearch.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        binding.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its lists outlive view recreation
        // while observers are re-registered against the new view lifecycle.
        mViewModel = new ViewModelProvider(this).get(FriendsViewModel.class);
        mViewModel.context = mContext;
        // Context and user id are assigned before any observer or the getFriends call at the end
        // of this method, so the view model has them from its first request.
        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        mViewModel.userId = userId ;
        // LOADING and COMPLETE toggle the progress dialog, SUCCESS shows the message text in a
        // snackbar, and ERROR shows the error in an alert dialog.
        mViewModel.toastEvent.observe(this.getViewLifecycleOwner(), stringStateData -> {
            switch (stringStateData.getStatus()) {
                case LOADING:
                    showProgressDialog();
                    break;
                case COMPLETE:
                    hideProgressDialog();
                    break;
                case SUCCESS: {
                    Snackbar.make(binding.parrentView, stringStateData.getData(), Snackbar.LENGTH_SHORT).show();
                    break;
                }
                case ERROR:
                    showAlertDialog(stringStateData.getError());
                    break;
            }
        });
        mViewModel.newFriendRequestEvent.observe(this.getViewLifecycleOwner(), friendRequestModel -> {
            // A null event or a request without a user hides the request card entirely.
            if (friendRequestModel == null || friendRequestModel.userModel == null) {
                binding.containerFriendRequest.setVisibility(View.GONE);
            } else {
                binding.containerFriendRequest.setVisibility(View.VISIBLE);
                // Recorded before the lookup starts so the callback can tell if a newer request
                // has replaced this one.
                shownFriendRequest = friendRequestModel;
                // Fields are blanked and the avatar reset so the previous request's name, bio and
                // photo never show while the new profile loads.
                binding.txtName.setText("");
                binding.txtBio.setText("");
                binding.avatar.setImageResource(R.mipmap.fake_user_icon);

                UserManager.getUserPublicData(mContext, friendRequestModel.userModel.uid, new ApolloCall.Callback<QueryUserQuery.Data>() {
                    @Override
                    public void onResponse(@NonNull Response<QueryUserQuery.Data> response) {
                        // Example: request A is shown, then request B arrives before A's reply;
                        // shownFriendRequest is now B, so A's reply returns here without touching
                        // the views.
                        if ( friendRequestModel != shownFriendRequest ) {
                            return;
                        }
                        // Only a user with public data fills the card; a missing user or missing
                        // public part falls to the Unknown branch below.
                        if ( response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getPublic_() != null ) {
                            ProfileUser profileUser = ProfileUser.fromApollo(response.getData().getUser());
                            // A display name containing "banned" is treated like missing data: the
                            // name becomes Unknown and the default avatar is kept.
                            if ( profileUser.displayName.contains("banned") ) {
                                binding.txtName.setText("Unknown");
                                binding.txtBio.setText("");
                                binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                            } else {
                                binding.txtName.setText(profileUser.displayName);
                                binding.txtBio.setText(profileUser.bio);
                                try {
                                    // The default icon is both placeholder and error image, so a
                                    // slow or failed photo load still shows it.
                                    Glide.with(mContext)
                                            .load(profileUser.photoURL)
                                            .apply(new RequestOptions().placeholder(R.mipmap.fake_user_icon)
                                                    .error(R.mipmap.fake_user_icon)).into(binding.avatar);
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            binding.txtName.setText("Unknown");
                            binding.txtBio.setText("");
                            binding.avatar.setImageResource(R.mipmap.fake_user_icon);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApolloException e) {

                    }
                });
            }
        });
        // 0 hides the button, 1 shows it as show less, 2 as show more; any other value leaves the
        // button unchanged.
        mViewModel.loadMoreEvent.observe(this.getViewLifecycleOwner(), integer -> {
            switch (integer) {
                case 0:
                    binding.btnShowAction.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.btnShowAction.setVisibility(View.VISIBLE);
                    binding.btnShowAction.setText(R.string.show_less);
                    break;
                case 2:
                    binding.btnShowAction.setVisibility(View.VISIBLE);
                    binding.btnShowAction.setText(R.string.show_more);
                    break;
            }
        });
        mViewModel.friendListEvent.observe(this.getViewLifecycleOwner(), list -> {
            // Every result ends both the pull-to-refresh spinner and the show-more progress bar,
            // whether or not the list is empty.
            binding.swipeContainer.setRefreshing(false);
            binding.progressBarShowAction.setVisibility(View.GONE);
            if (list.size() > 0) {
                binding.containerFriends.setVisibility(View.VISIBLE);
                friendsAdapter.notifyDataSetChanged();
            } else {
                binding.containerFriends.setVisibility(View.GONE);
            }
        });
        mViewModel.newFriendEvent.observe(this.getViewLifecycleOwner(), newFriendId -> {
            // The adapter is assigned only further down this method, so an early emission is
            // ignored instead of failing.
            if (friendsAdapter != null) {
                LogManager.log(TAG, "addNewFriend " + newFriendId);
                binding.containerFriends.setVisibility(View.VISIBLE);
                friendsAdapter.addNewFriend(new UserModel(newFriendId));
            }
        });
        // Avatar taps open the user dialog in MainActivity, waves show a snackbar with the
        // friend's username, and join taps go through join.
        friendsAdapter = new FriendsAdapter(mContext, mViewModel.friends, new FriendsAdapter.ItemInteractListener() {
            @Override
            public void onAvatarClick(UserModel userModel) {
                ((MainActivity) getActivity()).showDialogUserInfo(userModel);
            }

            @Override
            public void onWaveClick(UserModel userModel) {
                Snackbar.make(binding.parrentView, getString(R.string.f_wave_friend, userModel.profileUser.username), Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onJoinClick(String gatheringEventId, String gatheringId) {
                join(gatheringEventId, gatheringId);
            }
        });
        binding.listFriend.setAdapter(friendsAdapter);
        // Wave marks are cleared before the reload so the refreshed list starts without them.
        binding.swipeContainer.setOnRefreshListener(() -> {
            clearWaveList();
            refreshFriendList();
        });
        // Uses the view model's friendRequestModel rather than shownFriendRequest, and does
        // nothing when there is no request.
        binding.avatar.setOnClickListener(v -> {
            if (mViewModel.friendRequestModel == null) {
                return;
            }
            ((MainActivity) getActivity()).showDialogUserInfo(mViewModel.friendRequestModel.userModel);
        });
        // Both act on the view model's current request; the card then changes through
        // newFriendRequestEvent.
        binding.btnAccept.setOnClickListener(v -> mViewModel.acceptFriendRequest());
        binding.btnIgnore.setOnClickListener(v -> mViewModel.rejectFriendRequest());
        // Only the first emission after the view is created builds the adapter. Later results only trigger
        // notifyDataSetChanged, so they appear only if they land in the same list object the
        // adapter was built with.
        mViewModel.searchEvent.observe(this.getViewLifecycleOwner(), searchFriendResults -> {
            if ( searchAdapter == null) {
                searchAdapter = new FriendsAdapter(mContext, searchFriendResults, new FriendsAdapter.ItemInteractListener() {
                    @Override
                    public void onAvatarClick(UserModel userModel) {
                        ((MainActivity) getActivity()).showDialogUserInfo(userModel);
                    }

                    @Override
                    public void onWaveClick(UserModel userModel) {
                        Snackbar.make(binding.parrentView, getString(R.string.f_wave_friend, userModel.profileUser.username), Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onJoinClick(String gatheringEventId, String gatheringId) {
                        join(gatheringEventId, gatheringId);
                    }
                });
                binding.listSearch.setAdapter(searchAdapter);
            } else {
                searchAdapter.notifyDataSetChanged();
            }
        });
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to non-empty text restarts the search: the paging index goes to 0,
                // old results are cleared and the adapter is notified before the new search runs.
                // Typing "ab" searches "a" and then "ab". The search list then replaces the scroll
                // view.
                if ( s.length() > 0) {
                    binding.edtSearch.setCustomFont(mContext, "ProximaNova-Black.otf");
                    mViewModel.search = s.toString();
                    mViewModel.indexSearch = 0;
                    mViewModel.searchResult.clear();
                    if ( searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                    mViewModel.searchFriends(mViewModel.search);
                    binding.btnCancel.setVisibility(View.VISIBLE);
                    binding.listSearch.setVisibility(View.VISIBLE);
                    binding.scrollView.setVisibility(View.GONE);
                    binding.viewSearch.setBackgroundResource(R.drawable.bg_corner_4_stroke_tertiary_02);
                } else {
                    // Empty text restores the normal layout and clears results without searching.
                    binding.edtSearch.setCustomFont(mContext, "ProximaNova.otf");
                    mViewModel.search = "";
                    mViewModel.indexSearch = 0;
                    mViewModel.searchResult.clear();
                    if ( searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                    binding.btnCancel.setVisibility(View.GONE);
                    binding.listSearch.setVisibility(View.GONE);
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.viewSearch.setBackgroundResource(R.drawable.bg_corner_4_neutral_08);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.btnCancel.setOnClickListener(v -> {
            // Setting empty text fires onTextChanged, which already resets the search state and
            // layout; the lines after repeat that reset.
            binding.edtSearch.setText("");
            Utils.hideSoftKeyboard(mContext, binding.edtSearch);
            mViewModel.search = "";
            mViewModel.indexSearch = 0;
            mViewModel.searchResult.clear();
            if ( searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
        });
        // See all clicked
        binding.btnSeeAll.setOnClickListener(v -> {
            FriendRequestsFragment friendRequestsFragment = new FriendRequestsFragment();
            // When the child signals it is done, it is removed by the tag given in replace below,
            // and the friend list is reloaded.
            friendRequestsFragment.setOnFragmentInteractionListener(() -> {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // The tag must match the one passed to replace, or findFragmentByTag finds nothing
                // to remove.
                fragmentTransaction.remove(getChildFragmentManager().findFragmentByTag("friendRequestFragment"));
                fragmentTransaction.commit();
                refreshFriendList();
            });
            getChildFragmentManager().beginTransaction().
                    replace(R.id.container, friendRequestsFragment, "friendRequestFragment").commit();
        });
        // Add friend clicked
        binding.btnAddFriend.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(mContext, binding.edtSearch);
            // Same flow as the requests screen, except closing the child does not reload the
            // friend list.
            AddFriendsFragment addFriendsFragment = new AddFriendsFragment();
            addFriendsFragment.setOnFragmentInteractionListener(() -> {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(getChildFragmentManager().findFragmentByTag("addFriendsFragment"));
                fragmentTransaction.commit();
            });
            getChildFragmentManager().beginTransaction().
                    replace(R.id.container, addFriendsFragment, "addFriendsFragment").commit();
        });
        // Behaves exactly like btnAddFriend.
        binding.btnAddFriend2.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(mContext, binding.edtSearch);
            AddFriendsFragment addFriendsFragment = new AddFriendsFragment();
            addFriendsFragment.setOnFragmentInteractionListener(() -> {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.remove(getChildFragmentManager().findFragmentByTag("addFriendsFragment"));
                fragmentTransaction.commit();
            });
            getChildFragmentManager().beginTransaction().
                    replace(R.id.container, addFriendsFragment, "addFriendsFragment").commit();
        });
        binding.btnShowAction.setOnClickListener(v -> {
            // The button hides and the progress bar shows at once; friendListEvent hides the bar
            // again when a result arrives.
            binding.btnShowAction.setVisibility(View.GONE);
            binding.progressBarShowAction.setVisibility(View.VISIBLE);
            // The lock stops repeat taps from starting a second load while one is running. When
            // the list is not full the next page is fetched; otherwise the list is reloaded
            // through refreshGetFriendList.
            if ( !mViewModel.lockButtonShowMore ) {
                mViewModel.lockButtonShowMore = true;
                if ( !mViewModel.isFullList ) {
                    mViewModel.getFriends();
                } else {
                    mViewModel.refreshGetFriendList();
                }
            }
        });
        // Runs last so every observer and the friends adapter exist before the first result
        // arrives.
        mViewModel.getFriends();
    }

    /**
     * Asks which gatherings the user is already inside. If there is at least one, the first of
     * them is opened instead of the tapped gathering; otherwise gatheringId is opened. Both paths
     * set the same entering method first.
     */
    public void join(String gatheringEventId, String gatheringId) {
        showProgressDialog();
        ApolloController.getInstance(mContext).getUserInGathering(gatheringEventId, new ApolloCall.Callback<UserInsideGatheringQuery.Data>() {
            @Override
            public void onResponse(@NonNull Response<UserInsideGatheringQuery.Data> response) {
                hideProgressDialog();
                // getActivity is checked because the reply can arrive after the fragment has been
                // detached; a failure only hides the progress dialog.
                if ( getActivity() != null && response.getData() != null && response.getData().getUser() != null && response.getData().getUser().getInsideGatherings() != null) {
                    if ( response.getData().getUser().getInsideGatherings().size() > 0) {
                        String currentGatheringId = response.getData().getUser().getInsideGatherings().get(0).getId();
                        ((MainActivity) getActivity()).setEnteringMethod("Joined on Friend");
                        ((MainActivity) getActivity()).getGatheringById(currentGatheringId);
                    } else {
                        ((MainActivity) getActivity()).setEnteringMethod("Joined on Friend");
                        ((MainActivity) getActivity()).getGatheringById(gatheringId);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException e) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Writes only while the fragment is added; any exception, such as a binding not yet created,
     * is logged instead of thrown.
     */
    public void setTotalFriendRequest(int total) {
        try {
            if (this.isAdded()) {
                binding.btnSeeAll.setText("See all (" + total + ")");
            }
        } catch (Exception e) {
            LogManager.log(e);
        }
    }

    /**
     * Checks for null because the adapter exists only after onActivityCreated, and callers may
     * call this earlier.
     */
    public void clearWaveList() {
        if (friendsAdapter != null) {
            friendsAdapter.clearWaveList();
        }
    }

    /**
     * Does nothing before the view model exists.
     */
    public void refreshFriendList() {
        if (mViewModel != null) {
            mViewModel.refreshGetFriendList();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            TrackingManager.getInstance(mContext).track("Friends Screen", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.log(TAG, "onResume");
        mViewModel.onResume();
        clearWaveList();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.log(TAG, "onPause");
        mViewModel.onPause();
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        LogManager.log(TAG, "onAttachFragment " + fragment.getClass().getSimpleName());
    }
}
