/*
 * Detaches a WebRTC frame listener from the surface held in a shared reference.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import kotlin.jvm.internal.Ref

import org.webrtc.EglRenderer
import org.webrtc.SurfaceViewRenderer

class RemoveFrameListenerAction(
    private val surfaceRef: Ref.ObjectRef<SurfaceViewRenderer?>,
    private val callback: EglRenderer.FrameListener,
) : () -> Unit {
    override fun invoke() {
        // The reference is read at call time; if it is still null, nothing happens.
        surfaceRef.element?.removeFrameListener(callback)
    }
}
