package com.zalrora.android.views.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrora.android.R;
import com.zalrora.android.TestHost;
import com.zalrora.android.utilities.agoramanager.EngineConfig;
import com.zalrora.android.views.ingame.InGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

// Jobs E7 and E9 in the lobby and the game, whose screens can't be entered here yet (their broadcast
// room isn't served): their in-app banner receivers and headset plug receivers, run on the screens
// as attached but not created.
@RunWith(RobolectricTestRunner.class)
public class LobbyAndGameReceiversTest {
    private AudioManager audio;

    @Before
    public void setUp() {
        TestHost.start();
        TestHost.signIn("user-ava");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo());
        audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    private static Intent inApp(String clickAction, String body) {
        return new Intent("NOTIFICATION_IN_APP").putExtra("PUSH_DATA",
                "{\"clickAction\":\"" + clickAction + "\",\"title\":\"ben\",\"body\":\"" + body + "\"}");
    }

    private static View banner(Activity screen, String text) {
        View[] found = new View[1];
        TestHost.awaitTicking(() -> (found[0] = find(screen.getWindow().getDecorView(), text)) != null);
        return (View) found[0].getParent();
    }

    private static View find(View view, String text) {
        if (view.getId() == R.id.txtMess && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent headset(int state) {
        return new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state);
    }

    @Test
    public void theLobbysAndTheGamesBannersShowTheKinIconOrTheTextAlone() {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).get();
        BroadcastReceiver lobbyReceiver = ReflectionHelpers.getField(lobby, "inAppNotificationReceiver");
        lobbyReceiver.onReceive(lobby, inApp("receivedKinFromPopin", "sent you 5 Kin"));
        View kin = banner(lobby, "ben\nsent you 5 Kin");
        assertEquals(R.mipmap.ic_kin_purple, shadowOf(((ImageView) kin.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        lobbyReceiver.onReceive(lobby, inApp("gatheringSubscribed", "starts soon"));
        assertNotNull(banner(lobby, "ben\nstarts soon"));

        InGameActivity game = Robolectric.buildActivity(InGameActivity.class).get();
        game.inAppNotificationReceiver.onReceive(game, inApp("receivedKinFromUser", "sent you 5 Kin"));
        assertNotNull(banner(game, "ben\nsent you 5 Kin"));
    }

    @Test
    public void plugAndUnplugMoveTheSoundOffAndOnTheSpeakerAndTheLobbyNotesTheHeadset() {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).get();
        ReflectionHelpers.setField(lobby, "audioManager", audio);
        ReflectionHelpers.setField(lobby, "TAG", "LobbyActivity"); // onCreate sets it
        BroadcastReceiver lobbyReceiver = ReflectionHelpers.getField(lobby, "audioIntentReceiver");
        lobbyReceiver.onReceive(lobby, headset(1));
        assertFalse(audio.isSpeakerphoneOn());
        assertTrue(EngineConfig.playingWithBluetooth);
        lobbyReceiver.onReceive(lobby, headset(0));
        assertTrue(audio.isSpeakerphoneOn());
        assertFalse(EngineConfig.playingWithBluetooth);

        InGameActivity game = Robolectric.buildActivity(InGameActivity.class).get();
        ReflectionHelpers.setField(game, "audioManager", audio);
        game.audioIntentReceiver.onReceive(game, headset(1));
        assertFalse(audio.isSpeakerphoneOn());
        game.audioIntentReceiver.onReceive(game, headset(0));
        assertTrue(audio.isSpeakerphoneOn());
    }
}
