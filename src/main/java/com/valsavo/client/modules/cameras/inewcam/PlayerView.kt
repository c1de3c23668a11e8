/*
 * Declares what a player screen must render for its presenter: control visibility, spectator
 * count, quality picker and icon, forward and backward rewind buttons with their labels, video
 * loading, play button state and seekbar position.
 */
package com.valsavo.client.modules.cameras.inewcam

import com.valsavo.client.base.mvp.MvpView

/**
 * Player MVP-view contract.
 */

interface PlayerView : MvpView{

    /**
     * Passed to showPlayState, where HIDDEN is a separate choice from PLAY and PAUSE.
     */
    enum class PlayButtonState {
        PLAY,
        PAUSE,
        HIDDEN,
    }

    fun showPlayerControls(show: Boolean, online: Boolean, record: Boolean, loading: Boolean, fullscreen: Boolean)

    fun showSpectators(n: Int)

    fun showQualitySelector(selectedItem: Int)

    fun hideQualitySelector()

    fun changeQualityIcon(res: Int)

    fun showForwardRewind(show: Boolean, enable: Boolean, rewinding: Boolean, text:String)

    fun showBackwardRewind(show: Boolean, enable: Boolean, rewinding: Boolean, text:String)

    fun showVideoLoading(load: Boolean)

    fun showPlayState(state: PlayButtonState)

    fun setSeekbarProgress(progress: Int)

    fun changeRewindControls(fullscreen: Boolean)

}
