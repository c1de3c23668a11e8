/*
 * Each play result launches on presenterScope to show loading and the seek thumb while not
 * stopped; while initialized is set, the call also updates the preview and clears the flag.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import kotlinx.coroutines.launch

internal class PlayLiveCallback(
    private val presenter: INewCamPresenter,
) : (Boolean) -> Unit {
    override fun invoke(stopped: Boolean) {
        presenter.presenterScope.launch {
            presenter.loading.tryEmit(!stopped)
            presenter.view?.showSeekBarThumb(!stopped)
            if (presenter.initialized) {
                presenter.updatePreview(presenter.view?.playTexture())
                presenter.initialized = false
            }
        }
    }
}
