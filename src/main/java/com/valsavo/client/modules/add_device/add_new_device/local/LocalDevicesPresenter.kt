/*
 * Drives the screen that lists nearby devices and connects the app to a chosen controller. On
 * creation it registers cameras unless the interactor reports them registered. bind streams the
 * device list to the view and gives the interactor the view as PIN listener and onTsuConnect as
 * ready listener; unbind clears both. A clicked TSU-family device becomes the controller, and the
 * PIN sent for it is kept so onTsuConnect can attach that controller to the active house and
 * restart MainActivity.
 */
package com.valsavo.client.modules.add_device.add_new_device.local

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.valsavo.client.Di
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.devices.LocalDevice
import com.valsavo.client.modules.devices.LocalDevicesInteractor
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class LocalDevicesPresenter : BasePresenter<LocalDeviceView>() {
    
    private val cameraRegistrationInteractor by Di.inject<CameraRegistrationInteractor>()
    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val localDevicesInteractor by Di.inject<LocalDevicesInteractor>()
    private val internalControllerInteractor = InternalControllerInteractor()

    /**
     * Must be set by clicking a TSU-family device before onTsuConnect runs, because reading an
     * unset lateinit throws.
     */
    private lateinit var controller: LocalDevice

    /**
     * Last PIN passed to sendPassword, empty until then; onTsuConnect stores it with the
     * controller.
     */
    private var pin = ""

    init {
        // Runs in applicationScope, so registration is not cancelled when this presenter is
        // discarded.
        applicationScope.launch {
            if (!cameraRegistrationInteractor.isRegistered()) {
                cameraRegistrationInteractor.registerCameras()
            }
        }
    }

    override fun bind(view: LocalDeviceView) {
        super.bind(view)
        // The first flowOn moves the subscription to IO, the second puts onEach and catch on Main;
        // runCatching keeps a view error from ending collection, and the flow lives as long as
        // presenterScope.
        localDevicesInteractor.subscribeLocalDevices()
            .flowOn(dispatcherIO)
            .onEach { devices ->
                runCatching { getView()?.setDevices(devices) }.onFailure { Timber.w(it) }
            }
            .catch { exception -> Timber.e(exception) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
        localDevicesInteractor.pinListener = view
        localDevicesInteractor.readyListener = ::onTsuConnect
    }

    fun onDeviceClick(device: LocalDevice) {
        context()?.let {
            // Other devices are still selected but leave the stored controller unchanged.
            if (device.family.isInFamily(DeviceTypeFamily.TSU)) controller = device
            localDevicesInteractor.select(it as Activity, device)
        }
    }


    internal fun onTsuConnect() {
        presenterScope.launch {
            // Without an active house nothing is added and no navigation happens.
            val activeHouse = houseManager.getActiveHouse() ?: return@launch
            with(ControllerRepository) {
                addControllerToHouse(activeHouse.id, controller.id, controller.title, pin)
                this@LocalDevicesPresenter.controlCenterManager.project.projectName = controller.title
                addCloudDevicesToController(activeHouse.id)
            }
            context()?.let {
                // NEW_TASK with CLEAR_TASK drops the back stack, so MainActivity opens as a fresh
                // task.
                it.startActivity(
                    Intent(context(), MainActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                )
            }
        }
    }

    fun requestsPassword() {
        // An internal controller skips the prompt and gets its own PIN sent directly.
        if (internalControllerInteractor.isInternalController(controlCenterManager.connector.connectingId)) {
            sendPassword(internalControllerInteractor.getInternalControllerPin())
        } else {
            getView()?.showPin()
        }
    }

    fun sendPassword(pin: String) {
        this.pin = pin
        localDevicesInteractor.sendPin(pin)
    }

    override fun unbind() {
        super.unbind()

        // Clearing both stops the interactor calling back into a view that is no longer bound.
        localDevicesInteractor.pinListener = null
        localDevicesInteractor.readyListener = null
    }

    fun wrongPin() {
        getView()?.showIncorrectPin()
        localDevicesInteractor.wrongPin()
    }
}
