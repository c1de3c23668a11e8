/*
 * Draws a horizontal color track with a round thumb and turns the thumb's x position into a color
 * from the active palette: a six-stop rainbow in color mode, or nine whites in white mode. The
 * constructor reads the styled attributes and sizes the thumb. onSizeChanged builds the track
 * shader. onDraw clamps the thumb, asks colorAtPosition for its color and paints it. Touch moves
 * the thumb and notifies the listener. setColor goes the other way and places the thumb at the
 * spot whose color is nearest to a given RGB. The mode lives in the companion object, and
 * palettePosition is written by colorAtPosition and later read by getColor.
 */
package com.valsavo.client.ui.custom.rgb

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.withStyledAttributes
import androidx.core.graphics.toColorInt
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

@Suppress("unused", "DEPRECATION")
class ColorSeekBar(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    /**
     * Receives a packed color int from onTouchEvent each time a touch moves the thumb to a color.
     */
    interface OnColorChangeListener {
        fun onColorChangeListener(color: Int)
    }

    companion object {
        const val WHITE_SEED_MODE = 2
        const val COLOR_SEED_MODE = 0

        /**
         * Lives in the companion object, so it is shared by every ColorSeekBar; calling setMode on
         * one instance changes how all of them map positions to colors.
         */
        var selectedMode = COLOR_SEED_MODE
    }

    private var cornerRadius: Float = 0F

    /**
     * Default palette; colorAtPosition spreads these six stops evenly across the track and blends
     * between neighbours.
     */
    private val rainbowColors = intArrayOf(
        "#FF0000".toColorInt(),  // Красный
        "#ffff00".toColorInt(),  // Жёлтый
        "#00FF00".toColorInt(),  // Зелёный
        "#00FEEC".toColorInt(),  // Голубой
        "#0000FF".toColorInt(),  // Синий
        "#FE00C0".toColorInt(),  // Розово-красный
    )

    /**
     * buildSeedColorMap and toPaletteColor index entries 0 to 8, so white mode needs all nine.
     */
    private val whiteColors = intArrayOf(
        "#FFFF2F".toColorInt(),  // Теплый желтый
        "#FFFFA7".toColorInt(),  // Теплый оранжевый
        "#FFFFDD".toColorInt(),  // Желтоватый
        "#FFFFF3".toColorInt(),  // Почти белый
        "#FFFFFF".toColorInt(),  // Белый
        "#F3FBFE".toColorInt(),  // Почти дневной белый
        "#D5F3FE".toColorInt(),  // Дневной белый
        "#EAF9FF".toColorInt(),  // Прохладный белый
        "#BBEBFF".toColorInt(),  // Холодный белый
    )

    private var trackHeight = 0
    private var endPadding: Float = 0F
    private var startPadding: Float = 0F

    @SuppressLint("CustomViewStyleable")
    private var palette: IntArray = rainbowColors

    /**
     * Outer circle radius, always recomputed as innerThumbRadius + outlineWidth; the base copies
     * below let a touch enlarge both radii by 10% and ACTION_UP restore them.
     */
    private var thumbRadius: Float
    private var outlineWidth: Float
    private var innerThumbRadius: Float
    private var baseThumbRadius: Float
    private var baseInnerThumbRadius: Float

    private var primaryColor: Int = 0

    /**
     * Fractional index into palette, written only by the interior branch of colorAtPosition and
     * read by getColor in white mode.
     */
    private var palettePosition: Float = 0F
    private var thumbX: Float
    private var thumbOffsetY: Float
    private var barHeight: Int = 160
    /**
     * True from an accepted down or move until ACTION_UP; it enlarges the thumb, draws the bubble
     * above it and makes setColor ignore outside updates.
     */
    private var touching: Boolean = false

    private var colorChangeListener: OnColorChangeListener? = null

    private lateinit var trackPaint: Paint
    private lateinit var trackRect: RectF

    private lateinit var thumbOuterPaint: Paint
    private lateinit var thumbPaint: Paint

    private var gradientShader: LinearGradient? = null

    init {
        // defaults
        trackHeight = AndroidUtils.px(context, R.dimen.spacing_sm)
        cornerRadius = AndroidUtils.pxf(context, R.dimen.spacing_xs)

        palette = rainbowColors
        startPadding = AndroidUtils.pxf(context, R.dimen.spacing_3xl)
        endPadding = AndroidUtils.pxf(context, R.dimen.spacing_3xl)

        innerThumbRadius = AndroidUtils.pxf(context, R.dimen.spacing_sm)

        outlineWidth = AndroidUtils.pxf(context, R.dimen.spacing_xxs)

        thumbRadius = innerThumbRadius + outlineWidth

        baseThumbRadius = thumbRadius
        baseInnerThumbRadius = innerThumbRadius

        primaryColor = ThemeColorsRepository.primaryColorContext(context)

        // create paints
        trackPaint = Paint().apply { isAntiAlias = true }
        trackRect = RectF()

        thumbOuterPaint = Paint()
        thumbPaint = Paint()

        // position thumb initially
        thumbX = 24F
        thumbOffsetY = (barHeight / 2).toFloat()

        // Attributes are read by position within the ColorSeekBar styleable: 0 track height, 1
        // palette array, 2 corner radius, 3 outline width, 4 thumb color, 5 inner thumb radius;
        // the defaults here replace the values set above.
        context.withStyledAttributes(attributeSet, R.styleable.ColorSeekBar) {
            val paletteResId = getResourceId(1, 0)
            if (paletteResId != 0) palette = loadColorsFromResource(paletteResId)

            cornerRadius = getDimension(
                2,
                AndroidUtils.pxf(context, R.dimen.spacing_lg)
            )

            trackHeight = getDimension(
                0,
                AndroidUtils.pxf(context, R.dimen.spacing_lg)
            ).toInt()

            innerThumbRadius = getDimension(
                5,
                AndroidUtils.pxf(context, R.dimen.medium_small_padding)
            )

            outlineWidth = getDimension(
                3,
                AndroidUtils.pxf(context, R.dimen.spacing_xxxs)
            )

            primaryColor = getResourceId(4, primaryColor)
        }

        // init thumb paints
        thumbOuterPaint.apply {
            isAntiAlias = true
            color = primaryColor
        }

        thumbPaint.apply {
            isAntiAlias = true
        }

        // recalc sizes
        thumbRadius = innerThumbRadius + outlineWidth
        // Worked example: thumbRadius 10 gives barHeight 30 and thumbOffsetY 15, so the thumb
        // center sits 15 px above the view's bottom, on the track's center line.
        barHeight = (thumbRadius * 3).toInt()
        thumbOffsetY = (barHeight / 2).toFloat()

        baseInnerThumbRadius = innerThumbRadius
        baseThumbRadius = thumbRadius
    }

    /**
     * Returns null only for an empty collection; on ties, minByOrNull keeps the first color found.
     */
    private fun findClosestColor(colors: Collection<Int>, target: Int): Int? {
        return colors.minByOrNull { color ->
            colorDistance(target, color)
        }
    }

    /**
     * Plain Euclidean distance over the red, green and blue bytes, ignoring alpha; red against
     * yellow gives r 0, g -255, b 0, so 255.
     */
    private fun colorDistance(c1: Int, c2: Int): Double {
        val r = (c1 shr 16 and 0xFF) - (c2 shr 16 and 0xFF)
        val g = (c1 shr 8 and 0xFF) - (c2 shr 8 and 0xFF)
        val b = (c1 and 0xFF) - (c2 and 0xFF)
        return sqrt(r.toDouble().pow(2.0) + g.toDouble().pow(2.0) + b.toDouble().pow(2.0))
    }

    /**
     * Builds 360 fully saturated, full-value colors at hues 0 to 359; updateShader spreads them
     * evenly as gradient stops.
     */
    private fun buildHueColors(): IntArray {
        val hues = mutableListOf<Int>()
        for (h in 0 until 360) {
            val hsv = floatArrayOf(h.toFloat(), 1f, 1f)
            hues += Color.HSVToColor(hsv)
        }
        return hues.toIntArray()
    }

    /**
     * Samples colorAtPosition at every whole pixel of the track, in order, so setColor can search
     * colors by position; each call also rewrites palettePosition.
     */
    private fun buildTrackColorMap(): Map<Float, Int> {
        val colorMap = mutableMapOf<Float, Int>()
        (startPadding.toInt() until (width - endPadding).toInt()).forEach { barPosition ->
            val currentPaletteColor =
                colorAtPosition(barPosition.toFloat(), maxWidth = width)
            colorMap[barPosition.toFloat()] = currentPaletteColor
        }
        return colorMap
    }

    /**
     * Places the nine palette entries at fixed x values. For width 1000 and 100 px paddings:
     * endXPaletteRange 100, beginXPaletteRange 900, step (900 + 100) / 9 = 111, giving 100, 211,
     * 322 … 877, then 900 for index 8.
     */
    private fun buildSeedColorMap(): Map<Int, Int> {
        val colorMap = mutableMapOf<Int, Int>()
        val endXPaletteRange = startPadding.toInt()
        val beginXPaletteRange = (width - endPadding).toInt()
        val beginXPaletteTransitionRange =
            (beginXPaletteRange + endXPaletteRange) / 9
        (0..8).forEach { paletteIndex ->
            val xPosition = when (paletteIndex) {
                0 -> {
                    endXPaletteRange
                }

                8 -> {
                    beginXPaletteRange
                }

                else -> {
                    endXPaletteRange + beginXPaletteTransitionRange * paletteIndex
                }
            }
            colorMap[xPosition] = palette[paletteIndex]
        }
        return colorMap
    }

    @Suppress("unused")
    private fun loadColorsFromResource(resourceId: Int): IntArray {
        // In the layout preview, the resource is read as color strings; at runtime it is read as a
        // typed array, where unreadable entries fall back to black, and the array is recycled
        // afterwards.
        if (isInEditMode) {
            val list = context.resources.getStringArray(resourceId)
                .map { color -> color.toColorInt() }.toIntArray()
            return list
        } else {
            val typedArray = context.resources.obtainTypedArray(resourceId)
            val colors = IntArray(typedArray.length())
            for (index in 0 until typedArray.length()) {
                colors[index] = typedArray.getColor(index, Color.BLACK)
            }
            typedArray.recycle()
            return colors
        }
    }

    /**
     * Fixed RGB values map straight to one white entry; any other color snaps to the nearest
     * palette entry, and the !! throws if the palette is empty.
     */
    private fun toPaletteColor(rgbColor: Int): Int {
        return when {
            // Теплые тона
            rgbColor == "#F2D800".toColorInt() -> whiteColors[0] // Теплый желтый
            rgbColor == "#D8BF00".toColorInt() -> whiteColors[1] // Теплый оранжевый
            rgbColor == "#BFA500".toColorInt() -> whiteColors[2] // Желтоватый
            rgbColor == "#A58C00".toColorInt() -> whiteColors[3] // Почти белый
            // Нейтральные тона
            rgbColor == "#000000".toColorInt() -> whiteColors[4] // Белый
            // Холодные тона
            rgbColor == "#00193F".toColorInt() -> whiteColors[5] // Почти дневной белый
            rgbColor == "#00337F".toColorInt() -> whiteColors[6] // Дневной белый
            rgbColor == "#004CBF".toColorInt() -> whiteColors[7] // Прохладный белый
            rgbColor == "#0066FF".toColorInt() -> whiteColors[8] // Холодный белый
            else -> palette.minByOrNull { color -> colorDistance(rgbColor, color) }!!
        }
    }

    /**
     * Linear blend rounded to an int; min 0, max 255, delta 0.25 gives 0 + round(63.75) = 64.
     */
    private fun interpolateChannel(min: Int, max: Int, delta: Float) = min + (delta * (max - min)).roundToInt()

    /**
     * Worked example: width 1000, paddings 100, x 500 gives effective width 800 and relative
     * position 0.5; the six rainbow stops give palettePosition 2.5, index 2, delta 0.5, blending
     * the third and fourth stops.
     */
    private fun colorAtPosition(xPosition: Float, maxWidth: Int): Int {
        val effectiveWidth = maxWidth - (startPadding + endPadding)
        val relativePosition = (xPosition - startPadding) / effectiveWidth

        val result = when {
            // These early returns skip the white-mode snapping below and leave palettePosition
            // unchanged.
            relativePosition <= 0 -> return palette[0]
            relativePosition >= 1 -> return palette[palette.lastIndex]
            else -> {
                palettePosition = relativePosition * palette.lastIndex
                val index = palettePosition.toInt()
                val delta = palettePosition - index

                val color1 = palette[index]
                val color2 = palette[index + 1]

                Color.rgb(
                    interpolateChannel(Color.red(color1), Color.red(color2), delta),
                    interpolateChannel(Color.green(color1), Color.green(color2), delta),
                    interpolateChannel(Color.blue(color1), Color.blue(color2), delta)
                )
            }
        }


        // Определяем режим: цветовая палитра (COLOR) или Ламповая (WHITE)
        return if (selectedMode == WHITE_SEED_MODE) {
            // Приводим RGB-цвет к ближайшему целевому цвету из палитры лампы
            toPaletteColor(result)
        } else {
            // Возвращаем сгенерированный градиентный цвет без изменений
            result
        }
    }

    /**
     * The gradient spans the full view width, paddings included, and always uses the hue colors
     * whatever the palette is; it depends on width, so it must be rebuilt after a resize.
     */
    private fun updateShader() {
        val gradientShader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            buildHueColors(),
            null,
            Shader.TileMode.CLAMP
        )
        this.gradientShader = gradientShader
        trackPaint.shader = gradientShader
    }

    /**
     * In color mode this returns the color set by the last onDraw, so it reflects the thumb
     * position as of the last draw; in white mode it returns the palette entry at the floor of
     * palettePosition, capped to the last index.
     */
    fun getColor(): Int {
        return if (selectedMode == COLOR_SEED_MODE) {
            thumbPaint.color

        } else {
            palette[if (palettePosition.toInt() > palette.lastIndex) palette.lastIndex else palettePosition.toInt()]
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val left = startPadding
        val right = width - endPadding
        // Integer math centers the track on y = height - barHeight / 2; height 100, barHeight 30,
        // trackHeight 8 give top 89 and bottom 81.
        val top = height - (barHeight / 2 - trackHeight / 2)
        val bottom = height - (barHeight / 2 + trackHeight / 2)

        trackRect.set(left, top.toFloat(), right, bottom.toFloat())
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint)

        when {
            // Clamping must come before the color lookup, and it also writes the clamped value
            // back into thumbX.
            thumbX < left -> thumbX = left
            thumbX > right -> thumbX = right
        }

        val newColor = colorAtPosition(thumbX, width)

        thumbPaint.color = newColor

        canvas.drawCircle(thumbX, height - thumbOffsetY, thumbRadius, thumbOuterPaint)
        canvas.drawCircle(thumbX, height - thumbOffsetY, innerThumbRadius, thumbPaint)

        // While touching, a rounded bubble filled with the current thumb color is drawn above the
        // thumb, 2 × after_pre_big_padding wide.
        if (touching) {
            val alternateThumbStartX = thumbX - AndroidUtils.px(context, R.dimen.after_pre_big_padding)
            val alternateThumbEndX = thumbX + AndroidUtils.px(context, R.dimen.after_pre_big_padding)

            val startY = height - (alternateThumbEndX - alternateThumbStartX + 3 * thumbOffsetY) + AndroidUtils.px(context, R.dimen.spacing_md)
            val endY = height - 3 * thumbOffsetY + AndroidUtils.px(context, R.dimen.spacing_md)

            trackRect.set(alternateThumbStartX, startY, alternateThumbEndX, endY)
            canvas.drawRoundRect(
                trackRect,
                AndroidUtils.pxf(context, R.dimen.spacing_xl),
                AndroidUtils.pxf(context, R.dimen.spacing_xl),
                thumbPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Rebuilds the shader because its end point depends on the new width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val value =
                    height - AndroidUtils.px(context, R.dimen.after_big_padding)
                // Only a down event below height - after_big_padding is accepted, so a touch has
                // to start near the bottom band; move events are not checked.
                if (value > event.y && event.action == MotionEvent.ACTION_DOWN) {
                    return false
                }

                thumbRadius = (1.1 * baseThumbRadius).toFloat()
                innerThumbRadius = (1.1 * baseInnerThumbRadius).toFloat()
                // Stops parents, such as scroll containers, from taking over the gesture while the
                // thumb is dragged.
                parent.requestDisallowInterceptTouchEvent(true)
                touching = true

                // In white mode the thumb moves only if a seed position lies in the window [x-10,
                // x+10); the end seed wins when the window reaches it, the start seed then
                // overrides it, and otherwise the last seed found wins. Example: seeds 100, 211…
                // and a touch at 215 match 211, and thumbX becomes the raw 215. With no match,
                // nothing moves and no callback fires.
                if (selectedMode == WHITE_SEED_MODE) {
                    val currentRGBPositionMap = buildSeedColorMap()
                    val touchRange = 10
                    val floorTouchX =
                        (event.x - touchRange).toInt()
                            .coerceAtMost(currentRGBPositionMap.keys.max())
                    val ceilingTouchX =
                        (event.x + touchRange).toInt()
                            .coerceAtMost(currentRGBPositionMap.keys.max())
                    val endXPaletteRange = (width - endPadding).toInt()
                    val beginXPaletteRange = startPadding.toInt()
                    var paletteColor: Int? = when {
                        floorTouchX >= endXPaletteRange || ceilingTouchX >= endXPaletteRange -> {
                            currentRGBPositionMap[endXPaletteRange]
                        }

                        else -> {
                            null
                        }
                    }

                    if (floorTouchX <= beginXPaletteRange || ceilingTouchX <= beginXPaletteRange) {
                        paletteColor = currentRGBPositionMap[beginXPaletteRange]
                    }

                    if (paletteColor == null) {
                        for (seedColor in floorTouchX until ceilingTouchX) {
                            currentRGBPositionMap[seedColor]?.let {
                                paletteColor = it
                            }
                        }
                    }

                    paletteColor?.let {
                        thumbX = event.x
                        invalidate()
                        colorChangeListener?.onColorChangeListener(it)
                    }
                } else {
                    thumbX = event.x
                    invalidate()
                    // getColor runs before the invalidated redraw, so it reports the thumb paint
                    // color as of the last draw.
                    colorChangeListener?.onColorChangeListener(getColor())
                }
            }
            MotionEvent.ACTION_UP -> {
                touching = false
                thumbRadius = baseThumbRadius
                innerThumbRadius = baseInnerThumbRadius
                invalidate()
            }
            else -> {
                //Default Case
            }
        }

        // Every event other than a rejected down is consumed, so the view keeps receiving the rest
        // of the gesture.
        return true
    }

    fun setColor(red: Int, green: Int, blue: Int) {
        // Ignored while the user drags, so outside updates don't pull the thumb away from the
        // finger.
        if (touching) return
        // Если режим градиентной палитры
        if (selectedMode == COLOR_SEED_MODE) {
            // Finds the sampled track color nearest to the input; the map iterates in insertion
            // order, so the rightmost pixel with that color wins. An empty map, at width 0, leaves
            // the thumb at 0.
            val currentRGBPositionMap: Map<Float, Int> = buildTrackColorMap()
            val currentRGBColor: Int = Color.rgb(red, green, blue)
            val closestRGBColor: Int? = findClosestColor(currentRGBPositionMap.values, currentRGBColor)

            var position: Float = 0f
            currentRGBPositionMap.forEach { (floatPosition: Float, intColor: Int) ->
                if (closestRGBColor != null && closestRGBColor == intColor) {
                    position = floatPosition
                }
            }

            thumbX = position

        } else {
            // Snaps the input to a white entry and looks up its seed x; when none matches,
            // position stays -1 and onDraw clamps the thumb to the left end.
            val currentRGBPositionMap: Map<Int, Int> = buildSeedColorMap()
            val currentRGBColor: Int = Color.rgb(red, green, blue)
            val paletteColor: Int = toPaletteColor(currentRGBColor)

            var position: Int = -1

            currentRGBPositionMap.forEach { (intPosition: Int, intColor: Int) ->
                if (intColor == paletteColor) {
                    position = intPosition
                }
            }

            if (position != -1) {
                // Returns early without invalidate when the thumb already sits at the target seed.
                if (position == thumbX.toInt()) return
            }

            thumbX = position.toFloat()
        }

        invalidate()
    }

    /**
     * Any other mode value keeps the current palette but is still stored as selectedMode.
     */
    fun setMode(mode: Int) {
        when (mode) {
            COLOR_SEED_MODE -> {
                palette = rainbowColors
            }

            WHITE_SEED_MODE -> {
                palette = whiteColors
            }
        }

        selectedMode = mode

        updateShader()
        invalidate()
    }
    /**
     * Holds one listener at a time; each call replaces the previous one.
     */
    fun setOnColorChangeListener(listener: OnColorChangeListener) {
        colorChangeListener = listener
    }
}
