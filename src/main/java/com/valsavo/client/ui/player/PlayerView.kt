/*
 * Callbacks a player presenter uses to render the UI; each method draws one part of the overlay
 * from state the presenter has already computed.
 */
package com.valsavo.client.ui.player

import com.valsavo.client.base.IView

@SuppressWarnings("UnnecessaryInterfaceModifier")
interface PlayerView : IView {
    /**
     * HIDDEN covers hidden controls, non-record playback and loading.
     */
    enum class PlayButtonState {
        PLAY, PAUSE, HIDDEN
    }

    fun showSpectators(n: Int)
    fun showPlayerControls(isVisible: Boolean,
                           isOnline: Boolean,
                           isRecord: Boolean,
                           isLoading: Boolean,
                           fullscreen: Boolean)

    fun showPlayState(playButtonState: PlayButtonState)

    fun showVideoLoading(load: Boolean)
    fun changeQualityIcon(iconRes: Int)
    fun changeRewindControls(fullscreen: Boolean)
    /**
     * The presenter's controls collector always passes enable=true, rewinding=false and empty
     * text, and varies only visibility.
     */
    fun showBackwardRewind(visible: Boolean, enable: Boolean, rewinding: Boolean, text: String)
    fun showForwardRewind(visible: Boolean, enable: Boolean, rewinding: Boolean, text: String)
    fun setSeekbarProgress(percent: Int)
    fun showQualitySelector(selectedItem: Int)
    fun hideQualitySelector()
}
