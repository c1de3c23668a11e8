package com.valsavo.client.utils

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Memory cache of bitmaps whose size limit is counted in bytes.
 */
class BitmapLruCache<K : Any, V : Bitmap>(maxSizeBytes: Int) : LruCache<K, V>(maxSizeBytes) {
    override fun sizeOf(key: K, value: V): Int = value.byteCount
}
