/*
 * Rebuilds the table cards in the lobby carousel from a list of open subgatherings. It first
 * removes the previous table fragments, then builds one TableFragment per gathering, inserts the
 * new fragments into carouselFragments, and installs a fresh pager adapter. It shares the
 * activity's fragment lists, view model and binding.
 */
package com.zalrora.android.views.lobby

import com.zalrora.android.QueryOpenGatheringsActiveUsersQuery
import com.zalrora.android.constains.GatheringActionEnum
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.views.lobby.adapter.ScreenSlidePagerAdapter
import com.zalrora.android.views.lobby.carousel.card.TableFragment

class TableUiRunnable(
    private val activity: LobbyActivity,
    private val gatherings: List<Any>
): Runnable {
    override fun run() {
        // This must run before clear(), because removeAll matches the old fragments by content.
        // Clearing first would leave stale cards in the carousel.
        activity.carouselFragments.removeAll(activity.tableFragments)
        activity.tableFragments.clear()
        for (i in gatherings.indices) {
            val tableModel = TableModel()

            // Every element must be an OpenSubgathering. Any other type throws ClassCastException
            // out of run.
            tableModel.id = (gatherings[i] as QueryOpenGatheringsActiveUsersQuery.OpenSubgathering).id
            tableModel.title = (gatherings[i] as QueryOpenGatheringsActiveUsersQuery.OpenSubgathering).title
            tableModel.activitySlug = (gatherings[i] as QueryOpenGatheringsActiveUsersQuery.OpenSubgathering).activitySlug
            tableModel.convertActiveUsers((gatherings[i] as QueryOpenGatheringsActiveUsersQuery.OpenSubgathering).gatheringUsers)

            val fragment = TableFragment.newInstance()
            // Game attributes are checked unless the view model's activity slug equals "pregame",
            // ignoring case.
            fragment.isCheckGameAttribute = !activity.viewModel.activitySlug.equals("pregame", ignoreCase = true)
            fragment.setListener(object : TableFragment.PageListener{
                override fun onStart() {
                }

                override fun onJoin(tableModel: TableModel) {
                    // The entry method is set before openGathering runs.
                    activity.viewModel.methodEntering = "Via Watch Games"
                    activity.openGathering(tableModel, false)
                }

            })
            // A null icon URL becomes an empty string.
            fragment.setGame(activity.viewModel.smallIconUrl ?: "")
            fragment.bindData(tableModel)
            activity.tableFragments.add(fragment)
        }

        // With the permission, the tables go in from index 1, keeping the existing first entry
        // ahead of them. This requires carouselFragments to be non-empty, or addAll throws
        // IndexOutOfBoundsException.
        if (activity.viewModel.checkUserPermission(GatheringActionEnum.createSubgathering))
            activity.carouselFragments.addAll(1, activity.tableFragments)
        else activity.carouselFragments.addAll(0, activity.tableFragments)

        // A new adapter is made on each run and attached to the list, replacing the previous one.
        activity.adapter = ScreenSlidePagerAdapter(activity)
        activity.adapter.setData(activity.carouselFragments)
        activity.binding!!.list.adapter = activity.adapter
    }
}
