/*
 * Keeps the stored houses in step with the server whenever connectivity changes or a sync is
 * requested by local broadcast. A single receiver, registered by subscribe() with both the system
 * and the local broadcast manager, checks a lock flag and the network type, then runs a house
 * download on the IO scheduler and announces its start and success by broadcast. The lock stays
 * set until a few seconds after success, or until the download fails or is disposed, so triggers
 * in that window are dropped. unsubscribe() must only follow subscribe(), since unregistering a
 * receiver that the system context does not hold throws.
 */
package com.valsavo.client.interactors

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.HousesDownloader
import com.valsavo.client.house.model.House
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.repositories.AuthRepository
import com.valsavo.client.repositories.ControllerRepository
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.repositories.teplolux.TeploluxRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.RequestFailedError

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class HousesSynchronizerInteractor {
    companion object {
        const val SYNCHRONIZE_DELAY:Long = 5 //sec
        const val HAS_INTERNET = 1
        const val DOESNT_HAVE_INTERNET = 2
    }

    /**
     * Set when the download is subscribed and cleared on completion, error or disposal; while
     * true, every incoming trigger is ignored.
     */
    internal var lock = false

    val houseDownloader = HousesDownloader()

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                ConnectivityManager.CONNECTIVITY_ACTION, "com.valsavo.client.action.ACTION_HOUSES_SYNC" -> {
                    if (!lock && !HouseManager.DEMO) {
                        val connectivityStatus = getConnectivityStatus(context)

                        if (connectivityStatus == HAS_INTERNET) {
                            ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_HOUSES_SYNCING"))
                            // Disposes any earlier download first, so at most one runs and its
                            // doOnDispose resets the lock.
                            dataDisposable.clear()
                            // Because of the delay below, the final subscriber is reached
                            // SYNCHRONIZE_DELAY (5) seconds after ACTION_HOUSES_SYNCED is sent,
                            // keeping the lock held for that time and throttling bursts of
                            // triggers.
                            val disposable = houseDownloader.updateHouses(true)
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe { lock = true }
                                    .doOnSuccess { ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_HOUSES_SYNCED")) }
                                    .delay(SYNCHRONIZE_DELAY, TimeUnit.SECONDS)
                                    .doOnDispose { lock = false }
                                    .subscribe({ lock = false }, {
                                        lock = false
                                        AndroidUtils.log(it)
                                        onHousesDownloadError(it)
                                    })

                            disposable.addTo(dataDisposable)
                        }
                    }

                }
            }
        }

    }

    /**
     * Declared after the receiver but only read inside onReceive, which cannot run before
     * construction ends.
     */
    val dataDisposable = CompositeDisposable()

    init {
        // The counts are taken once, when the interactor is built, and are not refreshed by later
        // syncs.
        UserSettingsHolder.wifiDevicesCount = WiFiEntityRepository.allDevices().size
        UserSettingsHolder.camerasCount = INewCamRepository.allCameras().size + SmartCameraManager.camerasCount()
        UserSettingsHolder.controllersCount = ControllerRepository.getControllersCount()
        UserSettingsHolder.teploluxCount = TeploluxRepository.getTeploluxCount()
    }

    fun subscribe() {
        val context = ValsavoApplication.getContext()
        context.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
                .registerReceiver(broadcastReceiver, IntentFilter("com.valsavo.client.action.ACTION_HOUSES_SYNC"))
    }

    fun unsubscribe() {
        val context = ValsavoApplication.getContext()
        context.unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext()).unregisterReceiver(broadcastReceiver)
        dataDisposable.clear()
    }

    /**
     * Uploads and re-downloads only if some device of the house has an empty idInHouse; the
     * downloaded houses are discarded by toCompletable. For example, one such device among three
     * triggers the upload of every sync == 1 device and then a download, while none completes at
     * once.
     */
    fun syncNewWifiDevices(house: House):Completable {
        val allWifiDevices = WiFiEntityRepository.getAllDevices(house.id, false).filter { it.idInHouse.isEmpty() }

        return if (allWifiDevices.isNotEmpty()) {
            uploadWifiDevicesOfHouseIfNeed(house)
                    .andThen(houseDownloader.updateHouses(true).toCompletable())
        } else Completable.complete()
    }

    /**
     * The lock covers only building the deferred Completable; the repository read and uploads
     * happen later, on subscription.
     */
    @Synchronized
    private fun uploadWifiDevicesOfHouseIfNeed(house: House): Completable {
        return Completable.defer {
            // devices marked with sync == 1 still have to be uploaded
            val needSynchronizeDevices = WiFiEntityRepository.getAllDevices(house.id, false).filter { it.sync == 1 }

            if (needSynchronizeDevices.isEmpty()) {
                Completable.complete()
            } else {
                // Devices are uploaded concurrently and each is marked on its own success; the
                // first failed upload fails the whole Completable.
                Observable.fromIterable(needSynchronizeDevices)
                        .flatMapCompletable { uploadable ->
                            HouseUploader.uploadDevice(house, uploadable)
                                    .doOnComplete {
                                        house.deviceUploaded(uploadable)
                                    }
                        }
            }
        }
    }


    internal fun onHousesDownloadError(_throwable: Throwable) {

        // Only the first inner error of a CompositeException is examined; any others are ignored.
        val throwable = if (_throwable is CompositeException && _throwable.exceptions.isNotEmpty()) {
            _throwable.exceptions[0]
        } else {
            _throwable
        }

        // A RequestFailedError with code 5 logs the user out and tells listeners that the token
        // could not be refreshed.
        if (throwable is RequestFailedError && throwable.code == 5) {
            AuthRepository.logout()
            ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.TOKEN_REFRESH_FAILED"))
        }
    }


    /**
     * Reports HAS_INTERNET only for an active Wi-Fi or mobile network; any other type, or no
     * active network, gives DOESNT_HAVE_INTERNET, and real reachability is not tested.
     */
    fun getConnectivityStatus(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo
        if (null != activeNetwork) {
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI)
                return HAS_INTERNET

            if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
                return HAS_INTERNET
        }
        return DOESNT_HAVE_INTERNET
    }
}
