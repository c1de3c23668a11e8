package com.valsavo.client.utils.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import kotlin.math.min
import timber.log.Timber

/**
 * Bitmap decoding with optional downscaling to requested bounds
 */
object BitmapCreation {

    /**
     * Returns the largest power-of-two sample size that keeps the decoded image
     * not smaller than the required size, so it will not need to be upscaled
     */
    private fun calculateInSampleSize(
        imageWidth: Int,
        imageHeight: Int,
        requiredWidth: Int,
        requiredHeight: Int
    ): Int {
        // Taking the smaller ratio keeps both sides at or above the target. Example: 4000x3000 to
        // 1000x750 gives ratios 4 and 4, so the sample size is 4.
        val ratio = min(
            imageWidth.toDouble() / requiredWidth, imageHeight.toDouble() / requiredHeight
        )
        var inSampleSize = 1f
        // Doubles only while the next power of two still fits in the ratio, so any ratio below 2
        // yields 1.
        while (inSampleSize * 2 <= ratio) {
            inSampleSize *= 2f
        }
        return inSampleSize.toInt()
    }

    /** Fits desired dimensions to actual image dimensions keeping aspect ratio and return result height or width.
     * @param desiredDimension1 Desired size of the computed dimension (width or height), 0 if unconstrained.
     * @param desiredDimension2 Desired size of the other dimension, 0 if unconstrained.
     * @param actualDimension1 Actual image size of the computed dimension.
     * @param actualDimension2 Actual image size of the other dimension.
     */
    private fun fitDimension(
        desiredDimension1: Int,
        desiredDimension2: Int,
        actualDimension1: Int,
        actualDimension2: Int
    ): Int {
        // With neither side constrained, the image keeps its own size.
        if (desiredDimension1 == 0 && desiredDimension2 == 0)
            return actualDimension1

        if (desiredDimension1 == 0)
            // Scale the actual size by the ratio of the constrained other dimension
            return (actualDimension1 * (desiredDimension2.toDouble() / actualDimension2)).toInt()

        if (desiredDimension2 == 0)
            // width = 800, height = 1024 --> width = 800
            return desiredDimension1

        // Example: a 1520x2560 image gives 2560 / 1520 = 1.68421 when computing width.
        val ratioDimensions = actualDimension2.toDouble() / actualDimension1

        // or (width = 1520, height = 2560 --> (2560 / 1520 = 1.68421), height = 1280 --> 1280 / 1.68421 == 760
        return if (desiredDimension1 * ratioDimensions > desiredDimension2)
            (desiredDimension2.toDouble() / ratioDimensions).toInt()
        else
            desiredDimension1
    }

    /**
     * A max of 0 leaves that side unconstrained. When decoding fails, the final non-null assertion
     * throws.
     */
    fun createBitmap(data: ByteArray, maxW: Int, maxH: Int): Bitmap {
        var width = maxW
        var height = maxH
        // The flags force 640 and 480 here even when the caller passed 0, so that side is never
        // left unconstrained.
        if (SystemUserFlag1("systemUser").flag) width = 640
        if (SystemUserFlag2("systemUser").flag) height = 480

        val options = BitmapFactory.Options()

        // To have default size of full desired frame
        if ((width == 0 && height == 0))
            return BitmapFactory.decodeByteArray(data, 0, data.size, options)

        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        val actualWidth = options.outWidth
        val actualHeight = options.outHeight
        // The arguments are swapped for height so the same helper fits either side.
        val resultWidth = fitDimension(width, height, actualWidth, actualHeight)
        val resultHeight = fitDimension(height, width, actualHeight, actualWidth)

        // This must be reset, or the next decode returns no pixels.
        options.inJustDecodeBounds = false
        val sampleSize = calculateInSampleSize(actualWidth, actualHeight, resultWidth, resultHeight)

        options.inSampleSize = sampleSize

        // A power-of-two sample can still leave the image larger than the target.
        var out: Bitmap? = BitmapFactory.decodeByteArray(data, 0, data.size, options)

        // Scale down if the sampled image is still larger than the target size
        if (out != null)
            if (out.width > resultWidth || out.height > resultHeight) {
                val scaled: Bitmap = Bitmap.createScaledBitmap(out, resultWidth, resultHeight, true)

                // Release memory
                out.recycle()
                out = scaled
            }

        // This throws NullPointerException when the data could not be decoded.
        return out!!
    }

    /**
     * Unlike the byte-array overload, these flags only cap the size at 640x480, so smaller
     * requests are kept.
     */
    fun createBitmap(file: File, maxW: Int, maxH: Int): Bitmap {

        var width = maxW
        var height = maxH

        if (SystemUserFlag3("systemUser").flag) {
            if (width > 640 || width == 0) width = 640
        }
        if (SystemUserFlag4("systemUser").flag) {
            if (height > 480 || height == 0) height = 480
        }

        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        // To have default size of full desired frame
        if ((width == 0 && height == 0)) {
            Timber.d("Bitmap creation file.path: ${file.path}")
            return BitmapFactory.decodeFile(file.path, options)
        }

        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)

        val actualWidth = options.outWidth
        val actualHeight = options.outHeight
        val resultWidth = fitDimension(width, height, actualWidth, actualHeight)
        val resultHeight = fitDimension(height, width, actualHeight, actualWidth)

        options.inJustDecodeBounds = false
        val sampleSize = calculateInSampleSize(actualWidth, actualHeight, resultWidth, resultHeight)

        options.inSampleSize = sampleSize

        var out: Bitmap? = BitmapFactory.decodeFile(file.path, options)

        // Scale down if the sampled image is still larger than the target size
        if (out != null)
            if (out.width > resultWidth || out.height > resultHeight) {
                val scaled: Bitmap = Bitmap.createScaledBitmap(out, resultWidth, resultHeight, true)

                // Release memory
                out.recycle()
                out = scaled
            }

        return out!!
    }

}
