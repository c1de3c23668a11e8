/*
 * Stores the activity's WebRTC surface renderer in a shared reference that other code can read.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import kotlin.jvm.internal.Ref
import org.webrtc.SurfaceViewRenderer

private suspend fun IOTCameraWatchActivity.captureSurfaceRef(surfaceRef: Ref.ObjectRef<SurfaceViewRenderer?>) {
    surfaceRef.element = binding.surfaceWebrtc
}
