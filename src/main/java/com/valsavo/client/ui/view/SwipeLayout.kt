package com.valsavo.client.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.valsavo.client.R
import kotlin.math.abs

/**
 * Row whose dragged item slides sideways to uncover the item behind it. The dragged, right and
 * left items are given by the draggedItem, rightItem and leftItem attributes; without them the top
 * child is dragged and a third of the width is uncovered.
 *
 * The current direction says which way a finger may swipe: 1 uncovers the right item, -1 the left
 * item, 0 turns swiping off. openRight and close work whatever the direction.
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val draggedItemId: Int
    private val rightItemId: Int
    private val leftItemId: Int
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var currentDirection = DIRECTION_RIGHT
    private var downX = 0f
    private var downY = 0f
    private var startTranslation = 0f
    private var dragging = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout)
        draggedItemId = a.getResourceId(R.styleable.SwipeLayout_draggedItem, NO_ID)
        rightItemId = a.getResourceId(R.styleable.SwipeLayout_rightItem, NO_ID)
        leftItemId = a.getResourceId(R.styleable.SwipeLayout_leftItem, NO_ID)
        currentDirection = if (a.getBoolean(R.styleable.SwipeLayout_isEnabledSwipe, true)) DIRECTION_RIGHT else DIRECTION_NONE
        a.recycle()
    }

    val isRightOpen: Boolean
        get() = draggedView()?.let { it.translationX <= -rightOpenDistance() + 1 && it.translationX < 0 } ?: false

    /** A finger may drag the row towards [direction] (1 brings in the right item), as the current direction allows. */
    override fun canScrollHorizontally(direction: Int): Boolean = currentDirection != DIRECTION_NONE && direction == currentDirection

    fun setCurrentDirection(direction: Int) {
        currentDirection = direction
        if (direction == DIRECTION_NONE) close()
    }

    fun openRight() {
        draggedView()?.animate()?.translationX(-rightOpenDistance())?.setDuration(ANIMATION_MS)?.start()
    }

    private fun openLeft() {
        draggedView()?.animate()?.translationX(leftOpenDistance())?.setDuration(ANIMATION_MS)?.start()
    }

    fun close() {
        draggedView()?.animate()?.translationX(0f)?.setDuration(ANIMATION_MS)?.start()
    }

    private fun draggedView(): View? =
        if (draggedItemId != NO_ID) findViewById(draggedItemId) else if (childCount > 0) getChildAt(childCount - 1) else null

    private fun rightOpenDistance(): Float =
        (if (rightItemId != NO_ID) findViewById<View>(rightItemId)?.width else null)?.toFloat() ?: (width / 3f)

    private fun leftOpenDistance(): Float =
        (if (leftItemId != NO_ID) findViewById<View>(leftItemId)?.width else null)?.toFloat() ?: (width / 3f)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (currentDirection == DIRECTION_NONE) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                startTranslation = draggedView()?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentDirection == DIRECTION_NONE) return super.onTouchEvent(event)
        val view = draggedView() ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                val min = if (currentDirection == DIRECTION_RIGHT) -rightOpenDistance() else 0f
                val max = if (currentDirection == DIRECTION_LEFT) leftOpenDistance() else 0f
                view.translationX = (startTranslation + event.x - downX).coerceIn(min, max)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                when {
                    view.translationX < -rightOpenDistance() / 2 -> openRight()
                    view.translationX > leftOpenDistance() / 2 -> openLeft()
                    else -> close()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val DIRECTION_NONE = 0
        private const val DIRECTION_RIGHT = 1
        private const val DIRECTION_LEFT = -1
        private const val ANIMATION_MS = 200L
    }
}
