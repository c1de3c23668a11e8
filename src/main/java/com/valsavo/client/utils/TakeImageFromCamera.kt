package com.valsavo.client.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * Takes a photo with the camera app into a file of the app's cache (served by the
 * "<package>.provider" FileProvider) and returns its Uri, or null when no photo was taken.
 */
class TakeImageFromCamera : ActivityResultContract<Void?, Uri?>() {

    private var imageUri: Uri? = null

    override fun createIntent(context: Context, input: Void?): Intent {
        val folder = File(context.cacheDir, "camera").apply { mkdirs() }
        val file = File(folder, "photo_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        imageUri = uri
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) imageUri else null
}
