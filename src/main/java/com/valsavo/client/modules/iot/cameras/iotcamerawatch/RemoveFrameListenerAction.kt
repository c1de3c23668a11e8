/*
 * When invoked, detaches a WebRTC frame listener from whichever renderer the shared reference
 * currently holds.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import kotlin.jvm.internal.Ref
import org.webrtc.EglRenderer
import org.webrtc.SurfaceViewRenderer

private class RemoveFrameListenerAction(
    private val surfaceRef: Ref.ObjectRef<SurfaceViewRenderer?>,
    private val callback: EglRenderer.FrameListener
) : () -> Unit {
    override fun invoke() {
        // If the reference is still null, nothing happens.
        surfaceRef.element?.removeFrameListener(callback)
    }
}
