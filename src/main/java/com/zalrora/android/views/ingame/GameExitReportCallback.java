/*
 * Retrofit callback for the report request sent from the in-game exit menu; it confirms a sent
 * report to the user with a toast.
 */
package com.zalrora.android.views.ingame;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GameExitReportCallback implements Callback<Object> {
    /**
     * Kept so the callback can reach the activity's context through the listener.
     */
    final GameExitInteractionListener interactionListener;

    GameExitReportCallback(GameExitInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Shown only for a successful HTTP response. Duration 1 is Toast.LENGTH_LONG.
     */
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Toast.makeText(this.interactionListener.inGameActivity.context, "Reported offensive content", 1).show();
        }
    }

    /**
     * A failed request shows nothing to the user.
     */
    public void onFailure(Call<Object> call, Throwable th) {
    }
}
