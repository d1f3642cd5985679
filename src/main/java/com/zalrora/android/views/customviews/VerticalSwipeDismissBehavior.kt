/*
 * Drives a ViewDragHelper from the CoordinatorLayout's touch events: onInterceptTouchEvent creates
 * it on first use and decides when a drag starts, and onTouchEvent feeds it the rest. Its callback
 * records the start top, clamps and fades the child, and picks the end position on release.
 * SettleRunnable then steps the slide each animation frame.
 */
package com.zalrora.android.views.customviews

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.behavior.SwipeDismissBehavior
import kotlin.math.abs

/**
 * SwipeDismissBehavior's vertical twin: the child can be dragged up or down. Let go past half its
 * height, or flung, it slides off and the listener's onDismiss runs; otherwise it slides back. It
 * fades as it moves. While enableTouch is false the child takes no drags.
 */
class VerticalSwipeDismissBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    var enableTouch = true
    private var listener: SwipeDismissBehavior.OnDismissListener? = null
    private var dragHelper: ViewDragHelper? = null

    fun setListener(listener: SwipeDismissBehavior.OnDismissListener?) {
        this.listener = listener
    }

    private val callback = object : ViewDragHelper.Callback() {
        private var originalTop = 0

        override fun tryCaptureView(child: View, pointerId: Int): Boolean = enableTouch

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            originalTop = capturedChild.top
        }

        override fun getViewVerticalDragRange(child: View): Int = child.height

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

        // Keeps the child within one height of its start, the same distance a dismissing slide
        // ends at.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(originalTop - child.height, originalTop + child.height)

        override fun onViewPositionChanged(child: View, left: Int, top: Int, dx: Int, dy: Int) {
            // For a 200 px child moved 50 px, alpha is 1 - 50/200 = 0.75; coerceAtLeast(1) avoids
            // dividing by zero on a zero-height child.
            child.alpha = 1f - (abs(top - originalTop).toFloat() / child.height.coerceAtLeast(1)).coerceIn(0f, 1f)
        }

        override fun onViewDragStateChanged(state: Int) {
            listener?.onDragStateChanged(state)
        }

        override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
            val moved = child.top - originalTop
            // Dismisses when moved at least half the height, or when flung the way it moved or
            // from the start. For height 200, moved -120 dismisses upward; moved 40 with yvel -500
            // slides back.
            val dismiss = abs(moved) >= child.height / 2 || (yvel != 0f && (moved == 0 || (yvel > 0) == (moved > 0)))
            val target = when {
                !dismiss -> originalTop
                moved < 0 || (moved == 0 && yvel < 0) -> originalTop - child.height
                else -> originalTop + child.height
            }
            // False when the child already sits at target, so a dismiss is reported at once.
            if (dragHelper!!.settleCapturedViewAt(child.left, target)) {
                ViewCompat.postOnAnimation(child, SettleRunnable(child, dismiss))
            } else if (dismiss) {
                listener?.onDismiss(child)
            }
        }
    }

    private inner class SettleRunnable(private val view: View, private val dismiss: Boolean) : Runnable {
        override fun run() {
            // Only when the helper stops moving the child does onDismiss run.
            if (dragHelper?.continueSettling(true) == true) {
                ViewCompat.postOnAnimation(view, this)
            } else if (dismiss) {
                listener?.onDismiss(view)
            }
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!enableTouch || !parent.isPointInChildBounds(child, event.x.toInt(), event.y.toInt())) return false
        if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, callback)
        return dragHelper!!.shouldInterceptTouchEvent(event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        dragHelper?.processTouchEvent(event)
        // False until onInterceptTouchEvent has created the helper.
        return dragHelper != null
    }
}
