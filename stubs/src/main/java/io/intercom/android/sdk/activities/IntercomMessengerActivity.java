// Stand-in for the Intercom SDK's messenger screen (a help desk's chat, which can't be had here): a plain page that
// says so, opened by Intercom.displayMessenger().
package io.intercom.android.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class IntercomMessengerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help: no conversation yet");
        setContentView(text);
    }
}
