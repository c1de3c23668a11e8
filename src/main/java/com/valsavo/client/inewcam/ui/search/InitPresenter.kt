/*
 * Names a newly found camera, assigns it a room, then stores and uploads it. A Next click with no
 * chosen room asks the view to open room selection. Once roomSelected records a room, the next
 * bind or click calls saveDevice with the view's name. saveDevice builds the entity on the io
 * scheduler, adds it to INewCamRepository and uploads it; completion opens the main screen, and a
 * failure goes through errorRelay and closes the view.
 */
package com.valsavo.client.inewcam.ui.search

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.NetworkStateReceiver
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * deviceId becomes the saved entity's id and typeCam its model.
 */
class InitPresenter(val deviceId: String, val typeCam: String) :
        BasePresenter<InitView>(),
        NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Stays true after the first choice, so later Next clicks save directly instead of reopening
     * room selection.
     */
    private var roomSelected = false
    /**
     * One-shot flag that bind clears when it starts the save.
     */
    private var saveOnBind = false
    /**
     * A BehaviorRelay replays its last value to a new subscriber, so a save error accepted while
     * no view is bound still closes the next bound view.
     */
    private val errorRelay = BehaviorRelay.create<Boolean>()
    private val setWifiErrorRelay = BehaviorRelay.create<Boolean>()
    /**
     * Defaults to true, so the button starts enabled before any name is typed.
     */
    private val btnEnabled = BehaviorRelay.createDefault<Boolean>(true)
    private var roomName = "default_room_name"

    override fun bind(view: InitView) {
        super.bind(view)

        errorRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.view?.finish()
                }, { AndroidUtils.log(it) }).addTo(viewCompositeDisposable)

        setWifiErrorRelay
                .subscribe({
                    // False values are ignored.
                    if(it){
                        this.view?.showSetWifiError()
                    }
                }, { AndroidUtils.log(it) }).addTo(viewCompositeDisposable)

        btnEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.view?.enableButton(it) }, { AndroidUtils.log(it) }).addTo(viewCompositeDisposable)

        // When a room was chosen since the last bind, the save starts here once without another
        // click. The relays are subscribed first so that its error can reach this view.
        if (roomSelected && saveOnBind) {
            // With a null name the flag stays set, so the next bind tries again.
            this.view?.name?.let {
                saveOnBind = false
                saveDevice(deviceId, "admin", it, roomName)
                showLoading()
            }
        }
    }

    fun onNextClick() {
        if (!roomSelected) {
            view?.startChangeRoom()
        } else {
            view?.name?.let {
                saveDevice(deviceId, "admin", it, roomName)
                showLoading()
            }
        }
    }

    fun roomSelected(room: String) {
        roomSelected = true
        saveOnBind = true
        roomName = room
    }

    // Shows the loading state and offers a retry once ERROR_TIMEOUT seconds have passed
    private fun showLoading(){
        view?.showLoading()
        // showRetry fires 24 seconds after showLoading, unless the subscription is disposed first.
        Single.timer(ERROR_TIMEOUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showRetry()
                }, { AndroidUtils.log(it) }).addTo(dataCompositeDisposable)
    }
    /**
     * Saves under the fixed room name rather than roomName, and shows no loading state.
     */
    override fun onNetworkAvailable() {
        view?.name?.let {
            saveDevice(deviceId, "admin", it, "default_room_name")
        }
    }

    override fun onNetworkUnavailable() {

    }


    private fun saveDevice(did: String, password: String, name: String, room: String) {
        // Runs on the io scheduler. An exception from addCamera or uploadDevice reaches doOnError,
        // which ends the screen through errorRelay.
        Completable.fromCallable {
            val house = HouseManager.getInstance().activeHouse
            val device = INewCamEntity()
            device.id = did
            device.password = password
            device.houseId = house.id
            device.name = name
            device.siren = false
            device.alarm = false
            device.room = room
            device.notify = "off"
            device.record = false

            device.model = typeCam

            // The camera is stored locally before the upload is attempted.
            INewCamRepository.addCamera(device)

            HouseUploader.uploadDevice(true, house, device)
        }
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    onSuccess()
                }
                .doOnError {
                    errorRelay.accept(true)
                }
                .subscribe(Action { }, { AndroidUtils.log(it) })
                .addTo(dataCompositeDisposable)
    }

    private fun onSuccess() {
        view?.startMain()
    }

    fun deviceNameChanged(name: String) {
        // For example, "" disables the Next button and "Hall" enables it.
        if(name.isNotEmpty()) btnEnabled.accept(true) else btnEnabled.accept(false)
    }

    companion object {
        private const val ERROR_TIMEOUT = 24L
    }
}
