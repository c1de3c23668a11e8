/*
 * Removes a Fenrofen camera through FenrofenManager, then deletes the local repository record from
 * the manager's callbacks. The record is loaded before the remote call, and both callbacks capture
 * it. Deletion therefore waits for the manager's answer. Certain error texts still delete locally,
 * a login error starts an auth check, and other errors are only logged.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.main

import android.app.Application

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.settings.interactor.main.IRemoveInteractor
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

import timber.log.Timber

class FenrofenRemoveInteractor(
    private val fenrofenCamRepository: FenrofenCamRepository
): IRemoveInteractor {

    override suspend fun remove(naturalId: String, houseId: Int) {
        val camera = fenrofenCamRepository.getCameraByNaturalId(naturalId, houseId)

        // If no camera matches this naturalId and houseId, remove returns without calling the
        // manager or logging anything.
        if (camera != null) {
            FenrofenManager.removeCamera(naturalId, 0, {
                Timber.tag("Fenrofen").w("FenrofenRemoveInteractor remove() success")
                fenrofenCamRepository.deleteCamera(camera)
            }, {
                // Errors whose text contains "p0: 1003" or "1002" are handled like success and
                // delete the local record. Matching is case-sensitive.
                if (it != null) {
                    if (it.contains("p0: 1003", ignoreCase = false)) {
                        fenrofenCamRepository.deleteCamera(camera)
                    } else if (it.contains("1002", ignoreCase = false)) {
                        fenrofenCamRepository.deleteCamera(camera)
                    } else if (it.contains("please login first", ignoreCase = false)) {
                        // The auth check runs as its own coroutine on applicationScope. The
                        // removal is not retried after it.
                        applicationScope.launch {
                            val application = ValsavoApplication.context.applicationContext as Application
                            FenrofenAuthRedirectInteractor(application).getFenrofenAuthAndCheck()
                        }
                    } else {
                        Timber.tag("Fenrofen").e("FenrofenRemoveInteractor remove() error $it")
                    }
                } else {
                    Timber.tag("Fenrofen").e("FenrofenRemoveInteractor remove() error $it")
                }
            })
        }
    }

}
