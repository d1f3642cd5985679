/*
 * Runs a table-driven form of the root-to-binding check. Each row pairs a layout id with its Impl
 * class, which is built reflectively through its (DataBindingComponent, View) constructor. One
 * test runs the default table and the other runs the wide table under w600dp. Layout ids come from
 * com.zalrora.android.dev.R and the theme from com.zalrora.android.R. Unlike the activity check,
 * the root is inflated against a parent, and fields are chosen by View type rather than by the
 * public modifier.
 */
package com.zalrora.android.dev.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The dialog_* and fragment_* layouts inflate and fill every view of their binding classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogFragmentBindingsTest {

    /**
     * Each row is {Integer layout id, Impl class}. Rows are independent, and the first failing row
     * stops the test.
     */
    private static final Object[][] LAYOUTS = {
            {R.layout.dialog_change_privacy, DialogChangePrivacyBindingImpl.class},
            {R.layout.dialog_confirm_leave_popin, DialogConfirmLeavePopinBindingImpl.class},
            {R.layout.dialog_entering, DialogEnteringBindingImpl.class},
            {R.layout.dialog_exit, DialogExitBindingImpl.class},
            {R.layout.dialog_find_match_marking, DialogFindMatchMarkingBindingImpl.class},
            {R.layout.dialog_gathering_preview, DialogGatheringPreviewBindingImpl.class},
            {R.layout.dialog_invite, DialogInviteBindingImpl.class},
            {R.layout.dialog_kin_purchase, DialogKinPurchaseBindingImpl.class},
            {R.layout.dialog_kin_tip, DialogKinTipBindingImpl.class},
            {R.layout.dialog_leader_board, DialogLeaderBoardBindingImpl.class},
            {R.layout.dialog_live_games, DialogLiveGamesBindingImpl.class},
            {R.layout.dialog_pick_game, DialogPickGameBindingImpl.class},
            {R.layout.dialog_preview, DialogPreviewBindingImpl.class},
            {R.layout.dialog_report, DialogReportBindingImpl.class},
            {R.layout.dialog_setting, DialogSettingBindingImpl.class},
            {R.layout.dialog_user_info, DialogUserInfoBindingImpl.class},
            {R.layout.fragment_add_by_name, FragmentAddByNameBindingImpl.class},
            {R.layout.fragment_add_friends, FragmentAddFriendsBindingImpl.class},
            {R.layout.fragment_audience, FragmentAudienceBindingImpl.class},
            {R.layout.fragment_card_experiment, FragmentCardExperimentBindingImpl.class},
            {R.layout.fragment_challenge, FragmentChallengeBindingImpl.class},
            {R.layout.fragment_countdown, FragmentCountdownBindingImpl.class},
            {R.layout.fragment_create_table, FragmentCreateTableBindingImpl.class},
            {R.layout.fragment_friend_request, FragmentFriendRequestBindingImpl.class},
            {R.layout.fragment_friend_suggested, FragmentFriendSuggestedBindingImpl.class},
            {R.layout.fragment_friends, FragmentFriendsBindingImpl.class},
            {R.layout.fragment_games, FragmentGamesBindingImpl.class},
            {R.layout.fragment_landing, FragmentLandingBindingImpl.class},
            {R.layout.fragment_leaderboard, FragmentLeaderboardBindingImpl.class},
            {R.layout.fragment_live_game, FragmentLiveGameBindingImpl.class},
            {R.layout.fragment_match_making, FragmentMatchMakingBindingImpl.class},
            {R.layout.fragment_message, FragmentMessageBindingImpl.class},
            {R.layout.fragment_my_profile, FragmentMyProfileBindingImpl.class},
            {R.layout.fragment_result, FragmentResultBindingImpl.class},
            {R.layout.fragment_rooms, FragmentRoomsBindingImpl.class},
            {R.layout.fragment_score, FragmentScoreBindingImpl.class},
            {R.layout.fragment_table, FragmentTableBindingImpl.class},
    };

    /**
     * These ids also appear in LAYOUTS; only under the w600dp qualifier do they resolve to the
     * wide files that these Impl classes expect.
     */
    private static final Object[][] WIDE_LAYOUTS = {
            {R.layout.dialog_gathering_preview, DialogGatheringPreviewBindingW600dpImpl.class},
            {R.layout.fragment_landing, FragmentLandingBindingW600dpImpl.class},
    };

    @Test
    public void everyLayoutFillsItsBinding() throws Exception {
        // In the default configuration, every root tag must start with layout/.
        bindAll(LAYOUTS, "layout/");
    }

    @Test
    @Config(qualifiers = "w600dp")
    public void wideLayoutsFillTheirBindings() throws Exception {
        // A default layout's tag starts with layout/ and fails the layout-w600dp/ prefix, so
        // passing shows the wide file was picked.
        bindAll(WIDE_LAYOUTS, "layout-w600dp/");
    }

    /** Builds each binding the way the mapper does, from the root of a layout taken from folder. */
    private static void bindAll(Object[][] layouts, String folder) throws Exception {
        // One themed inflater serves every row.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), com.zalrora.android.R.style.AppTheme));
        // The parent only supplies layout params. With attachToRoot false the root is not added to
        // it, so the same empty parent is reused for each row.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        for (Object[] layout : layouts) {
            View root = inflater.inflate((Integer) layout[0], parent, false);
            // A root without a tag gives null here and fails with NullPointerException from
            // startsWith instead of this message.
            assertTrue(layout[1] + " from " + root.getTag(), ((String) root.getTag()).startsWith(folder));
            // asSubclass throws ClassCastException if a row names a class that is not a
            // ViewDataBinding. getConstructor needs a public constructor taking exactly those two
            // parameters.
            ViewDataBinding binding = ((Class<?>) layout[1]).asSubclass(ViewDataBinding.class)
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
            // The binding must wrap the exact view that was inflated, not a copy or a child of it.
            assertSame(root, binding.getRoot());
            // The Impl constructor is expected to clear the root's tag, so the tag must be null
            // once construction is done.
            assertNull("root tag of " + layout[1], root.getTag());
            // Fields are picked by type: View and its subclasses count, while bound variables and
            // other non-view fields are skipped.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(layout[1] + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
