/*
 * Sets up an offline demonstration: it fills a demo house with a camera, Wi‑Fi devices, RF
 * sensors, utility meters and scenarios, and supplies canned notifications, tariff data and
 * generated consumption statistics. Wi‑Fi device models are held in memory by DemoDeviceService,
 * which applies posted commands on its own looper thread, recomputes power when a relay changes
 * and pushes the new state to weakly held listeners. addDevices dereferences demoDeviceService
 * with !!, so a service must be in place before it runs. startDemonstration uses demonstrationJob
 * to avoid overlapping fills, and stopDemonstration clears it and turns demo mode off. Device ids
 * tie the device setup, the scenarios, getPact and generateStatistics together.
 */
package com.valsavo.client.repositories.user

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsavo.client.api.DemoModePrefs
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.api.di.interfaces.ITokenLogout
import com.valsavo.client.api.models.notification.cloud.NotificationV5Demo
import com.valsavo.client.api.models.statistics.SingleDayStatistics
import com.valsavo.client.api.models.statistics.StatisticsRequest
import com.valsavo.client.base.devices.base.views.CONDITIONER
import com.valsavo.client.base.devices.base.views.ELECTRO_METER
import com.valsavo.client.base.devices.base.views.EMJ_0669
import com.valsavo.client.base.devices.base.views.HEAT_METER
import com.valsavo.client.base.devices.base.views.HUMIDITY_SENSOR
import com.valsavo.client.base.devices.base.views.SMOKE_SENSOR
import com.valsavo.client.base.devices.base.views.TEMP
import com.valsavo.client.base.devices.base.views.WATER_METER
import com.valsavo.client.base.devices.base.views.WINDOW_SENSOR
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.rf.r868.OpenSensor
import com.valsavo.client.base.devices.rf.r868.SmokeSensor
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Action
import com.valsavo.client.base.scenario.AlarmAction
import com.valsavo.client.base.scenario.ManualLaunchCondition
import com.valsavo.client.base.scenario.NotifyAction
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenario.TimerDailyCondition
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.database.entities.Script
import com.valsavo.client.database.entities.StatisticTariff
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.repositories.TypePush
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import com.valsavo.client.repositories.di.interfaces.IWifiScenarioManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.base.R as BaseR
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton Koin component, so the injected managers below are shared by every caller of the demo.
 */
object DemoRepository : KoinComponent {
    /**
     * Written as houseIdV5 on every demo script and passed into the Device records of the RF
     * sensors and meters.
     */
    const val DEMO = "demo"
    const val PHONE = "+77770001234"

    /**
     * The literals "w_ice", "w_ater" and "w_teapot" used in addDevices, addScenarios,
     * generateStatistics, getPact and applyCommandValues must stay equal to these constants, or
     * power and statistics fall back to the default branches.
     */
    private const val ID_STICK = "w001"
    private const val ID_LAMP = "w002"
    private const val ID_TEAPOT = "w_teapot"
    private const val ID_REFRIGERATOR = "w_ice"
    private const val ID_AQUARIUM = "w_ater"
    /**
     * Used both as the sensors' Device ids (via toString) and as the device ids in the RFCondition
     * scenarios, so the sensor scenarios keep matching if these change.
     */
    private const val ID_SMOKE_SENSOR = 1001
    private const val ID_OPEN_SENSOR = 1002

    /**
     * Only code in this module can replace it; the KDoc of startDemonstration says each run
     * installs a new instance, so references held from an earlier run point at a service whose
     * looper has been quit.
     */
    var demoDeviceService: DemoDeviceService? = null
        internal set
    /**
     * Null or completed means no fill is running; startDemonstration checks this before launching.
     */
    private var demonstrationJob: Job? = null
    /**
     * Koin's inject is lazy, so each manager is resolved on first use rather than when the object
     * is created.
     */
    internal val controlCenterManager: IControlCenterManager by inject()
    private val wifiScenarioManager: IWifiScenarioManager by inject()
    internal val houseManager: HouseManager by inject()
    internal val demoModePrefs: DemoModePrefs by inject()
    private val tokenLogout: ITokenLogout by inject()

    /**
     * Saves one cloud camera record with id "1" for the demo house; names come from string
     * resources, so they follow the device locale.
     */
    suspend fun addCamera(demoHouse: House, context: Context) {
        val houseId = demoHouse.id
        val device = Device(
            "1",
            System.currentTimeMillis().toString(),
            null,
            System.currentTimeMillis().toString(),
            "demo1",
            houseId,
            null,
            DeviceClass.cam.type,
            DeviceType.ChinaCloudCamera.toString(),
            "0",
            0,
            DeviceType.ChinaCloudCamera.viewList.first().strPresent,
            context.getString(R.string.demo_devices_camera_kitchen),
            context.getString(R.string.kitchen),
            false,
            false
        )
        // syncTime is in seconds, unlike the millisecond strings passed to the constructor.
        device.sync = 1
        device.syncTime = System.currentTimeMillis() / 1000
        YooseeRepository.saveCameraAfterAdding(YooseeCamEntity(device))
    }

    /**
     * Builds five Wi‑Fi device models and registers them in demoDeviceService, saves two RF
     * sensors, then saves five WifiDeviceEntity records built from those models. The models must
     * exist first because addWifiDeviceBy takes the model object.
     */
    internal suspend fun addDevices(demoHouse: House, context: Context) {
        val mideaConditionerWifiDevice = WifiStick()
        mideaConditionerWifiDevice.naturalId = ID_STICK
        mideaConditionerWifiDevice.deviceType = Types.TYPE_STICK.toString()
        mideaConditionerWifiDevice.setOnline(true)
        mideaConditionerWifiDevice.stickType = "midea"
        mideaConditionerWifiDevice.mideaSetTemp = 23
        mideaConditionerWifiDevice.mideaIndoorTemp = 28
        mideaConditionerWifiDevice.isEco = true
        mideaConditionerWifiDevice.mideaMode = 2
        mideaConditionerWifiDevice.mideaFanSpeed = 60
        // Every Wi‑Fi model receives the same two timer entries. State is fed one key at a time
        // through updateCurrentState, the same method the command path in applyCommandValues uses.
        mideaConditionerWifiDevice.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:off[0]",
                4129635.0
            )
        )
        mideaConditionerWifiDevice.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:on[0]",
                8356440.0
            )
        )
        // The service keys devices by naturalId, so adding a second model with the same naturalId
        // replaces the first.
        demoDeviceService!!.add(mideaConditionerWifiDevice)

        val rgbLamp = WifiLamp()
        rgbLamp.naturalId = ID_LAMP
        rgbLamp.deviceType = Types.TYPE_RGB_LAMP.toString()
        rgbLamp.setOnline(true)
        rgbLamp.powerLamp = false
        rgbLamp.brightness = 65
        rgbLamp.brightnessR = 100
        rgbLamp.brightnessG = 10
        rgbLamp.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:off[0]",
                4129635.0
            )
        )
        rgbLamp.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:on[0]",
                8356440.0
            )
        )
        demoDeviceService!!.add(rgbLamp)


        // The kettle outlet starts with its relay off.
        val reliableRgbPlug = WifiRele()
        reliableRgbPlug.naturalId = ID_TEAPOT
        reliableRgbPlug.deviceType = Types.TYPE_OUTLET.toString()
        reliableRgbPlug.setOnline(true)
        reliableRgbPlug.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:off[0]",
                4129635.0
            )
        )
        reliableRgbPlug.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:on[0]",
                8356440.0
            )
        )
        // pwr:Pact is still seeded below with the full kettle value; the first relay command sent
        // through sendCommand recomputes it (on gives 1500.0, off gives 0.0).
        reliableRgbPlug.updateCurrentState(Collections.singletonMap("relay:on[0]", false))
        reliableRgbPlug.updateCurrentState(Collections.singletonMap("pwr:Pact", getPact(ID_TEAPOT)))
        reliableRgbPlug.updateCurrentState(Collections.singletonMap("pwr:Vrms", 220.0))
        // Current is derived as power over 220 V: 1500 / 220 ≈ 6.82 for the kettle.
        reliableRgbPlug.updateCurrentState(Collections.singletonMap("pwr:Irms", getPact(ID_TEAPOT) / 220.0))
        reliableRgbPlug.updateCurrentState(Collections.singletonMap("rgb:level[0]", 70.0))
        reliableRgbPlug.updateCurrentState(Collections.singletonMap("rgb:level[1]", 70.0))
        demoDeviceService!!.add(reliableRgbPlug)


        val fridge = WifiRele()
        // Same value as ID_REFRIGERATOR; this model uses the 1K relay type rather than the outlet
        // type.
        fridge.naturalId = "w_ice"
        fridge.deviceType = Types.TYPE_RELAY_1K.toString()
        fridge.setOnline(true)
        fridge.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:off[0]",
                4129635.0
            )
        )
        fridge.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:on[0]",
                8356440.0
            )
        )
        // Fridge and aquarium start switched on, unlike the kettle.
        fridge.updateCurrentState(Collections.singletonMap("relay:on[0]", true))
        fridge.updateCurrentState(Collections.singletonMap("pwr:Pact", getPact("w_ice")))
        fridge.updateCurrentState(Collections.singletonMap("pwr:Vrms", 220.0))
        // 250 / 220 ≈ 1.14 for the fridge.
        fridge.updateCurrentState(Collections.singletonMap("pwr:Irms", getPact("w_ice") / 220.0))
        demoDeviceService!!.add(fridge)


        val aquarium = WifiRele()
        // Same value as ID_AQUARIUM; its current works out to 10 / 220 ≈ 0.045.
        aquarium.naturalId = "w_ater"
        aquarium.deviceType = Types.TYPE_OUTLET.toString()
        aquarium.setOnline(true)
        aquarium.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:off[0]",
                4129635.0
            )
        )
        aquarium.updateCurrentState(
            java.util.Collections.singletonMap(
                "tmr:on[0]",
                8356440.0
            )
        )
        aquarium.updateCurrentState(Collections.singletonMap("relay:on[0]", true))
        aquarium.updateCurrentState(Collections.singletonMap("pwr:Pact", getPact("w_ater")))
        aquarium.updateCurrentState(Collections.singletonMap("pwr:Vrms", 220.0))
        aquarium.updateCurrentState(Collections.singletonMap("pwr:Irms", getPact("w_ater") / 220.0))
        demoDeviceService!!.add(aquarium)

        // RF sensors are not kept in demoDeviceService; they go straight to RfEntityRepository, so
        // commands sent through sendCommand do not reach them.
        val smokeSensor = SmokeSensor(
            Device(
                ID_SMOKE_SENSOR.toString(),
                System.currentTimeMillis().toString(),
                null,
                System.currentTimeMillis().toString(),
                "demo1",
                demoHouse.id,
                DEMO,
                DeviceClass.rf868.type,
                DeviceType.WifiRFSmokeSensor.toString(),
                "0",
                0,
                SMOKE_SENSOR.strPresent,
                context.getString(R.string.smoke_sensor),
                context.getString(R.string.kitchen),
                false,
                true
            ).also {
                it.sync = 1
                it.syncTime = System.currentTimeMillis() / 1000
            }
        )
        RfEntityRepository.addDevice(smokeSensor)

        val openSensor = OpenSensor(
            Device(
                ID_OPEN_SENSOR.toString(),
                System.currentTimeMillis().toString(),
                null,
                System.currentTimeMillis().toString(),
                "demo1",
                demoHouse.id,
                DEMO,
                DeviceClass.rf868.type,
                DeviceType.WifiRFBinarySensor.toString(),
                "0",
                0,
                WINDOW_SENSOR.strPresent,
                context.getString(R.string.binary_sensor),
                context.getString(R.string.kitchen),
                false,
                true
            ).also {
                it.sync = 1
                it.syncTime = System.currentTimeMillis() / 1000
            }
        ).also {
            // The window sensor is stored already in the open state.
            it.open = true
        }
        RfEntityRepository.addDevice(openSensor)


        // Only the climate stick is given a brand string; the other four go through the overload
        // that passes an empty brand.
        addWifiDeviceBy(
            demoHouse, mideaConditionerWifiDevice, context.getString(R.string.living_room),
            "conditioner_midea"
        ).also {
            it.name = context.getString(R.string.conditioner_default_name)
            // The entity id is set to the naturalId, which keeps the entity ids equal to the ids
            // used in scenarios, power lookup and statistics.
            it.id = it.naturalId
            it.icon = CONDITIONER.toString()
            WiFiEntityRepository.saveDevice(it)
        }

        addWifiDeviceBy(demoHouse, fridge, context.getString(R.string.kitchen)).also {
            it.name = context.getString(R.string.demo_devices_fridge)
            it.id = it.naturalId
            it.icon = TEMP.toString()
            WiFiEntityRepository.saveDevice(it)
        }
        addWifiDeviceBy(demoHouse, aquarium, context.getString(R.string.living_room)).also {
            it.name = context.getString(R.string.demo_devices_aquarium)
            it.id = it.naturalId
            it.icon = HUMIDITY_SENSOR.toString()
            WiFiEntityRepository.saveDevice(it)
        }
        // The lamp and kettle get no explicit icon here, unlike the other three entities.
        addWifiDeviceBy(demoHouse, rgbLamp, context.getString(R.string.kitchen)).also {
            it.name = context.getString(R.string.shine)
            it.id = it.naturalId
            WiFiEntityRepository.saveDevice(it)
        }
        addWifiDeviceBy(demoHouse, reliableRgbPlug, context.getString(R.string.kitchen)).also {
            it.name = context.getString(R.string.demo_devices_kettle)
            it.id = it.naturalId
            WiFiEntityRepository.saveDevice(it)
        }
    }

    /**
     * Creates four IoT meter records with fixed readings and battery levels and marks them as
     * synced and online.
     */
    internal suspend fun addMeters(demoHouse: House) {
        val coldWater = IOTDeviceEntity(
            Device(
                "89102688216",
                System.currentTimeMillis().toString(),
                null,
                System.currentTimeMillis().toString(),
                "demo1",
                demoHouse.id,
                DEMO,
                DeviceClass.iot.type,
                DeviceType.MeterWater.toString(),
                "0",
                0,
                WATER_METER.strPresent,
                "Счетчик ХВС",
                "Счетчики",
                false,
                true
            ).also {
                it.sync = 1
                it.syncTime = System.currentTimeMillis() / 1000
            }
        ).also {
            it.kind = "cold"
            // lastActivity is stored as Int seconds since the epoch.
            it.lastActivity = (System.currentTimeMillis() / 1000).toInt()
            it.status = "online"
            it.isAlarm = false
            it.errorCode = null
            it.currentValue = "2301 м³"
            it.monthValue = "348"
            it.units = "м³"
            it.battery = "98"
            it.globalPosition = 0
            it.favoritePosition = 0
        }

        val hotWater = IOTDeviceEntity(
            Device(
                "89513188317",
                System.currentTimeMillis().toString(),
                null,
                System.currentTimeMillis().toString(),
                "demo1",
                demoHouse.id,
                DEMO,
                DeviceClass.iot.type,
                DeviceType.MeterWater.toString(),
                "0",
                0,
                WATER_METER.strPresent,
                "Счетчик ГВС",
                "Счетчики",
                false,
                true
            ).also {
                it.sync = 1
                it.syncTime = System.currentTimeMillis() / 1000
            }
        ).also {
            it.kind = "hot"
            it.lastActivity = (System.currentTimeMillis() / 1000).toInt()
            it.status = "online"
            it.isAlarm = false
            it.errorCode = null
            it.currentValue = "1298 м³"
            it.monthValue = "421"
            it.units = "м³"
            it.battery = "99"
            it.globalPosition = 0
            it.favoritePosition = 0
        }

        val electro = IOTDeviceEntity(
            Device(
                "74312943091",
                System.currentTimeMillis().toString(),
                null,
                System.currentTimeMillis().toString(),
                "demo1",
                demoHouse.id,
                DEMO,
                DeviceClass.iot.type,
                DeviceType.MeterElectro.toString(),
                "0",
                0,
                ELECTRO_METER.strPresent,
                "Электроэнергия",
                "Счетчики",
                false,
                true
            ).also {
                it.sync = 1
                it.syncTime = System.currentTimeMillis() / 1000
            }
        ).also {
            it.kind = "hot"
            it.lastActivity = (System.currentTimeMillis() / 1000).toInt()
            it.status = "online"
            it.isAlarm = false
            it.errorCode = null
            it.currentValue = "1749 кВт"
            it.monthValue = "121"
            it.units = "кВт"
            it.battery = "99"
            it.globalPosition = 0
            it.favoritePosition = 0
        }

        val heat = IOTDeviceEntity(
            Device(
                "59215143219",
                System.currentTimeMillis().toString(),
                null,
                System.currentTimeMillis().toString(),
                "demo1",
                demoHouse.id,
                DEMO,
                DeviceClass.iot.type,
                DeviceType.MeterHeat.toString(),
                "0",
                0,
                HEAT_METER.strPresent,
                "Теплоэнергия",
                "Счетчики",
                false,
                true
            ).also {
                it.sync = 1
                it.syncTime = System.currentTimeMillis() / 1000
            }
        ).also {
            it.kind = "hot"
            it.lastActivity = (System.currentTimeMillis() / 1000).toInt()
            it.status = "online"
            it.isAlarm = false
            it.errorCode = null
            it.currentValue = "896 Гкал"
            it.monthValue = "121"
            it.units = "Гкал"
            it.battery = "78"
            it.globalPosition = 0
            it.favoritePosition = 0
        }

        // The four meters are written to the database only after all of them have been built.
        coldWater.updateInDb()
        hotWater.updateInDb()
        electro.updateInDb()
        heat.updateInDb()
    }

    /**
     * Saves five scripts for the demo house, each with a fixed one‑letter serverId and a name from
     * string resources.
     */
    internal suspend fun addScenarios(demoHouse: House, context: Context) {
        wifiScenarioManager.save(Script(
            kind = Script.ScenarioKind.DEVICE.toString(),
            conditions = listOf(ManualLaunchCondition()),
            actions = listOf<Action>(
                SwitchAction(ID_LAMP, SwitchAction.Action.OFF),
                NotifyAction(
                    context.getString(R.string.turn_off_light),
                    NotifyAction.ReceiversMode.OWNER_AND_GUEST
                )
            )
        ).also {
            // The same four fields are set on every demo script: DEMO as houseIdV5, the demo house
            // id, the serverId and a localized name.
            it.houseIdV5 = DEMO
            it.houseId = demoHouse.id
            it.serverId = "q"
            it.name = context.getString(R.string.turn_off_light)
        })

        // Manual launch that switches the alarm on, with no device target.
        wifiScenarioManager.save(Script(
            kind = Script.ScenarioKind.DEVICE.toString(),
            conditions = listOf(ManualLaunchCondition()),
            actions = listOf<Action>(AlarmAction(SwitchAction.Action.ON))
        ).also {
            it.houseIdV5 = DEMO
            it.houseId = demoHouse.id
            it.serverId = "w"
            it.name = context.getString(R.string.then_home_security_on)
        })

        // Fires when the open sensor (ID_OPEN_SENSOR) reports the open state and switches the lamp
        // on.
        wifiScenarioManager.save(Script(
            kind = Script.ScenarioKind.DEVICE.toString(),
            conditions = listOf(
                RFCondition(
                    ID_OPEN_SENSOR,
                    Rf433DevState.SensorOpen.state,
                    null
                )
            ),
            actions = listOf<Action>(SwitchAction(ID_LAMP, SwitchAction.Action.ON))
        ).also {
            it.houseIdV5 = DEMO
            it.houseId = demoHouse.id
            it.serverId = "e"
            it.name = context.getString(R.string.turn_on_light)
        })

        // Daily timer at "17:00" that switches the kettle on; it is the only script given an
        // explicit icon.
        wifiScenarioManager.save(Script(
            kind = Script.ScenarioKind.DEVICE.toString(),
            conditions = listOf(TimerDailyCondition("17:00")),
            actions = listOf<Action>(SwitchAction("w_teapot", SwitchAction.Action.ON)),
            icon = EMJ_0669.strPresent
        ).also {
            it.houseIdV5 = DEMO
            it.houseId = demoHouse.id
            it.serverId = "r"
            it.name = context.getString(R.string.evening_tea)
        })

        // Fires on a smoke state from ID_SMOKE_SENSOR and switches the climate stick on.
        wifiScenarioManager.save(Script(
            kind = Script.ScenarioKind.DEVICE.toString(),
            conditions = listOf(
                RFCondition(
                    ID_SMOKE_SENSOR,
                    Rf433DevState.SensorSmoke2.state,
                    null
                )
            ),
            actions = listOf<Action>(
                SwitchAction(
                    ID_STICK, SwitchAction.Action.ON,
                )
            )
        ).also {
            it.houseIdV5 = DEMO
            it.houseId = demoHouse.id
            it.serverId = "t"
            it.name = context.getString(R.string.aeration)
        })
    }

    /**
     * Runs the save on dispatcherIO so the caller's coroutine context is not blocked by the write.
     */
    private suspend fun addWifiDeviceBy(
        house: House, wifiDevice: WifiDevice, room: String,
        brand: String
    ): WifiDeviceEntity {
        return withContext(dispatcherIO) {
            saveDemoWifiDevice(wifiDevice, house, room, brand)
        }
    }

    private suspend fun addWifiDeviceBy(
        house: House,
        wifiDevice: WifiDevice,
        room: String
    ): WifiDeviceEntity {
        // Convenience overload for devices without a brand; passes an empty brand string.
        return addWifiDeviceBy(house, wifiDevice, room, "")
    }

    /**
     * Builds a fresh list of twelve demo notifications on every read, with times relative to the
     * current clock, and a localized message for each.
     */
    @JvmStatic
    val demoEvents: ArrayList<NotificationV5Demo>
        get() {
            // An anonymous KoinComponent is used to inject the application Context, so this
            // property needs a Context registered in Koin.
            val context = object : KoinComponent {
                val context: Context by inject()
            }.context
            val demo = ArrayList<NotificationV5Demo>()
            val dateFormat = format
            val c = Calendar.getInstance(Locale.getDefault())
            var date: Date
            // format() moves the formatter's calendar to the given time, which is then read back
            c.time = Date()
            c.add(Calendar.MINUTE, -1)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            // Entries are added newest first: 1 min, 60 min, 5 h, 5 h 15 s, 7 h, 22 h, 23 h, 24 h,
            // 24 h 30 min, 27 h 30 min, 28 h 45 min and 29 h before now.
            demo.add(
                NotificationV5Demo(
                    "id1",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.notification_default,
                    null,
                    context.getString(R.string.demo_notification_open_sensor_alarm)
                )
            )

            c.time = Date()
            c.add(Calendar.MINUTE, -60)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id2",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.light_active,
                    null,
                    context.getString(R.string.demo_notification_start_scrip_on_all_light)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -5)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time

            demo.add(
                NotificationV5Demo(
                    "id3",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.notification_disabled,
                    null,
                    context.getString(R.string.demo_notification_open_sensor_tamper_alarm)
                )
            )
            c.time = Date()
            c.add(Calendar.SECOND, -15)
            // The extra 15 seconds make id4 slightly older than id3, which sits at exactly 5
            // hours.
            c.add(Calendar.HOUR, -5)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            // id4 and id5 are the only entries with an image argument: a drawable resource id
            // turned into a string.
            demo.add(
                NotificationV5Demo(
                    "id4",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.body_camera_icons_rec,
                    BaseR.drawable.demo_notification.toString() + "",
                    context.getString(R.string.demo_notification_camera_kitchen_rec)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -7)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id5",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.ic_event_accepted,
                    BaseR.drawable.demo_intercom.toString() + "",
                    context.getString(R.string.demo_notification_intercom_call)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -22)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id6",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.ic_dooropen_circle_fill,
                    null,
                    context.getString(R.string.demo_notification_new_device_open_sensor)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -23)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id7",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.body_icons_device_ac_active,
                    null,
                    context.getString(R.string.demo_notification_new_device_conditioner_ballu)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -24)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id8",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.add_scenario_action_button,
                    null,
                    context.getString(R.string.demo_notification_new_device_rotary_camera)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -24)
            c.add(Calendar.MINUTE, -30)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id9",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.notification_disabled,
                    null,
                    context.getString(R.string.demo_notification_new_device_intercom)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -27)
            c.add(Calendar.MINUTE, -30)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id10",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.demo_new_device_connected,
                    null,
                    context.getString(R.string.demo_notification_new_device_bulb)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -28)
            c.add(Calendar.MINUTE, -45)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id11",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.body_icons_wifisocket_active,
                    null,
                    context.getString(R.string.demo_notification_new_device_smart_socket)
                )
            )
            c.time = Date()
            c.add(Calendar.HOUR, -29)
            dateFormat.format(c.time)
            date = dateFormat.calendar.time
            demo.add(
                NotificationV5Demo(
                    "id12",
                    Timestamp(date.time),
                    TypePush.TYPE_ALARM_DEMO.type,
                    BaseR.drawable.notification_guest_enter,
                    null,
                    context.getString(R.string.demo_notification_new_home)
                )
            )

            // Callers get a new ArrayList each time, so changes to it do not affect later reads.
            return demo
        }

    /**
     * Returns five entries, each pairing a time of day with a value, with the times in ascending
     * order; a new object is built on each read.
     */
    @JvmStatic
    val demoStatisticTariffs: TariffApi.ElectricityStatisticData
        get() {
            val tariffs = ArrayList<StatisticTariff>()
            tariffs.add(StatisticTariff("07:00:00", 1.76))
            tariffs.add(StatisticTariff("10:00:00", 1.53))
            tariffs.add(StatisticTariff("17:00:00", 1.76))
            tariffs.add(StatisticTariff("21:00:00", 1.53))
            tariffs.add(StatisticTariff("23:00:00", 0.41))
            return TariffApi.ElectricityStatisticData("electricity_custom", tariffs)
        }

    /**
     * Shared formatter; demoEvents reads its internal calendar after each format call, so the
     * calendar holds whichever time was formatted last.
     */
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    /**
     * Gson target type for applyCommandValues, so the command map is read back as Map<String,
     * Any>.
     */
    private val mapType: Type = object : TypeToken<Map<String, Any>>() {}.type
    /**
     * Fixed day profiles of 48 values each, with a 0.0 at every odd index; generateStatistics
     * copies them unchanged for every day, so these ids show the same curve each day.
     */
    private val fridgeCurve = doubleArrayOf(
        38.0, 0.0, 37.0, 0.0, 38.0, 0.0, 37.0, 0.0,
        38.0, 0.0, 39.0, 0.0, 38.0, 0.0, 60.0, 0.0,
        49.0, 0.0, 38.0, 0.0, 36.0, 0.0, 37.0, 0.0,
        38.0, 0.0, 39.0, 0.0, 42.0, 0.0, 43.0, 0.0,
        43.0, 0.0, 38.0, 0.0, 36.0, 0.0, 62.0, 0.0,
        59.0, 0.0, 36.0, 0.0, 41.0, 0.0, 38.0, 0.0,
    )
    private val aquariumCurve = doubleArrayOf(
        8.0, 0.0, 9.0, 0.0, 9.0, 0.0, 8.0, 0.0,
        10.0, 0.0, 9.0, 0.0, 9.0, 0.0, 8.0, 0.0,
        9.0, 0.0, 10.0, 0.0, 8.0, 0.0, 9.0, 0.0,
        69.0, 0.0, 70.0, 0.0, 68.0, 0.0, 69.0, 0.0,
        70.0, 0.0, 68.0, 0.0, 69.0, 0.0, 68.0, 0.0,
        68.0, 0.0, 69.0, 0.0, 9.0, 0.0, 9.0, 0.0
    )
    private val teapotCurve = doubleArrayOf(
        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
        125.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
        0.0, 0.0, 0.0, 0.0, 130.0, 0.0, 0.0, 0.0,
        0.0, 0.0, 75.0, 0.0, 0.0, 0.0, 0.0, 0.0
    )

    /**
     * Produces one SingleDayStatistics per calendar day from `from` up to and including the day of
     * `to`; from and to are epoch seconds.
     */
    private fun generateStatistics(
        natural_id: String,
        from: Int,
        to: Int,
    ): List<SingleDayStatistics> {
        // Masking the hash with 31 gives a per‑id value from 0 to 31, so each id gets a stable but
        // different curve.
        val deviation = natural_id.hashCode() and 31

        val c = Calendar.getInstance(Locale.getDefault())
        // Converting to Long before multiplying keeps second values past about 24.8 days from
        // overflowing Int milliseconds.
        c.timeInMillis = from.toLong() * 1000
        val result: MutableList<SingleDayStatistics> = ArrayList()
        // The bound adds one day to `to`. Example: from == to gives exactly one day; to − from = 2
        // days gives three.
        while (c.timeInMillis < (to).toLong() * 1000 + 24 * 60 * 60 * 1000) {
            val day = SingleDayStatistics()
            // The day key is the STAT_FORMAT text of the day with "T" appended.
            day.day = StatisticsRequest.STAT_FORMAT.format(c.time) + "T"
            val points = DoubleArray(48)
            // The three known ids use their fixed curves; every other id gets a computed curve.
            when (natural_id) {
                "w_ice" -> System.arraycopy(fridgeCurve, 0, points, 0, 48)
                "w_ater" -> System.arraycopy(aquariumCurve, 0, points, 0, 48)
                "w_teapot" -> System.arraycopy(teapotCurve, 0, points, 0, 48)

                else -> for (i in 0..47) {
                    // The cosine term goes through two full periods over the 48 points, shifted by
                    // the deviation, and scaled by the deviation; the sine term depends only on
                    // the day of year and repeats every 14 days.
                    points[i] = (1.0 - Math.cos(
                        (i * 4 * Math.PI) / 48 + (deviation + 44) * (Math.PI / 4) / 8
                    )) * deviation +
                            (1.0 - Math.sin(c.get(Calendar.DAY_OF_YEAR) * Math.PI / 7))
                    // After halving, each value lies between 0 and deviation + 1. Example:
                    // deviation 0 on day 7 gives (0 + (1 − sin π)) / 2 = 0.5 for all 48 points.
                    points[i] /= 2
                }
            }
            day.values = points
            result.add(day)
            c.add(Calendar.DAY_OF_YEAR, 1)
        }
        return result
    }

    /**
     * One generated list per requested id; an empty set gives an empty map, and ids are not
     * checked against known devices.
     */
    fun getDemoStatistics(
        natural_ids: Set<String>,
        from: Int,
        to: Int,
    ): Map<String, List<SingleDayStatistics>> {
        val result: MutableMap<String, List<SingleDayStatistics>> = HashMap()
        for (id in natural_ids) {
            result[id] = generateStatistics(id, from, to)
        }
        return result
    }

    /**
     * Fixed power per device id; any other id, including null, gets 250.0, the same as the fridge.
     */
    fun getPact(naturalId: String?): Double {
        return when (naturalId) {
            "w_ice" -> 250.0
            "w_ater" -> 10.0
            "w_teapot" -> 1500.0
            else -> 250.0
        }
    }

    /**
     * A fill that is already running is left alone. Each run switches demo mode on, replaces
     * demoDeviceService (dropping its devices and listeners), fills a new demo house and then starts
     * the given intent (runDemonstration).
     */
    fun startDemonstration(context: Context, intent: Intent) {
        if (demonstrationJob == null || demonstrationJob!!.isCompleted) {
            demonstrationJob = applicationScope.launch {
                runDemonstration(context, intent)
            }
        }
    }

    /**
     * Logs the logout, clears the demo token, turns demo mode off and stops the device service
     * before starting the given intent.
     */
    fun stopDemonstration(context: Context, intent: Intent) {
        FirebaseAnalytics.logLogoutFrom("action_logout_stop_demonstration")
        tokenLogout.demoModeLogout()
        demoModePrefs.demoModeEnabled = false
        // Safe call, so stopping with no service in place still completes the remaining steps.
        demoDeviceService?.quit()
        // Clearing the job lets the next startDemonstration launch a new fill.
        demonstrationJob = null
        context.startActivity(intent)
    }

    /**
     * In‑memory stand‑in for the Wi‑Fi device connection: it holds device models, applies commands
     * on a private looper thread and reports state changes to registered text‑message listeners.
     */
    class DemoDeviceService {
        /**
         * Keyed by naturalId; filled through add and read by getDevice and sendCommand.
         */
        private val devices: MutableMap<String?, Any> = HashMap()
        /**
         * Holds WeakReference wrappers, not listeners, and is guarded by synchronizing on itself
         * in addListener, remove and notifyListeners.
         */
        private val listeners: MutableList<Any> = ArrayList()
        private var handler: Handler? = null
        private val gson: Gson = Gson()

        init {
            // Looper.prepare binds a looper to the new thread so that Handler() attaches to it.
            // loop() returns only after quit, so commands are applied one at a time on this thread
            // until the demonstration stops.
            Thread { Looper.prepare().also { handler = Handler() }.also { Looper.loop() } }.start()
        }

        /**
         * Ends the looper thread once the messages already queued have been handled.
         */
        fun quit() {
            handler?.looper?.quitSafely()
        }

        /**
         * Replaces any model already stored under the same naturalId.
         */
        fun add(device: WifiDevice) {
            devices[device.naturalId] = device
        }

        /**
         * Only a weak reference is kept, so a listener that nothing else references is dropped on
         * a later notify; a null listener is accepted and pruned the same way.
         */
        fun addListener(listener: ITextMessageListener?) {
            synchronized(listeners) {
                listeners.add(WeakReference(listener))
            }
        }

        /**
         * Returns null for an unknown naturalId.
         */
        fun getDevice(naturalId: String?): WifiDevice? {
            return devices[naturalId] as WifiDevice?
        }

        /**
         * Matches by equality of the referenced listener; if none matches, remove is called with
         * null and the list is unchanged.
         */
        fun remove(listener: ITextMessageListener) {
            synchronized(listeners) {
                val ref = listeners.find { (it as WeakReference<ITextMessageListener>).get() == listener }
                listeners.remove(ref)
            }
        }

        /**
         * Queues the update rather than applying it, so the state changes and listeners are called
         * on the looper thread, not on the caller's.
         */
        fun sendCommand(naturalId: String?, values: MutableMap<String, Any?>) {
            // The model is looked up on the calling thread at send time, so a device added after
            // this call is not picked up by this command.
            val device = devices[naturalId] as WifiDevice?
            if (naturalId != null) {
                // 25 ms delay. With a null naturalId nothing is posted, and while handler is still
                // null (the looper thread has not set it yet) the safe call posts nothing.
                handler?.postDelayed({
                    applyCommandValues(values, naturalId, this, device)
                }, 25L)
            }
        }

        /**
         * Adjusts the values for power and the climate flags, normalizes them through a Gson round
         * trip, updates the model and then notifies listeners. It writes into the map the caller
         * passed to sendCommand.
         */
        private fun applyCommandValues(
            values: MutableMap<String, Any?>,
            naturalId: String,
            service: DemoDeviceService,
            device: WifiDevice?
        ) {
            // Если меняется реле, пересчитываем мощность (Pact)
            if (values.containsKey("relay:on[0]")) {
                // The relay value must be a Boolean or the cast throws. Example: {"relay:on[0]":
                // true} for "w_teapot" gives pwr:Pact 1500.0, and false gives 0.0.
                val isOn = values["relay:on[0]"] as Boolean
                values["pwr:Pact"] = if (isOn) getPact(naturalId) else 0.0
            }

            // Кондиционер Midea: отсутствующие флаги заполняются значением false
            val isMidea = values.containsKey("midea:eco") ||
                    values.containsKey("midea:sleepFunc") ||
                    values.containsKey("midea:turbo") ||
                    values.containsKey("midea:Eight_Hot")

            if (isMidea) {
                values["midea:eco"] = values["midea:eco"] ?: false
                values["midea:sleepFunc"] = values["midea:sleepFunc"] ?: false
                values["midea:turbo"] = values["midea:turbo"] ?: false
                values["midea:Eight_Hot"] = values["midea:Eight_Hot"] ?: false
            }
            // Serializing and reading back through mapType gives values in the shapes Gson
            // produces for Map<String, Any>, so numbers reach the model as Double.
            val json = service.gson.toJson(values)
            val data: MutableMap<String, Any> =
                service.gson.fromJson(json, mapType)
            // Commands are applied only for naturalIds registered through add, because device is
            // dereferenced with !!.
            device!!.updateCurrentState(data)
            // Listeners are notified after the model is updated, so a listener that calls
            // getDevice sees the new state.
            service.notifyListeners(naturalId, data)
        }

        /**
         * Sends the change to every live listener and removes references whose listener has been
         * collected.
         */
        private fun notifyListeners(naturalId: String, data: Map<String, Any>) {
            synchronized(listeners) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val ref = iterator.next() as WeakReference<ITextMessageListener?>
                    val listener = ref.get()
                    if (listener == null) {
                        // The iterator's remove is used so the list can shrink during the loop
                        // without a concurrent modification error.
                        iterator.remove()
                        continue
                    }
                    // onChange runs on the looper thread while the listeners lock is held, so
                    // addListener and remove calls from other threads wait until delivery
                    // finishes.
                    listener.onChange(naturalId, data)
                }
            }
        }
    }
}
