/*
 * Converts snapshot bytes into a Bitmap, delegating to AndroidUtils with the given size.
 */
package com.valsavo.client.modules.cameras.nvt

import android.graphics.Bitmap

import com.valsavo.client.utils.AndroidUtils

internal fun snapshotBitmap(snapshotData: List<Byte>, snapshotSize: Int): Bitmap {
    return AndroidUtils.bytesToBitmap(snapshotData, snapshotSize)
}
