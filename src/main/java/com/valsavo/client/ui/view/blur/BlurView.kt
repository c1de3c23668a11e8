package com.valsavo.client.ui.view.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Shows a blurred copy of what the root view draws behind it. setupWith names the root; the
 * returned facade sets the drawable painted first (for a root without an opaque background) and
 * the blur radius in pixels. The copy is taken at 1/DOWNSCALE size before each draw.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    inner class BlurViewFacade {
        fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade {
            frameClearDrawable = drawable
            return this
        }

        fun setBlurRadius(radius: Float): BlurViewFacade {
            blurRadius = radius
            return this
        }
    }

    private var rootView: ViewGroup? = null
    private var frameClearDrawable: Drawable? = null
    private var blurRadius = DEFAULT_RADIUS
    private var bitmap: Bitmap? = null
    private var drawingRoot = false
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val destRect = Rect()
    private val rootLocation = IntArray(2)
    private val ownLocation = IntArray(2)
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        updateBlur()
        true
    }

    init {
        setWillNotDraw(false)
    }

    fun setupWith(root: ViewGroup): BlurViewFacade {
        rootView = root
        if (isAttachedToWindow) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
        return BlurViewFacade()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rootView != null) viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        bitmap?.recycle()
        bitmap = null
        super.onDetachedFromWindow()
    }

    private fun updateBlur() {
        val root = rootView ?: return
        if (drawingRoot || !isShown || width == 0 || height == 0) return
        val w = max(1, width / DOWNSCALE)
        val h = max(1, height / DOWNSCALE)
        val target = bitmap?.takeIf { it.width == w && it.height == h }
            ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                bitmap?.recycle()
                bitmap = it
            }
        val canvas = Canvas(target)
        target.eraseColor(0)
        frameClearDrawable?.let {
            it.setBounds(0, 0, w, h)
            it.draw(canvas)
        }
        root.getLocationOnScreen(rootLocation)
        getLocationOnScreen(ownLocation)
        canvas.save()
        canvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE)
        canvas.translate(
            (rootLocation[0] - ownLocation[0]).toFloat(),
            (rootLocation[1] - ownLocation[1]).toFloat()
        )
        drawingRoot = true
        try {
            root.draw(canvas)
        } catch (e: RuntimeException) {
            // A hardware bitmap in the root cannot be drawn on a software canvas; the frame is
            // shown without the copy then.
        } finally {
            drawingRoot = false
            canvas.restore()
        }
        boxBlur(target, max(1, (blurRadius / DOWNSCALE).roundToInt()))
    }

    override fun draw(canvas: Canvas) {
        // The root draws this view too while it is being copied; that pass must draw nothing.
        if (drawingRoot) return
        bitmap?.let {
            destRect.set(0, 0, width, height)
            canvas.drawBitmap(it, null, destRect, paint)
        }
        super.draw(canvas)
    }

    private fun boxBlur(target: Bitmap, radius: Int) {
        val w = target.width
        val h = target.height
        val pixels = IntArray(w * h)
        val temp = IntArray(w * h)
        target.getPixels(pixels, 0, w, 0, 0, w, h)
        blurPass(pixels, temp, w, h, radius, horizontal = true)
        blurPass(temp, pixels, w, h, radius, horizontal = false)
        target.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    private fun blurPass(src: IntArray, dst: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var count = 0
                for (k in max(0, i - radius)..minOf(length - 1, i + radius)) {
                    val c = if (horizontal) src[line * w + k] else src[k * w + line]
                    a += c ushr 24
                    r += (c shr 16) and 0xFF
                    g += (c shr 8) and 0xFF
                    b += c and 0xFF
                    count++
                }
                val index = if (horizontal) line * w + i else i * w + line
                dst[index] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }

    companion object {
        private const val DOWNSCALE = 8
        private const val DEFAULT_RADIUS = 16f
    }
}
