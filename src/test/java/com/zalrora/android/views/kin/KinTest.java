/*
 * Checks the Kin wallet flows of the main screen's profile tab, the wallet screen, the tip and
 * purchase dialogs and the Kin push banner, with the backend store and TestKin as the ledger.
 * setUp resets the process-wide flag manager, KinManager and the backup module's latestBackup
 * before signing in ava, so each test starts with no wallet, and tearDown closes every screen and
 * card. Each test sets up its state before opening a screen. deviceWallet leaves a wallet on the
 * device and drops the manager, registered marks an address as a user's primary account, and
 * TestKin.fund sets balances. Dialogs are found by their type or text and waited for with
 * TestHost.await or awaitTicking.
 */
package com.zalrora.android.views.kin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.models.UserModel;
import com.zalrora.android.utilities.PrefManager;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.main.myprofile.MyProfileFragment;
import com.zalrora.android.views.userprofile.UserProfileDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kin.sdk.base.TestKin;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kin.backupandrestore.BackupAndRestoreManager;
import stubs.StubStore;

// The Kin wallet from Main's profile tab and a profile card, against the stand-ins (Kin is
// funded only here, through TestKin).
@RunWith(RobolectricTestRunner.class)
public class KinTest {
    /**
     * Button ids from the material dialogs library, used to press the positive or the negative
     * choice in the wallet prompts.
     */
    private static final int POSITIVE = com.afollestad.materialdialogs.R.id.md_button_positive;
    private static final int NEGATIVE = com.afollestad.materialdialogs.R.id.md_button_negative;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestHost.start();
        // The flag and Kin managers and the backup module's latest backup live for the process.
        LaunchDarklyManager.instance = null;
        KinManager.Companion.setInstance(null);
        // latestBackup is a private static field, so it is cleared by reflection; in set(null,
        // null) the first null is the static target and the second the new value.
        java.lang.reflect.Field backup = BackupAndRestoreManager.class.getDeclaredField("latestBackup");
        backup.setAccessible(true);
        backup.set(null, null);
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
    }

    /** Closes the screens and the profile cards, whose timers would poll the backend after the test. */
    @After
    public void tearDown() {
        TestHost.closeAll();
    }

    private <T extends Activity> T open(Class<T> type) {
        // Opens an activity of the given class with a plain intent that carries no extras.
        return TestHost.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static KinManager kin() {
        // Reads the current manager through the companion on every call rather than caching it,
        // because setUp and deviceWallet replace it.
        return KinManager.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A wallet on the device, made before the app starts (as a previous run left it). */
    private static String deviceWallet() {
        // The callback is empty and the address is read on the next line, so the test relies on
        // the account being created before createNewAccount returns.
        kin().createNewAccount(created -> { });
        String address = kin().getKinWalletAddress();
        // Dropping the manager leaves only the stored wallet, so the app's own start has to find
        // it and load it, as the first test checks.
        KinManager.Companion.setInstance(null);
        return address;
    }

    /** Keeps an account as the user's one primary Kin account on the backend. */
    private static void registered(String uid, String address) {
        // First sets every existing account of the user to primary false, so after the write below
        // exactly one of their accounts is primary.
        StubStore.get().collection("kin_accounts").forEach((id, account) -> {
            if (uid.equals(account.get("uid"))) StubStore.get().updateDocument("kin_accounts/" + id, Collections.singletonMap("primary", false));
        });
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uid", uid);
        account.put("solanaAddress", address);
        account.put("primary", true);
        // The document id is the address itself, which isPrimary relies on to look it up.
        StubStore.get().setDocument("kin_accounts/" + address, account);
    }

    private static boolean isPrimary(String address) {
        Map<String, Object> account = StubStore.get().document("kin_accounts/" + address);
        // True only for an account owned by user-ava and flagged primary; a missing document or
        // another uid gives false.
        return account != null && Boolean.TRUE.equals(account.get("primary")) && "user-ava".equals(account.get("uid"));
    }

    /** Main on its profile tab; gives the tab's view. */
    private View profile(MainActivity main) {
        main.findViewById(R.id.btn_my_profile).performClick();
        // Scans the fragment manager's fragments for the profile tab, and fails the test with an
        // AssertionError if there is none.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyProfileFragment) return page.getView();
        }
        throw new AssertionError("no profile tab");
    }

    /**
     * Depth-first search for the first TextView whose text contains the string, checking each view
     * before its children; returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a shown dialog that says the text. */
    private static Dialog dialogSaying(String text) {
        // Polls with ticking until the latest dialog is showing and holds the text anywhere in its
        // window; the dialog returned can be of any type.
        TestHost.awaitTicking(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * The dialog overload reads from the decor view of the dialog's window.
     */
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    @Test
    public void startLoadsTheDeviceWalletAndTracksItsBalance() {
        String wallet = deviceWallet();
        MainActivity main = open(MainActivity.class);
        TestHost.await(() -> kin().hasAccount());
        assertEquals(wallet, kin().getKinWalletAddress());
        // Loading the wallet at start saves its address under the WALLET preference and writes its
        // balance document, 0.0 for an unfunded wallet.
        assertEquals(wallet, PrefManager.getValue(main, "WALLET"));
        TestHost.await(() -> StubStore.get().document("kin_wallets/" + wallet) != null);
        assertEquals(0.0, StubStore.get().document("kin_wallets/" + wallet).get("walletBalance"));
    }

    @Test
    public void theLiveBalanceReachesTheProfileAndTheBackend() {
        String wallet = deviceWallet();
        registered("user-ava", wallet);
        View tab = profile(open(MainActivity.class));
        // The tab first shows 0 and then follows a later funding to 30 without being reopened,
        // while the backend document becomes the Double 30.0.
        TestHost.await(() -> "0".equals(text(tab, R.id.txt_kin)));
        TestKin.fund(wallet, 30);
        TestHost.await(() -> "30".equals(text(tab, R.id.txt_kin)));
        TestHost.await(() -> Double.valueOf(30).equals(StubStore.get().document("kin_wallets/" + wallet).get("walletBalance")));
    }

    @Test
    public void theProfileTabMakesAndRegistersAWalletWhenThereIsNone() {
        profile(open(MainActivity.class));
        // With no wallet on the device or the backend, opening the tab both creates a device
        // account and registers it as ava's primary.
        TestHost.await(() -> kin().hasAccount() && isPrimary(kin().getKinWalletAddress()));
    }

    @Test
    public void aServerWalletMissingOnTheDeviceIsRestoredOrGivenUp() {
        String lost = TestKin.newAddress();
        registered("user-ava", lost);
        profile(open(MainActivity.class));
        // The first run picks positive, which opens the wallet manager to restore; the second
        // picks negative, which gives up the lost wallet for a new primary one.
        press(dialogSaying("We see you already have a Kin wallet"), POSITIVE);
        assertEquals(KinWalletManagerActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        profile(open(MainActivity.class));
        press(dialogSaying("We see you already have a Kin wallet"), NEGATIVE);
        TestHost.await(() -> kin().hasAccount() && isPrimary(kin().getKinWalletAddress()));
        // The address that was given up must no longer be ava's primary.
        assertFalse(isPrimary(lost));
    }

    @Test
    public void aDeviceWalletUnlikeTheServersCanBeDroppedForARestore() {
        deviceWallet();
        registered("user-ava", TestKin.newAddress());
        profile(open(MainActivity.class));
        // Negative here drops the device wallet and opens the wallet manager to restore, leaving
        // no account on the device.
        press(dialogSaying("Your registered wallet is different"), NEGATIVE);
        assertEquals(KinWalletManagerActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        assertFalse(kin().hasAccount());
    }

    @Test
    public void aDeviceWalletTheServerLacksCanBeReplacedByANewOne() {
        String device = deviceWallet();
        profile(open(MainActivity.class));
        // In this prompt negative makes a new wallet, so the wait needs an address different from
        // the device's that is also registered as primary.
        press(dialogSaying("create a new one?"), NEGATIVE);
        TestHost.awaitTicking(() -> kin().hasAccount() && !device.equals(kin().getKinWalletAddress()) && isPrimary(kin().getKinWalletAddress()));
        assertFalse(isPrimary(device));
    }

    private KinWalletManagerActivity wallet() {
        return open(KinWalletManagerActivity.class);
    }

    private static void history(String id, String type, long at, String... uids) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("uids", Arrays.asList(uids));
        record.put("type", type);
        record.put("amount", 10);
        // The recipient is the last uid given, so history(..., "user-ben", "user-ava") makes ava
        // the recipient of the send.
        record.put("recipientUid", uids[uids.length - 1]);
        record.put("details", Collections.singletonMap("title", type + " " + id));
        // createdAt is a Firebase Timestamp in seconds with zero nanoseconds, and it sets the
        // order of the rows checked below.
        record.put("createdAt", new com.google.firebase.Timestamp(at, 0));
        StubStore.get().setDocument("kin3_transactions/" + id, record);
    }

    @Test
    public void theWalletScreenListsTheHistoryWarnsOfNoBackupAndCopiesAnId() {
        deviceWallet();
        // Sets up the freshly made manager's Kin base for the stored wallet before the screen
        // opens.
        kin().initKinBase();
        history("a1b2c3d4e5f6a7b8", "order", 1766000000, "user-ava");
        history("f0e1d2c3b4a59687", "send_kin_to_account", 1766100000, "user-ben", "user-ava");
        history("0000000000000000", "order", 1766200000, "user-ben");
        KinWalletManagerActivity screen = wallet();
        RecyclerView list = screen.findViewById(R.id.list_transactions);
        // Only the two records whose uids include ava are listed, newest first: f0e1..., with the
        // later createdAt, above a1b2...; ben's order alone is left out.
        TestHost.await(() -> list.getChildCount() == 2 && screen.findViewById(R.id.lay_warning).getVisibility() == View.VISIBLE);
        // The id shows as # plus its first seven characters and an ellipsis, so f0e1d2c3b4a59687
        // becomes #f0e1d2c...
        assertEquals("#f0e1d2c...", text(list.getChildAt(0), R.id.txt_transaction));
        // ava's received send shows +10 and her own order shows -10, although she is the recipient
        // of both, so the sign does not come from recipientUid alone.
        assertEquals("+10", text(list.getChildAt(0), R.id.txt_amount));
        assertEquals("-10", text(list.getChildAt(1), R.id.txt_amount));
        // Tapping a row copies its full id, not the shortened one, and shows the COPIED toast.
        list.getChildAt(1).performClick();
        assertEquals("COPIED", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a1b2c3d4e5f6a7b8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aBackupIsRecordedAndTheWarningGoes() {
        String address = deviceWallet();
        kin().initKinBase();
        wallet().findViewById(R.id.btn_backup).performClick();
        // A backup writes a kin_backups document keyed by the address; a freshly opened wallet
        // screen then shows the divider and hides the no-backup warning.
        TestHost.await(() -> StubStore.get().document("kin_backups/" + address) != null);
        KinWalletManagerActivity again = wallet();
        TestHost.await(() -> again.findViewById(R.id.divider).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.lay_warning).getVisibility());
    }

    @Test
    public void aRestoreBringsBackTheBackedUpWalletAndRegistersIt() {
        String backedUp = deviceWallet();
        kin().initKinBase();
        KinWalletManagerActivity screen = wallet();
        screen.findViewById(R.id.btn_backup).performClick();
        TestHost.await(() -> StubStore.get().document("kin_backups/" + backedUp) != null);
        // A second account replaces the backed-up one on the device, so the restore has a
        // different wallet to bring back.
        kin().createNewAccount(created -> { });
        assertNotEquals(backedUp, kin().getKinWalletAddress());
        screen.findViewById(R.id.btn_restore).performClick();
        // The restore must make the backed-up address the device account again and ava's primary.
        TestHost.await(() -> kin().hasAccount() && backedUp.equals(kin().getKinWalletAddress()) && isPrimary(backedUp));
    }

    @Test
    public void aRestoreWithNoBackupSaysSo() {
        // With latestBackup cleared in setUp and no wallet made, a restore shows the problem
        // dialog and creates no account.
        wallet().findViewById(R.id.btn_restore).performClick();
        dialogSaying("Your wallet restore have problem");
        assertFalse(kin().hasAccount());
    }

    /** Ben's profile card from Main, and its Kin button pressed. */
    private static void tipBen(MainActivity main) {
        // A bare model with only the uid; the card fills in profileUser, which the wait checks
        // before the Kin button is pressed.
        UserModel ben = new UserModel();
        ben.uid = "user-ben";
        main.showDialogUserInfo(ben);
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof UserProfileDialog && ben.profileUser != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_kin).performClick();
    }

    private static KinTipDialog tipDialog() {
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof KinTipDialog);
        return (KinTipDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTipFromAProfileCardPaysBensAccountAndIsRecorded() {
        String mine = deviceWallet();
        String bens = TestKin.newAddress();
        registered("user-ava", mine);
        registered("user-ben", bens);
        // ava holds 50 and ben's registered address starts empty, so any balance on it after the
        // tip came from the tip.
        TestKin.fund(mine, 50);
        MainActivity main = open(MainActivity.class);
        TestHost.await(() -> kin().hasAccount());
        tipBen(main);
        KinTipDialog tip = tipDialog();
        // The balance shows as K followed by the amount, and the tip starts at 10.
        TestHost.await(() -> "K50".equals(text(tip, R.id.txt_balance)));
        assertEquals("10", text(tip, R.id.txt_tip));
        tip.findViewById(R.id.btn_send).performClick();
        TestHost.await(() -> tip.findViewById(R.id.container_success).getVisibility() == View.VISIBLE);
        // The ledger moves exactly the tip, 50 to 40 and 0 to 10, and the dialog then refreshes to
        // K40.
        assertEquals(40, TestKin.balance(mine));
        assertEquals(10, TestKin.balance(bens));
        TestHost.await(() -> "K40".equals(text(tip, R.id.txt_balance)));
        // The transaction record lists sender then recipient in uids and has the type
        // send_kin_to_account.
        Map<String, Object> record = StubStore.get().collection("kin3_transactions").values().iterator().next();
        assertEquals(Arrays.asList("user-ava", "user-ben"), record.get("uids"));
        assertEquals("send_kin_to_account", record.get("type"));
    }

    @Test
    public void theTipStopsAtWhatTheBalanceCovers() {
        String mine = deviceWallet();
        registered("user-ava", mine);
        registered("user-ben", TestKin.newAddress());
        MainActivity main = open(MainActivity.class);
        TestHost.await(() -> kin().hasAccount());
        tipBen(main);
        KinTipDialog tip = tipDialog();
        TestHost.await(() -> "K0".equals(text(tip, R.id.txt_balance)));
        // With a balance of K0 the send button is disabled.
        assertFalse(tip.findViewById(R.id.btn_send).isEnabled());
        // With 25 Kin the tip steps 10, 20 and stops: 30 would be above the balance.
        TestKin.fund(mine, 25);
        TestHost.await(() -> "K25".equals(text(tip, R.id.txt_balance)));
        View plus = tip.findViewById(R.id.btn_amount);
        // Each press is a down and an up touch on btn_amount instead of performClick, and exactly
        // two presses are made.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            plus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            plus.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        assertEquals("20", text(tip, R.id.txt_tip));
        tip.findViewById(R.id.btn_send).performClick();
        TestHost.await(() -> tip.findViewById(R.id.container_success).getVisibility() == View.VISIBLE);
        // 25 less the 20 tip leaves 5.
        assertEquals(5, TestKin.balance(mine));
    }

    @Test
    public void aTipWithNoKinAccountAsksToRestoreOne() {
        registered("user-ava", TestKin.newAddress());
        MainActivity main = open(MainActivity.class);
        // ava has a registered wallet but none on the device, so the restore prompt shows first;
        // tipping then asks to restore through the w_no_restore_kin text.
        dialogSaying("We see you already have a Kin wallet");
        tipBen(main);
        dialogSaying(RuntimeEnvironment.getApplication().getString(R.string.w_no_restore_kin));
    }

    private static KinPurchaseDialog buyTicket(View tab) {
        tab.findViewById(R.id.btn_ticket).performClick();
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof KinPurchaseDialog);
        return (KinPurchaseDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTicketIsBoughtWithKinAndCounted() {
        String mine = deviceWallet();
        registered("user-ava", mine);
        TestKin.fund(mine, 12);
        View tab = profile(open(MainActivity.class));
        // The tab shows 2 tickets before the purchase.
        TestHost.await(() -> "2".equals(text(tab, R.id.txt_ticket)));
        KinPurchaseDialog dialog = buyTicket(tab);
        TestHost.await(() -> dialog.findViewById(R.id.btn_send).isEnabled());
        // A ticket costs 10, so buying one raises the count to 3, leaves 12 − 10 = 2 Kin and pays
        // 10 to the payment address in app_configs/kin.
        assertEquals("10", text(dialog, R.id.txt_cost));
        dialog.findViewById(R.id.btn_send).performClick();
        TestHost.await(() -> "3".equals(text(tab, R.id.txt_ticket)));
        assertEquals(2, TestKin.balance(mine));
        assertEquals(10, TestKin.balance((String) StubStore.get().document("app_configs/kin").get("paymentAddress")));
        // The order is marked paid and points at its transaction record, whose type is order.
        Map<String, Object> order = StubStore.get().collection("kin_orders").values().iterator().next();
        assertEquals("paid", order.get("status"));
        assertEquals("order", StubStore.get().document("kin3_transactions/" + order.get("transactionId")).get("type"));
        // At 3 of 5 the dialog still sells; the balance no longer covers one.
        TestHost.await(() -> !dialog.findViewById(R.id.btn_send).isEnabled());
        assertEquals("Uh oh! You need more Kin to do that", text(dialog, R.id.txt_error));
    }

    @Test
    public void atTheMaximumCountNoTicketIsSold() {
        String mine = deviceWallet();
        registered("user-ava", mine);
        TestKin.fund(mine, 100);
        // An inventory count of 5 puts ava at the maximum, so even with 100 Kin the dialog shows
        // the max error and disables send.
        StubStore.get().setDocument("users/user-ava/inventory_items/playalong-ticket", Collections.singletonMap("count", 5));
        KinPurchaseDialog dialog = buyTicket(profile(open(MainActivity.class)));
        TestHost.await(() -> "You’re at max capacity!".equals(text(dialog, R.id.txt_error)));
        assertFalse(dialog.findViewById(R.id.btn_send).isEnabled());
    }

    @Test
    public void aKinPushShowsTheKinBanner() {
        // The host's notification sound, which the banner plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        MainActivity main = open(MainActivity.class);
        // Delivered with the activity as its context, as a device does (Robolectric would give its ContextImpl).
        main.inAppNotificationReceiver.onReceive(main, new Intent("NOTIFICATION_IN_APP")
                .putExtra("PUSH_DATA", "{\"clickAction\":\"receivedKinFromUser\",\"title\":\"ben\",\"body\":\"sent you 10 Kin\"}"));
        TestHost.await(() -> find(main.getWindow().getDecorView(), "sent you 10 Kin") != null);
        // The banner joins the title and the body on two lines, ben above the body.
        assertEquals("ben\nsent you 10 Kin", String.valueOf(find(main.getWindow().getDecorView(), "sent you 10 Kin").getText()));
    }
}
