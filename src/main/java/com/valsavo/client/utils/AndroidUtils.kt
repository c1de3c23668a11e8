package com.valsavo.client.utils

import android.content.Context
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import timber.log.Timber

/**
 * Returns true if the path already exists or mkdirs succeeds, and false if mkdirs fails or
 * anything throws.
 */
fun createDirIfNotExists(f: File): Boolean {
    var ret = true

    try {
        if (!f.exists()) {
            if (!f.mkdirs()) {
                Timber.d("Problem creating Image folder")
                ret = false
            }
        }
    } catch (e: Exception) {
        Timber.d("file not exist: ${f.path}")
        ret = false
    }

    return ret
}

fun createDirIfNotExists(path: String): Boolean =
    createDirIfNotExists(File(path))

@Throws(IOException::class)
fun moveFile(file: File, dir: File) {
    // The moved file keeps its name; an existing file of that name in dir is truncated and
    // overwritten.
    val newFile = File(dir, file.name)
    var outputChannel: FileChannel? = null
    var inputChannel: FileChannel? = null
    try {
        outputChannel = FileOutputStream(newFile).channel
        inputChannel = FileInputStream(file).channel
        val size = inputChannel.size()
        var position = 0L
        while (position < size) {
            val count = inputChannel.transferTo(position, size - position, outputChannel)
            if (count <= 0) throw IOException("Could not copy ${file.path}")
            position += count
        }
        inputChannel.close()
        // Reached only when the copy did not throw, so an exception leaves the source file in
        // place.
        file.delete()
    } finally {
        inputChannel?.close()
        outputChannel?.close()
    }
}

fun Context.showToastWithMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
