/*
 * Blurs an image for Coil by drawing the input into a new bitmap shrunk by the sampling factor. It
 * then runs RenderScript's intrinsic blur over that copy in place and returns it, so the result is
 * smaller than the input whenever sampling exceeds 1. Radius and sampling are fixed at
 * construction and form part of the cache key.
 */
package com.valsavo.client.utils.coil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.RequiresApi
import coil.size.Size
import coil.transform.Transformation

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BlurTransformation @JvmOverloads constructor(
    private val context: Context,
    private val radius: Float = DEFAULT_RADIUS,
    private val sampling: Float = DEFAULT_SAMPLING
) : Transformation {

    init {
        // ScriptIntrinsicBlur caps the radius at 25, so larger values fail here at construction
        // rather than inside transform.
        require(radius.toDouble() in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
    }

    override val cacheKey: String
        get() = BlurTransformation::class.java.name
            .plus("-").plus(radius).plus("-").plus(sampling)

    internal val Bitmap.safeConfig: Bitmap.Config
        get() = config ?: Bitmap.Config.ARGB_8888

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // With sampling 2, a 1000x600 input gives a 500x300 bitmap, and the integer cast drops any
        // fraction.
        val bitmap = Bitmap.createBitmap(
            (input.width / sampling).toInt(),
            (input.height / sampling).toInt(),
            input.safeConfig
        )

        val canvas = Canvas(bitmap)
        // Shrinking the canvas by 1/sampling makes the full-size input, drawn at the origin, just
        // fill the smaller bitmap.
        canvas.scale(1 / sampling, 1 / sampling)
        canvas.drawBitmap(input, 0f, 0f, paint)

        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        // The finally block frees every RenderScript object even if a step throws, and the null
        // checks skip objects that were never created.
        try {
            rs = RenderScript.create(context)
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            output = Allocation.createTyped(rs, input.type)
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)).apply {
                setRadius(radius)
                setInput(input)
                forEach(output)
            }
            output.copyTo(bitmap)
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            blur?.destroy()
        }

        return bitmap
    }

    companion object {
        private const val DEFAULT_RADIUS = 10f
        private const val DEFAULT_SAMPLING = 1f
    }
}
