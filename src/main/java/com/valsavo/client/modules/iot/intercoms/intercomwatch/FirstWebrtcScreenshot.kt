/*
 * Suspends until the activity's screenshot flow emits a bitmap, then returns it.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.graphics.Bitmap

import kotlinx.coroutines.flow.first

suspend fun IntercomWatchActivity.firstWebrtcScreenshot(): Bitmap {
    val flow = getWebrtcScreenshotFlow()
    // first() stops collecting after one value and throws if the flow completes empty.
    return flow.first()
}
