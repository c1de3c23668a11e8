package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.R

/**
 * Posted 2 s after a successful unlock: the button shows the closed lock again and a new unlock
 * may start.
 */
internal class UnlockSuccessRunnable(private val presenter: IntercomWatchPresenter) : Runnable {
    override fun run() {
        presenter.unlockInProgress = false
        presenter.view?.changeUnlockButtonState(R.drawable.lock_closed)
    }
}
