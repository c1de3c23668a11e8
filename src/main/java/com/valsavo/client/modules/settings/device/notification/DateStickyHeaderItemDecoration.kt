/*
 * Draws a floating date header over a RecyclerView that shows the text of the nearest header item
 * at or above the top visible child. Scroll state changes pass through a conflated channel and a
 * debounce into visibleState. After its initial value, each change stamps lastScrollTime and
 * restarts fadeAnimator, whose updates invalidate the list so onDrawOver recomputes alpha from
 * elapsed time. onDrawOver chooses between three drawing paths: pushed up by the next header,
 * fading as its own header row scrolls away, or a plain fade. Tapping the floating header
 * smooth-scrolls the list to that header's position.
 */
package com.valsavo.client.modules.settings.device.notification

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.databinding.DateStickyHeaderBinding
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class DateStickyHeaderItemDecoration(
    parent: RecyclerView,
    lifecycleScope: LifecycleCoroutineScope,
    private val isHeader: (position: Int) -> Boolean,
    private val getCurrentHeaderText: (position: Int) -> String,
    private val topMargin: Int = AndroidUtils.px(parent.context, R.dimen.spacing_sm)
) : RecyclerView.ItemDecoration() {
    /**
     * Adapter position of the header last laid out; starts at 0 and is the scroll target when the
     * header is tapped.
     */
    private var currentHeaderPosition = 0
    /**
     * Time of the last visibility switch; every draw path measures its fade progress from this.
     */
    private var lastScrollTime = 0L
    /**
     * Never attached to a window, so it is measured, laid out and drawn onto the canvas by hand.
     */
    private val headerBinding by lazy { DateStickyHeaderBinding.inflate(LayoutInflater.from(parent.context)) }
    private val visibleState = MutableStateFlow(true)
    /**
     * Conflated, so only the latest scroll state is kept and trySend never suspends.
     */
    private val scrollEvents = Channel<Boolean>(Channel.CONFLATED)
    /**
     * The animated values are unused; the animator only forces redraws for
     * VISIBILITY_ANIM_DURATION.
     */
    private val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = VISIBILITY_ANIM_DURATION
        addUpdateListener { parent.postInvalidate() }
    }
    private val smoothScroller by lazy { SmoothScroller(parent.context) }

    init {
        // A true value (scrolling) passes at once, while false waits 2000 ms and is dropped if
        // scrolling resumes first, so the header hides 2 s after the list settles.
        scrollEvents.receiveAsFlow()
            .debounce { isScrolling -> if (isScrolling) 0L else 2000L }
            .onEach { value -> visibleState.emit(value) }
            .flowOn(dispatcherIO)
            .launchIn(lifecycleScope)

        // drop(1) skips the initial true, so no fade runs when the decoration is created.
        visibleState.drop(1).onEach {
            lastScrollTime = System.currentTimeMillis()
            fadeAnimator.cancel()
            fadeAnimator.start()
        }.launchIn(lifecycleScope)

        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                var scrollToTop = false
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Stays null when the layout manager is neither type, which then counts as not
                    // already at the header.
                    val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager)
                        ?: recyclerView.layoutManager as? GridLayoutManager
                    // headerBinding.root is laid out from y 0, so its bottom equals its measured
                    // height.
                    if (motionEvent.y <= headerBinding.root.bottom && (layoutManager == null || layoutManager.findFirstVisibleItemPosition() != currentHeaderPosition) && visibleState.value) {
                        scrollToTop = true
                    }
                }
                if (scrollToTop) {
                    // Returning true consumes the gesture; the scroll itself starts 100 ms later.
                    recyclerView.postDelayed({
                        smoothScroller.targetPosition = currentHeaderPosition
                        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                    }, 100)
                }
                return scrollToTop
            }
        })

        parent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both count as scrolling.
                scrollEvents.trySend(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)

        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        // -1 when no header exists at or above the top child, which leaves the previous text in
        // place.
        val headerPosition = findStickyHeaderPosition(topChildPosition)

        // Update the header text only when the sticky header changes
        if (headerPosition != -1) {
            val headerText = getCurrentHeaderText(headerPosition)
            if (currentHeaderPosition != headerPosition || headerBinding.tvHeader.text != headerText) {
                headerBinding.tvHeader.text = headerText
                // Laid out before currentHeaderPosition changes, using the top child's current
                // width.
                layoutHeader(topChild)
                currentHeaderPosition = headerPosition
            }
        }

        // Finds the child crossing the line just below the floating header, e.g. topMargin 8,
        // header height 24 and padding 0 give y 32; with no such child nothing is drawn.
        val childInContact =
            parent.findChildAtContactPoint(topMargin + headerBinding.root.bottom + parent.paddingTop)
                ?: return

        // Skip drawing when the top item is a header directly followed by another header
        if (headerPosition == topChildPosition) {
            // Clamped to the last adapter index so isHeader is not asked about a position past the
            // end; with no adapter there is no clamp.
            val nextPosition = (headerPosition + 1).coerceAtMost((parent.adapter?.itemCount?.minus(1)?.coerceAtLeast(0) ?: Int.MAX_VALUE))
            if (isHeader(nextPosition)) return
        }

        // A header at the contact line pushes the floating one up; otherwise a top-row header
        // still on screen triggers the exit fade.
        if (isHeader(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(c, childInContact, parent)
        } else if (headerPosition == topChildPosition && !isHeader(parent.getChildAdapterPosition(childInContact))) {
            drawExitingHeader(c, topChild, parent)
        } else {
            drawFadingHeader(c, parent)
        }
    }

    /**
     * Walks back from itemPosition to the first header, e.g. headers at 0 and 5 and item 7 give 5;
     * returns -1 after passing 0.
     */
    private fun findStickyHeaderPosition(itemPosition: Int): Int {
        var currentItem = itemPosition
        while (!isHeader(currentItem)) {
            if (--currentItem < 0) {
                return -1
            }
        }
        return currentItem
    }

    /**
     * Width is forced to the top child's width, and height is measured without a limit.
     */
    private fun layoutHeader(topChild: View?) {
        if (topChild != null) {
            headerBinding.root.measure(
                View.MeasureSpec.makeMeasureSpec(topChild.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            headerBinding.root.layout(
                topChild.left,
                0,
                topChild.right,
                headerBinding.root.getMeasuredHeight()
            )
        }
    }

    private fun drawFadingHeader(c: Canvas, parent: RecyclerView) {
        // Elapsed time is capped at the duration, e.g. 100 ms gives alpha 0.5; when hidden, alpha
        // is inverted so the header fades out.
        val animTime = (System.currentTimeMillis() - lastScrollTime).coerceAtMost(VISIBILITY_ANIM_DURATION)
        var alpha = animTime / VISIBILITY_ANIM_DURATION.toFloat()
        if (!visibleState.value) {
            alpha = 1 - alpha
        }

        c.save()
        // One layer spans the whole canvas, so the alpha applies to the full header draw.
        c.saveLayerAlpha(RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()), (255 * alpha).toInt())
        // Centres the header horizontally by the text view's width and places it below the padding
        // and margin.
        c.translate(
            (parent.width / 2 - headerBinding.tvHeader.width / 2).toFloat(),
            (parent.paddingTop + topMargin).toFloat()
        )
        headerBinding.root.draw(c)
        c.restore()
    }

    private fun drawExitingHeader(c: Canvas, header: View, parent: RecyclerView) {
        val marginTop = topMargin + parent.paddingTop
        val bottom = headerBinding.root.height + marginTop
        // Fraction of the floating header's span that the real header row has scrolled past, e.g.
        // bottom 32 and header.bottom 16 give 0.5, which scales the alpha.
        val translationValue = (bottom - header.bottom).toFloat() / bottom

        val animTime = (System.currentTimeMillis() - lastScrollTime).coerceAtMost(VISIBILITY_ANIM_DURATION)
        var alpha = animTime / VISIBILITY_ANIM_DURATION.toFloat()
        if (!visibleState.value) {
            alpha = 1 - alpha
        }

        c.saveLayerAlpha(
            RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()),
            (255 * alpha * translationValue).toInt()
        )
        c.translate(
            (parent.width / 2 - headerBinding.tvHeader.width / 2).toFloat(),
            (parent.paddingTop + topMargin).toFloat()
        )
        headerBinding.root.draw(c)
        c.restore()
    }

    private fun drawPushedHeader(c: Canvas, nextHeader: View, recyclerView: RecyclerView) {
        val marginTop = topMargin + recyclerView.paddingTop
        val bottom = headerBinding.root.height + marginTop
        // Next header's top as a fraction of the floating header's bottom, e.g. top 16 of 32 gives
        // 0.5, so the header dims as it is pushed.
        val translationValue = nextHeader.top.toFloat() / bottom

        val animTime = (System.currentTimeMillis() - lastScrollTime).coerceAtMost(VISIBILITY_ANIM_DURATION)
        var alpha = animTime / VISIBILITY_ANIM_DURATION.toFloat()
        if (!visibleState.value) {
            alpha = 1 - alpha
        }

        c.save()
        c.saveLayerAlpha(
            RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()),
            (255 * alpha * translationValue).toInt()
        )
        // Places the floating header directly above the next header, so it moves up as that header
        // rises.
        c.translate(
            (recyclerView.width / 2 - headerBinding.tvHeader.width / 2).toFloat(),
            (nextHeader.top - headerBinding.root.height).toFloat()
        )
        headerBinding.root.draw(c)
        c.restore()
    }

    /**
     * Returns the first child whose decorated bounds, including margins and insets, contain
     * contactPoint, with top inclusive and bottom exclusive.
     */
    private fun RecyclerView.findChildAtContactPoint(contactPoint: Int): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val rect = Rect().also { getDecoratedBoundsWithMargins(child, it) }
            if (rect.bottom > contactPoint && rect.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Aligns the target item with the top of the list.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        /**
         * Milliseconds per pixel, or 25 ms per inch, e.g. 400 dpi gives 0.0625 ms per pixel.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) =
            25f / displayMetrics!!.densityDpi
    }

    companion object {
        /**
         * Fade length in ms, which also caps the elapsed time used for alpha.
         */
        const val VISIBILITY_ANIM_DURATION = 200L
    }
}
