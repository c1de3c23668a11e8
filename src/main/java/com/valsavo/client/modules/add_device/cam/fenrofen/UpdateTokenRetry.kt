/*
 * Same sequence as UpdateTokenCallback.onError, but as a suspend function the caller awaits, so
 * the authentication check runs in the caller's coroutine instead of applicationScope.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import android.app.Application
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateTokenRetry(private val presenter: AddFenrofenPresenter) {
    // Re-authenticates, then restarts the token update after a short delay
    suspend fun execute() {
        val fenrofenAuthInteractor = FenrofenAuthRedirectInteractor(ValsavoApplication.context.applicationContext as Application)
        fenrofenAuthInteractor.getFenrofenAuthAndCheck()

        // Cancel then reassign so a newer retry replaces any pending one rather than running
        // alongside it.
        presenter.updateTokenJob?.cancel()
        // execute returns once this job is launched; it does not wait for the delay or the token
        // request.
        presenter.updateTokenJob = presenter.presenterScope.launch(dispatcherIO) {
            delay(1000)
            presenter.updateTokenGoSettings()
        }
    }
}
