/*
 * Maps Android layout resource ids and root-view tag strings to the matching ViewDataBinding
 * subclass for each of 103 layouts. getDataBinder first turns an R.layout id into a small internal
 * number through INTERNAL_LAYOUT_ID_LOOKUP, switches on that number, then compares the root view's
 * tag against one or two string literals to pick the class. Eleven layouts have a layout-w600dp
 * twin, and for those the tag decides between the plain and the W600dp binding class. getLayoutId
 * goes the other way, from a tag back to the R.layout id, and convertBrIdToString maps a small int
 * id to a name; both read static holder tables that are built on first use. All tables are static,
 * written only while their class initializes and only read afterwards, so every instance shares
 * them.
 */
package com.zalrora.android.dev;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrora.android.dev.databinding.ActivityActivityFeedBindingImpl;
import com.zalrora.android.dev.databinding.ActivityCreateAccountBindingImpl;
import com.zalrora.android.dev.databinding.ActivityGameBindingImpl;
import com.zalrora.android.dev.databinding.ActivityInputPhoneBindingImpl;
import com.zalrora.android.dev.databinding.ActivityKinWalletManagerBindingImpl;
import com.zalrora.android.dev.databinding.ActivityLobbyBindingImpl;
import com.zalrora.android.dev.databinding.ActivityMainBindingImpl;
import com.zalrora.android.dev.databinding.ActivityMainBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ActivityManageNotificationBindingImpl;
import com.zalrora.android.dev.databinding.ActivityPermissionBindingImpl;
import com.zalrora.android.dev.databinding.ActivitySendCodeBindingImpl;
import com.zalrora.android.dev.databinding.ActivitySignupBindingImpl;
import com.zalrora.android.dev.databinding.ActivitySignupBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ActivitySplashBindingImpl;
import com.zalrora.android.dev.databinding.ActivityTermOfUserBindingImpl;
import com.zalrora.android.dev.databinding.ActivityTermOfUserBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ActivityUpdateVersionBindingImpl;
import com.zalrora.android.dev.databinding.ActivityUpdateVersionBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ComponentBottomBarBindingImpl;
import com.zalrora.android.dev.databinding.ComponentBottomBarLobbyBindingImpl;
import com.zalrora.android.dev.databinding.ComponentCardExperimentBindingImpl;
import com.zalrora.android.dev.databinding.ComponentGalleryBindingImpl;
import com.zalrora.android.dev.databinding.ComponentJustChattingBindingImpl;
import com.zalrora.android.dev.databinding.ComponentLeaderBoardBindingImpl;
import com.zalrora.android.dev.databinding.ComponentLobbyStageBindingImpl;
import com.zalrora.android.dev.databinding.ComponentPregameBindingImpl;
import com.zalrora.android.dev.databinding.ComponentResultBindingImpl;
import com.zalrora.android.dev.databinding.ComponentSearchBarBindingImpl;
import com.zalrora.android.dev.databinding.ComponentSendMessageBindingImpl;
import com.zalrora.android.dev.databinding.ComponentTopBarBindingImpl;
import com.zalrora.android.dev.databinding.ComponentVideoStreamingBindingImpl;
import com.zalrora.android.dev.databinding.ComponentWebGameBindingImpl;
import com.zalrora.android.dev.databinding.DialogChangePrivacyBindingImpl;
import com.zalrora.android.dev.databinding.DialogConfirmLeavePopinBindingImpl;
import com.zalrora.android.dev.databinding.DialogEnteringBindingImpl;
import com.zalrora.android.dev.databinding.DialogExitBindingImpl;
import com.zalrora.android.dev.databinding.DialogFindMatchMarkingBindingImpl;
import com.zalrora.android.dev.databinding.DialogGatheringPreviewBindingImpl;
import com.zalrora.android.dev.databinding.DialogGatheringPreviewBindingW600dpImpl;
import com.zalrora.android.dev.databinding.DialogInviteBindingImpl;
import com.zalrora.android.dev.databinding.DialogKinPurchaseBindingImpl;
import com.zalrora.android.dev.databinding.DialogKinTipBindingImpl;
import com.zalrora.android.dev.databinding.DialogLeaderBoardBindingImpl;
import com.zalrora.android.dev.databinding.DialogLiveGamesBindingImpl;
import com.zalrora.android.dev.databinding.DialogPickGameBindingImpl;
import com.zalrora.android.dev.databinding.DialogPreviewBindingImpl;
import com.zalrora.android.dev.databinding.DialogReportBindingImpl;
import com.zalrora.android.dev.databinding.DialogSettingBindingImpl;
import com.zalrora.android.dev.databinding.DialogUserInfoBindingImpl;
import com.zalrora.android.dev.databinding.FragmentAddByNameBindingImpl;
import com.zalrora.android.dev.databinding.FragmentAddFriendsBindingImpl;
import com.zalrora.android.dev.databinding.FragmentAudienceBindingImpl;
import com.zalrora.android.dev.databinding.FragmentCardExperimentBindingImpl;
import com.zalrora.android.dev.databinding.FragmentChallengeBindingImpl;
import com.zalrora.android.dev.databinding.FragmentCountdownBindingImpl;
import com.zalrora.android.dev.databinding.FragmentCreateTableBindingImpl;
import com.zalrora.android.dev.databinding.FragmentFriendRequestBindingImpl;
import com.zalrora.android.dev.databinding.FragmentFriendSuggestedBindingImpl;
import com.zalrora.android.dev.databinding.FragmentFriendsBindingImpl;
import com.zalrora.android.dev.databinding.FragmentGamesBindingImpl;
import com.zalrora.android.dev.databinding.FragmentLandingBindingImpl;
import com.zalrora.android.dev.databinding.FragmentLandingBindingW600dpImpl;
import com.zalrora.android.dev.databinding.FragmentLeaderboardBindingImpl;
import com.zalrora.android.dev.databinding.FragmentLiveGameBindingImpl;
import com.zalrora.android.dev.databinding.FragmentMatchMakingBindingImpl;
import com.zalrora.android.dev.databinding.FragmentMessageBindingImpl;
import com.zalrora.android.dev.databinding.FragmentMyProfileBindingImpl;
import com.zalrora.android.dev.databinding.FragmentResultBindingImpl;
import com.zalrora.android.dev.databinding.FragmentRoomsBindingImpl;
import com.zalrora.android.dev.databinding.FragmentScoreBindingImpl;
import com.zalrora.android.dev.databinding.FragmentTableBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemActivityFeedBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemAudienceBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemChallengeBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemFriendBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemFriendRequestBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemFriendSuggestBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemGameBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemGameBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ViewItemInviteContactBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemJustChattingBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemKinHistoryBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemLeaderboardBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemLeaderboardCardBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemLeaderboardResultBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemMatchFoundBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemMeetPlayBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemMeetPlayBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ViewItemMessageBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemParalaxBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemPickGameBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemPlayNowBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemRoomEventBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemScoreBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemScoreMetricBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemStageLobbyBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemSubscriberBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemSuggestedHorizotalBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemTableListBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemVideoBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemVideoGalleryBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemVideoPregameBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemVideoPreviewBindingImpl;
import com.zalrora.android.dev.databinding.ViewItemWatchGameCardBindingImpl;
import com.zalrora.android.dev.databinding.ViewNewComingMessageBindingImpl;
import com.zalrora.android.dev.databinding.ViewPregameFullBindingImpl;
import com.zalrora.android.dev.databinding.ViewPregameHalfFullBindingImpl;
import com.zalrora.android.dev.databinding.ViewPreviewBindingImpl;
import com.zalrora.android.dev.databinding.ViewPreviewBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ViewPreviewEmptyBindingImpl;
import com.zalrora.android.dev.databinding.ViewPreviewEmptyBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ViewPreviewUnstartedBindingImpl;
import com.zalrora.android.dev.databinding.ViewPreviewUnstartedBindingW600dpImpl;
import com.zalrora.android.dev.databinding.ViewVideoGalleryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and overrides five methods: two getDataBinder overloads,
 * getLayoutId, convertBrIdToString and collectDependencies. There are no instance fields; every
 * answer comes from a static table or a switch on constants, so any two instances return identical
 * results and creating one allocates nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Does nothing because there is no per-instance state to set up. The static tables the methods
	 * read are built during class initialization, which the JVM completes before any constructor
	 * of the class can run.
	 */
	public DataBinderMapperImpl() {
		}
	/**
	 * Internal layout numbers, one per layout that has a binding class, used only as switch labels
	 * and as values in INTERNAL_LAYOUT_ID_LOOKUP. Numbering starts at 1 because SparseIntArray.get
	 * returns 0 for a missing key, so 0 must stay free to mean that a layout is not mapped here.
	 * Values must stay distinct, since two case labels with the same constant value would not
	 * compile. The activity layouts take 1 to 14.
	 */
	private static final int LAYOUT_ACTIVITYACTIVITYFEED = 1;
  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 2;
  private static final int LAYOUT_ACTIVITYGAME = 3;
  private static final int LAYOUT_ACTIVITYINPUTPHONE = 4;
  private static final int LAYOUT_ACTIVITYKINWALLETMANAGER = 5;
  private static final int LAYOUT_ACTIVITYLOBBY = 6;
  /**
   * Value 7 is one of eleven numbers whose case below chooses between two binding classes by tag;
   * nothing in the constant itself records that, so a maintainer must check the switch to see how
   * many variants a layout has.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 7;
  private static final int LAYOUT_ACTIVITYMANAGENOTIFICATION = 8;
  private static final int LAYOUT_ACTIVITYPERMISSION = 9;
  private static final int LAYOUT_ACTIVITYSENDCODE = 10;
  private static final int LAYOUT_ACTIVITYSIGNUP = 11;
  private static final int LAYOUT_ACTIVITYSPLASH = 12;
  private static final int LAYOUT_ACTIVITYTERMOFUSER = 13;
  private static final int LAYOUT_ACTIVITYUPDATEVERSION = 14;
  /**
   * Component layouts take 15 to 28. These constants are private and referenced only by name, so
   * renumbering them changes nothing as long as each stays unique, positive, and the put call and
   * case label for a layout keep using the same name.
   */
  private static final int LAYOUT_COMPONENTBOTTOMBAR = 15;
  private static final int LAYOUT_COMPONENTBOTTOMBARLOBBY = 16;
  private static final int LAYOUT_COMPONENTCARDEXPERIMENT = 17;
  private static final int LAYOUT_COMPONENTGALLERY = 18;
  private static final int LAYOUT_COMPONENTJUSTCHATTING = 19;
  private static final int LAYOUT_COMPONENTLEADERBOARD = 20;
  private static final int LAYOUT_COMPONENTLOBBYSTAGE = 21;
  private static final int LAYOUT_COMPONENTPREGAME = 22;
  private static final int LAYOUT_COMPONENTRESULT = 23;
  private static final int LAYOUT_COMPONENTSEARCHBAR = 24;
  private static final int LAYOUT_COMPONENTSENDMESSAGE = 25;
  private static final int LAYOUT_COMPONENTTOPBAR = 26;
  private static final int LAYOUT_COMPONENTVIDEOSTREAMING = 27;
  private static final int LAYOUT_COMPONENTWEBGAME = 28;
  /**
   * Dialog layouts take 29 to 44, sixteen numbers in a row with no gaps.
   */
  private static final int LAYOUT_DIALOGCHANGEPRIVACY = 29;
  private static final int LAYOUT_DIALOGCONFIRMLEAVEPOPIN = 30;
  private static final int LAYOUT_DIALOGENTERING = 31;
  private static final int LAYOUT_DIALOGEXIT = 32;
  private static final int LAYOUT_DIALOGFINDMATCHMARKING = 33;
  private static final int LAYOUT_DIALOGGATHERINGPREVIEW = 34;
  private static final int LAYOUT_DIALOGINVITE = 35;
  private static final int LAYOUT_DIALOGKINPURCHASE = 36;
  private static final int LAYOUT_DIALOGKINTIP = 37;
  private static final int LAYOUT_DIALOGLEADERBOARD = 38;
  private static final int LAYOUT_DIALOGLIVEGAMES = 39;
  private static final int LAYOUT_DIALOGPICKGAME = 40;
  private static final int LAYOUT_DIALOGPREVIEW = 41;
  private static final int LAYOUT_DIALOGREPORT = 42;
  private static final int LAYOUT_DIALOGSETTING = 43;
  private static final int LAYOUT_DIALOGUSERINFO = 44;
  /**
   * Fragment layouts take 45 to 65; LAYOUT_FRAGMENTLANDING at 56 is the only one here whose case
   * handles a layout-w600dp tag.
   */
  private static final int LAYOUT_FRAGMENTADDBYNAME = 45;
  private static final int LAYOUT_FRAGMENTADDFRIENDS = 46;
  private static final int LAYOUT_FRAGMENTAUDIENCE = 47;
  private static final int LAYOUT_FRAGMENTCARDEXPERIMENT = 48;
  private static final int LAYOUT_FRAGMENTCHALLENGE = 49;
  private static final int LAYOUT_FRAGMENTCOUNTDOWN = 50;
  private static final int LAYOUT_FRAGMENTCREATETABLE = 51;
  private static final int LAYOUT_FRAGMENTFRIENDREQUEST = 52;
  private static final int LAYOUT_FRAGMENTFRIENDSUGGESTED = 53;
  private static final int LAYOUT_FRAGMENTFRIENDS = 54;
  private static final int LAYOUT_FRAGMENTGAMES = 55;
  private static final int LAYOUT_FRAGMENTLANDING = 56;
  private static final int LAYOUT_FRAGMENTLEADERBOARD = 57;
  private static final int LAYOUT_FRAGMENTLIVEGAME = 58;
  private static final int LAYOUT_FRAGMENTMATCHMAKING = 59;
  private static final int LAYOUT_FRAGMENTMESSAGE = 60;
  private static final int LAYOUT_FRAGMENTMYPROFILE = 61;
  private static final int LAYOUT_FRAGMENTRESULT = 62;
  private static final int LAYOUT_FRAGMENTROOMS = 63;
  private static final int LAYOUT_FRAGMENTSCORE = 64;
  private static final int LAYOUT_FRAGMENTTABLE = 65;
  /**
   * List-item style layouts whose names start with view_item take 66 to 96, the largest block at
   * 31 entries.
   */
  private static final int LAYOUT_VIEWITEMACTIVITYFEED = 66;
  private static final int LAYOUT_VIEWITEMAUDIENCE = 67;
  private static final int LAYOUT_VIEWITEMCHALLENGE = 68;
  private static final int LAYOUT_VIEWITEMFRIEND = 69;
  private static final int LAYOUT_VIEWITEMFRIENDREQUEST = 70;
  private static final int LAYOUT_VIEWITEMFRIENDSUGGEST = 71;
  private static final int LAYOUT_VIEWITEMGAME = 72;
  private static final int LAYOUT_VIEWITEMINVITECONTACT = 73;
  private static final int LAYOUT_VIEWITEMJUSTCHATTING = 74;
  private static final int LAYOUT_VIEWITEMKINHISTORY = 75;
  private static final int LAYOUT_VIEWITEMLEADERBOARD = 76;
  private static final int LAYOUT_VIEWITEMLEADERBOARDCARD = 77;
  private static final int LAYOUT_VIEWITEMLEADERBOARDRESULT = 78;
  private static final int LAYOUT_VIEWITEMMATCHFOUND = 79;
  private static final int LAYOUT_VIEWITEMMEETPLAY = 80;
  private static final int LAYOUT_VIEWITEMMESSAGE = 81;
  private static final int LAYOUT_VIEWITEMPARALAX = 82;
  private static final int LAYOUT_VIEWITEMPICKGAME = 83;
  private static final int LAYOUT_VIEWITEMPLAYNOW = 84;
  private static final int LAYOUT_VIEWITEMROOMEVENT = 85;
  private static final int LAYOUT_VIEWITEMSCORE = 86;
  private static final int LAYOUT_VIEWITEMSCOREMETRIC = 87;
  private static final int LAYOUT_VIEWITEMSTAGELOBBY = 88;
  private static final int LAYOUT_VIEWITEMSUBSCRIBER = 89;
  private static final int LAYOUT_VIEWITEMSUGGESTEDHORIZOTAL = 90;
  private static final int LAYOUT_VIEWITEMTABLELIST = 91;
  private static final int LAYOUT_VIEWITEMVIDEO = 92;
  private static final int LAYOUT_VIEWITEMVIDEOGALLERY = 93;
  private static final int LAYOUT_VIEWITEMVIDEOPREGAME = 94;
  private static final int LAYOUT_VIEWITEMVIDEOPREVIEW = 95;
  private static final int LAYOUT_VIEWITEMWATCHGAMECARD = 96;
  /**
   * The remaining view layouts take 97 to 103. 103 is the highest value and equals both the number
   * of constants and the capacity given to INTERNAL_LAYOUT_ID_LOOKUP; a new layout would take 104.
   */
  private static final int LAYOUT_VIEWNEWCOMINGMESSAGE = 97;
  private static final int LAYOUT_VIEWPREGAMEFULL = 98;
  private static final int LAYOUT_VIEWPREGAMEHALFFULL = 99;
  private static final int LAYOUT_VIEWPREVIEW = 100;
  private static final int LAYOUT_VIEWPREVIEWEMPTY = 101;
  private static final int LAYOUT_VIEWPREVIEWUNSTARTED = 102;
  private static final int LAYOUT_VIEWVIDEOGALLERY = 103;
  /**
   * Translates an R.layout resource id, which is an arbitrary large int, into one of the compact
   * numbers above so getDataBinder can switch on constant labels. The 103 passed to the
   * constructor is only an initial capacity matching the number of put calls below; adding more
   * entries makes the array grow rather than fail. The array is written only in the static block
   * and read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(103);
  static {
    // Runs once during class initialization, after the field above is assigned, because static
    // initializers and field initializers execute in textual order. A layout left out of these
    // puts gets 0 from the lookup and is never bound here, even if a matching case exists in the
    // switch; both places must be kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_activity_feed, LAYOUT_ACTIVITYACTIVITYFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_game, LAYOUT_ACTIVITYGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_input_phone, LAYOUT_ACTIVITYINPUTPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_kin_wallet_manager, LAYOUT_ACTIVITYKINWALLETMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_lobby, LAYOUT_ACTIVITYLOBBY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_manage_notification, LAYOUT_ACTIVITYMANAGENOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_send_code, LAYOUT_ACTIVITYSENDCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_term_of_user, LAYOUT_ACTIVITYTERMOFUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.activity_update_version, LAYOUT_ACTIVITYUPDATEVERSION);
        // Example for this group: get(R.layout.component_top_bar) returns 26, which later selects
        // the case that builds ComponentTopBarBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_bottom_bar, LAYOUT_COMPONENTBOTTOMBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_bottom_bar_lobby, LAYOUT_COMPONENTBOTTOMBARLOBBY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_card_experiment, LAYOUT_COMPONENTCARDEXPERIMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_gallery, LAYOUT_COMPONENTGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_just_chatting, LAYOUT_COMPONENTJUSTCHATTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_leader_board, LAYOUT_COMPONENTLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_lobby_stage, LAYOUT_COMPONENTLOBBYSTAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_pregame, LAYOUT_COMPONENTPREGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_result, LAYOUT_COMPONENTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_search_bar, LAYOUT_COMPONENTSEARCHBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_send_message, LAYOUT_COMPONENTSENDMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_top_bar, LAYOUT_COMPONENTTOPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_video_streaming, LAYOUT_COMPONENTVIDEOSTREAMING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.component_web_game, LAYOUT_COMPONENTWEBGAME);
        // Each key is put once even for dialog_gathering_preview, which has two binding classes; a
        // layout id cannot express the layout-w600dp variant, so the tag read in getDataBinder
        // makes that choice instead.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_change_privacy, LAYOUT_DIALOGCHANGEPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_confirm_leave_popin, LAYOUT_DIALOGCONFIRMLEAVEPOPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_entering, LAYOUT_DIALOGENTERING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_find_match_marking, LAYOUT_DIALOGFINDMATCHMARKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_gathering_preview, LAYOUT_DIALOGGATHERINGPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_invite, LAYOUT_DIALOGINVITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_kin_purchase, LAYOUT_DIALOGKINPURCHASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_kin_tip, LAYOUT_DIALOGKINTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_leader_board, LAYOUT_DIALOGLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_live_games, LAYOUT_DIALOGLIVEGAMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_pick_game, LAYOUT_DIALOGPICKGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_preview, LAYOUT_DIALOGPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_report, LAYOUT_DIALOGREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_setting, LAYOUT_DIALOGSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.dialog_user_info, LAYOUT_DIALOGUSERINFO);
        // Example: get(R.layout.fragment_landing) returns 56; from there the tag decides between
        // FragmentLandingBindingW600dpImpl and FragmentLandingBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_add_by_name, LAYOUT_FRAGMENTADDBYNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_add_friends, LAYOUT_FRAGMENTADDFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_audience, LAYOUT_FRAGMENTAUDIENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_card_experiment, LAYOUT_FRAGMENTCARDEXPERIMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_challenge, LAYOUT_FRAGMENTCHALLENGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_countdown, LAYOUT_FRAGMENTCOUNTDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_create_table, LAYOUT_FRAGMENTCREATETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_friend_request, LAYOUT_FRAGMENTFRIENDREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_friend_suggested, LAYOUT_FRAGMENTFRIENDSUGGESTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_friends, LAYOUT_FRAGMENTFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_games, LAYOUT_FRAGMENTGAMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_leaderboard, LAYOUT_FRAGMENTLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_live_game, LAYOUT_FRAGMENTLIVEGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_match_making, LAYOUT_FRAGMENTMATCHMAKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_rooms, LAYOUT_FRAGMENTROOMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_score, LAYOUT_FRAGMENTSCORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.fragment_table, LAYOUT_FRAGMENTTABLE);
        // Example: get(R.layout.view_item_game) returns 72, and the case for 72 accepts either
        // layout/view_item_game_0 or layout-w600dp/view_item_game_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_activity_feed, LAYOUT_VIEWITEMACTIVITYFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_audience, LAYOUT_VIEWITEMAUDIENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_challenge, LAYOUT_VIEWITEMCHALLENGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_friend, LAYOUT_VIEWITEMFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_friend_request, LAYOUT_VIEWITEMFRIENDREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_friend_suggest, LAYOUT_VIEWITEMFRIENDSUGGEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_game, LAYOUT_VIEWITEMGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_invite_contact, LAYOUT_VIEWITEMINVITECONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_just_chatting, LAYOUT_VIEWITEMJUSTCHATTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_kin_history, LAYOUT_VIEWITEMKINHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_leaderboard, LAYOUT_VIEWITEMLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_leaderboard_card, LAYOUT_VIEWITEMLEADERBOARDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_leaderboard_result, LAYOUT_VIEWITEMLEADERBOARDRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_match_found, LAYOUT_VIEWITEMMATCHFOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_meet_play, LAYOUT_VIEWITEMMEETPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_message, LAYOUT_VIEWITEMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_paralax, LAYOUT_VIEWITEMPARALAX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_pick_game, LAYOUT_VIEWITEMPICKGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_play_now, LAYOUT_VIEWITEMPLAYNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_room_event, LAYOUT_VIEWITEMROOMEVENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_score, LAYOUT_VIEWITEMSCORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_score_metric, LAYOUT_VIEWITEMSCOREMETRIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_stage_lobby, LAYOUT_VIEWITEMSTAGELOBBY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_subscriber, LAYOUT_VIEWITEMSUBSCRIBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_suggested_horizotal, LAYOUT_VIEWITEMSUGGESTEDHORIZOTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_table_list, LAYOUT_VIEWITEMTABLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_video, LAYOUT_VIEWITEMVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_video_gallery, LAYOUT_VIEWITEMVIDEOGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_video_pregame, LAYOUT_VIEWITEMVIDEOPREGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_video_preview, LAYOUT_VIEWITEMVIDEOPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_item_watch_game_card, LAYOUT_VIEWITEMWATCHGAMECARD);
        // The last seven puts cover 97 to 103; after this block the array holds exactly 103 keys,
        // and looking up any other int yields 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_new_coming_message, LAYOUT_VIEWNEWCOMINGMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_pregame_full, LAYOUT_VIEWPREGAMEFULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_pregame_half_full, LAYOUT_VIEWPREGAMEHALFFULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_preview, LAYOUT_VIEWPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_preview_empty, LAYOUT_VIEWPREVIEWEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_preview_unstarted, LAYOUT_VIEWPREVIEWUNSTARTED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrora.android.dev.R.layout.view_video_gallery, LAYOUT_VIEWVIDEOGALLERY);
      }
    /**
     * Builds a binding for one inflated root view. It returns null when layoutId is not in
     * INTERNAL_LAYOUT_ID_LOOKUP, throws RuntimeException when the view carries no tag, throws
     * IllegalArgumentException when the tag does not name this layout, and otherwise constructs a
     * new binding object from component and view on every call. No result is cached, so two calls
     * with the same view create two bindings.
     */
    @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id with no put in the static block, which marks the
    // layout as not handled by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values name a layout here; for 0 the whole block is skipped and the method
    // returns null without reading the view's tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to be mapped, so an untagged view passed
      // with an unmapped layout id returns null instead of throwing.
      final Object tag = view.getTag();
      // A null tag fails before the switch, in the same way for all 103 layouts; the message does
      // not name the layout, so the layout id has to be found from the caller.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one or two string literals of the form layout/NAME_0 or
      // layout-w600dp/NAME_0. Because the literal is the receiver of equals, a tag object that is
      // not a String simply fails to match and reaches the IllegalArgumentException. Every case
      // ends in a return or a throw, so no case falls through into the next one and no break is
      // needed.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.activity_activity_feed gives 1 and enters this case; tag
        // layout/activity_activity_feed_0 yields ActivityActivityFeedBindingImpl, while
        // layout-w600dp/activity_activity_feed_0 throws because this layout has no such variant.
        case  LAYOUT_ACTIVITYACTIVITYFEED: {
          if ("layout/activity_activity_feed_0".equals(tag)) {
            return new ActivityActivityFeedBindingImpl(component, view);
          }
          // The message names the layout and appends the tag actually received, so a tag meant for
          // another layout, such as layout/activity_game_0, shows up in the exception text.
          throw new IllegalArgumentException("The tag for activity_activity_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEACCOUNT: {
          if ("layout/activity_create_account_0".equals(tag)) {
            return new ActivityCreateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTPHONE: {
          if ("layout/activity_input_phone_0".equals(tag)) {
            return new ActivityInputPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKINWALLETMANAGER: {
          if ("layout/activity_kin_wallet_manager_0".equals(tag)) {
            return new ActivityKinWalletManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kin_wallet_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOBBY: {
          if ("layout/activity_lobby_0".equals(tag)) {
            return new ActivityLobbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lobby is invalid. Received: " + tag);
        }
        // One of the two-variant cases: the layout-w600dp tag is tested first and yields
        // ActivityMainBindingW600dpImpl, then the plain tag yields ActivityMainBindingImpl. The
        // two literals can never both equal the same tag, so the order of the checks does not
        // change the result.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout-w600dp/activity_main_0".equals(tag)) {
            return new ActivityMainBindingW600dpImpl(component, view);
          }
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGENOTIFICATION: {
          if ("layout/activity_manage_notification_0".equals(tag)) {
            return new ActivityManageNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDCODE: {
          if ("layout/activity_send_code_0".equals(tag)) {
            return new ActivitySendCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_code is invalid. Received: " + tag);
        }
        // Here the plain tag is tested before the layout-w600dp one, the reverse of activity_main;
        // as the strings differ, layout/activity_signup_0 still gives ActivitySignupBindingImpl
        // and layout-w600dp/activity_signup_0 gives ActivitySignupBindingW600dpImpl.
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingImpl(component, view);
          }
          if ("layout-w600dp/activity_signup_0".equals(tag)) {
            return new ActivitySignupBindingW600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Value 13 accepts two tags: layout-w600dp/activity_term_of_user_0 builds
        // ActivityTermOfUserBindingW600dpImpl and layout/activity_term_of_user_0 builds
        // ActivityTermOfUserBindingImpl; anything else, including a tag for a different layout,
        // throws.
        case  LAYOUT_ACTIVITYTERMOFUSER: {
          if ("layout-w600dp/activity_term_of_user_0".equals(tag)) {
            return new ActivityTermOfUserBindingW600dpImpl(component, view);
          }
          if ("layout/activity_term_of_user_0".equals(tag)) {
            return new ActivityTermOfUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_term_of_user is invalid. Received: " + tag);
        }
        // Value 14, the last activity number, also has a layout-w600dp twin; the W600dp class is
        // returned only for the exact layout-w600dp/activity_update_version_0 tag.
        case  LAYOUT_ACTIVITYUPDATEVERSION: {
          if ("layout-w600dp/activity_update_version_0".equals(tag)) {
            return new ActivityUpdateVersionBindingW600dpImpl(component, view);
          }
          if ("layout/activity_update_version_0".equals(tag)) {
            return new ActivityUpdateVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_version is invalid. Received: " + tag);
        }
        // First of the single-variant component cases, value 15; like every case with one literal,
        // any tag other than layout/component_bottom_bar_0 throws.
        case  LAYOUT_COMPONENTBOTTOMBAR: {
          if ("layout/component_bottom_bar_0".equals(tag)) {
            return new ComponentBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBOTTOMBARLOBBY: {
          if ("layout/component_bottom_bar_lobby_0".equals(tag)) {
            return new ComponentBottomBarLobbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_bottom_bar_lobby is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTCARDEXPERIMENT: {
          if ("layout/component_card_experiment_0".equals(tag)) {
            return new ComponentCardExperimentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_card_experiment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTGALLERY: {
          if ("layout/component_gallery_0".equals(tag)) {
            return new ComponentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTJUSTCHATTING: {
          if ("layout/component_just_chatting_0".equals(tag)) {
            return new ComponentJustChattingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_just_chatting is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLEADERBOARD: {
          if ("layout/component_leader_board_0".equals(tag)) {
            return new ComponentLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLOBBYSTAGE: {
          if ("layout/component_lobby_stage_0".equals(tag)) {
            return new ComponentLobbyStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_lobby_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPREGAME: {
          if ("layout/component_pregame_0".equals(tag)) {
            return new ComponentPregameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_pregame is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTRESULT: {
          if ("layout/component_result_0".equals(tag)) {
            return new ComponentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_result is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSEARCHBAR: {
          if ("layout/component_search_bar_0".equals(tag)) {
            return new ComponentSearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSENDMESSAGE: {
          if ("layout/component_send_message_0".equals(tag)) {
            return new ComponentSendMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_send_message is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTOPBAR: {
          if ("layout/component_top_bar_0".equals(tag)) {
            return new ComponentTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTVIDEOSTREAMING: {
          if ("layout/component_video_streaming_0".equals(tag)) {
            return new ComponentVideoStreamingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_video_streaming is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTWEBGAME: {
          if ("layout/component_web_game_0".equals(tag)) {
            return new ComponentWebGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_web_game is invalid. Received: " + tag);
        }
        // First dialog case, value 29; a dialog binding is built the same way as an activity
        // binding, from the component and the tagged root view.
        case  LAYOUT_DIALOGCHANGEPRIVACY: {
          if ("layout/dialog_change_privacy_0".equals(tag)) {
            return new DialogChangePrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMLEAVEPOPIN: {
          if ("layout/dialog_confirm_leave_popin_0".equals(tag)) {
            return new DialogConfirmLeavePopinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_leave_popin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENTERING: {
          if ("layout/dialog_entering_0".equals(tag)) {
            return new DialogEnteringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_entering is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXIT: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFINDMATCHMARKING: {
          if ("layout/dialog_find_match_marking_0".equals(tag)) {
            return new DialogFindMatchMarkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_find_match_marking is invalid. Received: " + tag);
        }
        // Value 34 is the only dialog with two binding classes; the plain tag is checked first
        // here, and either tag builds a different class over the same layout id.
        case  LAYOUT_DIALOGGATHERINGPREVIEW: {
          if ("layout/dialog_gathering_preview_0".equals(tag)) {
            return new DialogGatheringPreviewBindingImpl(component, view);
          }
          if ("layout-w600dp/dialog_gathering_preview_0".equals(tag)) {
            return new DialogGatheringPreviewBindingW600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gathering_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITE: {
          if ("layout/dialog_invite_0".equals(tag)) {
            return new DialogInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKINPURCHASE: {
          if ("layout/dialog_kin_purchase_0".equals(tag)) {
            return new DialogKinPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_kin_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKINTIP: {
          if ("layout/dialog_kin_tip_0".equals(tag)) {
            return new DialogKinTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_kin_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEADERBOARD: {
          if ("layout/dialog_leader_board_0".equals(tag)) {
            return new DialogLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEGAMES: {
          if ("layout/dialog_live_games_0".equals(tag)) {
            return new DialogLiveGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_games is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKGAME: {
          if ("layout/dialog_pick_game_0".equals(tag)) {
            return new DialogPickGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pick_game is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREVIEW: {
          if ("layout/dialog_preview_0".equals(tag)) {
            return new DialogPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORT: {
          if ("layout/dialog_report_0".equals(tag)) {
            return new DialogReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTING: {
          if ("layout/dialog_setting_0".equals(tag)) {
            return new DialogSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERINFO: {
          if ("layout/dialog_user_info_0".equals(tag)) {
            return new DialogUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
        }
        // First fragment case, value 45, with a single accepted tag.
        case  LAYOUT_FRAGMENTADDBYNAME: {
          if ("layout/fragment_add_by_name_0".equals(tag)) {
            return new FragmentAddByNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_by_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDFRIENDS: {
          if ("layout/fragment_add_friends_0".equals(tag)) {
            return new FragmentAddFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIENCE: {
          if ("layout/fragment_audience_0".equals(tag)) {
            return new FragmentAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDEXPERIMENT: {
          if ("layout/fragment_card_experiment_0".equals(tag)) {
            return new FragmentCardExperimentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_experiment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHALLENGE: {
          if ("layout/fragment_challenge_0".equals(tag)) {
            return new FragmentChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTDOWN: {
          if ("layout/fragment_countdown_0".equals(tag)) {
            return new FragmentCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATETABLE: {
          if ("layout/fragment_create_table_0".equals(tag)) {
            return new FragmentCreateTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_table is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDREQUEST: {
          if ("layout/fragment_friend_request_0".equals(tag)) {
            return new FragmentFriendRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDSUGGESTED: {
          if ("layout/fragment_friend_suggested_0".equals(tag)) {
            return new FragmentFriendSuggestedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_suggested is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDS: {
          if ("layout/fragment_friends_0".equals(tag)) {
            return new FragmentFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMES: {
          if ("layout/fragment_games_0".equals(tag)) {
            return new FragmentGamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_games is invalid. Received: " + tag);
        }
        // Value 56 checks layout-w600dp/fragment_landing_0 first for
        // FragmentLandingBindingW600dpImpl, then layout/fragment_landing_0 for
        // FragmentLandingBindingImpl.
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout-w600dp/fragment_landing_0".equals(tag)) {
            return new FragmentLandingBindingW600dpImpl(component, view);
          }
          if ("layout/fragment_landing_0".equals(tag)) {
            return new FragmentLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADERBOARD: {
          if ("layout/fragment_leaderboard_0".equals(tag)) {
            return new FragmentLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEGAME: {
          if ("layout/fragment_live_game_0".equals(tag)) {
            return new FragmentLiveGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHMAKING: {
          if ("layout/fragment_match_making_0".equals(tag)) {
            return new FragmentMatchMakingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_making is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROFILE: {
          if ("layout/fragment_my_profile_0".equals(tag)) {
            return new FragmentMyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMS: {
          if ("layout/fragment_rooms_0".equals(tag)) {
            return new FragmentRoomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rooms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCORE: {
          if ("layout/fragment_score_0".equals(tag)) {
            return new FragmentScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLE: {
          if ("layout/fragment_table_0".equals(tag)) {
            return new FragmentTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_table is invalid. Received: " + tag);
        }
        // First view_item case, value 66; list-item layouts go through the same single-view path
        // as screens and dialogs.
        case  LAYOUT_VIEWITEMACTIVITYFEED: {
          if ("layout/view_item_activity_feed_0".equals(tag)) {
            return new ViewItemActivityFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_activity_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMAUDIENCE: {
          if ("layout/view_item_audience_0".equals(tag)) {
            return new ViewItemAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMCHALLENGE: {
          if ("layout/view_item_challenge_0".equals(tag)) {
            return new ViewItemChallengeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMFRIEND: {
          if ("layout/view_item_friend_0".equals(tag)) {
            return new ViewItemFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMFRIENDREQUEST: {
          if ("layout/view_item_friend_request_0".equals(tag)) {
            return new ViewItemFriendRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_friend_request is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMFRIENDSUGGEST: {
          if ("layout/view_item_friend_suggest_0".equals(tag)) {
            return new ViewItemFriendSuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_friend_suggest is invalid. Received: " + tag);
        }
        // Value 72 checks the plain tag first and then the layout-w600dp one, returning
        // ViewItemGameBindingImpl or ViewItemGameBindingW600dpImpl respectively.
        case  LAYOUT_VIEWITEMGAME: {
          if ("layout/view_item_game_0".equals(tag)) {
            return new ViewItemGameBindingImpl(component, view);
          }
          if ("layout-w600dp/view_item_game_0".equals(tag)) {
            return new ViewItemGameBindingW600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_game is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMINVITECONTACT: {
          if ("layout/view_item_invite_contact_0".equals(tag)) {
            return new ViewItemInviteContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_invite_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMJUSTCHATTING: {
          if ("layout/view_item_just_chatting_0".equals(tag)) {
            return new ViewItemJustChattingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_just_chatting is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMKINHISTORY: {
          if ("layout/view_item_kin_history_0".equals(tag)) {
            return new ViewItemKinHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_kin_history is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMLEADERBOARD: {
          if ("layout/view_item_leaderboard_0".equals(tag)) {
            return new ViewItemLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMLEADERBOARDCARD: {
          if ("layout/view_item_leaderboard_card_0".equals(tag)) {
            return new ViewItemLeaderboardCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_leaderboard_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMLEADERBOARDRESULT: {
          if ("layout/view_item_leaderboard_result_0".equals(tag)) {
            return new ViewItemLeaderboardResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_leaderboard_result is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMMATCHFOUND: {
          if ("layout/view_item_match_found_0".equals(tag)) {
            return new ViewItemMatchFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_match_found is invalid. Received: " + tag);
        }
        // Value 80 checks the layout-w600dp tag first; ViewItemMeetPlayBindingW600dpImpl and
        // ViewItemMeetPlayBindingImpl share the layout id R.layout.view_item_meet_play.
        case  LAYOUT_VIEWITEMMEETPLAY: {
          if ("layout-w600dp/view_item_meet_play_0".equals(tag)) {
            return new ViewItemMeetPlayBindingW600dpImpl(component, view);
          }
          if ("layout/view_item_meet_play_0".equals(tag)) {
            return new ViewItemMeetPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_meet_play is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMMESSAGE: {
          if ("layout/view_item_message_0".equals(tag)) {
            return new ViewItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMPARALAX: {
          if ("layout/view_item_paralax_0".equals(tag)) {
            return new ViewItemParalaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_paralax is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMPICKGAME: {
          if ("layout/view_item_pick_game_0".equals(tag)) {
            return new ViewItemPickGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_pick_game is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMPLAYNOW: {
          if ("layout/view_item_play_now_0".equals(tag)) {
            return new ViewItemPlayNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_play_now is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMROOMEVENT: {
          if ("layout/view_item_room_event_0".equals(tag)) {
            return new ViewItemRoomEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_room_event is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSCORE: {
          if ("layout/view_item_score_0".equals(tag)) {
            return new ViewItemScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_score is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSCOREMETRIC: {
          if ("layout/view_item_score_metric_0".equals(tag)) {
            return new ViewItemScoreMetricBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_score_metric is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSTAGELOBBY: {
          if ("layout/view_item_stage_lobby_0".equals(tag)) {
            return new ViewItemStageLobbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_stage_lobby is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSUBSCRIBER: {
          if ("layout/view_item_subscriber_0".equals(tag)) {
            return new ViewItemSubscriberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_subscriber is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSUGGESTEDHORIZOTAL: {
          if ("layout/view_item_suggested_horizotal_0".equals(tag)) {
            return new ViewItemSuggestedHorizotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_suggested_horizotal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMTABLELIST: {
          if ("layout/view_item_table_list_0".equals(tag)) {
            return new ViewItemTableListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_table_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMVIDEO: {
          if ("layout/view_item_video_0".equals(tag)) {
            return new ViewItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMVIDEOGALLERY: {
          if ("layout/view_item_video_gallery_0".equals(tag)) {
            return new ViewItemVideoGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_video_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMVIDEOPREGAME: {
          if ("layout/view_item_video_pregame_0".equals(tag)) {
            return new ViewItemVideoPregameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_video_pregame is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMVIDEOPREVIEW: {
          if ("layout/view_item_video_preview_0".equals(tag)) {
            return new ViewItemVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMWATCHGAMECARD: {
          if ("layout/view_item_watch_game_card_0".equals(tag)) {
            return new ViewItemWatchGameCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_watch_game_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNEWCOMINGMESSAGE: {
          if ("layout/view_new_coming_message_0".equals(tag)) {
            return new ViewNewComingMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_new_coming_message is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPREGAMEFULL: {
          if ("layout/view_pregame_full_0".equals(tag)) {
            return new ViewPregameFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pregame_full is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPREGAMEHALFFULL: {
          if ("layout/view_pregame_half_full_0".equals(tag)) {
            return new ViewPregameHalfFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pregame_half_full is invalid. Received: " + tag);
        }
        // Value 100 is the first of three consecutive preview layouts that each have a
        // layout-w600dp twin; this one tests the w600dp tag before the plain one.
        case  LAYOUT_VIEWPREVIEW: {
          if ("layout-w600dp/view_preview_0".equals(tag)) {
            return new ViewPreviewBindingW600dpImpl(component, view);
          }
          if ("layout/view_preview_0".equals(tag)) {
            return new ViewPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_preview is invalid. Received: " + tag);
        }
        // Value 101 tests the plain tag first, then layout-w600dp/view_preview_empty_0 for
        // ViewPreviewEmptyBindingW600dpImpl.
        case  LAYOUT_VIEWPREVIEWEMPTY: {
          if ("layout/view_preview_empty_0".equals(tag)) {
            return new ViewPreviewEmptyBindingImpl(component, view);
          }
          if ("layout-w600dp/view_preview_empty_0".equals(tag)) {
            return new ViewPreviewEmptyBindingW600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_preview_empty is invalid. Received: " + tag);
        }
        // Value 102 tests the plain tag first, then layout-w600dp/view_preview_unstarted_0 for
        // ViewPreviewUnstartedBindingW600dpImpl.
        case  LAYOUT_VIEWPREVIEWUNSTARTED: {
          if ("layout/view_preview_unstarted_0".equals(tag)) {
            return new ViewPreviewUnstartedBindingImpl(component, view);
          }
          if ("layout-w600dp/view_preview_unstarted_0".equals(tag)) {
            return new ViewPreviewUnstartedBindingW600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_preview_unstarted is invalid. Received: " + tag);
        }
        // Highest value, 103. A new layout would take 104 and needs all four pieces: the constant,
        // a put in the static block, a case here, and an entry per tag in InnerLayoutIdLookup.
        case  LAYOUT_VIEWVIDEOGALLERY: {
          if ("layout/view_video_gallery_0".equals(tag)) {
            return new ViewVideoGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_gallery is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every number stored in the lookup has a
    // case above that returns or throws; null signals that this mapper has no binding for
    // layoutId.
    return null;
  }

  /**
   * Overload taking an array of root views. It returns null for a null or empty array, reads the
   * tag only from views[0], and throws RuntimeException if that tag is null. The switch has no
   * case labels, so for a mapped layout with a tagged first view it still returns null, as it does
   * for an unmapped layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so views[0] below cannot throw ArrayIndexOutOfBoundsException for
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the layout id is not mapped and
    // leads straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is consulted; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Returned for every input that does not throw.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. Both tags of a two-variant layout give
   * the same id, so getLayoutId cannot tell the variants apart; only getDataBinder does. Example:
   * layout-w600dp/fragment_landing_0 and layout/fragment_landing_0 both return
   * R.layout.fragment_landing, while fragment_landing without the prefix and suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means InnerLayoutIdLookup is not touched, so its map is not
    // built by a call that could never find anything.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's initialization, which
    // fills the 114-entry map once; later calls only read it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes a found Integer and turns a missing key into 0, which the caller can
    // test for without catching a NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps an int id to its name through InnerBrLookup. Only id 0 has an entry, giving _all; any
   * other id returns null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers initialization of InnerBrLookup, which puts its single entry before
    // the get runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with exactly one element, a fresh instance of the data binding library's
   * baseAdapters DataBinderMapperImpl. Because the list and the mapper are created on every call,
   * a caller that changes the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on first access to sKeys, so the table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the one put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry: key 0 maps to _all, so convertBrIdToString returns a non-null value for 0
      // alone.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout map that getLayoutId reads. It holds 114 entries: one plain
   * layout/NAME_0 tag for each of the 103 layouts plus 11 layout-w600dp tags, one for each layout
   * that getDataBinder can bind in two ways.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 114 is an initial-capacity hint equal to the entry count. With HashMap's default 0.75 load
     * factor the table starts at 128 buckets with a resize threshold of 96, so the 97th put
     * doubles it to 256; all entries fit either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(114);

    static {
      // Keys are the same literal strings that the cases in getDataBinder compare against, so a
      // tag that getLayoutId resolves to a layout id is also accepted by that layout's case.
      // Renaming a tag means changing both places.
      sKeys.put("layout/activity_activity_feed_0", com.zalrora.android.dev.R.layout.activity_activity_feed);
      sKeys.put("layout/activity_create_account_0", com.zalrora.android.dev.R.layout.activity_create_account);
      sKeys.put("layout/activity_game_0", com.zalrora.android.dev.R.layout.activity_game);
      sKeys.put("layout/activity_input_phone_0", com.zalrora.android.dev.R.layout.activity_input_phone);
      sKeys.put("layout/activity_kin_wallet_manager_0", com.zalrora.android.dev.R.layout.activity_kin_wallet_manager);
      sKeys.put("layout/activity_lobby_0", com.zalrora.android.dev.R.layout.activity_lobby);
      // Two keys with the same value: the layout-w600dp and plain tags for activity_main both map
      // to R.layout.activity_main, which getDataBinder then turns back into value 7.
      sKeys.put("layout-w600dp/activity_main_0", com.zalrora.android.dev.R.layout.activity_main);
      sKeys.put("layout/activity_main_0", com.zalrora.android.dev.R.layout.activity_main);
      sKeys.put("layout/activity_manage_notification_0", com.zalrora.android.dev.R.layout.activity_manage_notification);
      sKeys.put("layout/activity_permission_0", com.zalrora.android.dev.R.layout.activity_permission);
      sKeys.put("layout/activity_send_code_0", com.zalrora.android.dev.R.layout.activity_send_code);
      // activity_signup also has two keys, listed plain first; HashMap ignores insertion order, so
      // listing order has no effect on lookups.
      sKeys.put("layout/activity_signup_0", com.zalrora.android.dev.R.layout.activity_signup);
      sKeys.put("layout-w600dp/activity_signup_0", com.zalrora.android.dev.R.layout.activity_signup);
      sKeys.put("layout/activity_splash_0", com.zalrora.android.dev.R.layout.activity_splash);
      // The two term_of_user tags resolve to one id; the two update_version tags that follow do
      // the same.
      sKeys.put("layout-w600dp/activity_term_of_user_0", com.zalrora.android.dev.R.layout.activity_term_of_user);
      sKeys.put("layout/activity_term_of_user_0", com.zalrora.android.dev.R.layout.activity_term_of_user);
      sKeys.put("layout-w600dp/activity_update_version_0", com.zalrora.android.dev.R.layout.activity_update_version);
      sKeys.put("layout/activity_update_version_0", com.zalrora.android.dev.R.layout.activity_update_version);
      sKeys.put("layout/component_bottom_bar_0", com.zalrora.android.dev.R.layout.component_bottom_bar);
      sKeys.put("layout/component_bottom_bar_lobby_0", com.zalrora.android.dev.R.layout.component_bottom_bar_lobby);
      sKeys.put("layout/component_card_experiment_0", com.zalrora.android.dev.R.layout.component_card_experiment);
      sKeys.put("layout/component_gallery_0", com.zalrora.android.dev.R.layout.component_gallery);
      sKeys.put("layout/component_just_chatting_0", com.zalrora.android.dev.R.layout.component_just_chatting);
      sKeys.put("layout/component_leader_board_0", com.zalrora.android.dev.R.layout.component_leader_board);
      sKeys.put("layout/component_lobby_stage_0", com.zalrora.android.dev.R.layout.component_lobby_stage);
      sKeys.put("layout/component_pregame_0", com.zalrora.android.dev.R.layout.component_pregame);
      sKeys.put("layout/component_result_0", com.zalrora.android.dev.R.layout.component_result);
      sKeys.put("layout/component_search_bar_0", com.zalrora.android.dev.R.layout.component_search_bar);
      sKeys.put("layout/component_send_message_0", com.zalrora.android.dev.R.layout.component_send_message);
      sKeys.put("layout/component_top_bar_0", com.zalrora.android.dev.R.layout.component_top_bar);
      sKeys.put("layout/component_video_streaming_0", com.zalrora.android.dev.R.layout.component_video_streaming);
      sKeys.put("layout/component_web_game_0", com.zalrora.android.dev.R.layout.component_web_game);
      sKeys.put("layout/dialog_change_privacy_0", com.zalrora.android.dev.R.layout.dialog_change_privacy);
      sKeys.put("layout/dialog_confirm_leave_popin_0", com.zalrora.android.dev.R.layout.dialog_confirm_leave_popin);
      sKeys.put("layout/dialog_entering_0", com.zalrora.android.dev.R.layout.dialog_entering);
      sKeys.put("layout/dialog_exit_0", com.zalrora.android.dev.R.layout.dialog_exit);
      sKeys.put("layout/dialog_find_match_marking_0", com.zalrora.android.dev.R.layout.dialog_find_match_marking);
      // dialog_gathering_preview is the only dialog layout with two keys, matching its two-variant
      // case.
      sKeys.put("layout/dialog_gathering_preview_0", com.zalrora.android.dev.R.layout.dialog_gathering_preview);
      sKeys.put("layout-w600dp/dialog_gathering_preview_0", com.zalrora.android.dev.R.layout.dialog_gathering_preview);
      sKeys.put("layout/dialog_invite_0", com.zalrora.android.dev.R.layout.dialog_invite);
      sKeys.put("layout/dialog_kin_purchase_0", com.zalrora.android.dev.R.layout.dialog_kin_purchase);
      sKeys.put("layout/dialog_kin_tip_0", com.zalrora.android.dev.R.layout.dialog_kin_tip);
      sKeys.put("layout/dialog_leader_board_0", com.zalrora.android.dev.R.layout.dialog_leader_board);
      sKeys.put("layout/dialog_live_games_0", com.zalrora.android.dev.R.layout.dialog_live_games);
      sKeys.put("layout/dialog_pick_game_0", com.zalrora.android.dev.R.layout.dialog_pick_game);
      sKeys.put("layout/dialog_preview_0", com.zalrora.android.dev.R.layout.dialog_preview);
      sKeys.put("layout/dialog_report_0", com.zalrora.android.dev.R.layout.dialog_report);
      sKeys.put("layout/dialog_setting_0", com.zalrora.android.dev.R.layout.dialog_setting);
      sKeys.put("layout/dialog_user_info_0", com.zalrora.android.dev.R.layout.dialog_user_info);
      sKeys.put("layout/fragment_add_by_name_0", com.zalrora.android.dev.R.layout.fragment_add_by_name);
      sKeys.put("layout/fragment_add_friends_0", com.zalrora.android.dev.R.layout.fragment_add_friends);
      sKeys.put("layout/fragment_audience_0", com.zalrora.android.dev.R.layout.fragment_audience);
      sKeys.put("layout/fragment_card_experiment_0", com.zalrora.android.dev.R.layout.fragment_card_experiment);
      sKeys.put("layout/fragment_challenge_0", com.zalrora.android.dev.R.layout.fragment_challenge);
      sKeys.put("layout/fragment_countdown_0", com.zalrora.android.dev.R.layout.fragment_countdown);
      sKeys.put("layout/fragment_create_table_0", com.zalrora.android.dev.R.layout.fragment_create_table);
      sKeys.put("layout/fragment_friend_request_0", com.zalrora.android.dev.R.layout.fragment_friend_request);
      sKeys.put("layout/fragment_friend_suggested_0", com.zalrora.android.dev.R.layout.fragment_friend_suggested);
      sKeys.put("layout/fragment_friends_0", com.zalrora.android.dev.R.layout.fragment_friends);
      sKeys.put("layout/fragment_games_0", com.zalrora.android.dev.R.layout.fragment_games);
      // Two keys for fragment_landing, both mapping to the id that INTERNAL_LAYOUT_ID_LOOKUP turns
      // into 56.
      sKeys.put("layout-w600dp/fragment_landing_0", com.zalrora.android.dev.R.layout.fragment_landing);
      sKeys.put("layout/fragment_landing_0", com.zalrora.android.dev.R.layout.fragment_landing);
      sKeys.put("layout/fragment_leaderboard_0", com.zalrora.android.dev.R.layout.fragment_leaderboard);
      sKeys.put("layout/fragment_live_game_0", com.zalrora.android.dev.R.layout.fragment_live_game);
      sKeys.put("layout/fragment_match_making_0", com.zalrora.android.dev.R.layout.fragment_match_making);
      sKeys.put("layout/fragment_message_0", com.zalrora.android.dev.R.layout.fragment_message);
      sKeys.put("layout/fragment_my_profile_0", com.zalrora.android.dev.R.layout.fragment_my_profile);
      sKeys.put("layout/fragment_result_0", com.zalrora.android.dev.R.layout.fragment_result);
      sKeys.put("layout/fragment_rooms_0", com.zalrora.android.dev.R.layout.fragment_rooms);
      sKeys.put("layout/fragment_score_0", com.zalrora.android.dev.R.layout.fragment_score);
      sKeys.put("layout/fragment_table_0", com.zalrora.android.dev.R.layout.fragment_table);
      sKeys.put("layout/view_item_activity_feed_0", com.zalrora.android.dev.R.layout.view_item_activity_feed);
      sKeys.put("layout/view_item_audience_0", com.zalrora.android.dev.R.layout.view_item_audience);
      sKeys.put("layout/view_item_challenge_0", com.zalrora.android.dev.R.layout.view_item_challenge);
      sKeys.put("layout/view_item_friend_0", com.zalrora.android.dev.R.layout.view_item_friend);
      sKeys.put("layout/view_item_friend_request_0", com.zalrora.android.dev.R.layout.view_item_friend_request);
      sKeys.put("layout/view_item_friend_suggest_0", com.zalrora.android.dev.R.layout.view_item_friend_suggest);
      // view_item_game has two keys here, mirroring the case for value 72.
      sKeys.put("layout/view_item_game_0", com.zalrora.android.dev.R.layout.view_item_game);
      sKeys.put("layout-w600dp/view_item_game_0", com.zalrora.android.dev.R.layout.view_item_game);
      sKeys.put("layout/view_item_invite_contact_0", com.zalrora.android.dev.R.layout.view_item_invite_contact);
      sKeys.put("layout/view_item_just_chatting_0", com.zalrora.android.dev.R.layout.view_item_just_chatting);
      sKeys.put("layout/view_item_kin_history_0", com.zalrora.android.dev.R.layout.view_item_kin_history);
      sKeys.put("layout/view_item_leaderboard_0", com.zalrora.android.dev.R.layout.view_item_leaderboard);
      sKeys.put("layout/view_item_leaderboard_card_0", com.zalrora.android.dev.R.layout.view_item_leaderboard_card);
      sKeys.put("layout/view_item_leaderboard_result_0", com.zalrora.android.dev.R.layout.view_item_leaderboard_result);
      sKeys.put("layout/view_item_match_found_0", com.zalrora.android.dev.R.layout.view_item_match_found);
      // view_item_meet_play's two tags, layout-w600dp first, map to one id.
      sKeys.put("layout-w600dp/view_item_meet_play_0", com.zalrora.android.dev.R.layout.view_item_meet_play);
      sKeys.put("layout/view_item_meet_play_0", com.zalrora.android.dev.R.layout.view_item_meet_play);
      sKeys.put("layout/view_item_message_0", com.zalrora.android.dev.R.layout.view_item_message);
      sKeys.put("layout/view_item_paralax_0", com.zalrora.android.dev.R.layout.view_item_paralax);
      sKeys.put("layout/view_item_pick_game_0", com.zalrora.android.dev.R.layout.view_item_pick_game);
      sKeys.put("layout/view_item_play_now_0", com.zalrora.android.dev.R.layout.view_item_play_now);
      sKeys.put("layout/view_item_room_event_0", com.zalrora.android.dev.R.layout.view_item_room_event);
      sKeys.put("layout/view_item_score_0", com.zalrora.android.dev.R.layout.view_item_score);
      sKeys.put("layout/view_item_score_metric_0", com.zalrora.android.dev.R.layout.view_item_score_metric);
      sKeys.put("layout/view_item_stage_lobby_0", com.zalrora.android.dev.R.layout.view_item_stage_lobby);
      sKeys.put("layout/view_item_subscriber_0", com.zalrora.android.dev.R.layout.view_item_subscriber);
      sKeys.put("layout/view_item_suggested_horizotal_0", com.zalrora.android.dev.R.layout.view_item_suggested_horizotal);
      sKeys.put("layout/view_item_table_list_0", com.zalrora.android.dev.R.layout.view_item_table_list);
      sKeys.put("layout/view_item_video_0", com.zalrora.android.dev.R.layout.view_item_video);
      sKeys.put("layout/view_item_video_gallery_0", com.zalrora.android.dev.R.layout.view_item_video_gallery);
      sKeys.put("layout/view_item_video_pregame_0", com.zalrora.android.dev.R.layout.view_item_video_pregame);
      sKeys.put("layout/view_item_video_preview_0", com.zalrora.android.dev.R.layout.view_item_video_preview);
      sKeys.put("layout/view_item_watch_game_card_0", com.zalrora.android.dev.R.layout.view_item_watch_game_card);
      sKeys.put("layout/view_new_coming_message_0", com.zalrora.android.dev.R.layout.view_new_coming_message);
      sKeys.put("layout/view_pregame_full_0", com.zalrora.android.dev.R.layout.view_pregame_full);
      sKeys.put("layout/view_pregame_half_full_0", com.zalrora.android.dev.R.layout.view_pregame_half_full);
      // The three preview layouts from here each contribute two keys, six entries that resolve to
      // three layout ids.
      sKeys.put("layout-w600dp/view_preview_0", com.zalrora.android.dev.R.layout.view_preview);
      sKeys.put("layout/view_preview_0", com.zalrora.android.dev.R.layout.view_preview);
      sKeys.put("layout/view_preview_empty_0", com.zalrora.android.dev.R.layout.view_preview_empty);
      sKeys.put("layout-w600dp/view_preview_empty_0", com.zalrora.android.dev.R.layout.view_preview_empty);
      sKeys.put("layout/view_preview_unstarted_0", com.zalrora.android.dev.R.layout.view_preview_unstarted);
      sKeys.put("layout-w600dp/view_preview_unstarted_0", com.zalrora.android.dev.R.layout.view_preview_unstarted);
      // Last entry, for value 103's layout; after this put the map holds 114 keys, and any other
      // string, including a null key, yields null from get.
      sKeys.put("layout/view_video_gallery_0", com.zalrora.android.dev.R.layout.view_video_gallery);
    }
  }
}
