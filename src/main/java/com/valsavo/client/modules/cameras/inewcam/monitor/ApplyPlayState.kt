/*
 * Maps the play-button state onto the ivPause icon. PLAY and PAUSE both show it and differ only in
 * its selected flag, while HIDDEN makes it invisible but keeps its layout space.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.view.View

import com.valsavo.client.modules.cameras.inewcam.PlayerView

internal fun INewCamActivity.applyPlayState(state: PlayerView.PlayButtonState) {
    with(binding.inewCamPlayer) {
        when (state) {
            PlayerView.PlayButtonState.PLAY -> {
                ivPause.isSelected = false
                ivPause.visibility = View.VISIBLE
            }

            PlayerView.PlayButtonState.PAUSE -> {
                ivPause.isSelected = true
                ivPause.visibility = View.VISIBLE
            }

            // isSelected is left untouched here. Any other state changes nothing.
            PlayerView.PlayButtonState.HIDDEN -> {
                ivPause.visibility = View.INVISIBLE
            }

            else -> {
            }
        }
    }
}
