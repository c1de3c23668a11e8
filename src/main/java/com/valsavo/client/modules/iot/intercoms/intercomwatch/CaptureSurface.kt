/*
 * Stores the activity's WebRTC surface view in a shared reference so other actions can reach it.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import kotlin.jvm.internal.Ref

import org.webrtc.SurfaceViewRenderer

fun IntercomWatchActivity.captureSurface(surfaceRef: Ref.ObjectRef<SurfaceViewRenderer?>) {
    surfaceRef.element = binding.surfaceWebrtc
}
