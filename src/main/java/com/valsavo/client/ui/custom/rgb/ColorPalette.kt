/*
 * Draws a lamp colour picker that shows either a hue-by-saturation rectangle (colour mode) or a
 * warm-to-cold white strip, with a handle marking the current choice, and turns touches into lamp
 * channel levels. onSizeChanged sets the picker rect. Touches inside that rect move hue and
 * saturation, or the red, green, blue and white levels. onDraw maps those values back to a handle
 * position, and a touch release or cancel reports an RGBLampState to the listener. Channel levels
 * are kept on a 0..100 scale; setColor feeds in outside state and setMode switches which picture
 * and handle are drawn.
 */
package com.valsavo.client.ui.custom.rgb

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampState
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import kotlin.math.roundToInt

class ColorPalette : View {

    /**
     * Hue in degrees on 0..359 and saturation on 0..1; they drive colour mode only and are turned
     * into red, green and blue after each handled touch.
     */
    private var hue = 0f
    private var saturation = 0f
    /**
     * Both stay null until onSizeChanged, and every drawing and touch path returns early while
     * pickerRect is null.
     */
    private var bounds: RectF? = null
    private var pickerRect: RectF? = null
    private var fillPaint: Paint
    private var strokePaint: Paint
    private var shader: Shader? = null
    /**
     * Position of the ACTION_DOWN that began the current gesture, cleared on up or cancel; touch
     * handling tests this point, not the current one, against the picker.
     */
    private var touchPoint: Point? = null
    private var colorChangedListener: OnColorChangeListener? = null
    private var paletteTouchListener: OnPaletteTouchListener? = null
    private val handleRadius: Float
    /**
     * False shows the white strip, true the hue and saturation rectangle.
     */
    private var colorMode = false
    /**
     * Lamp channel levels on 0..100.
     */
    private var redValue = 0
    private var greenValue = 0
    private var blueValue = 0
    private var whiteValue = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        fillPaint = Paint()
        strokePaint = Paint()
        handleRadius = AndroidUtils.pxf(context, R.dimen.spacing_xxl)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = AndroidUtils.pxf(context, R.dimen.spacing_xxs)
        strokePaint.isAntiAlias = true
    }

    /**
     * Samples the hue circle at each whole degree from 0 to 359 at full saturation and value,
     * giving 360 evenly spaced gradient stops.
     */
    private fun buildHueColors(): IntArray {
        val count = 360
        val hsv = FloatArray(3)
        hsv[1] = 1f
        hsv[2] = 1f
        val colors = ArrayList<Int>()
        (0 until count).forEach {
            hsv[0] = it.toFloat()
            colors.add(Color.HSVToColor(hsv))
        }
        return colors.toIntArray()
    }

    private fun buildTintColors(): IntArray {
        return intArrayOf(
            Color.parseColor("#ECD993"), // warm white
            Color.parseColor("#FFFFFF"), // white
            Color.parseColor("#E0F3FA") // cold white
        )
    }

    /**
     * True when value2 is within one of value1, e.g. 50 and 51; a value1 of 0 never counts as
     * near, so a stored zero is always replaced.
     */
    private fun isNear(value1: Int, value2: Int): Boolean {
        if (value1 == 0) return false
        return value2 <= value1 + 1 && value1 - 1 <= value2
    }

    /**
     * Maps hue 0..359 across the rect width and saturation 1..0 down its height; e.g. hue 179.5
     * and saturation 1 on a 300-wide rect give the horizontal centre at the top edge.
     */
    private fun hueSaturationToPoint(): Point? {
        val rect = pickerRect ?: return null
        val height = rect.height()
        val width = rect.width()

        return Point().apply {
            x = ((hue * width / 359) + rect.left).toInt()
            y = (((1 - saturation) * height) + rect.top).toInt()
        }
    }

    /**
     * Rebuilds the shaders on every draw, clips to a rounded picker rect, fills it, then draws the
     * handle at the position derived from the stored values.
     */
    private fun drawPicker(canvas: Canvas) {
        val bounds = bounds ?: return
        val width = width.toFloat()
        // The hue gradient spans the same padded rect from which the handle position is computed.
        val hueShader = LinearGradient(bounds.left, 0f, bounds.right, 0f, buildHueColors(), null, Shader.TileMode.CLAMP)
        val saturation = LinearGradient(
            bounds.left, bounds.top, bounds.left, bounds.bottom,
            0x00ffffff, 0xffffffff.toInt(), Shader.TileMode.CLAMP
        )
        val brightness = LinearGradient(0f, 0f, width, 0f, buildTintColors(), null, Shader.TileMode.CLAMP)
        shader = if (colorMode) {
            // White fading in from transparent at the top to opaque at the bottom, drawn over hue,
            // gives full saturation at the top and white at the bottom.
            ComposeShader(hueShader, saturation, PorterDuff.Mode.SRC_OVER)
        } else {
            // White mode uses the tint gradient, laid out across the full view width.
            brightness
        }
        fillPaint.shader = shader

        pickerRect?.let {
            val path = Path()
            val rx = AndroidUtils.pxf(context, R.dimen.spacing_lg)
            val ry = AndroidUtils.pxf(context, R.dimen.spacing_lg)
            path.addRoundRect(it, rx, ry, Path.Direction.CW)
            canvas.clipPath(path)
            canvas.drawRect(it, fillPaint)
        }

        // A white level of 0 is replaced with 100 here, which puts the handle at the centre; this
        // writes to the stored state during drawing.
        val point = if (colorMode) hueSaturationToPoint() ?: return else {
            if (whiteValue == 0) whiteValue = 100
            whiteToPoint() ?: return
        }

        if (!colorMode) {
            strokePaint.color = ThemeColorsRepository.primaryColorContext(context)
        } else {
            strokePaint.color = Color.WHITE
        }

        // Colour mode draws two concentric white rings; white mode draws a stroked bar of
        // handleRadius width spanning the strip height, inset by spacing_xxs at top and bottom.
        if (colorMode) {
            canvas.drawCircle(
                point.x.toFloat(),
                point.y.toFloat(),
                handleRadius - AndroidUtils.pxf(context, R.dimen.spacing_xxxs),
                strokePaint
            )
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), handleRadius, strokePaint)
        } else {
            canvas.drawRoundRect(
                point.x.toFloat() - (handleRadius / 2),
                bounds.top + AndroidUtils.pxf(context, R.dimen.spacing_xxs),
                point.x + (handleRadius / 2),
                bounds.bottom - AndroidUtils.pxf(context, R.dimen.spacing_xxs),
                AndroidUtils.pxf(context, R.dimen.spacing_lg),
                AndroidUtils.pxf(context, R.dimen.spacing_lg),
                strokePaint
            )
        }
    }

    /**
     * Updates the values from the current event only if the gesture began inside the picker, so a
     * drag that leaves the rect keeps updating with clamped positions; returns false when there is
     * no touchPoint.
     */
    private fun handleTouchInArea(event: MotionEvent): Boolean {
        val rect = pickerRect ?: return false
        val point = touchPoint ?: return false
        if (rect.contains(point.x.toFloat(), point.y.toFloat())) {
            if (colorMode) {
                updateHueSaturation(
                    event.x,
                    event.y
                )
            } else updateColorFromX(event.x)
            return true
        }
        return false
    }

    private fun updateHueSaturation(x: Float, y: Float) {
        val rect = pickerRect ?: return
        val width = rect.width()
        val height = rect.height()

        // Clamps both offsets to the rect, x measured from its left and y from its top.
        var saturationX = x
        if (x < rect.left) {
            saturationX = 0f
        } else if (x > rect.right) {
            saturationX = width
        } else {
            saturationX -= rect.left
        }

        var saturationY = y
        if (y < rect.top) {
            saturationY = 0f
        } else if (y > rect.bottom) {
            saturationY = height
        } else {
            saturationY -= rect.top.toFloat()
        }

        // E.g. width 300 and an x offset of 150 give hue 179.5; the top edge gives saturation 1
        // and the bottom edge 0.
        hue = 359f * saturationX / width
        saturation = 1f / height * saturationY * -1f + 1f
    }

    /**
     * Turns a position on the white strip into channel levels: left of centre blends toward warm
     * (red and green), right of centre toward cold (green and blue), and the exact centre is pure
     * white.
     */
    private fun updateColorFromX(x: Float) {
        val rect = pickerRect ?: return
        val width = rect.width()

        var saturationX = x
        if (x < rect.left) {
            saturationX = 0f
        } else if (x > rect.right) {
            saturationX = width
        } else {
            saturationX -= rect.left
        }
        // Pushes the position away from the centre by half the handle bar plus its inset, the same
        // offset whiteToPoint adds back; a result below 0 or above 100 percent matches no branch
        // below and leaves the previous values.
        val halfPickerWidth = saturationX / width
        if (halfPickerWidth < 0.5f) {
            saturationX -= (handleRadius / 2) + AndroidUtils.pxf(context, R.dimen.spacing_xxs)
        } else if (halfPickerWidth > 0.5f) {
            saturationX += (handleRadius / 2) + AndroidUtils.pxf(context, R.dimen.spacing_xxs)
        }
        val currentWidth = (saturationX / width * 100).roundToInt()

        // E.g. 25 percent gives red 40, so r 75, g 65, w 60; 0 percent gives r 95, g 85, w 20.
        if (currentWidth in 0..49) {
            val red = 1.6f * currentWidth
            redValue = (95 - red / 2).roundToInt()
            greenValue = (85 - red / 2).roundToInt()
            blueValue = 0
            whiteValue = (red + 20).roundToInt()
        } else if (currentWidth in 51..100) {
            val green = 0.8f * (currentWidth - 50)
            redValue = 0
            greenValue = green.roundToInt()
            blueValue = (2.5f * green).roundToInt()
            whiteValue = (100 - green).roundToInt()
        } else if (currentWidth == 50) {
            redValue = 0
            greenValue = 0
            blueValue = 0
            whiteValue = 100
        }
    }

    /**
     * Inverts updateColorFromX: the white level gives back the percentage, red or blue above 0
     * picks the side, and the handle offset is added on the left and subtracted on the right. E.g.
     * white 80 with blue set gives 75 percent of the width, minus the offset, plus rect.left. When
     * no case matches, x stays 0.
     */
    private fun whiteToPoint(): Point? {
        val rect = pickerRect ?: return null
        val width = rect.width()
        return Point().apply {
            y = rect.centerY().toInt()
            when {
                whiteValue == 100 -> x = rect.centerX().toInt()
                redValue > 0 -> x =
                    (((whiteValue - 20) / 1.6f / 100 * width) + handleRadius / 2 + AndroidUtils.pxf(
                        context,
                        R.dimen.spacing_xxs
                    ) + rect.left).toInt()
                blueValue > 0 -> x =
                    ((0.5f + (100 - whiteValue) / .8f / 100) * width - handleRadius / 2 - AndroidUtils.pxf(
                        context,
                        R.dimen.spacing_xxs
                    ) + rect.left).toInt()
            }
        }
    }

    /**
     * w is always 0 in colour mode.
     */
    val currentColorState: RGBLampState
        get() {
            // Mirrors the state sent to the listener on release; r, g and b are whatever touch or
            // setColor last stored.
            return RGBLampState(
                r = redValue,
                g = greenValue,
                b = blueValue,
                w = if (colorMode) 0 else whiteValue
            )
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPicker(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The picker area is the view minus padding, and pickerRect is a separate copy of bounds.
        bounds = RectF().apply {
            left = paddingLeft.toFloat()
            right = w - paddingRight.toFloat()
            top = paddingTop.toFloat()
            bottom = h - paddingBottom.toFloat()
        }
        pickerRect = RectF(
            bounds?.left ?: 0f, bounds?.top ?: 0f, bounds?.right ?: 0f, bounds?.bottom ?: 0f
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops the grandparent from intercepting the drag; this expects the view to have
                // a grandparent.
                parent.parent.requestDisallowInterceptTouchEvent(true)
                paletteTouchListener?.onTouch()
                touchPoint = Point(event.x.toInt(), event.y.toInt())
                // A down outside the picker falls back to default View handling and skips redraw
                // and notification.
                if (!handleTouchInArea(event)) return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.parent.requestDisallowInterceptTouchEvent(true)
                if (!handleTouchInArea(event)) return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.parent.requestDisallowInterceptTouchEvent(false)
                // touchPoint is cleared before handleTouchInArea runs, so that call returns false
                // and the release does not move the values.
                touchPoint = null
                paletteTouchListener?.onEndTouch()
                handleTouchInArea(event)
            }
            else -> return super.onTouchEvent(event)
        }

        invalidate()
        // Converts hue and saturation at full value to 0..100 levels; e.g. hue 0 and saturation 1
        // give red 255, stored as 100, with green and blue 0.
        if (colorMode) {
            val color = Color.HSVToColor(floatArrayOf(hue, saturation, 1f))
            redValue = (Color.red(color) / 255f * 100f).roundToInt()
            greenValue = (Color.green(color) / 255f * 100f).roundToInt()
            blueValue = (Color.blue(color) / 255f * 100f).roundToInt()
        }

        // The listener hears only at gesture end, not during a drag.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            colorChangedListener?.onColorChanged(
                RGBLampState(
                    r = redValue,
                    g = greenValue,
                    b = blueValue,
                    w = if (colorMode) 0 else whiteValue
                )
            )
        }
        return true
    }

    /**
     * Colour inputs are 0..255 and are stored as 0..100 percentages, e.g. 128 becomes 50. White
     * is given and stored on the lamp's 0..100 scale.
     */
    fun setColor(newRed: Int, newGreen: Int, newBlue: Int, newWhite: Int) {

        val redCurrent = (newRed / 255f * 100f).roundToInt()
        val greenCurrent = (newGreen / 255f * 100f).roundToInt()
        val blueCurrent = (newBlue / 255f * 100f).roundToInt()

        // A nonzero white updates r, g, b and w unless the stored white is within one of it; hue
        // and saturation stay as they were.
        if (newWhite != 0) {
            if (!isNear(whiteValue, newWhite)) {
                redValue = redCurrent
                greenValue = greenCurrent
                blueValue = blueCurrent
                whiteValue = newWhite
            }
        } else if (!isNear(redValue, redCurrent) ||
            !isNear(greenValue, greenCurrent) ||
            !isNear(blueValue, blueCurrent)
        ) {
            redValue = redCurrent
            greenValue = greenCurrent
            blueValue = blueCurrent
            val hsv = FloatArray(3)
            Color.RGBToHSV(newRed, newGreen, newBlue, hsv)
            hue = hsv[0]
            saturation = hsv[1]
        }
        invalidate()
    }

    /**
     * Only switches the drawing and touch mapping; stored values are kept.
     */
    fun setMode(isInColorMode: Boolean) {
        colorMode = isInColorMode
        invalidate()
    }

    fun setOnColorChangedListener(onColorChangedListener: OnColorChangeListener?) {
        colorChangedListener = onColorChangedListener
    }

    fun setOnPaletteTouchListener(onPaletteTouchListener: OnPaletteTouchListener) {
        paletteTouchListener = onPaletteTouchListener
    }
}
