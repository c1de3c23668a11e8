/*
 * Backs the engineer settings screen of a Wi-Fi relay. The device's cached values from
 * DeviceManager seed a set of state flows, and text messages from DeviceManager keep them current.
 * Each bind collects those flows into the view. User changes are sent to the relay through
 * RequestManager. The listener is registered at construction and removed in destroyPresenter, so
 * those two calls must stay paired.
 */
package com.valsavo.client.modules.settings.device.wifi.engineer


import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.strings.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EngineerPresenter (
    val naturalId: String
) : BasePresenter<EngineerView>() {

    //когда реле в онлайне
    private val onlineState = MutableStateFlow(true)

    //колбэк на получение сообщения от реле
    private val textMessageListener = ITextMessageListener { deviceNaturalId, currentState -> applyDeviceState(deviceNaturalId, currentState)
    }

    //максимальный ток в настройках
    private val maxCurrentFlow: MutableStateFlow<Float> =  MutableStateFlow(0f)

    //максимальная температура в настройках
    private val maxTemperatureFlow: MutableStateFlow<Float> =  MutableStateFlow(0f)

    //статус защиты по мощности
    private val protectPowerStatusFlow: MutableStateFlow<Int> =  MutableStateFlow(0)

    //статус защиты по температуре
    private val protectTemperatureStatusFlow: MutableStateFlow<Int> =  MutableStateFlow(0)

    //Максимальная сила тока в зависимости от типа реле (12.9А для розеток, 14.9А для остальных)
    private var maxCurrentLimit: Float = 14.9f

    //наличие питания на разъеме нагрузки
    private val dcStateFlow: MutableStateFlow<Boolean> =  MutableStateFlow(false)

    init {
        // Subscribing in the constructor lets messages that arrive before bind still update the
        // flows, which the view then reads on binding.
        DeviceManager.subscribeTextMessage(textMessageListener)

        //подтягиваем показания текущего состояния
        with(DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele) {
            // If the device is missing or is not a WifiRele, every flow keeps its default and
            // onlineState becomes false, so a bound view is told to disconnect.
            this?.dc?.let { dcStateFlow.tryEmit(it) }
            this?.maxI?.let { maxCurrentFlow.tryEmit(it) }
            this?.maxT?.let { maxTemperatureFlow.tryEmit(it) }
            this?.protectPowerStatus?.let { protectPowerStatusFlow.tryEmit(it) }
            this?.protectTStatus?.let { protectTemperatureStatusFlow.tryEmit(it) }
            //определяем ограничение по силе тока в зависимости от типа устройства
            if (this?.deviceType.isOutletDevicesTypes()) maxCurrentLimit = 12.9f
            //устройство онлайн или нет
            onlineState.tryEmit(this?.isOnline == true)
        }
    }

    private fun applyDeviceState(deviceNaturalId: String, currentState: Map<String, Any>) {
        // The listener receives messages for every device, so messages for other devices are
        // dropped here.
        if (deviceNaturalId != naturalId) return
        // Values are cast directly, so a payload of another type makes the cast throw.
        currentState["pwr:dc"]?.let { dcStateFlow.tryEmit(it as Boolean) }
        // Numeric values go through Number, so an Int or a Double payload both work; for example,
        // 10 becomes 10.0f.
        currentState["protect:power:maxI"]?.let { maxCurrentFlow.tryEmit((it as Number).toFloat()) }
        currentState["protect:temper:maxT"]?.let { maxTemperatureFlow.tryEmit((it as Number).toFloat()) }
        // Status codes later index protectStatuses, which has entries for 0, 1 and 2 only.
        currentState["protect:power:status"]?.let { protectPowerStatusFlow.tryEmit((it as Number).toInt()) }
        currentState["protect:temper:status"]?.let { protectTemperatureStatusFlow.tryEmit((it as Number).toInt()) }
        currentState["online"]?.let { onlineState.tryEmit(it as Boolean) }
    }

    private fun showRebootMessage() {
        view?.showMessage(R.string.device_will_be_rebooted_for_apply_settings)
    }

    /**
     * Each bind launches new collectors in presenterScope, and a StateFlow replays its current
     * value, so the view gets the latest values at once.
     */
    private fun subscribeView() {
        maxCurrentFlow
            .onEach { view?.showMaxI(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        maxTemperatureFlow
            .onEach { view?.showMaxT(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        protectPowerStatusFlow
            .onEach { view?.showProtectPowerStatus(protectStatuses[it]) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        protectTemperatureStatusFlow
            .onEach { view?.showProtectTStatus(protectStatuses[it]) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        dcStateFlow
            .onEach { view?.showDC(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)

        // Only false reaches the view, and a StateFlow skips equal repeats, so disconnect fires on
        // the initial offline value and on each change to offline.
        onlineState
            .filter { isOnline -> !isOnline }
            .onEach { view?.disconnect() }
            .flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // This removes the listener so DeviceManager stops calling applyDeviceState for this
        // presenter.
        DeviceManager.unsubscribeTextMessage(textMessageListener)
    }

    //показываем диалоговое окно для регулировки максимального тока
    fun onMaxCurrentClick() {
        // The upper bound is 12.9 for outlet device types and 14.9 otherwise, as set in init.
        view?.showMaxCurrentDialog(maxCurrentFlow.value, maxCurrentLimit)
    }

    //показываем диалоговое окно для управления питанием на выходе
    fun onPowerSourceClick() {
        view?.showDcDialog(dcStateFlow.value)
    }

    //показываем диалоговое окно для регулировки максимальной температуры
    fun onTemperatureClick() {
        // The temperature dialog's upper bound is fixed at 100, whatever the device type.
        view?.showMaxTemperatureDialog(maxTemperatureFlow.value, 100f)
    }

    //устанавливает напряжения на выходе реле
    fun setDC(ac: Boolean) {
        // This runs in RequestManager's scope, not presenterScope. The local flow is not changed
        // here; the new value appears only when the device reports it back.
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "pwr:dc", ac)
        }
    }

    //устанавливаем критическую силу тока в настройках реле
    fun setMaxI(maxI: Float) {
        // Values below 0.5 are rejected; for example, 0.4 shows the error and nothing is sent. No
        // upper bound is checked here.
        if (maxI < 0.5f) {
            view?.showMessage(R.string.wrong_value)
            return
        }
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "protect:power:maxI", maxI)
        }
    }

    //устанавливаем критическую температуру в настройках реле
    fun setMaxT(maxT: Float) {
        // The minimum is 30, so 29.5 is rejected before any request is made.
        if (maxT < 30f) {
            view?.showMessage(R.string.wrong_value)
            return
        }
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "protect:temper:maxT", maxT)
        }
        // The reboot notice is shown right after the send is launched, without waiting for the
        // request to finish.
        showRebootMessage()
    }

    override fun bind(view: EngineerView) {
        super.bind(view)
        subscribeView()
    }


    companion object {
        /**
         * List position equals the status code: 0 is all fine, 1 is a warning, 2 means protection
         * has been triggered.
         */
        val protectStatuses = listOf(
            R.string.all_fine,
            R.string.warning,
            R.string.protect_done
        )
    }
}
