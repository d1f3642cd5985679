/*
 * Holds app-wide constants as static fields: string keys, gathering status and hint strings, game
 * category and state strings, setting tags, request codes, image sizes and the runtime permissions
 * list. The one method checks whether a category string is in the supported set.
 */
package com.zalrora.android.constains;

import android.Manifest;

public class Contains {

    /**
     * Two runtime permissions, microphone recording and camera, kept together in one array.
     */
    public static String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * Each key's string value is the same as its constant name, for example EVENT_ID is
     * "EVENT_ID".
     */
    public static final String ENTERING_METHOD = "ENTERING_METHOD";
    public static final String EVENT_ID = "EVENT_ID";
    public static final String NOTIFICATION_IN_APP = "NOTIFICATION_IN_APP";
    public static final String EVENT_TITLE = "EVENT_TITLE";
    public static final String GATHERING_ID = "GATHERING_ID";
    public static final String LOBBY_ID = "LOBBY_ID";
    public static final String SUBGATHERING_DATA = "SUBGATHERING_DATA";
    public static final String WALLET = "WALLET";
    public static final String MATCH_MARKING_SESSION = "MATCH_MARKING_SESSION";
    public static final String NOTIFICATION_TOKEN = "NOTIFICATION_TOKEN";
    public static final String APP_ID = "mighty";
    /**
     * All four request codes are different from each other, so a result or permission callback can
     * tell which request it answers.
     */
    public static final int RC_CREATE = 5;
    public static final int RC_JOIN = 6;
    public static final int RC_CAMERA_APP_PERM = 124;
    public static final int RC_CAMERA_STORAGE_APP_PERM = 125;
    public static final String CONFIG_URL_TOS = "tos";
    public static final String CONFIG_URL_PRIVACY = "privacy";
    public static final String CONFIG_URL_PLAY_STORE = "googleStoreLink";
    public static final String INTENT_UPDATED_PROFILE = "UPDATED_PROFILE";

    public static int IMAGE_SIZE_SMALL = 48;
    public static int IMAGE_SIZE_MEDIUM = 120;
    public static int IMAGE_SIZE_BIG = 320;

    /**
     * Status values are lowercase strings with underscores; matching them against incoming status
     * text is an exact string comparison unless the caller does otherwise.
     */
    public static final String GATHERING_STATUS_UNSTARTED = "unstarted";//游戏未開始
    public static final String GATHERING_STATUS_SCHEDULE = "scheduled";//游戏已排定, 等待开始
    public static final String GATHERING_STATUS_COUNTDOWN = "countdown";//倒数
    public static final String GATHERING_STATUS_STARTED = "started";//游戏已开始
    public static final String GATHERING_STATUS_WINDING_DOWN = "winding_down";
    public static final String GATHERING_STATUS_WAIT_FINISH = "waiting_to_finish";
    public static final String GATHERING_STATUS_WAIT_START = "waiting_to_start";
    public static final String GATHERING_STATUS_FINISHED = "finished";

    /**
     * Each hint value is the same string as a gathering status, for example EVENT_HINT_WAIT_FINISH
     * and GATHERING_STATUS_WAIT_FINISH are both "waiting_to_finish", so one string matches both
     * constants.
     */
    public static final String EVENT_HINT_WAIT_FINISH = "waiting_to_finish";
    public static final String EVENT_HINT_COUNTDOWN = "countdown";
    public static final String EVENT_HINT_WINDING_DOWN = "winding_down";
    public static final String EVENT_HINT_STARTED = "started";

    //CATEGORY
    public static final String CATEGORY_DEFAULT = "default";
    /**
     * Category values are lowercase and joined with hyphens, except "crazy8s" and "hearts", which
     * have no hyphen.
     */
    public static final String CATEGORY_LIARS_DICE = "liars-dice";
    public static final String CATEGORY_TRIVIA = "trivia";
    public static final String CATEGORY_OTS = "on-the-spot";
    public static final String CATEGORY_MAJORITY = "majority-rules";
    public static final String CATEGORY_WEREWOLF = "werewolf";
    public static final String CATEGORY_CRAZY8S = "crazy8s";
    public static final String CATEGORY_HEARTS = "hearts";
    public static final String CATEGORY_PREGAME = "pregame";

    //GAME STATE
    public static final String STATE_GAME_SETUP = "game-setup";
    public static final String STATE_GAME_PROGRESS = "game-in-progress";
    public static final String STATE_GAME_END = "game-loop-ended";

    //SETTING TAG
    public static final String SETTING_TAG_BIG_GAME = "BigGame";
    public static final String SETTING_TAG_SOCIAL = "Social";

    /**
     * Ignores case and accepts seven of the nine categories. Werewolf and pregame return false, so
     * "Trivia" gives true and "werewolf" gives false. A null category throws NullPointerException
     * because equalsIgnoreCase is called on it.
     */
    public static boolean checkSupportCategory(String category) {
        return category.equalsIgnoreCase(CATEGORY_DEFAULT) || category.equalsIgnoreCase(CATEGORY_LIARS_DICE) || category.equalsIgnoreCase(CATEGORY_TRIVIA)
                || category.equalsIgnoreCase(CATEGORY_OTS) || category.equalsIgnoreCase(CATEGORY_MAJORITY) || category.equalsIgnoreCase(CATEGORY_CRAZY8S)
                || category.equalsIgnoreCase(CATEGORY_HEARTS);
    }


}
