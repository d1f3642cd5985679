/*
 * Forwards a table chosen in the lobby carousel to the in-game activity, which opens that table's
 * sub-gathering lobby.
 */
package com.zalrora.android.views.ingame;

import com.zalrora.android.models.lobby.TableModel;
import com.zalrora.android.views.lobby.carousel.card.TableFragment;

class TablePageListener implements TableFragment.PageListener {
    final InGameActivity inGameActivity;

    TablePageListener(InGameActivity inGameActivity) {
        this.inGameActivity = inGameActivity;
    }

    public void onJoin(TableModel tableModel) {
        InGameActivity inGameActivity = this.inGameActivity;
        // Combines the activity's event id, lobby id and event title with the chosen table's id
        // and model.
        inGameActivity.openSubGatheringLobby(inGameActivity.eventId, this.inGameActivity.lobbyId, tableModel.id, tableModel, this.inGameActivity.eventTitle);
    }

    /**
     * Start has no action here.
     */
    public void onStart() {
    }
}
