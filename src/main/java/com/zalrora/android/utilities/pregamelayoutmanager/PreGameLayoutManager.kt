package com.zalrora.android.utilities.pregamelayoutmanager

import android.content.Context
import android.view.View
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.utilities.Utils
import com.zalrora.android.views.pregame.PreGameViewItem

class PreGameLayoutManager {
    private val TAG = "PreGameLayoutManager"

    companion object {

        // Update live room/main event video views layout item titles
        fun updateLayoutItemTitles(
            stageDataItems: HashMap<String, StageItemModel>, videoViews:
            ArrayList<PreGameViewItem>, userOnStage: Boolean
        ) {
            // Only the count of items is used here. Slots 0 to size-1 are shown, in join order.
            val sortedValues = stageDataItems.values.sortedBy { it.addedAt }
            // Stage video views are ordered by their join time
            for (videoView in sortedValues.indices) {
                // Make a specific video view as visible one at a time
                videoViews[videoView].binding.layVideo.visibility = View.VISIBLE
                videoViews[videoView].binding.layAdd.visibility = View.GONE
                videoViews[videoView].binding.layEmpty.visibility = View.GONE
            }

            // Mark the remaining slots as empty
            if (stageDataItems.size < 5) {
                // The range is inclusive, so slots size through 5 are emptied. videoViews must
                // hold at least six items, or this indexes out of bounds. Example: 3 items hide
                // slots 3, 4 and 5.
                for (video in stageDataItems.size..5) {
                    // Make video item not visible
                    videoViews[video].binding.layVideo.visibility = View.GONE
                    videoViews[video].binding.layAdd.visibility = View.GONE
                    videoViews[video].binding.layEmpty.visibility = View.VISIBLE
                }
            }

            // This runs after the empty pass so that slot `size` ends with the Add icon. With 3
            // items, slot 3 shows Add and slots 4 and 5 stay empty.
            if (stageDataItems.size < 6) {
                // Make specified video views invisible and Add (+) icon visible
                videoViews[stageDataItems.size].binding.layVideo.visibility = View.GONE
                videoViews[stageDataItems.size].binding.layEmpty.visibility = View.VISIBLE
                videoViews[stageDataItems.size].binding.layAdd.visibility = View.VISIBLE
                videoViews[stageDataItems.size].binding.txtJoin.visibility =
                    if (userOnStage) View.GONE else View.VISIBLE
            }
        }

        // Return an array list of video width and video height
        fun sizeWithCorrectRatio(width: Int, height: Int, context: Context?): ArrayList<Int> {
            val list: ArrayList<Int> = ArrayList()
            // Integer math keeps a 3:4 video. If 1dp equals 1px, a 300x800 area gives a width of
            // 300-40=260 and a height of 260*4/3+11=357.
            if (width < height * 3 / 4) {
                // force resize according to width
                val videoWidth = width - (Utils.convertDpIntoPx(
                    context,
                    (20).toFloat()
                ) * 2)
                val videoHeight = videoWidth * 4 / 3 + (Utils.convertDpIntoPx(
                    context,
                    11f
                ))
                list.add(videoWidth)
                list.add(videoHeight)
                return list
            } else {
                // force resize according to height
                val videoHeight =
                    height - (Utils.convertDpIntoPx(
                        context,
                        1f
                    ) * 2)
                // At 1dp = 1px, a 600x400 area gives a height of 400-2=398 and a width of
                // (398-14)*3/4=288.
                val videoWidth = (videoHeight -
                        Utils.convertDpIntoPx(
                            context,
                            14f
                        )) * 3 / 4
                list.add(videoWidth)
                list.add(videoHeight)
                return list
            }
        }
    }
}
