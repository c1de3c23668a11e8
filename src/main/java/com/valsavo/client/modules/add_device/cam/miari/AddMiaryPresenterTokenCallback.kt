/*
 * Turns the Fenrofen token request into a coroutine result: on success it stores the token on the
 * presenter and resumes normally, and on error it starts an auth redirect and resumes with an
 * exception.
 */
package com.valsavo.client.modules.add_device.cam.miari

import com.fenrofen.sdk.callback.IGetTokenCallback
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import timber.log.Timber

// `Continuation<Unit>` is the suspendCoroutine / suspendCancellableCoroutine
// resume handle — when the token callback fires we resume the parent coroutine.
class AddMiaryPresenterTokenCallback internal constructor(
    private val continuation: Continuation<Unit>,
    private val presenter: AddMiaryPresenter,
) : IGetTokenCallback {

    /**
     * The redirect starts before the exception is delivered, so the suspended caller fails with an
     * IllegalStateException holding the SDK error text.
     */
    override fun onError(code: Int, error: String) {
        Timber.a.c("FenrofenUser.getInstance().getToken onError code $code error $error")
        FenrofenAuthRedirectInteractor(ValsavoApplication.instance).redirect()
        continuation.resumeWithException(IllegalStateException(error))
    }

    /**
     * mToken is assigned before resuming, so the resumed coroutine already sees it; a null token
     * is stored as it is.
     */
    override fun onSuccess(provider_token: String?, code: Int, cloud_interval: Int) {
        presenter.mToken = provider_token
        continuation.resume(Unit)
    }
}
