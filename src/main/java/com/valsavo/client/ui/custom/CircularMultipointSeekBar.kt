/*
 * Draws a circular arc with one or more draggable points on it, each holding a zero-based integer
 * progress that maps to an angle along the arc. onMeasure derives the centre, radius and arc
 * rectangle and places every point; onDraw draws the arc, two end markers and the points, and
 * drawPoints records each point's screen position for hit testing. Touches become an angle in
 * calculateAngle, then progress in angleToProgress, and are applied to the grabbed point. In MULTI
 * mode, handlePointCollision must allow the move first. Each Point reports progress changes and
 * touch start and stop to its own listener.
 */
package com.valsavo.client.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.valsavo.client.theme.R
import kotlin.math.roundToLong

/**
 * A Circular SeekArc.
 */
class CircularMultipointSeekBar : View {

    // range
    private var minValue = 0
    // The Maximum value that this SeekArc can be set to
    private var maxValue = 100

    // Default values
    private var initialProgress = 0
    private var progressSweep = 0f
    /**
     * Degrees by which the arc start is shifted; initView keeps it in [0, 360], but a value above
     * 360 becomes 0 rather than 360. calculateAngle subtracts it again, so touch angles are
     * relative to the arc start.
     */
    private var startOffset = 0

    // internal variables
    private val startAngle = -90
    private val arcRect = RectF()
    private lateinit var arcPaint: Paint
    private lateinit var pointerPaint: Paint
    private lateinit var pointerHaloPaint: Paint
    /**
     * Point being dragged: findPointAt sets it on ACTION_DOWN, and it is cleared on up or cancel,
     * or when a move enters the inner dead zone.
     */
    private var selectedPoint: Point? = null
    /**
     * Set in onMeasure; until then points are positioned with radius 0.
     */
    private var radius = 0

    private var rotationOffset = 0
    private var roundedEdges = false
    private var touchInside = true
    private var clockwise = true
    private var enabled = true

    private var touchAngle = 0.0
    /**
     * Advanced only after an accepted MULTI-mode move; handlePointCollision compares it with the
     * new angle to tell the drag direction.
     */
    private var lastTouchAngle = 0.0
    /**
     * Radius of the inner dead zone: a move closer to the centre than this releases the selected
     * point.
     */
    private var touchRadius = 0f
    private var strokeWidth = 2
    /**
     * Kept in [0, 360] by initView; progressScale divides by it.
     */
    private var sweepAngle = 360
    private var centerX = 0
    private var centerY = 0

    companion object {
        /**
         * Tags that handlePointCollision checks to choose how the dragged point reacts when it
         * reaches the tagged point.
         */
        const val COMFORT_TEMP = "comfort temperature"
        const val ECONOM_TEMP = "econom temperature"
        /**
         * angleToProgress returns this for angles outside the arc, and updateProgress ignores it,
         * so such touches move nothing.
         */
        private const val INVALID_PROGRESS_VALUE = -1
    }

    // Listener
    private var listener: OnSeekArcChangeListener? = null

    /**
     * Compared with the mode_val of SEEK_BAR_MODE.MULTI and SINGLE; readAttributes replaces it,
     * using SINGLE when the attribute is absent.
     */
    var seekBarMode = 1001
    /**
     * Property initializers run after super() and before each constructor body, so context is
     * already available here.
     */
    private var arcColor = ContextCompat.getColor(context, R.color.gray_300)
    /**
     * Order matters: the MULTI tap handling in onTouchEvent reads points[0] and points[1]
     * directly, and findPointAt prefers later entries.
     */
    private val points: MutableList<Point> = ArrayList()
    private var pointerColor = ContextCompat.getColor(context, android.R.color.white)

    /**
     * Calls init() on each point so that its paints and sweep follow the current view state, but
     * it draws at the positionX and positionY that onMeasure or updatePosition last computed. A
     * point is drawn at the centre minus its offset, e.g. radius 300 with offset (-300, 0) lands
     * 300 px right of the centre.
     */
    private fun drawPoints(canvas: Canvas) {

        val iter = points.iterator()
        while (iter.hasNext()) {

            val point = iter.next()
            point.init()
            val icon = point.icon

            // get the point image size
            val mBorderWidth = resources.getDimension(R.dimen.spacing_xxl).toInt()
            val pointerHeight = resources.getDimension(R.dimen.spacing_xxl).toInt()

            // Draw the point on screen
            val width = resources.getDimension(R.dimen.spacing_xxl)
            // Halo and border use the same radius, so the border paint, drawn second, covers the
            // halo.
            canvas.drawCircle(
                (this.centerX - point.positionX).toFloat(),
                (centerY - point.positionY).toFloat(),
                (mBorderWidth + 7).toFloat(),
                point.haloPaint
            )

            // Save point's coordinate
            point.absoluteX = this.centerX - point.positionX
            // These screen coordinates are what findPointAt hit-tests against, so a point that has
            // never been drawn sits at (0, 0) for touches.
            point.absoluteY = this.centerY - point.positionY

            // add border for point
            canvas.drawCircle(
                (this.centerX - point.positionX).toFloat(),
                (centerY - point.positionY).toFloat(),
                (mBorderWidth + 7).toFloat(),
                point.paint
            )

            // Draw icon
            val saveState = canvas.save()
            // Translating to the point lets the icon bounds be centred on the origin;
            // restoreToCount undoes this before the next point.
            canvas.translate(
                (this.centerX - point.positionX).toFloat(),
                (centerY - point.positionY).toFloat()
            )
            icon?.setBounds(
                -mBorderWidth / 2,
                -pointerHeight / 2,
                mBorderWidth / 2,
                pointerHeight / 2
            )
            icon?.draw(canvas)
            canvas.restoreToCount(saveState)

        }


    }

    /**
     * updateProgress clamps the progress into [0, max], notifies the point's listener with
     * fromUser false, and repositions the point. A progress of -1 is left unchanged.
     */
    fun addPoint(point: Point) {
        points.add(point)
        point.updateProgress(point.progress, false)
    }

    /**
     * Does not redraw; call refresh afterwards.
     */
    fun clearPoints() {
        points.clear()
    }

    /**
     * Returns a snapshot copy, so changes to the list do not affect the view.
     */
    fun getPoints(): List<Point> = points.toList()

    /**
     * The Point constructor already clamps and positions the point; this overload gives it no
     * listener, so nothing is notified.
     */
    fun generatePoint(progress: Int): Point {
        val point = Point(this, progress)
        points.add(point)
        return point
    }

    /**
     * Multiplies the angle by maxValue/sweepAngle and rounds. With max 100 and sweep 360, 90
     * degrees gives 25. Results below 0 or above maxValue become -1. Such results come, for
     * example, from angles behind the arc start or past its sweep.
     */
    private fun angleToProgress(angle: Double): Int {
        val progress = (this.progressScale * angle).roundToLong().toInt()
        return if (progress < 0) -1 else if (progress <= maxValue) progress else -1

    }

    /**
     * Returns the first point whose tag equals the argument; points with a null tag never match.
     */
    fun getPoint(tag: String): Point? {
        val iter = points.iterator()
        while (iter.hasNext()) {
            val point = iter.next()
            if (point.tag == tag)
                return point
        }
        return null
    }

    /**
     * The point's constructor notifies this listener with the clamped progress before the point is
     * added to the list.
     */
    fun generatePoint(progress: Int, listener: OnSeekArcChangeListener): Point {
        val point = Point(this, progress, listener)
        points.add(point)
        return point
    }

    fun generatePoint(progress: Int, listener: OnSeekArcChangeListener, tag: String): Point {
        val point = Point(this, progress, listener, tag)
        points.add(point)
        return point
    }

    interface OnSeekArcChangeListener {

        /**
         * Notification that the progress level has changed. Clients can use the
         * fromUser parameter to distinguish user-initiated changes from those
         * that occurred programmatically.
         *
         * @param seekArc  The SeekArc whose progress has changed
         * @param progress The current progress level
         * @param point    the point that was moved
         */
        fun onProgressChanged(
            seekArc: CircularMultipointSeekBar, progress: Int, fromUser: Boolean,
            point: Point
        )

        /**
         * Notification that the user has started a touch gesture.
         *
         * @param seekArc The SeekArc in which the touch gesture began
         * @param point   the point that was touched
         */
        fun onStartTrackingTouch(seekArc: CircularMultipointSeekBar, point: Point)

        /**
         * Notification that the user has finished a touch gesture.
         *
         * @param seekArc The SeekArc in which the touch gesture began
         * @param point   the point that was touched
         */
        fun onStopTrackingTouch(seekArc: CircularMultipointSeekBar, point: Point)
    }

    /**
     * All three constructors defer to initView; without attributes the field defaults stay in
     * effect.
     */
    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context, attrs, defStyle)
    }

    // find the point whose coordinates are near the input event (the last match wins)
    private fun findPointAt(event: MotionEvent): Point? {
        // Each hit box is a square reaching spacing_xxl in every direction from the point's last
        // drawn position.
        var found: Point? = null
        // loop through points
        val i = points.iterator()
        while (i.hasNext()) {
            val point = i.next()
            val rectf = RectF(
                point.absoluteX - resources.getDimension(R.dimen.spacing_xxl), point.absoluteY - resources.getDimension(R.dimen.spacing_xxl),
                point.absoluteX + resources.getDimension(R.dimen.spacing_xxl), point.absoluteY + resources.getDimension(R.dimen.spacing_xxl)
            )
            if (rectf.contains(event.x, event.y)) {
                found = point
            }
        }
        return found
    }


    // angle in degrees relative to the start offset
    private fun calculateAngle(xPos: Float, yPos: Float): Double {
        // Adds 90 degrees to atan2 so that straight up is 0 and angles grow clockwise. With centre
        // (500, 500), a touch at (800, 500) gives 90 and one at (500, 200) gives 0. In
        // counter-clockwise mode the x difference is mirrored, matching the canvas flip in onDraw.
        val angle = Math.toDegrees(
            Math.atan2((yPos - this.centerY).toDouble(), (if (this.clockwise) xPos - this.centerX else this.centerX - xPos).toDouble()) +
                    Math.PI / 2 - Math.toRadians(this.rotationOffset.toDouble())
        )
        // Negative angles are wrapped by 360 before startOffset is subtracted, so touches just
        // before the arc start come out negative and angleToProgress rejects them.
        return (if (angle < 0) angle + 360 else angle) - startOffset
    }

    /**
     * Returns true when handleMove may apply the new angle to the selected point. The comparison
     * partner is the last other point whose progress differs from the selected one; if there is
     * none, the move is allowed. Some branches adjust points directly and return false instead.
     */
    private fun handlePointCollision(touchAngle: Double): Boolean {
        if (selectedPoint == null) {
            return false
        }
        var collision = false
        var point: Point? = null
        val mProgress = selectedPoint!!.progress
        val iter = points.iterator()
        while (iter.hasNext()) {
            val other = iter.next()
            if (selectedPoint != other && !(mProgress <= other.progress && mProgress >= other.progress))
                point = other
        }


        if (point == null) {
            return true
        } else {
            // Selected point is above the partner. If the partner is tagged COMFORT_TEMP, the
            // selected point is pushed to just below it, or at max the two are placed at max-1 and
            // max, and the move is refused.
            if (selectedPoint!!.progress > point.progress) {
                if (selectedPoint!!.progress > point.progress) {
                    if (point.tag == COMFORT_TEMP) {
                        if (selectedPoint!!.progress != maxValue) {
                            selectedPoint!!.updateProgress(point.progress - 1, false)
                        } else {
                            selectedPoint!!.updateProgress(selectedPoint!!.progress - 1, false)
                            point.updateProgress(maxValue, false)
                        }
                    } else if (selectedPoint!!.progress > point.progress + 1 || touchAngle > lastTouchAngle)
                        collision = true
                }
            } else if ((selectedPoint!!.progress) == point.progress) {
                if (point.progress > selectedPoint!!.progress) {

                    if (point.progress != (maxValue - minValue)) {
                        point.updateProgress(point.progress + 1, false)
                    } else {
                        selectedPoint!!.updateProgress(selectedPoint!!.progress - 1, false)
                    }
                } else {
                    if (point.progress != 0) {
                        point.updateProgress(point.progress - 1, false)
                    } else {
                        selectedPoint!!.updateProgress(selectedPoint!!.progress + 1, false)
                    }
                }
                collision = true
            } else {
                // Selected point is below the partner. If the partner is tagged ECONOM_TEMP, the
                // selected point is set just above it, or at minValue it is raised by one and the
                // partner set to minValue, and the move is refused.
                if (point.tag == ECONOM_TEMP) {
                    if (selectedPoint!!.progress != minValue) {
                        selectedPoint!!.updateProgress(point.progress + 1, false)
                    } else {
                        selectedPoint!!.updateProgress(selectedPoint!!.progress + 1, false)
                        point.updateProgress(minValue, false)
                    }
                } else {
                    // Mirror of the upper case: allowed when more than one step below the partner
                    // or when the angle is shrinking.
                    if (selectedPoint!!.progress < point.progress - 1 || touchAngle < lastTouchAngle)
                        collision = true
                }

            }
        }

        return collision
    }

    /**
     * Euclidean distance from the centre; the check is strict, so a touch exactly on touchRadius
     * counts as outside.
     */
    private fun isTouchWithinRadius(xPos: Float, yPos: Float): Boolean {
        val xDiff = xPos - this.centerX
        val yDiff = yPos - this.centerY
        return Math.sqrt((xDiff * xDiff + yDiff * yDiff).toDouble()).toFloat() < this.touchRadius
    }

    /**
     * Attributes are read before the clamps so that the clamps apply to the configured values.
     * initPaints must run before the stroke cap is set, because arcPaint is lateinit.
     */
    private fun initView(context: Context, attrs: AttributeSet?, defStyle: Int) {
        if (attrs != null) {
            // Initialize values
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.CircularMultipointSeekBar, defStyle, 0
            )
            readAttributes(a)
            a.recycle()
        }

        // range
        initialProgress = if (this.initialProgress > maxValue) maxValue else initialProgress
        initialProgress = if (this.initialProgress < 0) 0 else initialProgress

        // sweepAngle range [0 ... 360]
        sweepAngle = if (sweepAngle > 360) 360 else sweepAngle
        sweepAngle = if (sweepAngle < 0) 0 else sweepAngle

        // Calculate the scaling from sweep angle to progress.
        progressSweep = initialProgress.toFloat() / maxValue * sweepAngle

        // startAngle range [0, 360]
        startOffset = if (startOffset > 360) 0 else startOffset
        startOffset = if (startOffset < 0) 0 else startOffset

        // Initialize the primitives
        initPaints()

        // line cap
        if (roundedEdges)
            arcPaint.strokeCap = Paint.Cap.ROUND
    }

    private fun readAttributes(a: TypedArray) {
        val defaultArcColor = ContextCompat.getColor(context, android.R.color.darker_gray)
        val defaultProgressColor = ContextCompat.getColor(context, android.R.color.holo_blue_light)

        minValue = a.getInt(R.styleable.CircularMultipointSeekBar_minValue, minValue)
        // Stored as max minus min, so progress runs from 0 to this span and realProgress adds min
        // back; min 10 and max 30 give maxValue 20.
        maxValue = a.getInteger(R.styleable.CircularMultipointSeekBar_maxValue, maxValue) - minValue
        initialProgress = a.getInteger(R.styleable.CircularMultipointSeekBar_initialValue, initialProgress)
        startOffset = a.getInt(R.styleable.CircularMultipointSeekBar_startOffset, startOffset)
        sweepAngle = a.getInt(R.styleable.CircularMultipointSeekBar_sweepAngle, sweepAngle)
        rotationOffset = a.getInt(R.styleable.CircularMultipointSeekBar_rotationOffset, rotationOffset)
        roundedEdges = a.getBoolean(R.styleable.CircularMultipointSeekBar_roundedEdges, roundedEdges)
        touchInside = a.getBoolean(R.styleable.CircularMultipointSeekBar_touchInside, touchInside)
        clockwise = a.getBoolean(R.styleable.CircularMultipointSeekBar_clockwise, clockwise)
        enabled = a.getBoolean(R.styleable.CircularMultipointSeekBar_enabled, enabled)
        seekBarMode = a.getInt(R.styleable.CircularMultipointSeekBar_seekBarMode, SEEK_BAR_MODE.SINGLE.mode_val)
        arcColor = a.getColor(R.styleable.CircularMultipointSeekBar_arcColor, defaultArcColor)
        a.getColor(R.styleable.CircularMultipointSeekBar_progressColor, defaultProgressColor)
        pointerColor = a.getColor(R.styleable.CircularMultipointSeekBar_pointerColor, pointerColor)
    }

    /**
     * Colours are copied into the paints here, so later changes to arcColor or pointerColor do not
     * show until the paints are rebuilt.
     */
    private fun initPaints() {
        arcPaint = Paint()
        pointerPaint = Paint()
        pointerHaloPaint = Paint()

        // Create pointer drawable
        pointerPaint.isAntiAlias = true
        pointerPaint.isDither = true
        pointerPaint.style = Paint.Style.FILL
        pointerPaint.color = pointerColor
        pointerPaint.strokeWidth = 24f

        // Create pointer halo drawable
        pointerHaloPaint.set(pointerPaint)
        pointerHaloPaint.color = pointerColor
        pointerHaloPaint.strokeWidth = 25f

        // Create the arc base
        arcPaint.color = arcColor
        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = strokeWidth.toFloat()
    }

    /**
     * Does nothing when no point is selected, so moves without a grabbed point are ignored in both
     * modes.
     */
    private fun updateSelectedPoint(progress: Int, fromUser: Boolean) {
        selectedPoint?.updateProgress(progress, fromUser)
    }

    /**
     * Entering the dead zone ends the drag with a stop callback. Otherwise the touch angle becomes
     * a progress value, and -1 results are later dropped by updateProgress. In MULTI mode the
     * point moves only if handlePointCollision agrees, and only then is lastTouchAngle updated.
     */
    private fun handleMove(event: MotionEvent) {

        if (isTouchWithinRadius(event.x, event.y)) {
            selectedPoint?.onStopTrackingTouch()
            selectedPoint = null
            return
        }

        this.isPressed = true
        this.touchAngle = calculateAngle(event.x, event.y)
        val progress = angleToProgress(touchAngle)

        if (seekBarMode == SEEK_BAR_MODE.MULTI.mode_val) {
            if (handlePointCollision(touchAngle)) {
                updateSelectedPoint(progress, true)
                this.lastTouchAngle = touchAngle
            }
        } else if (seekBarMode == SEEK_BAR_MODE.SINGLE.mode_val) {
            updateSelectedPoint(progress, true)
        }
    }

    /**
     * Progress units per degree: max 100 over a 360-degree sweep gives about 0.278.
     */
    private val progressScale: Float
        get() = (maxValue.toFloat() / sweepAngle)


    /**
     * Sets the dead-zone radius to a quarter of the radius when touching inside is enabled, and
     * otherwise to the radius minus 24. Radius 400 gives 100 or 376. onMeasure calls it because
     * the radius is known only there.
     */
    private fun setTouchInSide(isEnable: Boolean) {
        this.touchInside = isEnable
        val thumbHalfHeight = Math.min(24, 24).toFloat()
        val thumbHalfWidth = Math.min(24, 24).toFloat()
        touchRadius = if (isEnable) {
            radius.toFloat() / 4
        } else {
            radius - Math.min(thumbHalfWidth, thumbHalfHeight)
        }
    }

    /**
     * Pushes the view's drawable state into the selected point's icon and into every point's icon,
     * then redraws.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()

        var progressDrawable: Drawable? = selectedPoint?.icon
        if (progressDrawable != null && progressDrawable.isStateful) {
            val state = drawableState
            progressDrawable.state = state
        }

        progressDrawable = null
        val iter = points.iterator()
        while (iter.hasNext()) {
            val point = iter.next()
            progressDrawable = point.icon
            if (progressDrawable != null && progressDrawable.isStateful) {
                val state = drawableState
                progressDrawable.state = state
            }
        }
        this.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!this.clockwise)
            // Mirrors the canvas horizontally about the arc centre, so the same clockwise geometry
            // appears counter-clockwise.
            canvas.scale(-1f, 1f, this.arcRect.centerX(), this.arcRect.centerY())


        // Draw the arcs
        val arcStart = this.startOffset + this.startAngle + this.rotationOffset
        val arcSweep = this.sweepAngle
        canvas.drawArc(this.arcRect, arcStart.toFloat(), arcSweep.toFloat(), false, this.arcPaint)


        // maxValue/maxValue is 1, so the end marker sits at the full sweep. Both markers use the
        // same centre-minus-cos/sin placement as the points, so with zero offsets and a 360 sweep
        // both sit at the top.
        val endAngle =
            (this.startOffset + maxValue.toFloat() / maxValue * this.sweepAngle + this.rotationOffset + 90.0f).toInt()
        val beginAngle = (this.startOffset + 0 + this.rotationOffset + 90.0f).toInt()
        val startX = (radius * Math.cos(Math.toRadians(beginAngle.toDouble()))).toInt()
        val startY = (radius * Math.sin(Math.toRadians(beginAngle.toDouble()))).toInt()
        val endX = (radius * Math.cos(Math.toRadians(endAngle.toDouble()))).toInt()
        val endY = (radius * Math.sin(Math.toRadians(endAngle.toDouble()))).toInt()

        // START Circle
        val mPointerSize = (resources.getDimension(R.dimen.spacing_sm))/2
        canvas.drawCircle(
            (this.centerX - startX).toFloat(),
            (centerY - startY).toFloat(),
            mPointerSize,
            this.pointerPaint
        )

        // END Circle
        canvas.drawCircle(
            (this.centerX - endX).toFloat(),
            (this.centerY - endY).toFloat(),
            mPointerSize,
            this.pointerPaint
        )

        // Draw Points
        drawPoints(canvas)

    }

    /**
     * Centres the arc and takes the diameter as the smaller side minus half the left padding. An
     * 800x600 view with paddingLeft 40 gives diameter 580, radius 290 and the arc rectangle (110,
     * 10, 690, 590). It then places each point and sizes the dead zone.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(this.suggestedMinimumHeight, heightMeasureSpec)
        val width = getDefaultSize(this.suggestedMinimumWidth, widthMeasureSpec)
        val min = Math.min(width, height)
        centerX = (width * 0.5f).toInt()
        centerY = (height * 0.5f).toInt()
        val arcDiameter = min - paddingLeft / 2
        radius = arcDiameter / 2
        val top = (height / 2 - radius).toFloat()
        val left = (width / 2 - radius).toFloat()

        // Set up our (sweep) arc accordingly.
        this.arcRect.set(left, top, left + arcDiameter, arcDiameter + top)

        // define points positions
        val iterator = this.points.iterator()
        while (iterator.hasNext()) {
            val point = iterator.next()
            // progressSweep is truncated to whole degrees before the offsets are added, while
            // updatePosition truncates only the final sum.
            val pointAngle =
                (point.progressSweep).toInt() + this.startOffset + this.rotationOffset + 90
            val pointX = (this.radius * Math.cos(Math.toRadians(pointAngle.toDouble()))).toInt()
            val pointY = (this.radius * Math.sin(Math.toRadians(pointAngle.toDouble()))).toInt()
            point.positionX = pointX
            point.positionY = pointY
        }

        setTouchInSide(this.touchInside)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * A disabled view returns false, so its touches are not consumed. Otherwise every action
     * returns true.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this.enabled) {
            return false
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Touching a point starts a drag at once. Touching elsewhere jumps the nearest
                    // suitable point to the tapped progress, with a stop callback but no start
                    // callback.
                    selectedPoint = findPointAt(event)

                    if (selectedPoint != null) {
                        selectedPoint!!.onStartTrackingTouch()
                        handleMove(event)
                    } else {
                        var pointCandidate: Point? = null
                        val touchAngle = calculateAngle(event.x, event.y)
                        val progress = angleToProgress(touchAngle)

                        if (seekBarMode == SEEK_BAR_MODE.MULTI.mode_val) {
                            // Needs at least two points in MULTI mode and one in SINGLE mode. A
                            // tap at or below points[1] moves points[1], and a tap at or above
                            // points[0] moves points[0].
                            if (progress >= 0 && progress <= points[1].progress)
                                pointCandidate = points[1]
                            else if (progress <= maxValue && points[0].progress <= progress)
                                pointCandidate = points[0]
                            else if (progress <= points[0].progress && points[1].progress <= progress) {
                                // take the nearer of both points
                                pointCandidate =
                                    if (progress - points[1].progress < points[0].progress - progress)
                                        // Taps between the two points go to the nearer one: with
                                        // points at 20 and 60, a tap at 30 moves points[1]. A -1
                                        // progress matches no branch, so nothing moves.
                                        points[1]
                                    else
                                        points[0]
                            }
                            pointCandidate?.updateProgress(progress, true)
                            pointCandidate?.onStopTrackingTouch()
                        } else if (seekBarMode == SEEK_BAR_MODE.SINGLE.mode_val) {

                            if (progress >= 0 && progress <= maxValue) {
                                points[0].updateProgress(progress, true)
                                points[0].onStopTrackingTouch()
                            }


                        }
                    }

                }
                MotionEvent.ACTION_MOVE -> {
                    handleMove(event)
                }
                MotionEvent.ACTION_UP -> {
                    selectedPoint?.onStopTrackingTouch()

                    selectedPoint = null
                    this.isPressed = false
                    // Lets ancestors intercept touch events again once the gesture ends.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    selectedPoint?.onStopTrackingTouch()

                    selectedPoint = null

                    this.isPressed = false
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return true
        }
    }

    /**
     * Only requests a redraw; positions are not recomputed.
     */
    fun refresh() {
        this.invalidate()
    }

    var enable: Boolean
        get() {
            return this.enabled
        }
        set(isEnabled) {
            this.enabled = isEnabled
        }

    /**
     * maxValue is the upper bound of zero-based progress. readAttributes derives it as max minus
     * min, but this setter stores the value unchanged, and it neither re-clamps existing points
     * nor redraws.
     */
    var max: Int
        get() = maxValue
        set(max) {
            maxValue = max
        }

    /**
     * Changing min shifts every point's realProgress without changing its stored progress or
     * maxValue.
     */
    var min: Int
        get() = minValue
        set(min) {
            minValue = min
        }

    /**
     *
     * @param isEnable - if its true we will make arc rounded
     */
    fun setRoundedEdges(isEnable: Boolean) {
        // arcPaint exists from construction, since initView always runs initPaints; this call does
        // not redraw.
        this.roundedEdges = isEnable

        if (isEnable) {
            this.arcPaint.strokeCap = Paint.Cap.ROUND
        } else {
            arcPaint.strokeCap = Paint.Cap.SQUARE
        }
    }

    /**
     * Removes all points, so new points must be added before touches: MULTI mode needs two.
     */
    fun switchMode(mode: SEEK_BAR_MODE) {
        this.seekBarMode = mode.mode_val
        this.points.clear()
    }

    fun setOnSeekArcChangeListener(l: OnSeekArcChangeListener) {
        this.listener = l
    }

    /**
     * As an inner class it reads the view's offsets, radius, sweep and bounds directly; seekBar is
     * used only for callbacks and invalidation.
     */
    inner class Point {

        private lateinit var seekBar: CircularMultipointSeekBar
        private var listener: OnSeekArcChangeListener? = null
        /**
         * Zero-based progress in [0, max]; realProgress adds min.
         */
        var progress = 0
        var tag: String? = null

        /**
         * Degrees from the arc start, equal to progress/max times sweepAngle.
         */
        var progressSweep = 0f

        /**
         * Offset from the view centre that is subtracted from the centre when drawing, e.g. (0,
         * radius) puts the point at the top.
         */
        var positionX = 0
        var positionY = 0

        var absoluteX = 0
        var absoluteY = 0
        var icon: Drawable? = null
        private val enabledState = intArrayOf(android.R.attr.state_enabled)
        private val disabledState = intArrayOf()
        /**
         * Assigned only by init(), which drawPoints calls before using it.
         */
        lateinit var paint: Paint
        lateinit var haloPaint: Paint

        /**
         * updateProgress runs in every constructor, so the seek bar is invalidated, and any
         * listener notified, before the caller adds the point to the list.
         */
        constructor(seekArc: CircularMultipointSeekBar, progress: Int) {
            seekBar = seekArc
            updateProgress(progress, false)
        }

        constructor(seekArc: CircularMultipointSeekBar, progress: Int, listener: OnSeekArcChangeListener) {
            seekBar = seekArc
            this.listener = listener
            updateProgress(progress, false)
        }

        constructor(seekArc: CircularMultipointSeekBar, progress: Int, listener: OnSeekArcChangeListener, tag: String) {
            seekBar = seekArc
            this.listener = listener
            this.tag = tag
            updateProgress(progress, false)
        }

        private fun updateIconState(isEnable: Boolean) {
            if ((icon != null) && (icon!!.isStateful)) {
                // A non-stateful icon is left unchanged; an empty state array clears the enabled
                // state.
                icon!!.state = if (isEnable) enabledState else disabledState
            }
        }

        private fun updatePosition() {
            // Radius 300, zero offsets and progressSweep 90 give a position of 180 degrees, so
            // positionX is -300 and positionY is 0, and the point is drawn at the right edge.
            val position =
                ((this@CircularMultipointSeekBar.startOffset + this.progressSweep) + this@CircularMultipointSeekBar.rotationOffset + 90.0f).toInt()
            positionX =
                ((this@CircularMultipointSeekBar.radius * Math.cos(Math.toRadians((position).toDouble()))).toInt())
            positionY =
                ((this@CircularMultipointSeekBar.radius * Math.sin(Math.toRadians((position).toDouble()))).toInt())
        }

        val realProgress: Int
            get() = progress + min

        /**
         * Runs on every draw: it refreshes the sweep from the current maxValue and sweepAngle,
         * shares the view's paints, and syncs the icon with enabled. It does not recompute
         * position.
         */
        fun init() {
            this.progressSweep = (this.progress.toFloat() / maxValue) * sweepAngle
            this.paint = pointerPaint
            this.haloPaint = pointerHaloPaint
            updateIconState(this@CircularMultipointSeekBar.enabled)
        }

        fun onStartTrackingTouch() {
            if (listener != null)
                listener!!.onStartTrackingTouch(seekBar, this)
        }

        fun onStopTrackingTouch() {
            if (listener != null)
                listener!!.onStopTrackingTouch(seekBar, this)
        }

        /**
         * Always reports fromUser as true with realProgress; it returns null when the point has no
         * listener.
         */
        fun onValueChange(): Unit? {
            return listener?.onProgressChanged(
                seekBar,
                realProgress,
                true,
                this
            )
        }

        /**
         * Converts a real value to zero-based progress: min 10 and value 25 give 15. It neither
         * clamps nor notifies the listener; it updates the position and requests a redraw.
         */
        fun setRealProgress(value: Int) {
            progress = if (value >= this@CircularMultipointSeekBar.min) {
                value - this@CircularMultipointSeekBar.min
            } else {
                0
            }
            // max is the view's maxValue, so the sweep follows the same zero-based scale as
            // updateProgress.
            progressSweep = (progress.toFloat() / max) * sweepAngle
            updatePosition()
            invalidate()
        }

        /**
         * A value of -1 is ignored entirely. Otherwise the value is clamped into [0, max], stored,
         * and reported to the listener as realProgress before the position is updated. A listener
         * reading positionX therefore sees the old location. With min 10 and max 20, passing 25
         * stores 20 and reports 30.
         */
        fun updateProgress(progress: Int, fromUser: Boolean) {
            var newProgressTmp = progress

            if (newProgressTmp != INVALID_PROGRESS_VALUE) {
                newProgressTmp =
                    if (newProgressTmp > max) max else newProgressTmp
                newProgressTmp = if (newProgressTmp < 0) 0 else newProgressTmp
                this.progress = newProgressTmp

                if (listener != null)
                    listener!!.onProgressChanged(
                        seekBar, realProgress,
                        fromUser, this
                    )

                progressSweep =
                    (newProgressTmp.toFloat() / max) * sweepAngle
                updatePosition()
                seekBar.invalidate()
            }
        }
    }


}
