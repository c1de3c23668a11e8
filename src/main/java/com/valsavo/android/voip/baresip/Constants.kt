/*
 * Holds the shared tag for this package's Android log messages.
 */
package com.valsavo.android.voip.baresip

const val TAG = "_BaresipService"
