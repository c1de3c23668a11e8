package com.valsavo.client.utils

import android.util.SparseArray

/**
 * The values in key order, as a new list.
 */
fun <T> SparseArray<T>.asList(): List<T> = List(size()) { valueAt(it) }
