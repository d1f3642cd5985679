package com.zalrora.android.views.main.friends;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** MainActivity signed in as ava on its Friends tab, and what its screens show. */
public final class FriendsScreen {
    public final MainActivity main;
    public final FriendsFragment friends;
    private final ActivityController<MainActivity> controller;

    public FriendsScreen() {
        TestHost.start();
        TestHost.signIn("user-ava");
        TestHost.grantCameraAndMicrophone();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.btn_friends).performClick();
        FriendsFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) if (fragment instanceof FriendsFragment) tab = (FriendsFragment) fragment;
        friends = tab;
    }

    /** Ends the screen, so that nothing of it (listeners, the tabs' views) outlives the test. */
    public void close() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        controller.pause().stop().destroy();
    }

    /** The parent's child screen of the type, once it is up. */
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        Object[] found = new Object[1];
        TestHost.await(() -> {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) if (type.isInstance(fragment) && fragment.getView() != null) found[0] = fragment;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    public List<String> screen() {
        return texts(main.getWindow().getDecorView());
    }

    /** The list's row that shows the text, once it does. */
    public static View row(View root, int list, String text) {
        View[] found = new View[1];
        TestHost.await(() -> {
            RecyclerView rows = root.findViewById(list);
            for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) if (texts(rows.getChildAt(i)).contains(text)) found[0] = rows.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** The newest dialog once it shows a text. */
    public static Dialog dialogShowing(String text) {
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }
}
