/*
 * Lays out items in an endless horizontal row whose tops follow a circular arc across the screen.
 * Scrolling only moves horizontalScrollOffset. Each layout or scroll calls fill, which scraps
 * every child, re-adds one view per slot in the visible offset window, and recycles the leftovers.
 * Slot indices wrap modulo itemCount, so the list repeats in both directions.
 */
package com.zalrora.android.views.customviews

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.RecyclerView
import com.zalrora.android.R
import kotlin.math.floor

class CurvedLayoutManager(resources: Resources, private val screenWidth: Int) :
    RecyclerView.LayoutManager() {

    private var horizontalScrollOffset = 0
    private val recyclerViewHeight: Double = resources.getDimensionPixelSize(R.dimen.subscribers_height).toDouble()
    private val viewWidth = resources.getDimensionPixelSize(R.dimen.item_subscribers_width)


    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        fill(recycler, state)
    }

    /**
     * Does the work of laying out visible children and recycling ones that are off-screen.
     */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        // floor keeps the first slot correct for negative offsets, where integer division would
        // round toward zero: offset -50 with width 100 gives slot -1, not 0.
        val startElementIndex =
            floor(horizontalScrollOffset / viewWidth.toDouble()).toInt()
        val endElementIndex = (horizontalScrollOffset + screenWidth) / viewWidth

        if (itemCount > 0) {
            var elementIndex = startElementIndex
            while (elementIndex <= endElementIndex) {
                val viewWidthWithSpacing = viewWidth
                val adapterPosition = elementIndex
                // Wrap around so the list scrolls endlessly in both directions
                var modelToLayOutAtThisPosition = adapterPosition % itemCount
                // Kotlin's % keeps the dividend's sign, so slot -1 with 5 items gives -1, which is
                // shifted here to 4.
                if (modelToLayOutAtThisPosition < 0)
                    modelToLayOutAtThisPosition += itemCount
                val elementToInsert = recycler.getViewForPosition(modelToLayOutAtThisPosition)
                addView(elementToInsert)
                layoutChildView(elementIndex, viewWidthWithSpacing, elementToInsert)
                elementIndex++
            }
            // Iterates a copy because recycling a view removes it from the scrap list; these are
            // children detached above that no visible slot reused.
            recycler.scrapList.toList().forEach { scrap ->
                recycler.recycleView(scrap.itemView)
            }
        }
    }

    private fun layoutChildView(
        elementIndex: Int,
        viewWidthWithSpacing: Int,
        elementToInsert: View
    ) {

        val startWithinGroupDistance =
            elementIndex * viewWidthWithSpacing - horizontalScrollOffset
        val top = getTopOffsetForView(startWithinGroupDistance+viewWidth/2)

        measureChild(elementToInsert, viewWidth, viewWidth)
        layoutDecorated(elementToInsert,
            startWithinGroupDistance,
            top,
            startWithinGroupDistance + viewWidth,
            top + viewWidth)
    }

    // Places the view's top on a circular arc that spans the screen width.
    private fun getTopOffsetForView(viewCentreX: Int): Int {
        // The circle passes through both screen edges and dips there by recyclerViewHeight -
        // viewWidth: width 1000, height 300 and view 100 give sag 200 and radius
        // (250000+40000)/400 = 725, so top is 0 at x 500 and 725 - 525 = 200 at x 0.
        val r = (screenWidth / 2.0f.toDouble())
        val circleCenterD = recyclerViewHeight - viewWidth
        val circleR = (r * r + circleCenterD * circleCenterD) / (2 * circleCenterD)
        val arc =
            MathUtils.clamp(((screenWidth / 2.0f.toDouble() - viewCentreX) / circleR), -1.0, 1.0)
        return (circleR - circleR * Math.sin(Math.acos(arc))).toInt()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // The offset has no bounds and all of dx is reported as consumed, so scrolling never stops
        // at an end.
        horizontalScrollOffset += dx
        fill(recycler, state)
        return dx
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }
}
