/*
 * Removes the time ruler's change listener from the fragment's playback control by passing null.
 */
package com.valsavo.client.modules.cameras.new_control.records

class ClearTimeChangedListenerAction(
    private val fragment: PlaybackFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.playbackControl.trLine.setOnTimeChangedListener(null)
    }
}
