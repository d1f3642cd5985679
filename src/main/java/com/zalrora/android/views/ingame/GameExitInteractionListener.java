/*
 * Handles the actions of the in-game exit menu by opening dialogs on the owning InGameActivity and
 * then calling its view model. The nested anonymous callbacks reach the activity through
 * GameExitInteractionListener.this. Hang up, step down, leave, advance to final result and end
 * gathering each need an "Are you sure?" confirmation first, while score, pick game and debug URL
 * act at once. Reporting goes through a one-item list, a second confirmation and a network request
 * whose reply GameExitReportCallback handles.
 */
package com.zalrora.android.views.ingame;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrora.android.R;
import com.zalrora.android.constains.GatheringActionEnum;
import com.zalrora.android.utilities.LoggerManager;
import com.zalrora.android.utilities.manager.GatheringManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

class GameExitInteractionListener implements GameExitDialog.InteractionListener {
    /**
     * GameExitReportCallback also reads the activity's context through this field to show its
     * toast.
     */
    final InGameActivity inGameActivity;

    GameExitInteractionListener(InGameActivity inGameActivity) {
        this.inGameActivity = inGameActivity;
    }

    public void onScore() {
        // If there is no web game view, the score request is dropped.
        if (this.inGameActivity.webGameView != null) {
            this.inGameActivity.webGameView.showScore();
        }
    }

    public void onHangUp() {
        this.inGameActivity.showConfirmDialog("Are you sure?", R.string.confirm, R.string.cancel, new Function1<MaterialDialog, Unit>() {
            public Unit invoke(MaterialDialog materialDialog) {
                // The progress dialog is shown before leaveBroadcast is called, after the user
                // confirms.
                GameExitInteractionListener.this.inGameActivity.showProgressDialog();
                GameExitInteractionListener.this.inGameActivity.viewModel.leaveBroadcast();
                return null;
            }
        });
    }

    public void onStepDown() {
        this.inGameActivity.showConfirmDialog("Are you sure?", R.string.confirm, R.string.cancel, new Function1<MaterialDialog, Unit>() {
            public Unit invoke(MaterialDialog materialDialog) {
                // Users with the selfJoinStage permission get a second question; everyone else
                // leaves the broadcast right after the first confirmation.
                if (GameExitInteractionListener.this.inGameActivity.viewModel.checkUserPermission(GatheringActionEnum.selfJoinStage)) {
                    // The first callback, paired with the yes label, keeps the user on the call
                    // but turns local video off; the second, paired with no, leaves the broadcast
                    // as onHangUp does.
                    GameExitInteractionListener.this.inGameActivity.showConfirmDialog("Do you want to stay on call?", R.string.yes, R.string.no, new Function1<MaterialDialog, Unit>() {
                        public Unit invoke(MaterialDialog materialDialog) {
                            GameExitInteractionListener.this.inGameActivity.showProgressDialog();
                            GameExitInteractionListener.this.inGameActivity.viewModel.enableLocalVideo(false);
                            return null;
                        }
                    }, new Function1<MaterialDialog, Unit>() {
                        public Unit invoke(MaterialDialog materialDialog) {
                            GameExitInteractionListener.this.inGameActivity.showProgressDialog();
                            GameExitInteractionListener.this.inGameActivity.viewModel.leaveBroadcast();
                            return null;
                        }
                    });
                } else {
                    GameExitInteractionListener.this.inGameActivity.showProgressDialog();
                    GameExitInteractionListener.this.inGameActivity.viewModel.leaveBroadcast();
                }
                return null;
            }
        });
    }

    public void onPickGame() {
        this.inGameActivity.showPickGameDialog();
    }

    public void onLeave() {
        this.inGameActivity.showConfirmDialog("Are you sure?", R.string.confirm, R.string.cancel, new Function1<MaterialDialog, Unit>() {
            public Unit invoke(MaterialDialog materialDialog) {
                // The leave reason is stored on the view model and logged before leavePopin(false)
                // is called, so it is already set when that call runs.
                GameExitInteractionListener.this.inGameActivity.viewModel.methodLeaving = "Pressed X";
                LoggerManager.getInstance().log("Leave Gathering - Pressed X");
                GameExitInteractionListener.this.inGameActivity.leavePopin(false);
                return null;
            }
        });
    }

    public void onDebugUrl() {
        this.inGameActivity.showInputGameDialog();
    }

    public void onAdvanceToFinalResult() {
        this.inGameActivity.showConfirmDialog("Are you sure?", R.string.confirm, R.string.cancel, new Function1<MaterialDialog, Unit>() {
            public Unit invoke(MaterialDialog materialDialog) {
                // The view model's own eventId is passed back, so the action targets the current
                // event.
                GameExitInteractionListener.this.inGameActivity.viewModel.advanceToFinalResult(GameExitInteractionListener.this.inGameActivity.viewModel.eventId);
                return null;
            }
        });
    }

    public void onEndGathering() {
        this.inGameActivity.showConfirmDialog("Are you sure?", R.string.confirm, R.string.cancel, new Function1<MaterialDialog, Unit>() {
            public Unit invoke(MaterialDialog materialDialog) {
                GameExitInteractionListener.this.inGameActivity.viewModel.endGathering();
                return null;
            }
        });
    }

    public void onReport() {
        // The list has one entry, and the selection callback acts only on index 0, the "Report"
        // row.
        ArrayList arrayList = new ArrayList();
        arrayList.add("Report");
        // The current gathering's title from the view model is used as the list title.
        this.inGameActivity.showListDialog(this.inGameActivity.viewModel.gatheringModel.title, arrayList, new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
            public Unit invoke(MaterialDialog materialDialog, Integer num, CharSequence charSequence) {
                if (num.intValue() == 0) {
                    GameExitInteractionListener.this.inGameActivity.showConfirmDialog(R.string.confirm_report_title, R.string.confirm_report, R.string.yes, R.string.cancel, new Function1<MaterialDialog, Unit>() {
                        public Unit invoke(MaterialDialog materialDialog) {
                            // Reports the current gathering by the view model's gatheringId;
                            // GameExitReportCallback shows a toast when the request succeeds.
                            GatheringManager.reportGathering(GameExitInteractionListener.this.inGameActivity.context, GameExitInteractionListener.this.inGameActivity.viewModel.gatheringId, new GameExitReportCallback(GameExitInteractionListener.this));
                            return null;
                        }
                    });
                }
                return null;
            }
        });
    }
}
