/*
 * Holds the state of one device-adding session in a single shared object and builds the device
 * records for it. Each startedAdding* method resets the session with clear(), sets
 * addingCommonType, and builds an entity through one of the private create* helpers. Most of them
 * store the result in deviceToAdd, where later screens read it through the getters. Wi-Fi and RF
 * flows also keep the scanned device in wifiToAdd or rfToAdd. Two-channel Wi-Fi devices and
 * control-center sensors are passed through updateInDb at once, while the other entities are only
 * kept in memory. relay2ModeSelected depends on startedAddingWifiDevice having run first, since it
 * reads wifiToAdd and the records that call saved.
 */
package com.valsavo.client.modules.add_device

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isRelay2k
import com.valsavo.client.base.devices.base.devices.helper.isRelay2k32
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.base.views.GATE
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.base.views.getDefault
import com.valsavo.client.base.devices.cam.INewCamEntity
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.helper.getHouseId
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.rf.RfDevice
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.base.devices.wifi.model.UnknownWiFiDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Singleton репозиторий для хранения общих данных процесса добавления устройства
 */
object AddDeviceRepository {
    /**
     * Tags for the kind of adding flow in progress, kept in addingCommonType. startedAddingINewCam
     * sets TYPE_CAM_GAOZHI, and each other flow sets the tag matching its name.
     */
    const val TYPE_UNDEFINED = 1
    const val TYPE_WIFI = 2
    const val TYPE_SENSOR_CC = 3
    const val TYPE_SENSOR_WIFI = 4
    const val TYPE_CAM_YOOSEE = 5
    const val TYPE_CAM_GAOZHI = 6
    const val TYPE_868_SENSOR_WIFI = 7
    const val TYPE_CAM_FENROFEN = 8

    private var ready = false

    private var ap = false

    /**
     * The entity the flow is adding. Every startedAdding* method sets it except
     * startedAddingSensorCC, which leaves it null after clear(). relay2ModeSelected may replace it
     * with a stored record.
     */
    internal var deviceToAdd: IBaseDevice? = null
    /**
     * The scanned Wi-Fi device as given to startedAddingWifiDevice. relay2ModeSelected casts it to
     * WifiRele, so it must hold one before that call.
     */
    internal var wifiToAdd: WifiDevice? = null
    /**
     * The raw RF device, kept next to the entity built from it in startedAddingSensorWifi.
     */
    internal var rfToAdd: RfDevice? = null
    private var deviceId: String? = null
    private var naturalId: String? = null
    private var type: String? = null
    /**
     * Filled by createRfEntityToAdd in the order temperature, humidity, battery, with the same raw
     * values that go into the RF entity.
     */
    internal var tempHumParams: Triple<Int, Int, Int>? = null
    private val houseManager: HouseManager by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * The home Wi-Fi credentials change only through their setters and clear() leaves them alone,
     * so they carry over from one adding session to the next.
     */
    private var homeWifiPwd = ""
    private var homeWifiSSID = ""

    internal var addingCommonType = TYPE_UNDEFINED

    /**
     * Builds a Yoosee camera entity in memory with sync set to 1. Nothing is saved here. The
     * display name is the doorbell string when the model key is "RV-3430" and the default camera
     * name otherwise, followed by a space and the key, so key "X5" gives "<camera name> X5". The
     * password is stored as passed in.
     */
    private fun createYooseeEntity(
        naturalId: String,
        password: String,
        house: House,
        deviceTypeKey: String
    ): YooseeCamEntity {

        // first() throws NoSuchElementException if ChinaCloudCamera has no views.
        // createRfEntityToAdd handles that case by falling back to UNKNOWN_DEVICE instead.
        val baseDevice = Device(
            naturalId,
            id = System.currentTimeMillis().toString(),
            hidden = false,
            createdAt = System.currentTimeMillis().toString(),
            houseId = house.id,
            houseIdV5 = house.houseIdV5,
            deviceClass = DeviceClass.cam.type,
            type = DeviceType.ChinaCloudCamera.toString(),
            room = "default_room_name",
            icon = DeviceType.ChinaCloudCamera.viewList.first().strPresent,
            name = ValsavoApplication.context.getString(DeviceType.ChinaCloudCamera.defName)
        )
        baseDevice.sync = 1
        // syncTime is in seconds while id and createdAt are in milliseconds. For example,
        // 1234567 ms becomes 1234 s.
        baseDevice.syncTime = System.currentTimeMillis() / 1000L

        val entity = YooseeCamEntity(baseDevice)

        entity.name = "${
            ValsavoApplication.context.getString(
                if (deviceTypeKey == "RV-3430") R.string.doorbell else com.valsavo.client.R.string.camera_default_name
            )
        } $deviceTypeKey"

        entity.houseId = house.id
        entity.model = deviceTypeKey
        entity.password = password

        return entity
    }

    /**
     * Builds an INewCamEntity with fixed defaults: a fixed password, siren, alarm and recording
     * off, and notify "off". The caller supplies the display name, and deviceTypeKey becomes the
     * model.
     */
    private fun createINewCamEntity(
        naturalId: String, house: House,
        name: String,
        deviceTypeKey: String
    ): INewCamEntity {

        val baseDevice = Device(
            naturalId,
            id = System.currentTimeMillis().toString(),
            hidden = false,
            createdAt = System.currentTimeMillis().toString(),
            houseId = house.id,
            houseIdV5 = house.houseIdV5,
            deviceClass = DeviceClass.cam.type,
            type = DeviceType.InewCamera.toString(),
            room = "default_room_name",
            icon = DeviceType.InewCamera.viewList.first().strPresent,
            name = ValsavoApplication.context.getString(DeviceType.InewCamera.defName)
        )
        baseDevice.sync = 1
        baseDevice.syncTime = System.currentTimeMillis() / 1000L

        val entity = INewCamEntity(baseDevice)

        entity.password = "admin"
        entity.name = name
        entity.siren = false
        entity.alarm = false
        entity.notify = "off"
        entity.record = false
        entity.model = deviceTypeKey
        return entity
    }

    /**
     * Applies the same defaults as createINewCamEntity except that no password is set here, and it
     * adds the isAsFriend flag.
     */
    private fun createFenrofenCamEntity(
        naturalId: String,
        house: House,
        name: String,
        model: String,
        asFriend: Boolean = false
    ): FenrofenCamEntity {

        val device = Device(
            naturalId,
            id = System.currentTimeMillis().toString(),
            hidden = false,
            createdAt = System.currentTimeMillis().toString(),
            houseId = house.id,
            houseIdV5 = house.houseIdV5,
            deviceClass = DeviceClass.cam.type,
            type = DeviceType.FenrofenCamera.toString(),
            room = "default_room_name",
            icon = DeviceType.FenrofenCamera.viewList.first().strPresent,
            name = ValsavoApplication.context.getString(DeviceType.FenrofenCamera.defName)
        )
        device.sync = 1
        device.syncTime = System.currentTimeMillis() / 1000L

        // asFriend is false unless a caller passes it; startedAddingFenrofenCam never passes it.
        return FenrofenCamEntity(device).apply {
            this.name = name
            this.siren = false
            this.alarm = false
            this.notify = "off"
            this.record = false
            this.model = model
            this.isAsFriend = asFriend
        }
    }

    /**
     * Builds an RF sensor entity in the active house and, as a side effect, stores the raw
     * readings in tempHumParams. The device class is rf868 when the type counts as an 868 device
     * and rf433 otherwise. For that check the type goes through its string form and back. A type
     * with no views gets the UNKNOWN_DEVICE icon.
     */
    private suspend fun createRfEntityToAdd(
        rfDevice: RfDevice,
        type: DeviceType,
        temp: Int,
        hum: Int,
        battery: Int
    ): IBaseDevice {
        tempHumParams = Triple(temp, hum, battery)
        val baseDevice = Device(
            rfDevice.naturalId.toString(),
            id = System.currentTimeMillis().toString(),
            hidden = false,
            createdAt = System.currentTimeMillis().toString(),
            houseId = houseManager.requireActiveHouse().id,
            houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
            deviceClass = if (DeviceType.deviceTypeFromString(type.toString())
                    .is868Device()
            ) DeviceClass.rf868.type else DeviceClass.rf433.type,
            type = type.toString(),
            room = "default_room_name",
            icon = type.viewList.firstOrNull()?.strPresent ?: UNKNOWN_DEVICE.strPresent,
            name = ValsavoApplication.context.getString(type.defName)
        )
        baseDevice.sync = 1
        baseDevice.syncTime = System.currentTimeMillis() / 1000L

        // The readings go into the entity through its setRaw* methods and match the triple stored
        // above.
        return RfDeviceEntity(baseDevice).apply {
            setRawTemperature(temp)
            setRawHumidity(hum)
            setRawBattery(battery)
        }
    }

    /**
     * Builds the entity for a scanned Wi-Fi device in the active house. Two-channel types get one
     * record per channel, both passed to updateInDb, plus a third "roller" record for Wi-Fi 2k
     * relays. In that case the method returns the record that stays enabled. Every other type gets
     * a single record that is only returned, with extra fields set for Strip3, unknown and stick
     * devices.
     */
    private suspend fun createWifiEntityToAdd(
        wifiDevice: WifiDevice,
        brand: String?,
    ): IBaseDevice {
        // fromString gives the DeviceType whose defName names the single record. The two-channel
        // path names each record per channel instead.
        val deviceType = DeviceType.fromString(wifiDevice.deviceType)
        val name = ValsavoApplication.context.getString(deviceType.defName)
        // Each when picks a channel label by relay model, with a separate pair for WallSwitch2 and
        // generic channel labels for everything else. t0name goes to deviceMode "0" and t1name to
        // deviceMode "1".
        if (deviceType.is2Channeled()) {
            val t0name = when {
                wifiDevice.deviceType.isRelay2k() -> ValsavoApplication.context.getString(R.string.channel_1_3312)
                wifiDevice.deviceType.isRelay2k32() -> ValsavoApplication.context.getString(R.string.channel_1_3315)
                DeviceType.isTypeOf(
                    DeviceType.deviceTypeFromString(wifiDevice.deviceType),
                    DeviceType.WallSwitch2
                ) -> ValsavoApplication.context.getString(
                    R.string.wall_switch_channel_2
                )

                else -> ValsavoApplication.context.getString(com.valsavo.client.R.string.channel_1)
            }

            val t1name = when {
                wifiDevice.deviceType.isRelay2k() -> ValsavoApplication.context.getString(R.string.channel_2_3312)
                wifiDevice.deviceType.isRelay2k32() -> ValsavoApplication.context.getString(R.string.channel_2_3315)
                DeviceType.isTypeOf(
                    DeviceType.deviceTypeFromString(wifiDevice.deviceType),
                    DeviceType.WallSwitch2
                ) -> ValsavoApplication.context.getString(
                    R.string.wall_switch_channel_1
                )

                else -> ValsavoApplication.context.getString(com.valsavo.client.R.string.channel_2)
            }

            // mode comes from WifiRele.advanced and stays 0 for any other device class.
            // relay2ModeSelected writes the same field later.
            var mode = 0
            if (wifiDevice is WifiRele) {
                mode = wifiDevice.advanced
            }
            // Both channel records share the naturalId and differ only in deviceMode ("0" or "1")
            // and name. When mode is 2 they are disabled together.
            val baseDevice1 = Device(
                wifiDevice.naturalId,
                id = System.currentTimeMillis().toString(),
                hidden = false,
                createdAt = System.currentTimeMillis().toString(),
                houseId = houseManager.requireActiveHouse().id,
                houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
                deviceClass = DeviceClass.wifi.type,
                type = deviceType.toString(),
                deviceMode = "0",
                room = "default_room_name",
                icon = getDefault(wifiDevice).toString(),
                name = t0name,
                disabled = mode == 2
            )
            baseDevice1.sync = 1
            baseDevice1.syncTime = System.currentTimeMillis() / 1000L

            val baseDevice2 = Device(
                wifiDevice.naturalId,
                id = System.currentTimeMillis().toString(),
                hidden = false,
                createdAt = System.currentTimeMillis().toString(),
                houseId = houseManager.requireActiveHouse().id,
                houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
                deviceClass = DeviceClass.wifi.type,
                type = deviceType.toString(),
                deviceMode = "1",
                room = "default_room_name",
                icon = getDefault(wifiDevice).toString(),
                name = t1name,
                disabled = mode == 2
            )
            baseDevice2.sync = 1
            baseDevice2.syncTime = System.currentTimeMillis() / 1000L

            // Each entity copies the IP state when present, the brand, the naturalId, the raw
            // device type and the key from the scanned device. As a result, every record for one
            // naturalId carries the same values.
            val entity1 = WifiDeviceEntity(baseDevice1)
            wifiDevice.deviceIpState?.let {
                entity1.ipAddress = it
            }
            entity1.brandName = brand
            entity1.naturalId = wifiDevice.naturalId
            entity1.type = wifiDevice.deviceType

            entity1.key = (wifiDevice).key

            val entity2 = WifiDeviceEntity(baseDevice2)
            wifiDevice.deviceIpState?.let {
                entity2.ipAddress = it
            }
            entity2.brandName = brand
            entity2.naturalId = wifiDevice.naturalId
            entity2.type = wifiDevice.deviceType
            entity2.key = (wifiDevice).key

            // For Wi-Fi 2k relays a third "roller" record is added, and its disabled flag is
            // always the opposite of the channels', so only one side is enabled. With mode 2 the
            // channels are disabled and the roller record is enabled and returned. With any other
            // mode, for example 0, entity1 is returned and the roller record is disabled.
            if (wifiDevice.deviceType.isWifiRelay2k()) {
                val t2name = when {
                    wifiDevice.deviceType.isRelay2k()-> ValsavoApplication.context.getString(R.string.roller_default_name_3312)
                    wifiDevice.deviceType.isRelay2k32() -> ValsavoApplication.context.getString(
                        R.string.roller_default_name_3315)
                    else -> ValsavoApplication.context.getString(com.valsavo.client.R.string.shutters)
                }
                val baseDevice3 = Device(
                    wifiDevice.naturalId,
                    id = System.currentTimeMillis().toString(),
                    hidden = false,
                    createdAt = System.currentTimeMillis().toString(),
                    houseId = houseManager.requireActiveHouse().id,
                    houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
                    deviceClass = DeviceClass.wifi.type,
                    type = deviceType.toString(),
                    deviceMode = "roller",
                    room = "default_room_name",
                    icon = GATE.strPresent,
                    name = t2name,
                    disabled = mode != 2

                )
                baseDevice3.sync = 1
                baseDevice3.syncTime = System.currentTimeMillis() / 1000L
                val entity3 = WifiDeviceEntity(baseDevice3)
                wifiDevice.deviceIpState?.let {
                    entity3.ipAddress = it
                }
                entity3.brandName = brand
                entity3.naturalId = wifiDevice.naturalId
                entity3.type = wifiDevice.deviceType
                entity3.key = (wifiDevice).key
                entity1.disabled = mode == 2
                entity2.disabled = mode == 2
                // All three records pass through updateInDb before the return. relay2ModeSelected
                // later asks deviceDao for the "roller" or "0" record under this naturalId.
                entity1.updateInDb()
                entity2.updateInDb()
                entity3.updateInDb()
                return if (mode == 2) entity3 else entity1
            } else {
                // The other two-channel types save both channel records and return the first
                // channel.
                entity1.updateInDb()
                entity2.updateInDb()
                return entity1
            }
        } else {
            // Single-record path: this entity is not passed to updateInDb here, only returned.
            val baseDevice = Device(
                wifiDevice.naturalId,
                id = System.currentTimeMillis().toString(),
                hidden = false,
                createdAt = System.currentTimeMillis().toString(),
                houseId = houseManager.requireActiveHouse().id,
                houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
                deviceClass = DeviceClass.wifi.type,
                type = deviceType.toString(),
                room = "default_room_name",
                icon = getDefault(wifiDevice).toString(),
                name = name
            )
            baseDevice.sync = 1
            baseDevice.syncTime = System.currentTimeMillis() / 1000L
            var entity = WifiDeviceEntity(baseDevice)

            wifiDevice.deviceIpState?.let {
                entity.ipAddress = it
            }
            entity.brandName = brand
            entity.naturalId = wifiDevice.naturalId
            entity.type = wifiDevice.deviceType

            entity.key = (wifiDevice).key

            // For a Strip3 the entity is replaced with a PowerStripEntity built from
            // entity.p. Every assignment after this line goes to the new object.
            if (DeviceType.isTypeOf(DeviceType.deviceTypeFromString(wifiDevice.deviceType), DeviceType.Strip3)) {
                entity = PowerStripEntity(entity.p)
            }

            // For an UnknownWiFiDevice, brandName takes onCmd and the type becomes UnknownWifi. If
            // the stick block below also applies, it runs later and sets brandName back to brand.
            if (wifiDevice is UnknownWiFiDevice) {
                entity.brandName = wifiDevice.onCmd
                entity.type = DeviceType.UnknownWifi.toString()
            }

            // For stick devices, the brand string picks stickType and, for most brands, a default
            // name. For example, "convector_electrolux_v2" gives stickType "rusklimat2" and the
            // convector name. A null brand gives "cm" but keeps the type's default name, and an
            // unknown brand leaves both unchanged.
            if (wifiDevice.deviceType.isStick()) {
                entity.brandName = brand
                when (brand) {
                    "conditioner_haier" -> {
                        entity.stickType = "haier"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.air_conditioner)
                    }

                    "conditioner_haier2" -> {
                        entity.stickType = "haier2"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.air_conditioner)
                    }

                    "breezer_tion" -> {
                        entity.stickType = "breezer3c"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.ventilator)
                    }

                    "breezer_tion_4s" -> {
                        entity.stickType = "breezer4s"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.ventilator)
                    }

                    "convector_ballu", "convector_electrolux" -> {
                        entity.stickType = "rusklimat"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.convector)
                    }

                    "convector_ballu_v2", "convector_electrolux_v2" -> {
                        entity.stickType = "rusklimat2"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.convector)
                    }

                    "convector_ballu_v3" -> {
                        entity.stickType = "rusklimat3"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.convector)
                    }

                    "conditioner_midea", "conditioner_electrolux" -> {
                        entity.stickType = "midea"
                        entity.name = ValsavoApplication.context.getString(com.valsavo.client.R.string.air_conditioner)
                    }

                    "cm" -> {
                        entity.stickType = "cm"
                        entity.name = ValsavoApplication.context.getString(R.string.control_module_default_name)
                    }

                    null -> {
                        entity.stickType = "cm"
                    }

                    else -> {
                        // unknown brand: stick type stays unset
                    }
                }
            }
            // For Strip3 this is the PowerStripEntity created above, carrying the later field
            // changes.
            return entity
        }
    }

    /**
     * Maps a stick brand to its stickType. For the brands listed here the result equals what
     * createWifiEntityToAdd sets, and any other value, including null, gives "cm". For example,
     * "breezer_tion_4s" gives "breezer4s".
     */
    fun getStickTypeFromBrand(stickBrand: String?): String {
        return when (stickBrand) {
            "conditioner_haier" -> "haier"
            "conditioner_haier2" -> "haier2"
            "breezer_tion" -> "breezer3c"
            "breezer_tion_4s" -> "breezer4s"
            "convector_ballu", "convector_electrolux" -> "rusklimat"
            "conditioner_midea", "conditioner_electrolux" -> "midea"
            "cm" -> "cm"
            else -> "cm"
        }
    }

    /**
     * Applies the two-channel relay mode the user picked. wifiToAdd must be a WifiRele, or the
     * casts fail. The mode is written to currentState under "relay:advanced" as a Double and also
     * to advanced. The stored record is then looked up by naturalId and house, using deviceMode
     * "roller" for mode 2 and "0" otherwise, and converted with toWifi into deviceToAdd. If no
     * record is found, deviceToAdd stays as it was.
     */
    suspend fun relay2ModeSelected(modeValue: Int) {
        Timber.d("Выбран режим 2к реле: $modeValue")
        (wifiToAdd as WifiRele).currentState["relay:advanced"] = modeValue.toDouble()
        (wifiToAdd as WifiRele).advanced = modeValue
        // deviceDao is resolved here at call time rather than held as a field of this object.
        val deviceDao by Di.inject<DeviceDao>()
        deviceDao.getDeviceByNaturalId(
            deviceToAdd.getNaturalId(),
            deviceToAdd.getHouseId(),
            if (modeValue == 2) "roller" else "0"
        )?.let {
            deviceToAdd = it.toWifi()
        }
    }

    /**
     * Takes an RF entity that is already built and uses it as is. There is no house lookup and no
     * new Device; only the tag and deviceToAdd change.
     */
    fun startedAdding868SensorWifi(rfDevice: RfDeviceEntity) {
        clear()
        addingCommonType = TYPE_868_SENSOR_WIFI
        deviceToAdd = rfDevice
    }

    /**
     * With no active house the method returns before clear(), so the previous session stays
     * untouched. The default name joins the camera name and the key with a space.
     */
    suspend fun startedAddingINewCam(naturalId: String, deviceTypeKey: String) {
        val house = houseManager.getActiveHouse() ?: return
        clear()
        addingCommonType = TYPE_CAM_GAOZHI

        deviceToAdd = createINewCamEntity(
            naturalId,
            house,
            "${ValsavoApplication.context.getString(R.string.camera_default_name)} $deviceTypeKey ",
            deviceTypeKey
        )
    }

    /**
     * Follows the same flow as startedAddingINewCam, with TYPE_CAM_FENROFEN, and the key also
     * becomes the model.
     */
    suspend fun startedAddingFenrofenCam(naturalId: String, deviceTypeKey: String) {
        val house = houseManager.getActiveHouse() ?: return
        clear()
        addingCommonType = TYPE_CAM_FENROFEN

        deviceToAdd = createFenrofenCamEntity(
            naturalId,
            house,
            "${ValsavoApplication.context.getString(R.string.camera_default_name)} $deviceTypeKey ",
            deviceTypeKey
        )
    }

    /**
     * Unlike the other flows, this one does not fill deviceToAdd. It builds the record for a
     * sensor attached to the current control center, passes it through updateInDb and uploads it
     * to the active house straight away. A type for which is433Rf() is true gets class rf433 and
     * deviceMode "0". Any other type gets class cc_sub, with deviceMode set to the type string.
     * localId is kept as localCCId, and the control center project's longId as
     * ccIdDeviceAttachedTo.
     */
    suspend fun startedAddingSensorCC(localId: String, naturalId: String, type: String) {
        clear()
        addingCommonType = TYPE_SENSOR_CC
        val deviceType = DeviceType.fromString(type)

        val baseDevice = Device(
            naturalId,
            id = System.currentTimeMillis().toString(),
            hidden = false,
            createdAt = System.currentTimeMillis().toString(),
            houseId = houseManager.requireActiveHouse().id,
            houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
            deviceClass = if (deviceType.is433Rf()) DeviceClass.rf433.type else DeviceClass.cc_sub.type,
            type = deviceType.toString(),
            deviceMode = if (deviceType.is433Rf()) "0" else deviceType.toString(),
            room = "default_room_name",
            icon = deviceType.viewList.getOrNull(0)?.strPresent,
            name = ValsavoApplication.context.getString(deviceType.defName),
            ccIdDeviceAttachedTo = controlCenterManager.project.longId,
            localCCId = localId
        )
        // syncTime, sync and moduleName are set before the write and the upload, so both see them.
        // The upload body is built from this same record.
        baseDevice.syncTime = System.currentTimeMillis() / 1000L
        baseDevice.sync = 1
        baseDevice.moduleName = DeviceModule.MODULE_TYPE_RF.type
        baseDevice.updateInDb()
        HouseUploader.uploadDevice(houseManager.requireActiveHouse().houseIdV5, baseDevice.toDeviceAddBody())
    }

    /**
     * Stores the raw RF device in rfToAdd and the built entity in deviceToAdd. tempHumParams is
     * filled inside createRfEntityToAdd, and that happens after clear() has reset it. Calling
     * clear() later would wipe the readings.
     */
    suspend fun startedAddingSensorWifi(
        rfDevice: RfDevice,
        type: DeviceType,
        temp: Int,
        hum: Int,
        battery: Int
    ) {
        clear()
        addingCommonType = TYPE_SENSOR_WIFI
        rfToAdd = rfDevice
        deviceToAdd = createRfEntityToAdd(rfDevice, type, temp, hum, battery)
    }

    /**
     * wifiToAdd keeps the scanned device for relay2ModeSelected. With the default null brand,
     * stick devices get stickType "cm". For two-channel types the build step also saves records.
     */
    suspend fun startedAddingWifiDevice(wifiDevice: WifiDevice, brand: String? = null) {
        clear()
        addingCommonType = TYPE_WIFI
        wifiToAdd = wifiDevice

        deviceToAdd = createWifiEntityToAdd(
            wifiDevice,
            brand
        )

    }

    /**
     * The house is fetched before clear(), so if requireActiveHouse fails, the previous session is
     * left as it was.
     */
    suspend fun startedAddingYoosee(naturalId: String, password: String, deviceTypeKey: String) {
        val house = houseManager.requireActiveHouse()

        clear()
        addingCommonType = TYPE_CAM_YOOSEE
        deviceToAdd = createYooseeEntity(naturalId, password, house, deviceTypeKey)
    }

    /**
     * Resets every session field and the tag. The startedAdding* methods call it before setting
     * their own tag, because calling it afterwards would put the tag back to TYPE_UNDEFINED.
     */
    fun clear() {
        ready = false
        ap = false
        addingCommonType = TYPE_UNDEFINED

        deviceId = null
        naturalId = null
        type = null
        deviceToAdd = null
        wifiToAdd = null
        rfToAdd = null
        tempHumParams = null
    }


    /**
     * @return [TYPE_UNDEFINED] пока не начато добавление, [TYPE_WIFI] после [startedAddingWifiDevice],
     * [TYPE_SENSOR_CC] после вызова [startedAddingSensorCC] и
     * [TYPE_SENSOR_WIFI] после [startedAddingSensorWifi]
     * [TYPE_868_SENSOR_WIFI] после [startedAdding868SensorWifi]
     */
    fun getAddingCommonType() = addingCommonType

    fun getAP() = ap

    /**
     * Returns the same object as the internal deviceToAdd field, which code in this module can
     * also read directly.
     */
    fun getDeviceToAdd() = deviceToAdd

    fun getHomeWifiPwd() = homeWifiPwd

    fun getHomeWifiSSID() = homeWifiSSID

    fun getId() = deviceId

    fun getNaturalId() = naturalId

    fun getRfToAdd() = rfToAdd

    fun getTempHumParams() = tempHumParams

    fun getType() = type

    fun getWifiToAdd() = wifiToAdd

    fun setAP(ap: Boolean) {
        this.ap = ap
    }

    /**
     * The setters each replace one field without resetting the rest of the session, unlike the
     * startedAdding* methods.
     */
    fun setDeviceToAdd(deviceToAdd: IBaseDevice?) {
        this.deviceToAdd = deviceToAdd
    }

    fun setHomeWifiPwd(homeWifiPwd: String) {
        this.homeWifiPwd = homeWifiPwd
    }

    fun setHomeWifiSSID(homeWifiSSID: String) {
        this.homeWifiSSID = homeWifiSSID
    }

    fun setId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setNaturalId(naturalId: String?) {
        this.naturalId = naturalId
    }

    fun setRfToAdd(rfToAdd: RfDevice?) {
        this.rfToAdd = rfToAdd
    }

    /**
     * Callers using this setter should keep the temperature, humidity, battery order that
     * createRfEntityToAdd uses.
     */
    fun setTempHumParams(tempHumParams: Triple<Int, Int, Int>?) {
        this.tempHumParams = tempHumParams
    }

    fun setType(type: String?) {
        this.type = type
    }

    fun setWifiToAdd(wifiToAdd: WifiDevice?) {
        this.wifiToAdd = wifiToAdd
    }
}
