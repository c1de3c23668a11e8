/*
 * Keeps the state of a theme-picker screen and saves the user's choices through ThemeRepository,
 * sending an app-wide broadcast after each change. Both nullable state flows start at null and are
 * filled once, when the view model is created: one with a theme number mapped from the stored
 * theme name, the other with the stored theme index. themeChanged and themeIndexChanged save a
 * selection and broadcast THEME_CHANGE, and changeIcon broadcasts the stored index as ICON_CHANGE.
 * getDevices builds a fixed list of four demo devices with preset readings and turns them into UI
 * list items.
 */
package com.valsavo.client.modules.settings.app.theme

import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.toUiItem
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.HUMIDITY_SENSOR
import com.valsavo.client.base.devices.base.views.SMOKE_SENSOR
import com.valsavo.client.base.devices.base.views.TEMP
import com.valsavo.client.base.devices.base.views.TEMP_HUM
import com.valsavo.client.base.devices.base.views.getDefault
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.r868.SmokeSensor
import com.valsavo.client.base.devices.rf.r868.TempHumSensor
import com.valsavo.client.base.devices.rf.update.Rf868Update
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.UnknownWiFiDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.user.DemoRepository
import com.valsavo.client.theme.ThemeRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChooseThemeViewModel : ViewModel() {

    /**
     * Stays null until the coroutine launched by getCurrentThemeIndex emits the stored index.
     */
    private val indexFlow =
        MutableStateFlow<Int?>(null)
    /**
     * Holds 0, 1 or 2 under the numbering shared by getCurrentTheme and themeChanged, and is null
     * before the first load.
     */
    private val themeFlow =
        MutableStateFlow<Int?>(null)
    val indexThemeState: StateFlow<Int?> = indexFlow.asStateFlow()
    val themeState: StateFlow<Int?> = themeFlow.asStateFlow()

    /**
     * Both loads run as launched coroutines, so callers can still see null in the state flows
     * right after construction.
     */
    init {
        getCurrentTheme()
        getCurrentThemeIndex()
    }

    /**
     * Fills a Device record with fixed demo values and the current time as text, and names it from
     * the type's default name resource. Types matching Strip3 get a PowerStripEntity and all other
     * types get a WifiDeviceEntity.
     */
    private fun createDeviceEntity(device: WifiDevice, room: String): WifiDeviceEntity {
        val type = DeviceType.fromString(device.deviceType)
        val entityDevice = Device(
            device.naturalId,
            System.currentTimeMillis().toString(),
            null,
            System.currentTimeMillis().toString(),
            "demo1",
            -1,
            "demo",
            DeviceClass.wifi.type,
            device.deviceType,
            "0",
            0,
            getDefault(device).toString(),
            ValsavoApplication.getContext().getString(type.defName),
            room,
            false,
            true
        )
        entityDevice.sync = 1
        // The record is marked synced, with syncTime in seconds: for example 12345678 ms gives
        // 12345.
        entityDevice.syncTime = System.currentTimeMillis() / 1000
        val entity = if (DeviceType.isTypeOf(
                type,
                DeviceType.Strip3
            )
        ) {
            PowerStripEntity(entityDevice)
        } else {
            WifiDeviceEntity(entityDevice)
        }
        // The brand is cleared first, so only an UnknownWiFiDevice ends up with one, taken from
        // its onCmd, and its type is forced to unknown.
        entity.brandName = ""
        entity.key = device.key
        if (device is UnknownWiFiDevice) {
            entity.brandName = device.onCmd
            entity.type = Types.TYPE_UNKNOWN.toString()
        }
        return entity
    }

    /**
     * Reads the index from ThemeRepository at call time, not from indexThemeState.
     */
    fun changeIcon() {
        val themeIndex = ThemeRepository.getThemeIndex(ValsavoApplication.getContext())
        ValsavoApplication.sendBroadcastMessage(
            Intent("com.valsavo.client.action.ICON_CHANGE").putExtra(
                "index",
                themeIndex
            )
        )
    }

    /**
     * Any name other than the two listed, including "systemTheme", maps to 0, which matches the
     * numbering that themeChanged writes.
     */
    fun getCurrentTheme(): Job = viewModelScope.launch {
        val currentID = ThemeRepository.clearThemeName(ValsavoApplication.getContext())
        themeFlow.emit(
            when (currentID) {
                "azureTheme" -> 1
                "midnightTheme" -> 2
                else -> 0
            }
        )
    }

    fun getCurrentThemeIndex(): Job = viewModelScope.launch {
        indexFlow.emit(ThemeRepository.getThemeIndex(ValsavoApplication.getContext()))
    }

    /**
     * The order of the list matters, because the mapping at the end changes items by position: 0
     * and 1 must stay the two relays.
     */
    suspend fun getDevices(resources: Resources): List<UIListItem> {
        // WiFi Relay
        val devices: MutableList<IBaseDevice> = ArrayList()
        val wifiRele = WifiRele()
        wifiRele.naturalId = "w_ice"
        wifiRele.deviceType = Types.TYPE_RELAY_1K.toString()
        var entity = createDeviceEntity(wifiRele, resources.getString(R.string.livingRoom))
        entity.name = resources.getString(R.string.lamp)
        // The entity id is overwritten with the relay's naturalId, which is also the key that
        // DemoRepository is queried with below.
        entity.id = wifiRele.naturalId
        entity.icon = TEMP.toString()
        devices.add(entity)

        val wifiRele2 = WifiRele()
        wifiRele2.naturalId = "w_ater"
        wifiRele2.deviceType = Types.TYPE_OUTLET.toString()
        entity = createDeviceEntity(wifiRele2, resources.getString(R.string.bedroom))
        entity.name = resources.getString(R.string.floor_socket)
        entity.id = wifiRele2.naturalId
        entity.icon = HUMIDITY_SENSOR.toString()
        devices.add(entity)

        // RF Temp
        val tempHumDevice = Device(
            "1001",
            System.currentTimeMillis().toString(),
            null,
            System.currentTimeMillis().toString(),
            "demo1",
            -1,
            "demo",
            DeviceClass.rf868.type,
            DeviceType.WifiRFTempHumiditySensor.toString(),
            "0",
            0,
            TEMP_HUM.strPresent,
            resources.getString(com.valsavo.client.strings.R.string.temp_and_humidi),
            resources.getString(R.string.livingRoom),
            false,
            true
        )
        tempHumDevice.sync = 1
        tempHumDevice.syncTime = System.currentTimeMillis() / 1000
        // The temperature and humidity sensor is preset to 61 humidity and 21 temperature through
        // updateProperties before it is listed.
        var rfEntity: RfDeviceEntity = TempHumSensor(tempHumDevice)
        rfEntity.updateProperties(
            arrayOf(
                Rf868Update.Humidity(61f, false),
                Rf868Update.Temperature(21f, false)
            )
        )
        devices.add(rfEntity)

        // RF Smoke
        val smokeDevice = Device(
            "1001",
            System.currentTimeMillis().toString(),
            null,
            System.currentTimeMillis().toString(),
            "demo1",
            -1,
            "demo",
            DeviceClass.rf868.type,
            DeviceType.WifiRFSmokeSensor.toString(),
            "0",
            0,
            SMOKE_SENSOR.strPresent,
            resources.getString(R.string.smoke_sensor),
            resources.getString(R.string.livingRoom),
            false,
            true
        )
        smokeDevice.sync = 1
        smokeDevice.syncTime = System.currentTimeMillis() / 1000
        // rfEntity is reused for the smoke sensor, which is preset to report smoke.
        rfEntity = SmokeSensor(smokeDevice)
        rfEntity.updateProperties(
            arrayOf(
                Rf868Update.Smoke(true, false)
            )
        )
        devices.add(rfEntity)

        // One House with id -1 is shared by every list item.
        val house = House(-1)
        // The !! throws if toUiItem returns null for any of the four devices.
        return devices.mapIndexed { index, baseDevice ->
            val uiItem = baseDevice.toUiItem(house, false, index)!!
            if (uiItem is UIDeviceSwitch) {
                // Only switch items are changed. Item 0 shows the demo power value for "w_ice" as
                // an on, enabled switch, and item 1 shows 0 power and is disabled. The RF items at
                // 2 and 3 keep what toUiItem produced.
                when (index) {
                    0 -> {
                        uiItem.run {
                            power = DemoRepository.getPact("w_ice").toInt()
                            isUnavailable = false
                            isEnabled = true
                        }
                    }
                    1 -> {
                        uiItem.run {
                            power = 0
                            isUnavailable = false
                            isEnabled = false
                        }
                    }
                }
            }
            uiItem
        }
    }

    /**
     * A state outside 0..2 saves nothing, but it still sends the broadcast and is still stored in
     * the flow.
     */
    fun themeChanged(state: Int) {
        when (state) {
            0 -> ThemeRepository.setTheme(ValsavoApplication.getContext(), "systemTheme")
            1 -> ThemeRepository.setTheme(ValsavoApplication.getContext(), "azureTheme")
            2 -> ThemeRepository.setTheme(ValsavoApplication.getContext(), "midnightTheme")
        }
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.THEME_CHANGE"))
        // Set directly rather than through a launched emit, so themeState reflects the choice as
        // soon as this returns.
        themeFlow.value = state
    }

    /**
     * indexThemeState is not updated here. It keeps its old value until getCurrentThemeIndex runs
     * again.
     */
    fun themeIndexChanged(index: ThemeRepository.ThemeIndex) {
        ThemeRepository.setThemeIndex(ValsavoApplication.getContext(), index)
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.THEME_CHANGE"))
    }
}
