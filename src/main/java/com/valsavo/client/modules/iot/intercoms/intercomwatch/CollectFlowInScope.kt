/*
 * Updates the activity's views from a flow of State values, handling each emission in turn until
 * the flow ends or the caller is cancelled.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal suspend fun IntercomWatchActivity.collectFlowInScope(
	scope: CoroutineScope,
	flow: Flow<State>
) {
	flow.collect { state ->
		when (state) {
			State.CameraConnected -> {
				invalidateOptionsMenu()
				HideMotionPlaceholder()
			}
			State.CameraDisconnected -> ShowMotionPlaceholder()
			is State.Video -> {
				LayoutViewVideo()
				// Every !! here throws if cameraViewModel or device is null when such a state
				// arrives.
				if (cameraViewModel!!.isPlaying()) {
					state.camera.setVideoView(video)
					HideMotionPlaceholder()
				} else {
					// Start and requestVideo are skipped when isUsedBy(this) already holds.
					if (!cameraViewModel!!.isUsedBy(this)) {
						cameraViewModel!!.start(this)
						state.camera.requestVideo()
					}
					// Launched into the given scope, so it is cancelled along with it. After three
					// seconds it touches the views only if this activity still uses the camera.
					scope.launch {
						delayThreeSeconds()
						if (!cameraViewModel!!.isUsedBy(this@collectFlowInScope)) {
							return@launch
						}
						ShowMotionPlaceholder()
						if (cameraViewModel!!.isPreset(this@collectFlowInScope)) {
							tmpPreviewLayout.visibility = View.VISIBLE
						}
					}
				}
				val hasTalk =
					cameraViewModel!!.hasTwoWaySupport() && device!!.isPlaybackAvailable()
				recordButton.visibility = if (hasTalk) View.VISIBLE else View.GONE
			}
			is State.P2P -> {
				LayoutViewVideo()
				state.camera.setVideoView(video)
				val hasTalk =
					cameraViewModel!!.hasP2PSupport() && device!!.isPlaybackAvailable()
				recordButton.visibility = if (hasTalk) View.VISIBLE else View.GONE
			}
			is State.Image -> showImage(state.image)
			is State.Playback -> LayoutViewGesture()
			State.CloudConnected -> LayoutViewGesture()
			State.CloudDisconnected -> LayoutViewCloud()
		}
	}
}
