/*
 * Draws a dimmed overlay with a cut-out around a highlighted shape, a tip card with a title,
 * description and button, and an animated arrow from the card to the shape, optionally above a
 * bottom sheet of disabled menu rows. A caller passes everything through setParameters, which
 * builds or refills the card and adds or removes the sheet. After the next layout pass it measures
 * the card and starts the animators. On every frame the arrow animator rebuilds the shared path
 * and the current tip point, then invalidates. onDraw then clips out the shape, paints the overlay
 * and, once the arrow animation has started, strokes the path and two arrowhead lines. The
 * geometry getters read the shape and the side strings on every call, so they only work after
 * setParameters has set the lateinit fields.
 */
package com.valsavo.client.modules.tips

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.transition.MaterialElevationScale
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.tips.shapes.CircleShape
import com.valsavo.client.modules.tips.shapes.HighlightShape
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.utils.AndroidUtils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import timber.log.Timber

/**
 * Full-screen container whose first child is the tip card, which fixes the arrow start, optionally
 * followed by the bottom sheet.
 */
class TipsFrameContainer : FrameLayout {
    /**
     * Starts half-transparent and is overwritten by animatorBg on each of its frames.
     */
    private var overlayColor = Color.parseColor("#80000000")
    /**
     * Stays empty until the card is measured, and onDraw draws nothing while it is empty.
     */
    private var targetRect = RectF()
    /**
     * One stroke is shared by the curve and both arrowhead lines, and the arrow animator drives
     * its alpha from 0 to 255.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
    }
    /**
     * Gap between the card edge and the arrow start.
     */
    private val startOffset = AndroidUtils.px(context, ThemeR.dimen.spacing_lg)
    /**
     * Gap kept between the arrow end and the side of the highlighted shape, applied by endX and
     * endY.
     */
    private val endOffset = AndroidUtils.px(context, ThemeR.dimen.spacing_lg)
    private val arrowHeadLength = AndroidUtils.pxf(context, ThemeR.dimen.medium_small_padding)
    /**
     * Set true when the arrow animation starts and false at each setParameters call, so an old
     * path isn't drawn while the next tip is being laid out.
     */
    private var arrowVisible = false

    /**
     * These lateinit fields are set by setParameters, and reading any geometry getter or drawing
     * with a non-empty targetRect before that throws.
     */
    private lateinit var highlightedShape: HighlightShape
    private lateinit var dialogView: View
    /**
     * startY handles "top" and "bottom"; any other value makes the arrow start at y 0.
     */
    private lateinit var arrowStartDialogSide: String
    /**
     * endX, endY, arrowAngle and the path builder switch on this value, and the shape receives it
     * to pick the side point.
     */
    private lateinit var arrowEndHighlightSide: String

    /**
     * The path is rebuilt from scratch on each animator frame and drawn by drawHighlightPath.
     */
    val path = Path()

    val startX: Float
        get() = targetRect.centerX()

    /**
     * "top" places the start startOffset above the card's top edge, and "bottom" places it
     * startOffset below the bottom edge. Example: for a card spanning y 400 to 600 with
     * startOffset 24, top gives 376 and bottom gives 624.
     */
    val startY: Float
        get() = when (arrowStartDialogSide) {
            "top" -> targetRect.centerY() - (targetRect.height() / 2) - startOffset
            "bottom" -> targetRect.centerY() + (targetRect.height() / 2) + startOffset
            else -> 0f
        }

    val endX: Float
        get() {
            // Starts from the point the shape reports for the end side, then pushes outward for
            // left or right so the tip stops short of the shape.
            var x = highlightCenterSideCoordinate.first
            val offset = when (arrowEndHighlightSide) {
                "left" -> -endOffset
                "right" -> endOffset
                else -> 0
            }
            x += offset
            return x
        }

    val endY: Float
        get() {
            var y = highlightCenterSideCoordinate.second
            // Only the "top" side moves the end point. It moves upward by endOffset for a circle
            // or by the small corner radius for a rounded rect; other sides keep the shape's y.
            val offset = when (arrowEndHighlightSide) {
                "top" -> {
                    val distance = when (highlightedShape) {
                        is CircleShape -> endOffset
                        is com.valsavo.client.modules.tips.shapes.RoundRectShape ->
                            AndroidUtils.px(context, ThemeR.dimen.radius_sm)
                        else -> endOffset
                    }
                    -distance
                }
                else -> 0
            }
            y += offset
            return y
        }

    /**
     * Angle of the arrow's last segment, which orients the arrowheads. For "top" it is the
     * direction of the straight start-to-end line: start (100, 300) and end (100, 200) give
     * atan2(-100, 0) = -π/2, pointing up.
     */
    val arrowAngle: Double
        get() = when (arrowEndHighlightSide) {
            "top" -> atan2((endY - startY).toDouble(), (endX - startX).toDouble())
            "bottom", "left", "right" -> atan2((endY - endY).toDouble(), (endX - startX).toDouble())
            else -> atan2((endY - endY).toDouble(), (endX - startX).toDouble())
        }

    /**
     * The shape computes this on every access, so if the shape changes, the next frame uses the
     * new ends.
     */
    val highlightCenterSideCoordinate: Pair<Float, Float>
        get() = highlightedShape.getCenterCoordinateForSide(arrowEndHighlightSide)

    /**
     * Tip of the arrow as drawn on the current frame; drawArrowHeads reads it and removeAllViews
     * resets it to 0.
     */
    var currentX = 0f
    var currentY = 0f

    /**
     * Drives the arrow over 250 ms, and its fraction both fades the stroke in and moves the tip
     * from start to end.
     */
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 250L
        addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                // Drawing of the path and heads depends on this flag, so it turns on with the
                // arrow animation.
                arrowVisible = true
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        addUpdateListener {
            // Each frame redraws the whole partial curve from the start instead of appending,
            // because the control points depend on the current tip.
            path.reset()
            path.moveTo(startX, startY)

            // Example: an animated value of 0.4 gives alpha 102.
            linePaint.alpha = ((animatedValue as Float) * 255).toInt()

            // Linear interpolation: start (200, 600) and end (300, 400) at fraction 0.5 give a tip
            // at (250, 500).
            currentX = startX + animatedFraction * (endX - startX)
            currentY = startY + animatedFraction * (endY - startY)

            when (arrowEndHighlightSide) {
                "top" -> {
                    path.lineTo(currentX, currentY)
                }
                "left" -> {
                    // Both control points sit at startX, so the curve leaves the card vertically
                    // and then bends into the tip. When the start is below the end, the first
                    // control point is spacing_3xl below the tip; otherwise it is spacing_3xl
                    // above.
                    val offset = if (startY > endY) {
                        AndroidUtils.px(context, ThemeR.dimen.spacing_3xl)
                    } else {
                        -AndroidUtils.px(context, ThemeR.dimen.spacing_3xl)
                    }
                    path.cubicTo(startX, currentY + offset, startX, currentY, currentX, currentY)
                }
                "right" -> {
                    // Same shape as "left", but the first control point is always spacing_3xl
                    // above the tip, whatever the vertical order.
                    path.cubicTo(
                        startX,
                        currentY - AndroidUtils.px(context, ThemeR.dimen.spacing_3xl),
                        startX,
                        currentY,
                        currentX,
                        currentY
                    )
                }
                "bottom" -> {
                    // A control point at (startX, currentY) makes the curve leave the start
                    // vertically and arrive at the tip horizontally.
                    path.quadTo(startX, currentY, currentX, currentY)
                }
                else -> {
                    path.quadTo(startX, currentY, currentX, currentY)
                }
            }
            // Schedules onDraw so the new path and tip appear on this frame.
            invalidate()
        }
    }

    /**
     * Fades the overlay over 800 ms up to half opacity. Only the card's entry transition starts
     * it, so only a tip set up with first = true fades in.
     */
    val animatorBg = ValueAnimator.ofFloat(0f, 0.50f).apply {
        duration = 800L
        addUpdateListener {
            // Example: a value of 0.5 gives alpha 127, since 127.5 is truncated.
            val alpha = ((animatedValue as Float) * 255).toInt()
            overlayColor = ColorUtils.setAlphaComponent(Color.parseColor("#000000"), alpha)
            invalidate()
        }
    }

    /**
     * Turning drawing on is what makes onDraw run for this ViewGroup.
     */
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(
        context,
        attributeSet
    ) {
        setWillNotDraw(false)

        // A click listener makes the overlay clickable, so taps on the dimmed area are consumed
        // here and don't reach the views underneath.
        setOnClickListener {
            Timber.d("click")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The background stays transparent so that only the overlay painted in onDraw dims the
        // screen.
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn, not even the overlay, until the card has been measured and targetRect
        // set.
        if (targetRect.isEmpty) return
        // The clip must come first: the canvas is not saved and restored here, so the clip
        // excludes the shape from everything drawn afterwards, both overlay and arrow.
        clipHighlight(canvas)
        drawOverlay(canvas)
        if (arrowVisible) {
            drawHighlightPath(canvas)
            drawArrowHeads(canvas)
        }
    }

    /**
     * Also returns the arrow tip to the origin so no stale tip survives clearing the children.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        currentX = 0f
        currentY = 0f
    }

    /**
     * Pass first = true on the first call so the card is created; later calls reuse it and only
     * update its text, button and layout. When the button's listener returns false, this container
     * is removed from its parent and tipsShowingEndedCallback runs. When it returns true, the
     * container stays for the caller's next call.
     */
    fun setParameters(
        highlightedShape: HighlightShape,
        dialogCenterVertical: Int,
        dialogTitle: String,
        dialogDescription: String,
        dialogBtnClickListener: () -> Boolean,
        arrowStartDialogSide: String,
        arrowEndHighlightSide: String,
        showBottomSheet: Boolean,
        first: Boolean,
        tipsShowingEndedCallback: (() -> Unit)? = null
    ) {
        this.highlightedShape = highlightedShape
        this.arrowStartDialogSide = arrowStartDialogSide
        this.arrowEndHighlightSide = arrowEndHighlightSide

        if (first) {
            // Inflated with this as parent for its layout params but not attached; it is added
            // below after being hidden.
            dialogView = LayoutInflater.from(context).inflate(R.layout.tip_alert, this, false)
            dialogView.findViewById<TextView>(R.id.header).text = dialogTitle
            dialogView.findViewById<TextView>(R.id.subtitle).text = dialogDescription
            dialogView.findViewById<MaterialButton>(R.id.button).setOnClickListener {
                val result = dialogBtnClickListener()
                if (!result) {
                    (parent as ViewGroup).removeView(this)
                    tipsShowingEndedCallback?.invoke()
                }
            }
            // Fixed width, centered horizontally, with a top margin of half of
            // dialogCenterVertical: a value of 800 gives a 400 px top margin.
            dialogView.layoutParams = LayoutParams(
                AndroidUtils.px(dialogView.context, ThemeR.dimen.after_big_dialog_width),
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL
            ).apply {
                setMargins(
                    AndroidUtils.px(dialogView.context, ThemeR.dimen.quadruple_padding),
                    dialogCenterVertical / 2,
                    AndroidUtils.px(dialogView.context, ThemeR.dimen.quadruple_padding),
                    0,
                )
            }
            // Hidden so the post block can reveal it through a transition.
            dialogView.visibility = GONE
            // Added before any bottom sheet, which makes the card the first child that the post
            // block measures.
            addView(dialogView)
        } else {
            // Any exception while updating the existing card, including reading dialogView before
            // it was ever set, is caught and dropped here.
            runCatching {
                dialogView.findViewById<TextView>(R.id.header).text = dialogTitle
                dialogView.findViewById<TextView>(R.id.subtitle).text = dialogDescription
                dialogView.findViewById<MaterialButton>(R.id.button).setOnClickListener {
                    val result = dialogBtnClickListener()
                    if (!result) {
                        (parent as ViewGroup).removeView(this)
                        tipsShowingEndedCallback?.invoke()
                    }
                }
                dialogView.layoutParams = LayoutParams(
                    AndroidUtils.px(context, ThemeR.dimen.after_big_dialog_width),
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL
                ).apply {
                    setMargins(
                        AndroidUtils.px(context, ThemeR.dimen.quadruple_padding),
                        dialogCenterVertical / 2,
                        AndroidUtils.px(context, ThemeR.dimen.quadruple_padding),
                        0,
                    )
                }
            }

        }

        // Any earlier sheet is removed first, so repeated calls never stack two sheets.
        if (showBottomSheet) {
            removeBottomSheet()
            addBottomSheetContent()
        } else {
            removeBottomSheet()
        }

        arrowVisible = false

        // Deferred until after layout so the card has a position before its rect is read.
        post {
            if (first) {
                val parent = dialogView.parent as ViewGroup
                // The card's entry transition starts the overlay fade and, when it ends, measures
                // the card and starts the arrow. The arrow therefore appears only after the card
                // has settled.
                val trans = MaterialElevationScale(true).apply {
                    addTarget(dialogView)
                    addListener(object : Transition.TransitionListener {
                        override fun onTransitionStart(transition: Transition) {
                            animatorBg.start()
                        }

                        override fun onTransitionEnd(transition: Transition) {
                            // Here children.first() is the card, because it was added before the
                            // sheet.
                            targetRect = children.first().getRectOnScreen()
                            animator.start()
                        }

                        override fun onTransitionCancel(transition: Transition) {
                        }

                        override fun onTransitionPause(transition: Transition) {
                        }

                        override fun onTransitionResume(transition: Transition) {
                        }

                    })
                }

                // Must come before the visibility change so the transition captures the card going
                // from GONE to VISIBLE.
                TransitionManager.beginDelayedTransition(parent, trans)
                dialogView.visibility = VISIBLE
                requestLayout()
            } else {
                // Later tips skip the transition: the card's new rect is read at once and the
                // arrow restarts, while the overlay keeps its last alpha.
                targetRect = children.first().getRectOnScreen()
                animator.start()
            }
        }
    }

    /**
     * Builds a bottom sheet of two blocks of disabled rows under a background with rounded top
     * corners, docked at the bottom of this container. The second block is padded at the bottom by
     * the navigation bar height.
     */
    private fun addBottomSheetContent() {
        val rootSheet = LayoutInflater.from(context).inflate(R.layout.base_bottom_sheet_content, this, false)
        rootSheet.findViewById<ViewGroup>(R.id.container).apply {
            // Inserting at childCount places the new SettingLayout after whatever the inflated
            // container already holds.
            val index = childCount
            val layout = SettingLayout(context)
            addView(layout, index, SettingLayout.paramsWithoutTopPadding)

            val sectionStart = AndroidUtils.px(layout.context, ThemeR.dimen.spacing_sm)
            // With this label empty, neither header is created and each block's top margin falls
            // back to its section-start value.
            val sectionLabel = ""
            var sectionTitle: BlockHeaderItem? = null

            val itemEnd =
                AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val blockStart =
                AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val labelStart =
                AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            val headerTop =
                AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val dividerBottom =
                AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

            if (sectionLabel.isNotBlank()) {
                sectionTitle = BlockHeaderItem(
                    context = layout.context,
                    tLeft = headerTop,
                    tRight = dividerBottom,
                ).apply {
                    this.setMainText(sectionLabel)
                }
                layout.addView(sectionTitle, BlockHeaderItem.params)
            }

            SettingBlockCell(
                context = layout.context,
                headerItem = sectionTitle,
                alwaysShowHeader = false,
                addDividerCell = true,
            ).apply {
                val autoDiscoveryParameters = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )

                // setMargins sets all four sides; the marginStart and marginEnd set next take over
                // the horizontal sides when the params are resolved.
                autoDiscoveryParameters.setMargins(
                    blockStart,
                    if (sectionLabel.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                    } else {
                        sectionStart
                    },
                    itemEnd,
                    labelStart,
                )
                autoDiscoveryParameters.marginStart = itemEnd
                autoDiscoveryParameters.marginEnd = blockStart
                layout.addView(this, autoDiscoveryParameters)

                addComplexItem(
                    mainText = context.getString(StringsR.string.title_add_device),
                    image = R.drawable.ic_add_device,
                ).apply {
                    // The rows look like the real sheet but are disabled, so touching them does
                    // nothing.
                    isEnabled = false
                }
                addComplexItem(
                    mainText = context.getString(StringsR.string.add_automatization),
                    image = R.drawable.ic_automatization_add,
                ).apply {
                    isEnabled = false
                }
                addComplexItem(
                    mainText = context.getString(StringsR.string.favorite_bottom_menu_add_in_favorite),
                    image = R.drawable.ic_general_favorite_bold,
                ).apply {
                    isEnabled = false
                }
                addComplexItem(
                    mainText = context.getString(StringsR.string.group_similar_devices),
                    image = R.drawable.ic_group_add,
                ).apply {
                    isEnabled = false
                }
                // Insert a divider after every item except the last one
                val itemCount = children.count()
                // children is read live while the dividers go in, so index plus dividerPosition
                // always lands just after a row. With only four rows A to D: index 0 inserts at 1,
                // index 1 (now the divider) inserts at 3, and index 2 inserts at 5. Index 3 then
                // fails the test, giving A, divider, B, divider, C, divider, D.
                var dividerPosition = 1
                children.forEachIndexed { index, _ ->
                    if (index < itemCount - 1) {
                        val divider = DividerCell(context = layout.context)
                        addView(divider, index + dividerPosition)
                        dividerPosition++
                    }
                }
            }

            // The second block's bottom margin includes the navigation bar height so its last row
            // stays above the system bar.
            val homeSectionEnd = AndroidUtils.px(layout.context, ThemeR.dimen.spacing_xs) +
                with(AndroidUtils) { layout.context.getNavigationBarHeight() }
            var homeSectionTitle: BlockHeaderItem? = null

            val homeSectionStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val homeItemEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val homeBlockStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val homeHeaderTop = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val homeDividerBottom = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

            if (sectionLabel.isNotBlank()) {
                homeSectionTitle = BlockHeaderItem(
                    context = layout.context,
                    tLeft = homeHeaderTop,
                    tRight = homeDividerBottom,
                ).apply {
                    this.setMainText(sectionLabel)
                }
                layout.addView(homeSectionTitle, BlockHeaderItem.params)
            }

            SettingBlockCell(
                context = layout.context,
                headerItem = homeSectionTitle,
                alwaysShowHeader = false,
                addDividerCell = true,
            ).apply {
                val autoDiscoveryParameters = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                autoDiscoveryParameters.setMargins(
                    homeBlockStart,
                    if (sectionLabel.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                    } else {
                        homeSectionStart
                    },
                    homeItemEnd,
                    homeSectionEnd,
                )
                autoDiscoveryParameters.marginStart = homeItemEnd
                autoDiscoveryParameters.marginEnd = homeBlockStart
                layout.addView(this, autoDiscoveryParameters)

                addComplexItem(
                    mainText = context.getString(StringsR.string.create_new_house),
                    image = R.drawable.ic_list_plus,
                ).apply {
                    isEnabled = false
                }
                addComplexItem(
                    mainText = context.getString(StringsR.string.home_guest_enter),
                    image = R.drawable.ic_list_qr,
                ).apply {
                    isEnabled = false
                }
                // Insert a divider after every item except the last one
                val itemCount = children.count()
                // With just the two rows, index 0 inserts one divider at 1, and index 1 fails the
                // test.
                var dividerPosition = 1
                children.forEachIndexed { index, _ ->
                    if (index < itemCount - 1) {
                        val divider = DividerCell(context = layout.context)
                        addView(divider, index + dividerPosition)
                        dividerPosition++
                    }
                }
            }
            // An empty listener makes the sheet container clickable, so taps on it are consumed
            // there instead of reaching the overlay.
            setOnClickListener {}
        }
        // Docked at the bottom, full width, with no margins.
        val marginLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ).apply {
            setMargins(
                0,
                0,
                0,
                0
            )
        }
        rootSheet.layoutParams = marginLayoutParams
        rootSheet.apply {
            // RoundRectShape reads x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners in that order, so only the top corners are rounded.
            val radii = floatArrayOf(
                AndroidUtils.pxf(context, ThemeR.dimen.spacing_3xl),
                AndroidUtils.pxf(context, ThemeR.dimen.spacing_3xl),
                AndroidUtils.pxf(context, ThemeR.dimen.spacing_3xl),
                AndroidUtils.pxf(context, ThemeR.dimen.spacing_3xl),
                0f,
                0f,
                0f,
                0f
            )
            val customShape = RoundRectShape(radii, null, null)
            background = ShapeDrawable(customShape).apply {
                // The fill color comes from the theme when the sheet is built.
                paint.color = ThemeColorsRepository.backgroundColorC(context)
            }
        }
        // Added after the card, so the card stays the first child.
        addView(rootSheet)
    }

    /**
     * Each head line runs back from the tip at 45° on either side of arrowAngle. Example: with
     * angle 0 (pointing right) and length 10, the heads end near (x−7.07, y+7.07) and (x−7.07,
     * y−7.07).
     */
    private fun drawArrowHeads(canvas: Canvas) {
        val arrowHead1X = currentX - arrowHeadLength * cos(arrowAngle - Math.PI / 4)
        val arrowHead1Y = currentY - arrowHeadLength * sin(arrowAngle - Math.PI / 4)

        val arrowHead2X = currentX - arrowHeadLength * cos(arrowAngle + Math.PI / 4)
        val arrowHead2Y = currentY - arrowHeadLength * sin(arrowAngle + Math.PI / 4)

        canvas.drawLine(currentX, currentY, arrowHead1X.toFloat(), arrowHead1Y.toFloat(), linePaint)
        canvas.drawLine(currentX, currentY, arrowHead2X.toFloat(), arrowHead2Y.toFloat(), linePaint)
    }

    private fun drawOverlay(canvas: Canvas) {
        canvas.drawColor(Color.parseColor("#00000000"))
        // Fills the whole clipped canvas, leaving the highlighted shape undimmed.
        canvas.drawColor(overlayColor)
    }

    private fun drawHighlightPath(canvas: Canvas) {
        canvas.drawPath(path, linePaint)
    }

    private fun clipHighlight(canvas: Canvas) {
        // Exclude the highlighted shape from the overlay drawn afterwards
        val shape = highlightedShape
        // The shape first draws on the canvas, and its path is then used for the clip.
        shape.drawPath(canvas)
        // DIFFERENCE keeps everything outside the shape's path drawable.
        canvas.clipPath(shape.path, Region.Op.DIFFERENCE)
    }

    private fun removeBottomSheet() {
        // Removes the view carrying the root_bottom_sheet id, which is how a sheet added earlier
        // is found.
        removeView(findViewById(R.id.root_bottom_sheet))
    }

}
