/*
 * Completes a Firestore lookup of one gathering: the progress dialog is hidden whatever the
 * outcome, and a preview opens only when the task succeeded with a document that has data and maps
 * to GatheringModel.
 */
package com.zalrora.android.views.lobby

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.zalrora.android.models.GatheringModel

internal class GatheringCompleteListener(private val callback: GatheringByIdCallback) : OnCompleteListener<DocumentSnapshot> {

    override fun onComplete(task: Task<DocumentSnapshot>) {
        callback.activity.hideProgressDialog()
        // A failed task, a missing document or one that does not map ends here with no preview and
        // no error shown.
        if (task.isSuccessful && task.result != null && task.result!!.data != null) {
            val result: GatheringModel? = task.result!!.toObject(GatheringModel::class.java)
            if (result != null) {
                result.id = task.result!!.id
                callback.activity.showPreview(result)
            }
        }
    }
}
