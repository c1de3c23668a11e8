/*
 * Copies an image from a content URI into a temporary JPEG and shrinks it under a byte limit that
 * is smaller for avatars. Files already within the limit are only decoded and rewritten. Larger
 * ones are downsampled to a fixed width with the aspect ratio kept, rotated, then re-encoded at
 * falling JPEG quality.
 */
package com.valsavo.client.modules.iot.faces.ui.add.photo

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.valsavo.client.utils.decodeSampledBitmapFromFile
import com.valsavo.client.utils.determineImageRotation
import com.valsavo.client.utils.loadBitmap
import com.valsavo.client.utils.overWrite
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt

class PreparePhotoInteractor(private val context: Context) {
	fun proceedImage(uri: Uri, isUserAvatar: Boolean = false): File {
		val inputStream = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Input stream null")
		val file = File.createTempFile("img_cache_${UUID.randomUUID()}", ".jpg")
		inputStream.use { input ->
			file.outputStream().use { output -> input.copyTo(output) }
		}
		return compressPhoto(file, isUserAvatar)
	}

	private fun compressPhoto(photo: File, isUserAvatar: Boolean): File {
		val maxPhotoSize = if (isUserAvatar) MAX_AVATAR_SIZE else MAX_PHOTO_SIZE

		if (photo.length() <= maxPhotoSize) {
			val oldBitmap = photo.loadBitmap()
			photo.overWrite(oldBitmap)
			return photo
		}

		// Decodes only the bounds, not the pixels, to get height/width. For example, 3000x4000
		// gives 1.333, so the 720 target width yields a height of 960.
		val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
		BitmapFactory.decodeFile(photo.absolutePath, bitmapOptions)

		val imageRatio = bitmapOptions.outHeight.toFloat() / bitmapOptions.outWidth

		val width = if (isUserAvatar) 128 else 720
		val height = (width * imageRatio).roundToInt()

		val bitmapFully = photo.decodeSampledBitmapFromFile(width, height)

		val fixedImage = photo.determineImageRotation(bitmapFully)
		photo.overWrite(fixedImage)

		var quality = 100
		var step = 0
		val decrement = 10

		// Try compression iteratively
		while (photo.length() > maxPhotoSize && quality > PHOTO_MIN_QUALITY) {
			quality = 100 - step * decrement
			quality = if (quality < PHOTO_MIN_QUALITY) PHOTO_MIN_QUALITY else quality
			val compressedBitmap = photo.loadBitmap()
			photo.overWrite(newBitmap = compressedBitmap, jpgQuality = quality)
			step++
		}

		return photo
	}

	companion object {
		const val PHOTO_MIN_QUALITY = 10

		const val MAX_PHOTO_SIZE = 1_000_000
		const val MAX_AVATAR_SIZE = 50_000
	}
}
