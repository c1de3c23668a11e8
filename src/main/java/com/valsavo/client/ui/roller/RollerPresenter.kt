/*
 * Shows and controls a two-relay roller blind. Relays hold connection, Up and Down key states,
 * current position and target position. They are seeded from the cached device in init, updated by
 * onChange for messages carrying this id, and pushed to the view on the main thread once bind
 * runs. View actions go out through RequestManager under the same state keys that onChange reads.
 * The text-message listener is registered in init and removed in destroyPresenter.
 */
package com.valsavo.client.ui.roller

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.wifiDevices.common.Utils
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import kotlin.math.roundToInt

class RollerPresenter (val id: String) : BasePresenter<RollerView>(), Utils.ITextMessageListener {

    private val connection = BehaviorRelay.createDefault(false) // Подключен или не подключен
    private val down = BehaviorRelay.createDefault(false) // Нажата клавиша Вниз
    private val up = BehaviorRelay.createDefault(false) // Нажата клавиша Вверх
    private val position = BehaviorRelay.create<Int>() // позиция на текущий момент
    /**
     * Holds -1 while the device is uncalibrated; the combined stream in subscribeView then falls
     * back to the current position.
     */
    private val setPosition = BehaviorRelay.create<Int>() //  позиция, на которую мы уже собирались переместить ролет

    init {
        DeviceManager.subscribeTextMessage(this)

        val device = DeviceManager.getDevice(id) as WifiRele?
        if (device != null) {


            connection.accept(device.isOnline)
            down.accept(device.isPowerRelay2)
            up.accept(device.isPowerRelay)
            position.accept(posToPercent(device.rollerPos))
            val pos = device.currentState["relay:roller:setPosit"]


            if (pos != null) {
                // If the key is absent nothing is pushed, so the target display waits until
                // onChange supplies one.
                setPosition.accept(posToPercent((pos as Number).toInt()))
            }



        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // Runs after the base teardown so no further device messages reach this presenter.
        DeviceManager.unsubscribeTextMessage(this)
    }



    override fun bind(view: RollerView) {
        super.bind(view)
        subscribeView()

        val house = HouseManager.getInstance().activeHouse
        val device = house?.getWifiDevice(id) as? Relay2
        // The name comes from the active house's Relay2, not the DeviceManager's WifiRele; if
        // there is no house or the device is not a Relay2, no name is shown.
        device?.let { view.showName(it.name_roller) }
    }

    /**
     * Called from bind after super.bind, so the view is set. Each relay replays its latest value,
     * so the view gets the current state at once. For the target, setPosition -1 with position 40
     * shows 40; if both are -1, the filter drops the value.
     */
    private fun subscribeView() {

        // Видимость индикатора подключения
        connection
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ on -> view?.showConnection(on)}, AndroidUtils::log)
            .addTo(viewCompositeDisposable)

        // Держим нажатой клавишу Вверх
        up
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ on -> view?.showUp(on)}, AndroidUtils::log)
            .addTo(viewCompositeDisposable)

        // Держим нажатой клавишу Вниз
        down
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ on -> view?.showDown(on)}, AndroidUtils::log)
            .addTo(viewCompositeDisposable)



        // Текущая позиция ролета
        position
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pos -> view?.showPosition(pos)}, AndroidUtils::log)
            .addTo(viewCompositeDisposable)


        // Позиция на которую ролет собирается перейти
        // Если заданная позиция отрицательная, берётся текущая позиция
        Flowable.combineLatest(setPosition.toFlowable(BackpressureStrategy.LATEST),
            position.toFlowable(BackpressureStrategy.LATEST),
            BiFunction<Int, Int, Int> { pos1, pos2 -> if (pos1>=0) pos1 else pos2})
            .filter { pos -> pos >=0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pos -> view?.showSetPosition(pos)}, AndroidUtils::log)
            .addTo(viewCompositeDisposable)

    }


    /**
     * Any message for this device that lacks "online" counts as proof of connection. Going offline
     * also clears both key states.
     */
    override fun onChange(devId: String?, currentState: Map<String, Any?>) {
        if (id != devId) return

        // Устройство на связи
        if (currentState.containsKey("online")) {
            // Expects a non-null Boolean here; any other value makes the cast throw.
            val on = currentState["online"] as Boolean
            connection.accept(on)
            if (!on) {
                down.accept(false)
                up.accept(false)
            }
        } else if (connection.value == false) {
            connection.accept(true)
        }


        // Нажата клавиша Вверх
        val isUp = currentState["relay:on[0]"]
        if (isUp != null) {
            up.accept(isUp as Boolean)
        }

        // Нажата клавиша Вниз
        val isDown = currentState["relay:on[1]"]
        if (isDown != null) {
            down.accept(isDown as Boolean)
        }

        // Позиция штор
        val pos = currentState["relay:roller:getPosit"]
        if (pos != null) {
            position.accept(posToPercent((pos as Number).toInt()))
        }

        // Позиция на которую шторы собираются перейти
        val setPos = currentState["relay:roller:setPosit"]
        if (setPos != null) {
            setPosition.accept(posToPercent((setPos as Number).toInt()))
        }
    }

    /**
     * Maps raw units to whole tens of percent, clamped to 0..100. For example, 4999 gives 4.999,
     * which rounds to 5 and becomes 50; 7499 becomes 70; negative values become 0; NO_CALIBRATED
     * becomes -1.
     */
    private fun posToPercent (position: Int) : Int {
        return if(position == NO_CALIBRATED) -1 else {
            var percent = (position/1000.0).roundToInt() * 10
            if(percent <0) percent = 0 else if(percent>100) percent = 100
            percent
        }
    }


    fun onUpClick(on: Boolean) {
        // Index 0 is the Up key and index 1 is Down, matching what onChange reads.
        RequestManager.getInstance().sendRequest(id, "relay:on[0]", on)
    }

    fun onDownClick(on: Boolean) {
        RequestManager.getInstance().sendRequest(id, "relay:on[1]", on)
    }

    fun setPosition (percent : Int) {
        // Integer scaling to the device's range: 50 percent sends 4999 and 100 sends 9999, which
        // posToPercent maps back to 50 and 100.
        RequestManager.getInstance().sendRequest(id, "relay:roller:setPosit", percent * 9999 / 100)
    }

    fun onTimerClick() {
        // Never null because the relay is created with a default. Timers open only while the
        // device is connected.
        val online = connection.value!!
        if (online) view?.openTimers()
    }


    companion object {
        /**
         * Int.MAX_VALUE used as the raw position that marks an uncalibrated roller.
         */
        const val NO_CALIBRATED = 2147483647
    }



}
