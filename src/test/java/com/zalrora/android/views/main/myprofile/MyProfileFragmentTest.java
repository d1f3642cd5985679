/*
 * Drives MainActivity's profile tab as ava and checks what the tab shows, what reaches StubStore
 * and which screen starts next. setUp signs in and grants permissions once per test, and each test
 * then calls open(), which clicks the profile button and keeps the MyProfileFragment's root view
 * in tab. The helpers text, awaitText and press read that view or the newest dialog. Data arrives
 * after the screen is built, so any read that depends on loaded or written values goes through
 * TestHost.await, and navigation is checked by taking started intents from TestHost.nextStarted in
 * the order they were started.
 */
package com.zalrora.android.views.main.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.kin.KinManager;
import com.zalrora.android.utilities.launchdarklymanager.LaunchDarklyManager;
import com.zalrora.android.views.authentication.CreateAccountActivity;
import com.zalrora.android.views.kin.KinWalletManagerActivity;
import com.zalrora.android.views.main.MainActivity;
import com.zalrora.android.views.splash.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.StubStore;

// Main's profile tab, signed in as ava, against the stand-ins.
@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {
    /**
     * Set only by open, so it is null in a test that never calls it.
     */
    private MainActivity main;
    /**
     * Root view of the MyProfileFragment found after the tab click; if no such fragment is found
     * it stays null and every text() call throws.
     */
    private View tab;

    @Before
    public void setUp() {
        TestHost.start();
        // The flag and Kin managers are singletons bound to the first store and application.
        LaunchDarklyManager.instance = null;
        KinManager.Companion.setInstance(null);
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        TestHost.closeAll();
    }

    private void open(Intent intent) {
        // The intent is passed on as given, which is null when called from open().
        main = TestHost.open(MainActivity.class, intent);
        main.findViewById(R.id.btn_my_profile).performClick();
        // Scans every fragment rather than stopping at the first, so if more than one
        // MyProfileFragment were present the last one's view would win.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyProfileFragment) tab = page.getView();
        }
    }

    private void open() {
        open(null);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, so call it only with label ids.
     */
    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void awaitText(int id, String expected) {
        TestHost.await(() -> expected.equals(text(id)));
    }

    /**
     * Acts on whatever dialog was shown last, so it must follow the tap that opens the dialog;
     * with no dialog shown it throws.
     */
    private static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void showsTheProfileLiveAndTheVersion() {
        open();
        // Waiting on the username first lets the next three plain asserts read fields filled by
        // the same load.
        awaitText(R.id.txt_username, "@ava");
        assertEquals("ava", text(R.id.txt_display_name));
        assertEquals("Plays trivia nightly", text(R.id.txt_bio));
        assertEquals("Version 155 (6.0.9)", text(R.id.txt_version));
        StubStore.get().setValue("users/user-ava/public/displayName", "Ava B");
        awaitText(R.id.txt_display_name, "Ava B");
    }

    @Test
    public void anAccountMadeInTheAppShowsItsNameOnTheTab() {
        TestHost.signIn("user-new");
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateAccountActivity.class).putExtra("PHONE", "+15550100077")).setup().get();
        ((TextView) create.findViewById(R.id.edt_input)).setText("zed");
        create.findViewById(R.id.button_continue).performClick();
        // The intent CreateAccountActivity started is reused as MainActivity's intent, so the tab
        // opens the way the app reaches it after account creation.
        open(TestHost.nextStarted());
        awaitText(R.id.txt_username, "@zed");
        assertEquals("zed", text(R.id.txt_display_name));
    }

    @Test
    public void doneSavesTheTrimmedBioAndAnEmptyOne() {
        open();
        awaitText(R.id.txt_bio, "Plays trivia nightly");
        EditText bio = tab.findViewById(R.id.edt_bio);
        // Worked case: "  Sings with @ben " is stored and shown as "Sings with @ben", so leading
        // and trailing spaces are dropped while the inner ones stay.
        bio.setText("  Sings with @ben ");
        bio.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitText(R.id.txt_bio, "Sings with @ben");
        // Reads the nested public map of the whole user document, which checks where the bio sits
        // and not only its value.
        assertEquals("Sings with @ben", ((Map<?, ?>) StubStore.get().document("users/user-ava").get("public")).get("bio"));
        bio.setText("   ");
        bio.onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitText(R.id.txt_bio, "");
        assertEquals("", StubStore.get().value("users/user-ava/public/bio"));
    }

    @Test
    public void pickedPhotoIsUploadedAndBecomesTheProfilePhoto() throws Exception {
        open();
        tab.findViewById(R.id.avatar).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Only the low 16 bits are compared, so any bits the host adds above them do not affect
        // the check.
        assertEquals(125, asked.requestCode & 0xffff);
        TestHost.nextStarted();
        // Granting in the app as well as in the callback result means later permission checks also
        // pass.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent pick = TestHost.nextStarted();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        File photo = new File(main.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 PNG is written so the uri handed back points to an image that can be
            // read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // String.valueOf turns a missing value into "null" instead of throwing while polling; the
        // path check confirms the upload landed under ava's public folder.
        TestHost.await(() -> String.valueOf(StubStore.get().value("users/user-ava/public/photoURL")).contains("/storage/users/user-ava/public/IMG_"));
        String url = (String) StubStore.get().value("users/user-ava/public/photoURL");
        // The signed-in user's photo must end up matching the stored URL, not merely the store
        // document.
        TestHost.await(() -> url.equals(String.valueOf(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl())));
        // The tab must also broadcast UPDATED_PROFILE once the upload is done.
        TestHost.await(() -> shadowOf(main.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "UPDATED_PROFILE".equals(i.getAction())));
    }

    @Test
    public void refusedStorageOpensNoPickerAndDoesNotAskAgain() {
        open();
        tab.findViewById(R.id.btn_change_photo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        TestHost.nextStarted();
        // No app-level grant here, so storage stays refused.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // assertSame shows no second permission request was made after the denial.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void goalsListInProgressFirstEachBySortScore() {
        open();
        RecyclerView list = tab.findViewById(R.id.list_progress);
        // Waits for exactly three rows, then reads their names top to bottom in the order the list
        // lays them out.
        TestHost.await(() -> list.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        assertEquals(Arrays.asList("Bring a friend", "Three wins", "First game"), names);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.container_progress).getVisibility());
    }

    @Test
    public void kinBalanceAndTicketsShowWhileKinIsOn() {
        open();
        // The ticket maximum is shown with its "/ " prefix; these values come from ava's data
        // while the Kin flag is on.
        awaitText(R.id.txt_ticket_max, "/ 5");
        awaitText(R.id.txt_ticket, "2");
        awaitText(R.id.txt_kin, "0");
        tab.findViewById(R.id.btn_kin).performClick();
        assertEquals(KinWalletManagerActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void kinFlagOffLeavesTheKinRowBlankAndShut() {
        // The flag is set before open so the tab sees it off from the first load.
        StubStore.get().setFlag("native-enable-kin", false);
        open();
        awaitText(R.id.txt_username, "@ava");
        // Blank rather than "0" tells apart a switched-off Kin row from a zero balance.
        assertEquals("", text(R.id.txt_kin));
        assertEquals("", text(R.id.txt_ticket_max));
        tab.findViewById(R.id.btn_kin).performClick();
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logOutDropsThisDevicesTokenAndEndsOnSignUp() {
        open();
        String token = "users/user-ava/device_tokens/" + StubStore.get().messagingToken;
        TestHost.await(() -> StubStore.get().document(token) != null);
        tab.findViewById(R.id.btn_setting).performClick();
        // The positive button of the settings dialog confirms the log out.
        press(com.afollestad.materialdialogs.R.id.md_button_positive);
        assertEquals(SignUpActivity.class.getName(), TestHost.nextStarted().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The device token document is removed after sign-out, so it is polled rather than checked
        // once.
        TestHost.await(() -> StubStore.get().document(token) == null);
    }

    @Test
    public void cancelledLogOutKeepsTheSession() {
        open();
        tab.findViewById(R.id.btn_setting).performClick();
        // The negative button cancels the log out; ava stays signed in and no screen is started.
        press(com.afollestad.materialdialogs.R.id.md_button_negative);
        assertEquals("user-ava", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }
}
