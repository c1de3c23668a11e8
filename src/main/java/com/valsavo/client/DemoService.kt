/*
 * Builds and runs the app's demo mode without a server. startDemonstration creates a
 * DemoDeviceService, a demo house, simulated Wi-Fi devices, RF sensors, scenarios, a camera and
 * meters, then opens MainActivity. stopDemonstration turns the mode flag off, quits the service's
 * looper, logs out and returns to IntroActivity. Simulated Wi-Fi devices live in the
 * DemoDeviceService map, where updateDeviceValues applies each change on its own looper thread
 * after 25 ms and then notifies listeners and sends a broadcast. The other functions make up data
 * locally: daily power statistics from fixed profiles or a seeded curve, a fixed tariff table and
 * a list of timestamped notifications.
 */
package com.valsavo.client

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Pair
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsavo.android.iot.api.intercoms.entity.devices.State
import com.valsavo.client.R
import com.valsavo.client.api.CloudApi
import com.valsavo.client.api.models.statistics.SingleDayStatistics
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.base.devices.wifi.model.UnknownWiFiDevice
import com.valsavo.client.base.devices.base.views.getDefault
import com.valsavo.client.base.room.Database
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.RfDeviceEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity2ch
import com.valsavo.client.modules.house.house.model.PowerStripEntity
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.iot.devices.DevicesDao
import com.valsavo.client.modules.iot.devices.IotDeviceEntity
import com.valsavo.client.modules.iot.devices.ParametersEntity
import com.valsavo.client.api.models.notification.cloud.NotificationV5Demo
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.repositories.DeviceStatisticRepository
import com.valsavo.client.modules.statistics.StatisticTariff
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import com.valsavo.client.repositories.WiFiEntityRepository
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.appScope
import com.valsavo.client.notifications.NotificationManager
import io.reactivex.Single
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

object DemoService {

    const val PHONE = "+77770001234"
    /**
     * Used by addMeters as the id prefix and as the second constructor argument of each meter
     * entity.
     */
    const val DEMO = "demo"

    /**
     * Both managers come from Di.inject() as Lazy values and are resolved only on first read
     * through the getters below, so loading this object does not build them.
     */
    private val controlCenterManagerLazy: Lazy<ControlCenterManager> = Di.inject()
    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()

    private val controlCenterManager: ControlCenterManager
        get() = controlCenterManagerLazy.value

    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    /**
     * Gson target type for the JSON round trip in updateDeviceValues; with a Map<String, Any>
     * target, Gson's default map handling turns JSON numbers into Double.
     */
    private val deviceListType: Type = object : TypeToken<Map<String, Any>>() {}.type


    /**
     * Stores one demo camera bound to the given house, placed in the kitchen, with the fixed id
     * "1".
     */
    private suspend fun addCamera(house: House, context: Context) {
        val camera = YooseeCamEntity()
        camera.name = context.getString(R.string.demo_devices_camera_kitchen)
        camera.id = "1"
        camera.sync = 1
        camera.room = context.getString(R.string.kitchen)
        camera.houseId = house.id
        YooseeRepository.saveCameraAfterAdding(camera)
    }

    /**
     * Registers five simulated Wi-Fi devices in demoDeviceService, so startDemonstration must
     * create the service first or the !! calls throw. It then adds two RF sensors through
     * RfEntityRepository and creates house entities for the Wi-Fi devices with names, rooms,
     * images and timer lists.
     */
    private suspend fun addDevices(house: House, context: Context) {
        val dongle = WifiStick()
        dongle.naturalId = "w001"
        dongle.deviceType = "wifi_dongle_1_v1"
        dongle.setOnline(true)
        dongle.stickType = "midea"
        dongle.mideaSetTemp = 23
        dongle.mideaIndoorTemp = 28
        dongle.isEco = true
        dongle.mideaMode = 2
        dongle.mideaFanSpeed = 60
        // Each updateCurrentState call merges one key into the device state; every Wi-Fi device
        // here gets the same tmr:off[0] value.
        dongle.updateCurrentState(Collections.singletonMap("tmr:off[0]", 4129635.0))
        // addDevice keys devices by naturalId, so the demo ids must stay distinct or a later
        // device replaces an earlier one.
        demoDeviceService!!.addDevice(dongle)
        val lamp = WifiLamp()
        lamp.naturalId = "w002"
        lamp.deviceType = "wifi_lamprgb_1_v1"
        lamp.setOnline(true)
        lamp.powerLamp = false
        lamp.brightness = 65
        lamp.brightnessR = 100
        lamp.brightnessG = 10
        lamp.updateCurrentState(Collections.singletonMap("tmr:off[0]", 4129635.0))
        demoDeviceService!!.addDevice(lamp)
        val onOff = WifiRele()
        onOff.naturalId = ID_TEAPOT
        onOff.deviceType = "wifi_rps_1_v2"
        onOff.setOnline(true)
        onOff.updateCurrentState(Collections.singletonMap("tmr:off[0]", 4129635.0))
        // The kettle relay starts switched off, while the fridge and aquarium relays below start
        // switched on.
        onOff.updateCurrentState(Collections.singletonMap("relay:on[0]", false))
        // Pact comes from getDevicePower and Irms is Pact divided by the 220 V Vrms. For the
        // kettle this is 1500 / 220 ≈ 6.82 A, for the fridge 250 / 220 ≈ 1.14 A, and for the
        // aquarium 10 / 220 ≈ 0.045 A.
        onOff.updateCurrentState(Collections.singletonMap("pwr:Pact", getDevicePower(ID_TEAPOT)))
        onOff.updateCurrentState(Collections.singletonMap("pwr:Vrms", 220.00))
        onOff.updateCurrentState(Collections.singletonMap("pwr:Irms", getDevicePower(ID_TEAPOT) / 220.00))
        onOff.updateCurrentState(Collections.singletonMap("rgb:level[0]", 70.00))
        onOff.updateCurrentState(Collections.singletonMap("rgb:level[1]", 70.00))
        demoDeviceService!!.addDevice(onOff)
        val fridgeRelay = WifiRele()
        fridgeRelay.naturalId = ID_REFRIGERATOR
        fridgeRelay.deviceType = "wifi_relay_1_v3"
        fridgeRelay.setOnline(true)
        fridgeRelay.updateCurrentState(Collections.singletonMap("tmr:off[0]", 4129635.0))
        fridgeRelay.updateCurrentState(Collections.singletonMap("relay:on[0]", true))
        fridgeRelay.updateCurrentState(Collections.singletonMap("pwr:Pact", getDevicePower(ID_REFRIGERATOR)))
        fridgeRelay.updateCurrentState(Collections.singletonMap("pwr:Vrms", 220.00))
        fridgeRelay.updateCurrentState(Collections.singletonMap("pwr:Irms", getDevicePower(ID_REFRIGERATOR) / 220.00))
        demoDeviceService!!.addDevice(fridgeRelay)
        val aquariumRelay = WifiRele()
        aquariumRelay.naturalId = ID_AQUARIUM
        aquariumRelay.deviceType = "wifi_rps_1_v2"
        aquariumRelay.setOnline(true)
        aquariumRelay.updateCurrentState(Collections.singletonMap("tmr:off[0]", 4129635.0))
        aquariumRelay.updateCurrentState(Collections.singletonMap("relay:on[0]", true))
        aquariumRelay.updateCurrentState(Collections.singletonMap("pwr:Pact", getDevicePower(ID_AQUARIUM)))
        aquariumRelay.updateCurrentState(Collections.singletonMap("pwr:Vrms", 220.00))
        aquariumRelay.updateCurrentState(Collections.singletonMap("pwr:Irms", getDevicePower(ID_AQUARIUM) / 220.00))
        demoDeviceService!!.addDevice(aquariumRelay)
        // RF sensors go straight into RfEntityRepository and are not in demoDeviceService, so
        // updateDeviceValues cannot change them.
        val smokeSensor = RfDeviceEntity()
        smokeSensor.setWifiRFDeviceId("1001")
        smokeSensor.type = DeviceType.WifiRFSmokeSensor.toString()
        smokeSensor.img = DeviceView.SMOKE_SENSOR.toString()
        smokeSensor.name = context.getString(R.string.smoke_sensor)
        smokeSensor.room = context.getString(R.string.kitchen)
        smokeSensor.houseId = house.id
        RfEntityRepository.addDevice(smokeSensor)
        val anotherDevice = RfDeviceEntity()
        anotherDevice.setWifiRFDeviceId("1002")
        anotherDevice.type = DeviceType.WifiRFBinarySensor.toString()
        anotherDevice.img = DeviceView.WINDOW_SENSOR.toString()
        anotherDevice.name = context.getString(R.string.binary_sensor)
        anotherDevice.room = context.getString(R.string.kitchen)
        anotherDevice.houseId = house.id
        // Of the two RF sensors, only this window sensor is marked for attention.
        anotherDevice.attention = true
        RfEntityRepository.addDevice(anotherDevice)

        // addWifiDeviceBy already saves the entity once. The name, idInHouse, timers and image set
        // afterwards persist only through the second save call.
        val wifiAc = addWifiDeviceBy(house, dongle, context.getString(R.string.living_room), "conditioner_midea")
        wifiAc.name = context.getString(R.string.conditioner_default_name)
        wifiAc.idInHouse = wifiAc.deviceID
        wifiAc.onTimers = "8357037,8356440"
        wifiAc.img = DeviceView.CONDITIONER.toString()
        WiFiEntityRepository.save(wifiAc)
        // The remaining devices go through addWifiDevice with an empty brand. The air conditioner
        // above is the only entity given a brand name.
        val fridge = addWifiDevice(house, fridgeRelay, context.getString(R.string.kitchen))
        fridge.name = context.getString(R.string.demo_devices_fridge)
        fridge.idInHouse = fridge.deviceID
        fridge.img = DeviceView.TEMP.toString()
        fridge.onTimers = "8357037,8356440"
        WiFiEntityRepository.save(fridge)
        val aquarium = addWifiDevice(house, aquariumRelay, context.getString(R.string.living_room))
        aquarium.name = context.getString(R.string.demo_devices_aquarium)
        aquarium.idInHouse = aquarium.deviceID
        aquarium.img = DeviceView.HUMIDITY_SENSOR.toString()
        aquarium.onTimers = "8357037,8356440"
        WiFiEntityRepository.save(aquarium)
        val lamprgb = addWifiDevice(house, lamp, context.getString(R.string.kitchen))
        lamprgb.name = context.getString(R.string.shine)
        lamprgb.idInHouse = lamprgb.deviceID
        lamprgb.onTimers = "8357037,8356440"
        WiFiEntityRepository.save(lamprgb)
        val kettle = addWifiDevice(house, onOff, context.getString(R.string.kitchen))
        kettle.name = context.getString(R.string.demo_devices_kettle)
        kettle.idInHouse = kettle.deviceID
        kettle.onTimers = "8357037,8356440"
        WiFiEntityRepository.save(kettle)

    }

    /**
     * Inserts four metering entities with ids "demo1" to "demo4". Each gets the "online" state, a
     * reading text with its unit, and the current time in milliseconds as both time strings.
     */
    private suspend fun addMeters(house: House, context: Context) {

        // The DAO is injected lazily here and resolved on the first insert below.
        val devicesDaoLazy: Lazy<DevicesDao> = Di.inject()

        val waterDevice = IotDeviceEntity(
                DEMO + "1",
                DEMO,
                "89102688216",
                DeviceType.MeterWater.key,
                System.currentTimeMillis().toString(),
                System.currentTimeMillis().toString(),
                State("online", false, null, Date(System.currentTimeMillis()),
                        "2301 м³",
                        "348",
                        "м³",
                        "98"),
                ParametersEntity(false, true,
                        "Счетчик ХВС",
                        "Счетчики",
                        DeviceView.WATER_METER.strPresent, 0, 0))

        val heatDevice = IotDeviceEntity(
                DEMO + "2",
                DEMO,
                "89513188317",
                DeviceType.MeterWater.key,
                System.currentTimeMillis().toString(),
                System.currentTimeMillis().toString(),
                State("online", false, null, Date(System.currentTimeMillis()),
                        "1298 м³",
                        "421",
                        "м³",
                        "99"),
                ParametersEntity(false, true,
                        "Счетчик ГВС",
                        "Счетчики",
                        DeviceView.WATER_METER.strPresent, 0, 0))

        val heatMeter = IotDeviceEntity(
                DEMO + "3",
                DEMO,
                "74312943091",
                DeviceType.MeterElectro.key,
                System.currentTimeMillis().toString(),
                System.currentTimeMillis().toString(),
                State("online", false, null, Date(System.currentTimeMillis()),
                        "1749 кВт",
                        "121",
                        "кВт",
                        "99"),
                ParametersEntity(false, true,
                        "Электроэнергия",
                        "Счетчики",
                        DeviceView.ELECTRO_METER.strPresent, 0, 0))

        val electricDevice = IotDeviceEntity(
                DEMO + "4",
                DEMO,
                "59215143219",
                DeviceType.MeterHeat.key,
                System.currentTimeMillis().toString(),
                System.currentTimeMillis().toString(),
                State("online", false, null, Date(System.currentTimeMillis()),
                        "896 Гкал",
                        "121",
                        "Гкал",
                        "99"),
                ParametersEntity(false, true,
                        "Теплоэнергия",
                        "Счетчики",
                        DeviceView.HEAT_METER.strPresent, 0, 0))


        // Inserts run in declaration order. getDevicesDao returns the same lazily resolved
        // instance each time.
        getDevicesDao(devicesDaoLazy).insertDevice(waterDevice)
        getDevicesDao(devicesDaoLazy).insertDevice(heatDevice)
        getDevicesDao(devicesDaoLazy).insertDevice(heatMeter)
        getDevicesDao(devicesDaoLazy).insertDevice(electricDevice)
    }

    private fun getDevicesDao(lazy: Lazy<DevicesDao>): DevicesDao {
        return lazy.value
    }

    /**
     * Creates four scenarios for the demo house, each given its row id by addScenario. Conditions
     * are JSON objects with a "demo" array, which is empty for the first two and holds one number
     * for the others. Actions are JSON arrays of numbers stored as given.
     */
    private suspend fun addScenarios(house: House, context: Context) {
        // Выключить розетку
        val turnOffSocket = WifiScenarioModel()
        turnOffSocket.serverHouseId = 1
        turnOffSocket.houseId = house.id
        turnOffSocket.name = context.getString(R.string.turn_off_socket)
        turnOffSocket.wifiScenarioConditions = "{\"demo\":[]}"
        turnOffSocket.wifiScenarioActions = "[2131233032,2131232743]"
        addScenario(turnOffSocket)
        // Включить охрану дома
        val securityOn = WifiScenarioModel()
        securityOn.serverHouseId = 1
        securityOn.houseId = house.id
        securityOn.name = context.getString(R.string.then_home_security_on)
        securityOn.wifiScenarioConditions = "{\"demo\":[]}"
        securityOn.wifiScenarioActions = "[2131232883,2131232830]"
        addScenario(securityOn)
        // Включить свет
        val turnOnLight = WifiScenarioModel()
        turnOnLight.serverHouseId = 1
        turnOnLight.houseId = house.id
        turnOnLight.name = context.getString(R.string.turn_on_light)
        turnOnLight.wifiScenarioConditions = "{\"demo\":[2131232970]}"
        turnOnLight.wifiScenarioActions = "[2131232752,2131233033]"
        addScenario(turnOnLight)
        // Смотреть
        val watch = WifiScenarioModel()
        watch.serverHouseId = 1
        watch.houseId = house.id
        watch.name = context.getString(R.string.watch)
        watch.wifiScenarioConditions = "{\"demo\":[2131232791]}"
        watch.wifiScenarioActions = "[2131232991]"
        addScenario(watch)
    }

    /**
     * Inserts the scenario row and keeps the generated row id on the model.
     */
    private suspend fun addScenario(model: WifiScenarioModel) {
        // insert takes a list and returns the new row ids. Only the first id is used because one
        // model is passed, and !! throws if the DAO returns null.
        model.id = Database.roomDatabase.getScriptsDao().insert(listOf(model))!![0].toInt()
    }

    /**
     * Builds the house entity for a Wi-Fi device on the IO dispatcher and picks its subclass from
     * the device type. It saves the entity once and passes it to controlCenterManager only when
     * the house has a controller. room must be non-null, because room!! throws otherwise.
     */
    suspend fun addWifiDeviceBy(
            house: House, wifiDevice: WifiDevice, room: String?,
            brand: String?
    ): WifiDevicesEntity = withContext(Dispatchers.IO) {
        // The default name comes from the type's defName string resource. Callers such as
        // addDevices overwrite it afterwards and save again.
        val deviceType = DeviceType.fromString(wifiDevice.deviceType)
        val defName = deviceType.defName
        var entity: WifiDevicesEntity = WifiDevicesEntity()
        entity.name = ValsavoApplication.mContext.getString(defName)
        entity.room = room!!
        entity.brandName = brand
        entity.img = getDefault(wifiDevice).toString()
        // Two-channel types get per-channel names, rooms and images copied from the base entity.
        // For example, a WallSwitch2 ends up as a WallSwitch2Entity with wall-switch channel
        // names, and a WifiRelay2k ends up as a Relay2 with an extra roller entry.
        if (DeviceType.is2Channeled(deviceType.key)) {
            val entity2ch = WifiDevicesEntity2ch(entity)
            entity2ch.name0 = ValsavoApplication.mContext.getString(R.string.channel_1)
            entity2ch.room0 = entity.room
            entity2ch.img0 = entity.img
            entity2ch.name1 = ValsavoApplication.mContext.getString(R.string.channel_2)
            entity2ch.room1 = entity.room
            entity2ch.img1 = entity.img
            entity = entity2ch
            if (deviceType == DeviceType.WifiRelay2k || deviceType == DeviceType.WifiRelay2k32) {
                // Relay2 wraps the two-channel entity and adds a roller entry that shares its room
                // and uses the gate image.
                val relay = Relay2(entity2ch)
                entity = relay
                relay.name_roller = ValsavoApplication.mContext
                    .getString(R.string.roller_default_name)
                relay.room_roller = entity.room
                relay.img_roller = DeviceView.GATE.strPresent
                // Only WifiRele sources supply advanced; any other device gives 0.
                relay.advanced = if (wifiDevice is WifiRele) (wifiDevice as WifiRele).advanced else 0
            }
            if (deviceType == DeviceType.WallSwitch2) {
                entity2ch.name0 = ValsavoApplication.mContext.getString(R.string.wall_switch_channel_1)
                entity2ch.name1 = ValsavoApplication.mContext.getString(R.string.wall_switch_channel_2)
                entity = WallSwitch2Entity(entity2ch)
            }
        }
        // Strip3 is checked after the two-channel step, so it wraps whichever entity that step
        // left in place.
        if (deviceType == DeviceType.Strip3) {
            entity = PowerStripEntity(entity)
        }
        // Identity and house fields are set after all wrapping, so they land on the final instance
        // that gets saved and returned.
        entity.setWifiDeviceId(wifiDevice.naturalId)
        entity.type = wifiDevice.deviceType
        entity.key = wifiDevice.key
        entity.houseId = house.id
        // Unknown devices keep their own command (onCmd) in place of the brand argument. They are
        // stored under a fixed type string instead of wifiDevice.deviceType.
        if (wifiDevice is UnknownWiFiDevice) {
            entity.brandName = wifiDevice.onCmd
            entity.type = "unknown_wifi_device"
        }
        WiFiEntityRepository.save(entity)
        // Without a controller, the entity is only saved locally.
        if (house.hasController()) {
            controlCenterManager.addDevice(entity)
        }
        entity
    }

    /**
     * Same as addWifiDeviceBy, with an empty brand name.
     */
    suspend fun addWifiDevice(house: House, device: WifiDevice, room: String?): WifiDevicesEntity {
        return addWifiDeviceBy(house, device, room, "")
    }

    /**
     * Fixed power draw in watts for each demo id: 1500 for the kettle id, 10 for the aquarium id,
     * and 250 for any other id, including null. It feeds the initial Pact state and the power a
     * relay reports when updateDeviceValues switches it on.
     */
    fun getDevicePower(id: String?): Double {
        return when (id) {
            ID_TEAPOT ->
                //1.5 киловаттный чайник
                1500.00
            ID_AQUARIUM ->
                //аквариум мощностью 10 ватт
                10.00
            else ->
                //все прочие приборы ( фантазируем: 0.25 киловатный холодильник )
                250.00
        }
    }

    /**
     * Holds the simulated Wi-Fi devices by naturalId, together with weakly held listeners. State
     * changes are queued onto a private looper thread, applied to the device there, and then
     * reported to listeners on that same thread.
     */
    class DemoDeviceService {
        /**
         * Weak references let listeners be collected without calling removeListener;
         * notifyListeners drops cleared entries. Every access goes through the list's own monitor.
         */
        private val listeners = arrayListOf<WeakReference<ITextMessageListener?>>()
        /**
         * Keyed by naturalId; adding a device with an id that already exists replaces the older
         * device.
         */
        private val devices = HashMap<String, WifiDevice>()
        private val gson = Gson()
        /**
         * Null until the looper thread has run startLooper. Until then, updateDeviceValues drops
         * updates.
         */
        private var handler: Handler? = null

        /**
         * The thread starts during construction, so the handler can still be null for a short time
         * after the constructor returns.
         */
        init {
            object : Thread() {
                override fun run() {
                    startLooper(this@DemoDeviceService)

                }
            }.start()
        }

        /**
         * Runs on the new thread. prepare binds a Looper to it, Handler() attaches to that Looper,
         * and loop blocks the thread until quit is called.
         */
        private fun startLooper(demoDeviceService: DemoDeviceService) {
            Looper.prepare()
            demoDeviceService.handler = Handler()
            Looper.loop()
        }

        /**
         * Ends the looper thread once the messages already queued have been handled.
         */
        fun quit() {
            // Does nothing if the handler was never created.
            handler?.looper?.quitSafely()
        }

        fun addListener(messageListener: ITextMessageListener?) {
            // A null listener may be added. Its reference reads null and is pruned on the next
            // notification.
            synchronized(listeners) { listeners.add(WeakReference<ITextMessageListener?>(messageListener)) }
        }

        fun addDevice(device: WifiDevice) {
            devices[device.naturalId] = device
        }

        /**
         * Removes only the first reference whose target equals the listener, so a listener added
         * twice keeps one registration.
         */
        fun removeListener(updateListener: ITextMessageListener) {
            synchronized(listeners) {
                val deleting: WeakReference<ITextMessageListener?>? = listeners.find { it.get() == updateListener }
                if (deleting != null) {
                    listeners.remove(deleting)
                }
            }
        }

        /**
         * Calls onChange on each live listener while holding the lock. An explicit iterator lets
         * cleared references be removed during the walk. The DEVICE#UPDATE_LIST broadcast is sent
         * once after the lock is released, even when no listener is registered.
         */
        private fun notifyListeners(deviceId: String, values: Map<String, Any>) {
            synchronized(listeners) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val reference = iterator.next()
                    if (reference.get() == null) {
                        iterator.remove()
                        continue
                    }
                    reference.get()!!.onChange(
                            deviceId,
                            values
                    )
                }
            }
            ValsavoApplication.sendBroadcastMessage(Intent("DEVICE#UPDATE_LIST"))
        }

        /**
         * Schedules the change 25 ms later on the looper thread; a null id or a not-yet-created
         * handler means nothing happens. The device is looked up now, but the caller's map itself
         * is modified later inside the runnable. device!! throws on the looper thread if the id
         * was never passed to addDevice.
         */
        fun updateDeviceValues(deviceId: String?, newValues: MutableMap<String, Any>) {
            val device = getDevice(deviceId)
            if (deviceId != null && handler != null) {
                handler!!.postDelayed(object : Runnable {
                    override fun run() {
                        // Setting relay:on[0] also sets the reported power. true gives
                        // getDevicePower(id), for example 1500.0 for the kettle id, and false
                        // gives 0.0. The value under that key must be a Boolean.
                        if (newValues.containsKey("relay:on[0]")) {
                            newValues["pwr:Pact"] =
                                if ((newValues["relay:on[0]"] as Boolean?)!!) getDevicePower(deviceId) else 0.00
                        }
                        // If any one of the four Midea flags is sent, the missing ones are filled
                        // in as false, so the update always carries the full set. For example,
                        // {midea:turbo=true} becomes turbo true with eco, sleepFunc and Eight_Hot
                        // all false.
                        if (newValues.containsKey("midea:eco")
                                || newValues.containsKey("midea:sleepFunc")
                                || newValues.containsKey("midea:turbo")
                                || newValues.containsKey("midea:Eight_Hot")
                        ) {
                            newValues["midea:eco"] = newValues["midea:eco"] ?: false
                            newValues["midea:sleepFunc"] = newValues["midea:sleepFunc"] ?: false
                            newValues["midea:turbo"] = newValues["midea:turbo"] ?: false
                            newValues["midea:Eight_Hot"] = newValues["midea:Eight_Hot"] ?: false
                        }
                        // Serialising to JSON and back yields a new map, separate from newValues,
                        // with numbers as Double. The device and the listeners both receive this
                        // new map.
                        val mapValues: Map<String, Any> = gson.fromJson(gson.toJson(newValues), deviceListType)
                        device!!.updateCurrentState(mapValues)
                        notifyListeners(deviceId, mapValues)
                    }
                }, 25)
            }
        }

        /**
         * Returns null for an unknown or null id.
         */
        fun getDevice(deviceId: String?): WifiDevice? {
            return devices[deviceId]
        }
    }

    // region DEMO
    // id устройств
    private const val ID_TEAPOT = "w_teapot"
    private const val ID_REFRIGERATOR = "w_ice"
    private const val ID_AQUARIUM = "w_ater"

    /**
     * Created by startDemonstration and replaced on each new start. stopDemonstration quits its
     * looper but leaves this reference set.
     */
    var demoDeviceService: DemoDeviceService? = null
        private set

    /**
     * Returns one SingleDayStatistics per calendar step, from fromSeconds up to the day containing
     * toSeconds, each holding 48 values. The three demo relay ids copy fixed profiles, and any
     * other id gets a curve derived from its hash. For example, fromSeconds equal to toSeconds
     * gives one entry, and a range of exactly two days gives three.
     */
    fun generateStatistics(deviceId: String, fromSeconds: Int, toSeconds: Int): List<SingleDayStatistics> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = fromSeconds * 1000L
        // Keeps the low five bits of the hash, so seed is 0 to 31 and scales the height of the
        // curve.
        val seed = (deviceId.hashCode() and 31)
        var values: DoubleArray
        val statistics = mutableListOf<SingleDayStatistics>()
        // The extra day in the bound makes the loop also emit the step that falls on or just after
        // toSeconds.
        while (calendar.timeInMillis < toSeconds * 1000L + DateUtils.DAY_IN_MILLIS) {
            val singleDayStatistics = SingleDayStatistics()
            // STAT_FORMAT is shared, so formatting happens under its lock. The day string gets a
            // trailing "T".
            singleDayStatistics.day = synchronized(DeviceStatisticRepository.STAT_FORMAT) { DeviceStatisticRepository.STAT_FORMAT.format(calendar.time) } + "T"
            values = DoubleArray(48)
            when (deviceId) {
                // Copying into a fresh array keeps the shared profiles from being changed through
                // the returned values.
                ID_AQUARIUM -> System.arraycopy(aquariumValues, 0, values, 0, 48)
                ID_REFRIGERATOR -> System.arraycopy(refrigeratorValues, 0, values, 0, 48)
                ID_TEAPOT -> System.arraycopy(teapotValues, 0, values, 0, 48)
                else -> {
                    var i = 0
                    while (i < 48) {
                        // The formula is value = ((1 - cos(4πi/48 + (seed+44)π/32)) * seed + (1 -
                        // sin(dayOfYear·π/7))) / 2. This gives two cosine periods per day, shifted
                        // by the seed, plus a day-of-year term with a 14-day period, so results
                        // lie between 0 and seed + 1. For example, seed 0 gives the flat value (1
                        // - sin(dayOfYear·π/7)) / 2 in all 48 slots, which is 0.5 on day 7.
                        values[i] = (1 - Math.cos(
                            i * (4 * Math.PI) / 48 + (seed + 44) * (Math.PI / 4) / 8
                        )) * seed + (1 - Math.sin(
                            calendar[Calendar.DAY_OF_YEAR] * Math.PI / 7
                        ))
                        values[i] /= 2
                        i++
                    }
                }
            }
            singleDayStatistics.values = values
            statistics.add(singleDayStatistics)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return statistics
    }

    /**
     * Calls generateStatistics for each id with the same range. A set input means each id gets
     * exactly one map entry.
     */
    fun generateStatisticsFor(deviceIds: Set<String>, fromSeconds: Int, toSeconds: Int): Map<String, List<SingleDayStatistics>> {
        val map = HashMap<String, List<SingleDayStatistics>>()
        for (deviceId in deviceIds) {
            map[deviceId] = generateStatistics(deviceId, fromSeconds, toSeconds)
        }
        return map
    }

    /**
     * Guards startDemonstration against overlapping runs. stopDemonstration clears it through
     * setDemonstrationJob(null).
     */
    private var demonstrationJob: Job? = null

    fun setDemonstrationJob(job: Job?) {
        demonstrationJob = job
    }

    /**
     * Launches setup only when no job exists or the last one has finished, so repeated calls
     * during setup start nothing. Steps run in order on appScope: the mode flags first, then the
     * device service that addDevices needs, then the house every later step binds to, and finally
     * MainActivity.
     */
    fun startDemonstration(context: Context) {
        if (demonstrationJob == null || demonstrationJob!!.isCompleted) {
            demonstrationJob = appScope().launch {
                UserSettingsHolder.setDemoModeEnabled(true)
                HouseManager.syncDisabled = true
                demoDeviceService = DemoDeviceService()
                val house = houseManager.addDemoHouse()
                addDevices(house, context)
                addScenarios(house, context)
                addCamera(house, context)
                addMeters(house, context)
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen, and
                // FLAG_ACTIVITY_CLEAR_TASK removes the screens that were open before.
                context.startActivity(Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
    }

    /**
     * Turns demo mode off and lets the device looper finish its queued updates before stopping. It
     * then logs out, clears the job so a later start can launch again, and opens IntroActivity in
     * a fresh task with fromDemoKey set.
     */
    suspend fun stopDemonstration(context: Context) {
        UserSettingsHolder.setDemoModeEnabled(false)
        demoDeviceService?.quit()
        AuthRepository.logout()
        setDemonstrationJob(null)
        context.startActivity(Intent(context, IntroActivity::class.java).putExtra("fromDemoKey", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    // endregion

    // region Демо набор статистики

    @JvmStatic
    fun createElectricityStatistics(): CloudApi.ElectricityStatisticData {
        // Five entries in ascending start order, each pairing a start time with a price. The day
        // is split at 07:00, 10:00, 17:00, 21:00 and 23:00, and the 23:00 entry has the lowest
        // price, 0.41.
        val tariffs = mutableListOf<StatisticTariff>()
        tariffs.add(StatisticTariff("07:00:00", 1.76))
        tariffs.add(StatisticTariff("10:00:00", 1.53))
        tariffs.add(StatisticTariff("17:00:00", 1.76))
        tariffs.add(StatisticTariff("21:00:00", 1.53))
        tariffs.add(StatisticTariff("23:00:00", 0.41))
        return CloudApi.ElectricityStatisticData("electricity_custom", tariffs)
    }

    /**
     * Wraps the demo tariffs for Rx callers. Single.just emits the type and tariff list as soon as
     * it is subscribed, with each tariff copied into the other StatisticTariff model by start and
     * price.
     */
    @JvmStatic
    fun getDemoStatisticTariffs(): Single<Pair<String, List<com.valsavo.client.model.entity.StatisticTariff>>> {
        val data = createElectricityStatistics()
        return Single.just(Pair(data.type, data.electricityTariffs.map { com.valsavo.client.model.entity.StatisticTariff(it.start, it.price) }))
    }

    /** The demo notifications as events of the older notification list, of its "demo" type. */
    @JvmStatic
    fun getDemoEvents(): List<NotificationManager.Event> = createNotifications().mapIndexed { index, notification ->
        NotificationManager.Event().apply {
            // Ids run from 1 in list order, so the newest notification gets id 1.
            id = index + 1
            // Converts milliseconds to whole seconds, truncated to Int.
            date = (notification.created_at.time / 1000).toInt()
            type = notification.type
            data = HashMap<String, String>().apply {
                put("message", notification.text)
                // icon is stored as the decimal text of the resource int, which is "0" for entries
                // built without a drawable.
                put("icon", notification.icon.toString())
                // snapshot_url is only put into the map when it is non-null.
                notification.snapshot_url?.let { put("snapshot_url", it) }
            }
        }
    }

    /**
     * Fixed 48-value daily profiles for the three demo relay ids, copied by generateStatistics. In
     * all three, every odd slot is 0, and the teapot profile is non-zero in only three slots.
     */
    private val aquariumValues = doubleArrayOf(
            8.0, 0.0, 9.0, 0.0, 9.0, 0.0, 8.0, 0.0, 10.0, 0.0, 9.0, 0.0, 9.0,
            0.0, 8.0, 0.0, 9.0, 0.0, 10.0, 0.0, 8.0, 0.0, 9.0, 0.0,
            69.0, 0.0, 70.0, 0.0, 68.0, 0.0, 69.0, 0.0, 70.0, 0.0,
            68.0, 0.0, 69.0, 0.0, 68.0, 0.0, 68.0, 0.0, 69.0, 0.0,
            9.0, 0.0, 9.0, 0.0)
    private val refrigeratorValues = doubleArrayOf(
            38.0, 0.0, 37.0, 0.0, 38.0, 0.0, 37.0, 0.0, 38.0, 0.0, 39.0, 0.0, 38.0, 0.0, 60.0, 0.0,
            49.0, 0.0, 38.0, 0.0, 36.0, 0.0, 37.0, 0.0, 38.0, 0.0, 39.0, 0.0, 42.0, 0.0, 43.0, 0.0,
            43.0, 0.0, 38.0, 0.0, 36.0, 0.0, 62.0, 0.0, 59.0, 0.0, 36.0, 0.0, 41.0, 0.0, 38.0, 0.0)
    private val teapotValues = doubleArrayOf(
            0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
            125.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
            0.0, 0.0, 0.0, 0.0, 130.0, 0.0, 0.0, 0.0, 0.0, 0.0, 75.0, 0.0, 0.0, 0.0, 0.0, 0.0)
    // endregion

    // region Демо набор уведомлений

    @JvmStatic
    fun createNotifications(): ArrayList<NotificationV5Demo> {
        // Builds twelve notifications of type "demo", newest first. Each is timestamped at a fixed
        // offset before now: 1 min, 60 min, 5 h, 5 h 15 s, 7 h, 22 h, 23 h, 24 h, 24 h 30 min, 27
        // h 30 min, 28 h 45 min and 29 h. Texts come from the application context's string
        // resources.
        val context: Context = ValsavoApplication.mContext

        val notifications = ArrayList<NotificationV5Demo>()

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

        calendar.add(Calendar.MINUTE, -1)
        // SimpleDateFormat.format also sets the formatter's own calendar to the time it formats,
        // so formatter.calendar.time reads back that moment. The formatted string itself is
        // discarded.
        formatter.format(calendar.time)
        val time1 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id1", time1,
                "demo", R.drawable.notification_default,
                "", context.getString(R.string.demo_notification_open_sensor_alarm)))

        // calendar is reset to now before each offset, so offsets do not add up across entries.
        calendar.time = Date()
        calendar.add(Calendar.MINUTE, -60)
        formatter.format(calendar.time)
        val time2 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id2", time2, "demo",
                R.drawable.light_active,
                "", context.getString(R.string.demo_notification_start_scrip_on_all_light)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -5)
        formatter.format(calendar.time)
        val time3 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id3", time3,
                "demo", R.drawable.notification_disabled,
                "", context.getString(R.string.demo_notification_open_sensor_tamper_alarm)))

        calendar.time = Date()
        // This entry is fifteen seconds older than the 5 h one, which keeps the list strictly
        // ordered by time.
        calendar.add(Calendar.SECOND, -15)
        calendar.add(Calendar.HOUR, -5)
        formatter.format(calendar.time)
        val time4 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id4", time4,
                "demo", 0,
                "2131231131", context.getString(R.string.demo_notification_camera_kitchen_rec)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -7)
        formatter.format(calendar.time)
        val time5 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id5", time5,
                "demo", 0,
                "2131231130", context.getString(R.string.demo_notification_intercom_call)))


        calendar.time = Date()
        calendar.add(Calendar.HOUR, -22)
        formatter.format(calendar.time)
        val time6 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id6", time6, "demo", R.drawable.window_active, "", context.getString(R.string.demo_notification_new_device_open_sensor)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -23)
        formatter.format(calendar.time)
        val time7 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id7", time7, "demo", R.drawable.body_icons_device_ac_active, "", context.getString(R.string.demo_notification_new_device_conditioner_ballu)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -24)
        formatter.format(calendar.time)
        val time8 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id8", time8, "demo", R.drawable.body_camera_icons_rec, "", context.getString(R.string.demo_notification_new_device_rotary_camera)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -24)
        calendar.add(Calendar.MINUTE, -30)
        formatter.format(calendar.time)
        val time9 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id9", time9, "demo", R.drawable.notification_disabled, "", context.getString(R.string.demo_notification_new_device_intercom)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -27)
        calendar.add(Calendar.MINUTE, -30)
        formatter.format(calendar.time)
        val time10 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id10", time10, "demo", R.drawable.artur_mineev_ne_umeet_rabotat_s_zeplinom, "", context.getString(R.string.demo_notification_new_device_bulb)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -28)
        calendar.add(Calendar.MINUTE, -45)
        formatter.format(calendar.time)
        val time11 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id11", time11, "demo", R.drawable.body_icons_wifisocket_active, "", context.getString(R.string.demo_notification_new_device_smart_socket)))

        calendar.time = Date()
        calendar.add(Calendar.HOUR, -29)
        formatter.format(calendar.time)
        val time12 = Timestamp(formatter.calendar.time.time)
        notifications.add(NotificationV5Demo("id12", time12, "demo", R.drawable.notification_guest_enter, "", context.getString(R.string.demo_notification_new_home)))

        return notifications
    }

    // endregion
}
