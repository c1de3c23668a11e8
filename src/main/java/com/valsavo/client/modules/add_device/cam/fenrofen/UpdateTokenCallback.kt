/*
 * Handles the SDK token reply for the presenter: success stores the token, clears needsToken and
 * shows the Wi-Fi choice state, while an error re-authenticates and schedules a new token request
 * one second later.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen

import android.app.Application
import com.fenrofen.sdk.callback.IGetTokenCallback
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateTokenCallback(private val presenter: AddFenrofenPresenter) : IGetTokenCallback {
    override fun onSuccess(token: String?, leftTime: Int, smartSwitch: Int) {
        presenter.mToken2 = token
        presenter.needsToken = false
        presenter.view?.chooseWifiSetState()
    }

    override fun onError(code: Int, error: String) {
        Timber.e("FenrofenUser.getInstance().getToken onError code $code error $error")
        // Re-authenticate, then retry the token request after a short delay
        applicationScope.launch {
            val fenrofenAuthInteractor = FenrofenAuthRedirectInteractor(ValsavoApplication.context.applicationContext as Application)
            fenrofenAuthInteractor.getFenrofenAuthAndCheck()

            // Cancelling the previous job first keeps at most one delayed retry pending, even when
            // errors arrive back to back.
            presenter.updateTokenJob?.cancel()
            // The retry runs on presenterScope with the IO dispatcher, so cancelling that scope
            // drops it even though re-authentication ran in applicationScope.
            presenter.updateTokenJob = presenter.presenterScope.launch(dispatcherIO) {
                delay(1000)
                presenter.updateTokenGoSettings()
            }
        }
    }
}
