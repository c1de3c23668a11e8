/*
 * Drives the screen that finishes adding a camera contact. It reads the contact and camera type
 * from the launching intent, shows the name, and lets the user rename it and pick a room. Choosing
 * a room shows loading and saves the contact locally. It then asks for the house's camera list to
 * be refreshed. When the refresh arrives, it rebuilds the house's cameras, sets this camera's
 * model, uploads it and emits finish, which opens the main activity. Three relays carry screen
 * state, and their subscriptions are made in bind and held in viewCompositeDisposable.
 */
package com.valsavo.client.smart_camera.ui.search

import android.content.Intent

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.ChinaCameraEntity
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.global.SmartCameraManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.entity.SmartCameraManager as EntityCameraManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class ResultPresenter(var intent: Intent) : BasePresenter<ResultView>() {

    /**
     * The intent must carry a Contact under "contact"; otherwise the non-null cast fails when the
     * presenter is built.
     */
    private val contact = intent.getSerializableExtra("contact") as Contact
    private val cameraType = intent.getStringExtra("type_camera")
    /**
     * BehaviorRelay replays its latest value, so a view bound later still gets the current state.
     */
    private val btnEnabled = BehaviorRelay.createDefault(true)
    private val isFinish = BehaviorRelay.createDefault(false)
    private val isRoomSelected = BehaviorRelay.createDefault(false)

    override fun bind(view: ResultView) {
        super.bind(view)
        subscribeView()

        val contactName = contact.contactName
        view.showName(contactName)
    }

    private fun subscribeView() {
        btnEnabled.observeOn(AndroidSchedulers.mainThread()).subscribe({
            view?.enableButton(it)
        }, AndroidUtils::log).addTo(viewCompositeDisposable)

        // The filter keeps the default false from navigating; only an accepted true leads to the
        // main activity.
        isFinish.observeOn(AndroidSchedulers.mainThread()).filter({ it }).subscribe({
            view?.goToMainActivity()
        }, AndroidUtils::log).addTo(viewCompositeDisposable)

        isRoomSelected.observeOn(AndroidSchedulers.mainThread()).filter({ it }).subscribe({
            view?.showLoading()
        }).addTo(viewCompositeDisposable)
    }

    fun onModifyClick(name: String) {
        contact.contactName = name
        view?.startChangeRoom()
    }

    /**
     * The loading state is raised before save runs on the caller's thread.
     */
    fun roomSelected(room: String) {
        contact.room = room
        isRoomSelected.accept(true)
        save()
    }

    @Synchronized
    private fun uploadCameraToServer() {
        try {
            // A house value that does not parse as a Long throws here and is caught below, so no
            // refresh is requested.
            val houseId = SmartCameraManager.house.toLong()
            val listener = object : EntityCameraManager.UpdateListener() {
                // The house's camera list is replaced by the refreshed devices before this
                // contact's camera is looked up by its id.
                override fun update(devices: List<ChinaCameraEntity>) {
                    val house = HouseManager.getInstance().getHouseById(houseId)
                    house.clearCameras()
                    house.addAllCameras(devices, false)
                    //обновляем тип камеры
                    val camera = house.findCamera(contact.contactId)
                    camera.model = cameraType

                    HouseUploader.uploadDevice(false,house,camera)
                    // The listener removes itself before finishing, so a later refresh does not
                    // upload again.
                    EntityCameraManager.removeListener(this)
                    isFinish.accept(true)
                }

                override fun moveComplite() {}
            }
            EntityCameraManager.updateCameras(houseId, listener)
            EntityCameraManager.keepListener(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun save() {
        // syncTime is in whole seconds: 1700000000999 ms becomes 1700000000.
        contact.syncState = 1
        contact.syncTime = System.currentTimeMillis() / 1000
        SmartCameraManager.getInstance().insert(contact)
        SmartCameraManager.updateLocalDeviceWithLocalFriends()
        uploadCameraToServer()
    }

    fun deviceNameChanged(name: String) {
        contact.contactName = name
        // An empty name disables the button, and any other name enables it.
        btnEnabled.accept(name.isNotEmpty())
    }
}
