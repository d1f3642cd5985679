/*
 * Routes actions from the gathering preview dialog to the in-game activity and its view model,
 * each keyed by the previewed GatheringModel's id. Join goes through the activity, while subscribe
 * and unsubscribe go through the view model with the activity's context. Report opens a one-item
 * list and then a confirmation before the request is sent.
 */
package com.zalrora.android.views.ingame;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrora.android.R;
import com.zalrora.android.models.GatheringModel;
import com.zalrora.android.utilities.manager.GatheringManager;
import com.zalrora.android.views.gatheringpreview.GatheringPreviewDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

class GatheringPreviewInteractionListener implements GatheringPreviewDialog.InteractionListener {
    final InGameActivity inGameActivity;

    GatheringPreviewInteractionListener(InGameActivity inGameActivity) {
        this.inGameActivity = inGameActivity;
    }

    public void onJoin(GatheringModel gatheringModel) {
        // Only the id is passed on; no other field of the model is used for joining.
        this.inGameActivity.joinGathering(gatheringModel.id);
    }

    public void onSubscribe(GatheringModel gatheringModel) {
        // The third argument is always false from this dialog.
        this.inGameActivity.viewModel.subscribeGathering(this.inGameActivity.context, gatheringModel.id, false);
    }

    public void onUnsubscribe(GatheringModel gatheringModel) {
        this.inGameActivity.viewModel.unSubscribeGathering(this.inGameActivity.context, gatheringModel.id);
    }

    /**
     * Create has no action when the preview is shown inside a game.
     */
    public void onCreate() {

    }

    public void onReport(GatheringModel gatheringModel) {
        // The list has a single "Report" row, so index 0 is the only choice that leads to the
        // confirmation.
        ArrayList arrayList = new ArrayList();
        arrayList.add("Report");
        // Unlike the exit menu's report, both the title and the reported id come from the
        // previewed model, not from the view model's current gathering.
        this.inGameActivity.showListDialog(gatheringModel.title, arrayList, new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
            public Unit invoke(MaterialDialog materialDialog, Integer num, CharSequence charSequence) {
                if (num.intValue() == 0) {
                    GatheringPreviewInteractionListener.this.inGameActivity.showConfirmDialog(R.string.confirm_report_title, R.string.confirm_report, R.string.yes, R.string.cancel, new Function1<MaterialDialog, Unit>() {
                        public Unit invoke(MaterialDialog materialDialog) {
                            // Sends the report for the previewed gatheringModel.id. The result
                            // toast comes from GatheringPreviewReportCallback.
                            GatheringManager.reportGathering(GatheringPreviewInteractionListener.this.inGameActivity.context, gatheringModel.id, new GatheringPreviewReportCallback(GatheringPreviewInteractionListener.this));
                            return null;
                        }
                    });
                }
                return null;
            }
        });
    }
}
