/*
 * Builds the browse screen: a horizontal row of game types, a list of open events, and buttons for
 * notification settings, the notification feed and the Intercom messenger. LandingViewModel pushes
 * data back through a DataBindingListener and a gameTypeEvent LiveData, and each bind method shows
 * or hides its list depending on whether the data is empty. Tapping an event either queries its
 * open subgatherings and opens the first one, or opens the event's lobby. A "Browse Screen"
 * tracking event carries the view model's counts when data arrives and whenever the menu becomes
 * visible.
 */
package com.zalrora.android.views.main.landings;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.zalrora.android.QueryFollowEventQuery;
import com.zalrora.android.QueryOpenEventQuery;
import com.zalrora.android.QueryOpenGatheringsQuery;
import com.zalrora.android.R;
import com.zalrora.android.core.BaseFragment;
import com.zalrora.android.dev.databinding.FragmentLandingBinding;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.models.lobby.TableModel;
import com.zalrora.android.models.main.GameTypeModel;
import com.zalrora.android.utilities.LogManager;
import com.zalrora.android.utilities.TrackingManager;
import com.zalrora.android.utilities.Utils;
import com.zalrora.android.utilities.apollo.ApolloController;
import com.zalrora.android.viewmodels.main.landings.LandingViewModel;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.landings.adapters.EventAdapter;
import com.zalrora.android.views.main.landings.adapters.PlayNowAdapter;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LandingFragment extends BaseFragment {

    private FragmentLandingBinding binding;

    private LandingViewModel mViewModel;

    public static LandingFragment newInstance() {
        return new LandingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_landing, container, false);

        binding.listGame.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Only the size bits of screenLayout are kept. Large and extra-large screens show events
        // as a two-column grid, and all others as a single vertical list.
        int screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            binding.listEvent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            binding.listEvent.addItemDecoration(new RecyclerView.ItemDecoration() {
                // Computed once when the decoration is created. Each item gets space on its left,
                // right and bottom, so two neighbouring columns end up 12 + 12 = 24 dp apart,
                // while the outer edges get 12 dp.
                int space = Utils.convertDpIntoPx(mContext, 12);
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.left = space;
                    outRect.right = space;
                    outRect.bottom = space;
                    // only the first item gets a top offset
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.top = space;
                    } else {
                        outRect.top = 0;
                    }

                }
            });
        } else {
            binding.listEvent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(LandingViewModel.class);
        mViewModel.context = mContext;

        // The event adapter starts empty and is filled later by bindEventData through setNewData.
        // It is rebuilt on every onActivityCreated, while playNowAdapter is kept.
        eventAdapter = new EventAdapter(getActivity(), new ArrayList<>(), new EventAdapter.ItemInteractListener() {
            @Override
            public void onClickItem(QueryOpenEventQuery.OpenEvent event) {
                LogManager.log(TAG, "onClickItem " + Utils.gson.toJson(event));
                // Only events with subgathering deep links enabled and a lobby go through a
                // network query. Other events with a lobby open it directly, and events without a
                // lobby do nothing.
                if (event.getDeepLinkToSubgatheringsEnabled() && event.getLobbyGathering() != null) {
                    showProgressDialog();
                    ApolloController.getInstance(mContext).queryEventSubgatherings(event.getId(), new ApolloCall.Callback<QueryOpenGatheringsQuery.Data>() {
                        @Override
                        public void onResponse(Response<QueryOpenGatheringsQuery.Data> response) {
                            hideProgressDialog();
                            // The progress dialog is hidden first. If the fragment has lost its
                            // activity in the meantime, the response is dropped before any cast.
                            if (getActivity() == null) return;

                            if (response.getData() != null && response.getData().getEvent() != null) {
                                // Only the first open subgathering is used: its id, title and
                                // activity slug are copied into a TableModel and passed along with
                                // the event id and lobby id. With no open subgatherings, the
                                // event's lobby opens instead. If the response has no data or no
                                // event, nothing opens.
                                if (response.getData().getEvent().getOpenSubgatherings() != null && response.getData().getEvent().getOpenSubgatherings().size() > 0) {
                                    QueryOpenGatheringsQuery.OpenSubgathering subgathering = response.getData().getEvent().getOpenSubgatherings().get(0);
                                    TableModel tableModel = new TableModel();
                                    tableModel.id = subgathering.getId();
                                    tableModel.title = subgathering.getTitle();
                                    tableModel.activitySlug = subgathering.getActivitySlug();
                                    ((MainActivity) getActivity()).openSubGatheringLobby(event.getId(), event.getLobbyGathering().getId(), response.getData().getEvent().getOpenSubgatherings().get(0).getId(), tableModel, event.getTitle(), "Tapped \"Enter\" button on Browse");

                                } else if (event.getLobbyGathering() != null) {
                                    ((MainActivity) getActivity()).openLobby(event.getId(), event.getLobbyGathering().getId());
                                }
                            }

                        }

                        @Override
                        public void onFailure(ApolloException e) {
                            // A failed query only closes the progress dialog, and the user stays
                            // on this screen.
                            hideProgressDialog();

                        }
                    });

                } else if (event.getLobbyGathering() != null) {
                    ((MainActivity) getActivity()).openLobby(event.getId(), event.getLobbyGathering().getId());
                }
            }

            @Override
            public void onFollow(String slug) {
                mViewModel.followEvent(mContext, slug);
            }

            @Override
            public void onUnfollow(String slug) {
                mViewModel.unfollowEvent(mContext, slug);
            }

            @Override
            public void report(QueryOpenEventQuery.OpenEvent event) {
                // The list dialog has a single "Report" entry, so index 0 is the only choice.
                // Confirming reports the event's lobby gathering, and an event without one sends
                // nothing.
                ArrayList<String> gatheringsString = new ArrayList<>();
                gatheringsString.add("Report");
                ((MainActivity) getActivity()).showListDialog(event.getTitle(), gatheringsString, (dialog, integer, sequence) -> {
                    if (integer == 0) {
                        ((MainActivity) getActivity()).showConfirmDialog(R.string.confirm_report_title, R.string.confirm_report,
                                R.string.yes, R.string.cancel, dialog1 -> {
                                    if (event.getLobbyGathering() != null) {
                                        ((MainActivity) getActivity()).reportGathering(event.getLobbyGathering().getId());
                                    }
                                    return null;
                                });
                    }
                    return null;
                });
            }
        });
        binding.listEvent.setAdapter(eventAdapter);

        mViewModel.setDataBindingListener(new LandingViewModel.DataBindingListener() {
            @Override
            public void onUnofficialDataReceive(ArrayList<GatheringModel> gatherings) {
                bindUnofficialGatheringData(gatherings);
                // Tracking waits until startedEventCount is above -1. Each flag allows one send
                // per path for the life of this fragment instance. If unofficial data arrives
                // while the count is still -1, nothing is sent, and a later delivery may send it.
                if (mViewModel.startedEventCount > -1 && !unofficialDataTracked) {
                    trackEvent();
                    unofficialDataTracked = true;
                }
            }

            @Override
            public void onEventDataReceive(List<QueryOpenEventQuery.OpenEvent> data) {
                bindEventData(data);
                // Mirrors the path above but waits on socialCount. Both paths can send, so one
                // load may produce two Browse Screen events.
                if (mViewModel.socialCount > -1 && !eventDataTracked) {
                    trackEvent();
                    eventDataTracked = true;
                }
            }

            @Override
            public void onFollowEvent(List<QueryFollowEventQuery.FollowedEvent> data) {
            }

            @Override
            public void isNewNotification(boolean isNew) {
                binding.btnNotification.setImageResource(isNew ? R.mipmap.icon_notification_feed_active : R.mipmap.icon_notification_feed);
            }

            @Override
            public void showProgressBar(boolean isShow) {
                if (isShow) {
                    showProgressDialog();
                } else {
                    // Showing happens at once, but hiding is posted to the main looper after 200
                    // ms, so it runs on the main thread whatever thread called it.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        hideProgressDialog();
                    }, 200);

                }
            }

        });
        mViewModel.gameTypeEvent.observe(getViewLifecycleOwner(), this::bindGameTypeData);


        // The banner holding this button is shown only while notifications are off (see onResume).
        // Confirming sends the user to the system notification settings.
        binding.btnEnable.setOnClickListener(view -> {
            ((MainActivity) getActivity()).showConfirmDialog(R.string.notifications, R.string.notifications_content, R.string.go_to_setting, R.string.cancel, confirm -> {
                Utils.openNotificationSettings(mContext);
                return null;
            });
        });

        binding.btnNotification.setOnClickListener(view -> ((MainActivity) getActivity()).navigateFeedPage());
        binding.btnIntercom.setOnClickListener(view -> Intercom.client().displayMessenger());

        // The unread-count listener swaps the Intercom icon, and any exception while setting it is
        // ignored.
        Intercom.client().addUnreadConversationCountListener(unreadConversationCount -> {
            try {
                binding.btnIntercom.setImageResource(unreadConversationCount > 0 ? R.drawable.icon_menu_how_to_play_bubble_unread : R.drawable.icon_menu_how_to_play_bubble);
            } catch (Exception e) {}
        });
    }

    private EventAdapter eventAdapter;

    /**
     * Unofficial gatherings are not listed on this screen; they are handed to MainActivity for its
     * preview.
     */
    private void bindUnofficialGatheringData(ArrayList<GatheringModel> data) {
        LogManager.log(TAG, "bindUnofficialGatheringData " + data.size());
        ((MainActivity) getActivity()).updatePreview(data);
    }

    private PlayNowAdapter playNowAdapter;

    private void bindGameTypeData(ArrayList<GameTypeModel> gameTypesModel) {
        // An empty list hides the row and leaves any existing adapter untouched.
        if (gameTypesModel.size() > 0) {
            binding.listGame.setVisibility(View.VISIBLE);

            if (playNowAdapter == null) {
                int screenWidth = Utils.getScreenWidth(getActivity());
                // Besides three 12 dp gaps, a further 19 dp is removed before halving, so these
                // tiles are narrower than on the games grid. With 12 dp as 36 px and 19 dp as 57
                // px on a 1080 px screen, (1080 - 108 - 57) / 2 = 457 px after integer division.
                int width = (screenWidth - Utils.convertDpIntoPx(getActivity(), 12) * 3 - Utils.convertDpIntoPx(getActivity(), 19)) / 2;

                playNowAdapter = new PlayNowAdapter(getActivity(), width, gameTypesModel, (gameTypeModel) -> {
                    // A game type with preview data opens the preview. One without goes straight
                    // to the permission check that comes before creating a gathering.
                    if (mViewModel.getPreviewData(gameTypeModel).size() > 0) {
                        ((MainActivity) getActivity()).showPreview(gameTypeModel, mViewModel.getPreviewData(gameTypeModel));
                    } else {
                        ((MainActivity) getActivity()).checkPermissionBeforeCreateGathering((gameTypeModel));
                    }
                });
                binding.listGame.setAdapter(playNowAdapter);
            } else {
                // onDestroyView detaches the adapter while this field is kept, so a new view gets
                // the same adapter back. The new list is not passed to it here.
                if (binding.listGame.getAdapter() != playNowAdapter) binding.listGame.setAdapter(playNowAdapter);
                playNowAdapter.notifyDataSetChanged();
            }
        } else {
            binding.listGame.setVisibility(View.GONE);
        }
    }

    private boolean unofficialDataTracked = false;
    private boolean eventDataTracked = false;
    private void bindEventData(List<QueryOpenEventQuery.OpenEvent> data) {
        LogManager.log(TAG, "bindEventData " + data.size());
        // An empty delivery hides the list and keeps the adapter's previous items.
        if (data.size() > 0) {
            binding.listEvent.setVisibility(View.VISIBLE);
            eventAdapter.setNewData(data);
        } else {
            binding.listEvent.setVisibility(View.GONE);
        }
    }

    public void checkNewNotificationFeed() {
        // Public, so it may be called at any time. It does nothing until both the context and the
        // view model exist, and the answer comes back through isNewNotification.
        if (mContext != null && mViewModel != null) {
            mViewModel.checkNewNotificationFeed(mContext);
        }
    }

    public void checkUnreadIntercom() {
        try {
            // Reads the unread count directly instead of waiting for the listener. If the view has
            // not been created yet, binding is null and the exception is ignored.
            boolean isNew = Intercom.client().getUnreadConversationCount() > 0;
            binding.btnIntercom.setImageResource(isNew ? R.drawable.icon_menu_how_to_play_bubble_unread : R.drawable.icon_menu_how_to_play_bubble);
        } catch (Exception e) {}
    }

    private void trackEvent() {
        try {
            // JSONObject.put can throw JSONException, and a null view model throws too. Either
            // failure is printed and no event is sent. Counts still at -1 are sent as they are.
            JSONObject properties = new JSONObject();
            properties.put("# of Unstarted Events", mViewModel.unstartedEventCount);
            properties.put("# of Started Events", mViewModel.startedEventCount);
            properties.put("# of Social", mViewModel.socialCount);
            TrackingManager.getInstance(mContext).track("Browse Screen", properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each time the fragment becomes menu-visible, the Browse Screen event is sent again,
        // separately from the once-only flags used when data arrives.
        if (menuVisible) {
            trackEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.log(TAG, "onResume");
        // The Play now adapter is resumed and the event adapter marked as in the foreground before
        // the view model resumes and the notification feed is checked.
        if (playNowAdapter != null) playNowAdapter.onResume();
        if (eventAdapter != null) eventAdapter.setInBackground(false);
        mViewModel.onResume();
        checkNewNotificationFeed();

        // The enable-notifications banner shows only while the app's notification channel is
        // disabled. It is checked on every resume, so it hides once the user turns notifications
        // on in settings.
        binding.layNotificationSetting.setVisibility(Utils.isNotificationChannelEnabled(mContext) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.log(TAG, "onPause");
        // Mirrors onResume: both adapters are paused or marked as in the background before the
        // view model pauses.
        if (playNowAdapter != null) playNowAdapter.onPause();
        if (eventAdapter != null) eventAdapter.setInBackground(true);
        mViewModel.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapters stops their polling timers; Play now's starts again when it is
        // attached to a new view.
        binding.listGame.setAdapter(null);
        binding.listEvent.setAdapter(null);
    }

}
