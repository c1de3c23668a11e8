/*
 * Draws a horizontally centred row of dots, one larger dot in the primary paint, and can let the
 * user drag across it or tap it to move an attached ViewPager2. Every constructor reads the style
 * attributes once, fixing the paints, sizes and spacing in pixels. onDraw lays out the dots from
 * activeItem and itemsCount and records where the active dot ends. onTouchEvent uses that recorded
 * edge to choose a direction, so pages only step after a draw and after attachViewPager has been
 * called.
 */
package com.valsavo.client.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.getColorWithAlpha
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewPagerIndicator : View {

    private val touchSlop = 5
    private var activeItem = 0 // zero-based
    private var itemsCount = 0
    private var itemSpacing = 0
    private var activeDotSize = 0
    private var inactiveDotSize = 0
    /**
     * Right edge x of the active dot from the last onDraw; touches left of it step back a page and
     * touches right of it step forward.
     */
    private var activeDotEnd = 0f
    private var touchDragEnabled = false
    private var dragging = false
    private var animationJob: Job? = null

    /**
     * The Main dispatcher makes the delayed scale change run on the UI thread, and SupervisorJob
     * keeps a cancelled job from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("ViewPagerIndicator"))

    private var viewPager: ViewPager2? = null

    private lateinit var primaryPaint: Paint
    private lateinit var secondaryPaint: Paint

    private var density = 0f

    constructor(context: Context) : super(context) {
        readStyleAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readStyleAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        readStyleAttributes(context, attrs)
    }

    private fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
        density = context.resources.displayMetrics.density
        val primaryTextColorByDefault = ThemeColorsRepository.primaryColorContext(context)
        val primaryTextColorAlpha = getColorWithAlpha(ThemeColorsRepository.primaryColorContext(context), 0.5f)

        val a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator)

        // Fewer than two items is raised to two, the same rule setItemsCount applies.
        itemsCount = a.getInt(R.styleable.ViewPagerIndicator_items, 2)
        if (itemsCount < 2) {
            itemsCount = 2
        }

        val primaryColor =
            a.getColor(R.styleable.ViewPagerIndicator_active_color, primaryTextColorByDefault)
        val secondaryColor =
            a.getColor(R.styleable.ViewPagerIndicator_inactive_color, primaryTextColorAlpha)
        val activeDotSizeDp = a.getInteger(R.styleable.ViewPagerIndicator_active_size, 10)
        val inactiveDotSizeDp = a.getInteger(R.styleable.ViewPagerIndicator_inactive_size, 6)
        val isStroke = a.getBoolean(R.styleable.ViewPagerIndicator_inactive_ring, false)
        touchDragEnabled = a.getBoolean(R.styleable.ViewPagerIndicator_enable_interact, false)
        activeDotSize = (activeDotSizeDp * density).toInt()
        inactiveDotSize = (inactiveDotSizeDp * density).toInt()
        // The spacing attribute is in dp and is doubled before scaling to pixels. With the default
        // inactive size of 6, it is 9, giving 18 dp, or 36 px at density 2. This value is the
        // distance between dot centres.
        itemSpacing = (a.getInteger(
            R.styleable.ViewPagerIndicator_space_between_indicators,
            (inactiveDotSizeDp * 1.5f).toInt()
        ) * 2 * density).toInt()
        a.recycle()

        primaryPaint = Paint()
        primaryPaint.color = primaryColor
        primaryPaint.isAntiAlias = true
        primaryPaint.alpha = 255

        secondaryPaint = Paint()
        secondaryPaint.color = secondaryColor
        secondaryPaint.isAntiAlias = true
        // Setting alpha after the colour replaces the colour's own alpha channel.
        secondaryPaint.alpha = 125

        if (isStroke) {
            val strokeWidth = density
            secondaryPaint.style = Paint.Style.STROKE
            secondaryPaint.strokeWidth = strokeWidth
            // The stroke straddles the circle edge, so shrinking the diameter by one stroke width
            // keeps the ring's outer edge at the configured size.
            inactiveDotSize -= strokeWidth.toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Half the row's width in integer pixels. For 3 items with spacing 36 and active size 20,
        // this is 72/2 + 10 = 46, so in a 200 px view the first dot starts at 54.
        val viewCenter = (itemsCount - 1) * itemSpacing / 2 + activeDotSize / 2
        var startPt = width / 2 - viewCenter
        for (i in 0 until itemsCount) {
            val dotSize = if (i == activeItem) activeDotSize else inactiveDotSize
            val radius = dotSize / 2f
            val paint: Paint
            if (i == activeItem) {
                paint = primaryPaint
                activeDotEnd = (startPt + activeDotSize).toFloat()
            } else {
                paint = secondaryPaint
            }
            // Every dot is centred at startPt plus half the active size, so smaller inactive dots
            // share the active dot's grid of centres.
            canvas.drawCircle(startPt + activeDotSize / 2f, height / 2f, radius, paint)
            startPt += itemSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Width follows the parent's spec, and height is twice the active dot size.
        setMeasuredDimension(measuredWidth, activeDotSize * 2)
    }

    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    private var lastTouchX = -1f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val consumed = super.onTouchEvent(event)
        if (!consumed && touchDragEnabled && event != null) {
            // This only runs when the base View did not consume the event. It stops the parent
            // from intercepting, so a horizontal scroller does not take the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
            viewPager?.let { pager ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        activePointerId = event.getPointerId(0)
                        lastTouchX = event.x
                        if (animationJob?.isActive == true) {
                            animationJob?.cancel()
                        }
                        // After a 250 ms hold, the indicator grows to 1.2 times its size through a
                        // transition on the parent. Lifting or cancelling before then cancels the
                        // job.
                        animationJob = scope.launch {
                            delay(250)
                            val parent = parent as ViewGroup
                            TransitionManager.beginDelayedTransition(parent)
                            scaleX = 1.2f
                            scaleY = 1.2f
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val pointerIndex = event.findPointerIndex(activePointerId)
                        val x = event.getX(pointerIndex)

                        val diff = x - lastTouchX
                        // Stays set once the pointer passes the slop, and touchSlop is in raw
                        // pixels, not scaled by density.
                        dragging = dragging || kotlin.math.abs(diff) > touchSlop
                        // A page step needs more than one dot spacing of travel since the last
                        // step. Resetting lastTouchX means each further spacing of travel steps
                        // once more; for example, with spacing 36, a 40 px move steps once.
                        if (dragging && kotlin.math.abs(diff) > itemSpacing) {
                            val size = pager.adapter?.itemCount ?: 0
                            // The side of the active dot's edge picks the direction, not the
                            // direction of movement. The pager's adapter count bounds the step.
                            if (pager.currentItem > 0 && x < activeDotEnd) {
                                pager.currentItem -= 1
                            } else if (pager.currentItem < size - 1 && x > activeDotEnd) {
                                pager.currentItem += 1
                            }
                            lastTouchX = x
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        animationJob?.cancel()
                        scaleX = 1f
                        scaleY = 1f
                        // A release without a drag counts as a tap and steps one page toward the
                        // tapped side; a cancelled gesture only ends.
                        if (!dragging && event.action == MotionEvent.ACTION_UP) {
                            val size = pager.adapter?.itemCount ?: 0
                            if (pager.currentItem > 0 && event.x < activeDotEnd) {
                                pager.currentItem -= 1
                                return true
                            } else if (pager.currentItem < size - 1 && event.x > activeDotEnd) {
                                pager.currentItem += 1
                                return true
                            }
                        }
                        dragging = false
                        activePointerId = MotionEvent.INVALID_POINTER_ID

                        // Ends any fake drag in progress on the pager.
                        if (pager.isFakeDragging) {
                            pager.endFakeDrag()
                        }
                    }
                }
            }
        }
        // Always claims the event, so the view keeps receiving the rest of the gesture.
        return true
    }

    fun attachViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending scale job, so it does not run after the view leaves the window.
        animationJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * This only redraws the indicator. It does not move the pager, and activeDotEnd updates on the
     * next draw.
     */
    fun setActiveItem(activeItem: Int) {
        this.activeItem = activeItem
        invalidate()
    }

    /**
     * Values below two are raised to two before the redraw.
     */
    fun setItemsCount(itemsCount: Int) {
        this.itemsCount = itemsCount
        if (this.itemsCount < 2) {
            this.itemsCount = 2
        }
        invalidate()
    }
}
