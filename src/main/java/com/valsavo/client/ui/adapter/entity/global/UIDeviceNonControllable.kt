/*
 * Builds and styles list tiles for devices that are listed but not switched from the list, such as
 * sensors, switches and valves. The companion functions read a RealDevice, and for some calls the
 * House and the RfEntityRepository, to derive the values that fill the constructor: the active,
 * alarmed and low-battery flags, the addition text and the subtitles. An instance then maps those
 * flags to theme colours through the get…Color functions, each of which resolves a theme attribute
 * from the passed Context. getAdditionText and getAlarmed suspend because each may look the device
 * up in the repository first. equals, hashCode and toString are written by hand and cover every
 * constructor property.
 */
package com.valsavo.client.ui.adapter.entity.global

import android.content.Context
import com.valsavo.client.base.devices.ui.models.UIListItem
import android.content.res.Resources
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.valsavo.client.R
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.cc.BinarySensor
import com.valsavo.client.modules.devices.cc.FloodSensor
import com.valsavo.client.modules.devices.cc.GasSensor
import com.valsavo.client.modules.devices.cc.GlassSensor
import com.valsavo.client.modules.devices.cc.HumiditySensor
import com.valsavo.client.modules.devices.cc.LightSensor
import com.valsavo.client.modules.devices.cc.PirSensor
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.cc.SmokeSensor
import com.valsavo.client.modules.devices.cc.TemperatureHumiditySensor
import com.valsavo.client.modules.devices.cc.Thermometer
import com.valsavo.client.modules.devices_screen.models.IChoosableDevice
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.utils.resolveAttr
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Immutable tile state except for the selection, grouping and hidden flags, which are vars so a
 * list can toggle them in place. Those vars take part in equals and hashCode, so changing one also
 * changes the item's hash.
 */
data class UIDeviceNonControllable constructor(
    override val id: String,
    override val name: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override val isFavorite: Boolean,
    override var isHidden: Boolean,
    private val houseId: String,
    val room: String,
    val icon: Int,
    val isEmojiIcon : Boolean,
    val deviceType: DeviceType,
    val isActive: Boolean,
    val isAlarmed: Boolean,
    val isLowBattery: Boolean,
    val isUnavailable: Boolean,
    val additionText: SpannableString?,
    val alarmedSubtitle: String?,
    val activeSubtitle: String?,
    val inactiveSubtitle: String?,
    val idInHouse: String,
    override val isAddNew: Boolean,
) : UIListItem, IChoosableDevice {

    /**
     * Maps the tile to a favorite entry with id, house, name, favorite flag, room and icon, and
     * always passes null as the last argument. Outside this conversion, the private houseId is
     * only visible through toString.
     */
    override fun toFavoriteItem(): FavoriteItem {
        return FavoriteDeviceItem(id, houseId, name, isFavorite, room, icon, null)
    }

    /**
     * Precedence is unavailable, then alarmed, then active, so an unavailable device that is also
     * alarmed still gets the unavailable background. Each branch reads the data field of the
     * resolved attribute as the colour.
     */
    fun getBackgroundColor(context: Context) : Int {
        return when {
            isUnavailable -> context.resolveAttr(R.attr.tileBgUnavailableColor).data
            isAlarmed -> context.resolveAttr(R.attr.tileBgAlertColor).data
            isActive -> context.resolveAttr(R.attr.tileBgActiveColor).data
            else -> context.resolveAttr(R.attr.tileBgNotActiveColor).data
        }
    }

    /**
     * There are only two icon colours. The active colour is used when the device is available and
     * either alarmed or active; any other case, such as unavailable and alarmed, gets the
     * not-active colour.
     */
    fun getIconColor(context: Context) : Int {
        return if (isUnavailable || (!isAlarmed && !isActive)) {
            context.resolveAttr(R.attr.tileIconNotActiveColor).data
        } else {
            context.resolveAttr(R.attr.tileIconActiveColor).data
        }
    }

    /**
     * Uses the same three-way precedence as the background, but alarmed and active share a single
     * name colour.
     */
    fun getNameColor(context: Context) : Int {
        return when {
            isUnavailable -> context.resolveAttr(R.attr.tileNameUnavailableColor).data
            isAlarmed || isActive -> context.resolveAttr(R.attr.tileNameActiveColor).data
            else -> context.resolveAttr(R.attr.tileNameNotActiveColor).data
        }
    }

    /**
     * Mirrors getNameColor using the state-text attributes.
     */
    fun getStateColor(context: Context) : Int {
        return when {
            isUnavailable -> context.resolveAttr(R.attr.tileStateUnavailableColor).data
            isAlarmed || isActive -> context.resolveAttr(R.attr.tileStateActiveColor).data
            else -> context.resolveAttr(R.attr.tileStateNotActiveColor).data
        }
    }

    companion object {
        /**
         * The pattern "#.#" keeps at most one fraction digit and drops a trailing zero, so 21.46
         * is shown as 21.5 and 20.0 as 20.
         */
        private val decimalFormat = DecimalFormat("#.#")

        /**
         * Builds a two-line tile text whose first line is enlarged. The layout is chosen only by
         * which arguments are null.
         */
        private fun createTemperatureSpan(
            temperature: Float? = null,
            humidity: Int? = null,
            light: Int? = null
        ) : SpannableString {
            // The branches test pairs of nulls: humidity alone, then temperature alone, then light
            // alone. Any other mix, including temperature with humidity, takes the else branch.
            // For example, temperature 21.46 with humidity 55 gives "21.5°\n55%". Light is printed
            // with a percent sign, the same as humidity.
            val rawString = when {
                temperature == null && light == null -> "$humidity%\n"
                humidity == null && light == null -> "${decimalFormat.format(temperature)}°\n"
                temperature == null && humidity == null -> "$light%\n"
                else -> "${decimalFormat.format(temperature)}°\n$humidity%"
            }
            return SpannableString(rawString).apply {
                // Every branch string contains a newline, so indexOf never returns -1. The span
                // scales only the first line by 1.3, for example characters 0 to 5 of
                // "21.5°\n55%".
                setSpan(RelativeSizeSpan(1.3f), 0, rawString.indexOf("\n"), 0)
            }
        }

        /**
         * Decides the active look per device type. The first matching branch wins, and any type
         * that is not listed is inactive.
         */
        fun isActiveDevice(realDevice: RealDevice) : Boolean {
            return when {
                // The casts require the deviceType value to match the concrete class. A
                // BinarySensor type on another class would throw ClassCastException.
                realDevice.deviceType == DeviceType.BinarySensor -> (realDevice as BinarySensor).isStatus
                realDevice.deviceType == DeviceType.PirSensor -> (realDevice as PirSensor).isPirAlarm
                realDevice.deviceType in listOf(
                    DeviceType.Rf868SingleButtonSwitch_v2,
                    DeviceType.Rf868SingleButtonSwitch_v01,
                    DeviceType.Rf868DoubleButtonSwitch_v2,
                    DeviceType.Rf868DoubleButtonSwitch_v01,
                    DeviceType.Rf868RollerPanel_v2,
                    DeviceType.Rf868RollerPanel_v01,
                    DeviceType.Rf868WallSwitch3k_v2,
                    DeviceType.Rf868WallSwitch3k_v01,
                )-> realDevice.isActive
                // These flood, smoke and button types never count as active here, whatever their
                // state. The flood and smoke types report their state through getAlarmed instead.
                realDevice.deviceType in listOf(
                    DeviceType.FloodSensor,
                    DeviceType.FloodSensorPlus,
                    DeviceType.Rf868FloodSensor_v01,
                    DeviceType.Rf868FloodSensor_v2,
                    DeviceType.WifiRFSmokeSensor,
                    DeviceType.Rf868SmokeSensor_v2,
                    DeviceType.Rf868SmokeSensor_v01,
                    DeviceType.Rf868SmokeSensorIpd1,
                    DeviceType.SingleButtonSwitch,
                    DeviceType.DoubleButtonSwitch
                    ) -> false
                // For these WiFi-RF and Rf868 open, motion and flood types, the device's own
                // isActive flag is used directly.
                realDevice.deviceType in listOf(
                    DeviceType.WifiRFFloodSensor,
                    DeviceType.WifiRFFloodSensorPlus,
                    DeviceType.WifiRFBinarySensor,
                    DeviceType.WifiRFPirSensor,
                    DeviceType.Rf868OpenSensor_v2,
                    DeviceType.Rf868OpenSensor_v01,
                ) -> realDevice.isActive
                // Ball valves show as active while an update is in progress, which is read from
                // isUpdating rather than isActive.
                realDevice.deviceType in listOf(
                    DeviceType.Rf868BallValve_v13,
                    DeviceType.Rf868BallValve_v2,
                ) -> realDevice.isUpdating
                else -> false
            }
        }

        /**
         * Despite its name, this returns the alarm text for the device's category, or null when
         * the category has none. It does not check whether the device is currently alarmed. The
         * branches mix class checks with type lists, so a device matches by either one.
         */
        fun isAlarmed(realDevice: RealDevice, resources: Resources) : String? {
            return when {
                // TODO: устранить источники дублирования логики
                realDevice is SmokeSensor || realDevice.deviceType in listOf(
                    DeviceType.SmokeSensor,
                    DeviceType.WifiRFSmokeSensor,
                    DeviceType.Rf868SmokeSensor_v2,
                    DeviceType.Rf868SmokeSensor_v01,
                    DeviceType.Rf868SmokeSensorIpd1
                ) -> resources.getString(R.string.smoke_sensor_on)

                // Gas sensors match either by class or by one of the two gas types.
                realDevice is GasSensor || realDevice.deviceType in listOf(
                    DeviceType.GasSensor,
                    DeviceType.WifiRFGasSensor
                ) -> resources.getString(R.string.gas_sensor_on)

                realDevice is FloodSensor || realDevice.deviceType in listOf(
                    DeviceType.Rf868FloodSensor_v01,
                    DeviceType.Rf868FloodSensor_v2,
                    DeviceType.WifiRFFloodSensorPlus,
                    DeviceType.WifiRFFloodSensor
                ) -> resources.getString(R.string.flood_sensor_on)

                // Glass sensors are matched only by class, not by any deviceType value.
                realDevice is GlassSensor -> resources.getString(R.string.breaking_glass)

                // Door and window style sensors get the open-state text.
                realDevice.deviceType in listOf(
                    DeviceType.WifiRFBinarySensor,
                    DeviceType.BinarySensor,
                    DeviceType.Rf868OpenSensor_v2,
                    DeviceType.Rf868OpenSensor_v01
                ) -> resources.getString(R.string.state_open)

                realDevice.deviceType in listOf(
                    DeviceType.PirSensor,
                    DeviceType.WifiRFPirSensor
                ) -> resources.getString(R.string.pir_sensor_on)

                else -> null
            }
        }

        /**
         * Prefers repository values. When a temperature-humidity entity for this device is found
         * in the house, its reading is formatted. If no entity is found, or the entity has another
         * type, the let yields null and the device-based fallback below runs.
         */
        suspend fun getAdditionText(realDevice: RealDevice, house: House): SpannableString? {
            return RfEntityRepository.findDeviceInHouse(realDevice.deviceID, house.id)?.let { entity ->
                when (entity.type) {
                    DeviceType.WifiRFTempHumiditySensor.key,
                    DeviceType.RFTempHumiditySensor.key,
                    DeviceType.Rf868TempHumiditySensor_v2.key,
                    DeviceType.Rf868TempHumiditySensor_v01.key -> {
                        // Humidity is rounded to the nearest whole number, so 55.5 becomes 56.
                        createTemperatureSpan(entity.temperature, entity.humidity.roundToInt())
                    }
                    else -> {
                        null
                    }
                }
            } ?: run {
                when {
                    realDevice is TemperatureHumiditySensor -> {
                        val device = realDevice as TemperatureHumiditySensor
                        // Falls back to the device's own reading, with the same rounding as the
                        // repository branch.
                        createTemperatureSpan(device.temperature, device.humudity.roundToInt())
                    }
                    realDevice.deviceType == DeviceType.Thermometer -> {
                        val device = realDevice as Thermometer
                        createTemperatureSpan(device.temperature)
                    }
                    realDevice.deviceType == DeviceType.HumiditySensor -> {
                        val device = realDevice as HumiditySensor
                        // Here humidity is truncated with toInt, so 55.9 shows as 55%, unlike the
                        // rounding used above.
                        createTemperatureSpan(humidity = device.humudity.toInt())
                    }
                    realDevice.deviceType == DeviceType.LightSensor -> {
                        val device = realDevice as LightSensor
                        // Luminance is passed unchanged and is printed with a percent sign.
                        createTemperatureSpan(light = device.luminance)
                    }
                    else -> {
                        // All other devices have no addition text.
                        null
                    }
                }
            }
        }

        /**
         * Returns true only for the listed legacy sensor types, and only when the device is not
         * active and isButtonOrGlassSensor is false for its type. Every other type gives false.
         */
        fun isInactiveAlarmDevice(realDevice: RealDevice): Boolean {
            return when {
                realDevice.deviceType == DeviceType.FloodSensor ||
                        realDevice.deviceType == DeviceType.FloodSensorPlus ||
                        realDevice.deviceType == DeviceType.BinarySensor ||
                        realDevice.deviceType == DeviceType.PirSensor ||
                        realDevice.deviceType == DeviceType.GasSensor ||
                        realDevice.deviceType == DeviceType.SmokeSensor ||
                        realDevice.deviceType == DeviceType.BreakingGlassSensor -> {
                    !DeviceType.isButtonOrGlassSensor(realDevice.deviceType) && !realDevice.isActive
                }
                else -> false
            }
        }

        /**
         * Computes the alarmed flag. The first matching branch wins, so the later type lists only
         * decide for types that no earlier single-type branch caught.
         */
        suspend fun getAlarmed(realDevice: RealDevice, house: House): Boolean {
            return when {
                realDevice.deviceType == DeviceType.FloodSensor -> {
                    (realDevice as FloodSensor).isFloodAlart
                }
                realDevice.deviceType == DeviceType.FloodSensorPlus -> {
                    (realDevice as FloodSensor).isFloodAlart
                }
                realDevice.deviceType == DeviceType.SmokeSensor -> {
                    (realDevice as SmokeSensor).isSmokeAlarm
                }
                realDevice.deviceType == DeviceType.GasSensor -> {
                    (realDevice as GasSensor).isGasAlarm
                }
                realDevice.deviceType == DeviceType.PirSensor -> {
                    // Motion and binary sensors count as alarmed only while the house itself is
                    // alarmed, so a triggered sensor in a disarmed house is not alarmed.
                    house.isAlarmed && (realDevice as PirSensor).isPirAlarm
                }
                realDevice.deviceType == DeviceType.BinarySensor -> {
                    house.isAlarmed && (realDevice as BinarySensor).isStatus
                }
                realDevice.deviceType == DeviceType.BreakingGlassSensor -> {
                    // Uses the repository entity's attention value when the lookup gives a
                    // non-null result. Otherwise it falls back to the GlassSensor alarm flag, and
                    // to false when the device is not a GlassSensor.
                    RfEntityRepository.findDeviceInHouse(realDevice.deviceID, house.id)?.let {
                        it.attention
                    } ?: run {
                        (realDevice as? GlassSensor)?.isAlarm
                    } ?: false
                }
                // The WiFi-RF binary sensor also depends on the house being alarmed, but it reads
                // isActive instead of a class-specific flag.
                realDevice.deviceType == DeviceType.WifiRFBinarySensor -> {
                    house.isAlarmed && realDevice.isActive
                }
                realDevice.deviceType in listOf(
                    DeviceType.FloodSensorPlus,
                    DeviceType.FloodSensor,
                    DeviceType.Rf868FloodSensor_v01,
                    DeviceType.Rf868FloodSensor_v2,
                    DeviceType.WifiRFFloodSensor,
                    DeviceType.WifiRFFloodSensorPlus,
                    DeviceType.SmokeSensor,
                    DeviceType.WifiRFSmokeSensor,
                    DeviceType.Rf868SmokeSensor_v2,
                    DeviceType.Rf868SmokeSensor_v01,
                    DeviceType.Rf868SmokeSensorIpd1,
                ) -> {
                    // For the Rf868 and WiFi-RF flood and smoke variants not caught above,
                    // isActive is the alarm state.
                    realDevice.isActive
                }
                realDevice.deviceType in listOf(
                    DeviceType.GasSensor,
                    DeviceType.WifiRFGasSensor,
                ) -> {
                    realDevice.isActive
                }
                realDevice.deviceType in listOf(
                    DeviceType.Rf868BallValve_v13,
                    DeviceType.Rf868BallValve_v2,
                ) -> {
                    // Ball valves count as alarmed whenever isActive is set.
                    realDevice.isActive
                }
                realDevice.deviceType in listOf(
                    DeviceType.Rf868OpenSensor_v01,
                    DeviceType.Rf868OpenSensor_v2
                ) -> {
                    // Open sensors count as alarmed when they are tampered, not when they are
                    // open.
                    realDevice.isTampered
                }
                else -> false
            }
        }

        /**
         * Chooses the subtitle for the alert state. Like isAlarmed it maps categories to text, but
         * it also covers ball valves and tamper.
         */
        fun isAlertOrTamperSubtitle(realDevice: RealDevice, resources: Resources) : String? {
            return when {
                realDevice.deviceType in listOf(
                    DeviceType.SmokeSensor,
                    DeviceType.WifiRFSmokeSensor,
                    DeviceType.Rf868SmokeSensor_v2,
                    DeviceType.Rf868SmokeSensor_v01,
                    DeviceType.Rf868SmokeSensorIpd1
                ) -> resources.getString(R.string.smoke_sensor_on)

                realDevice is GasSensor || realDevice.deviceType in listOf(
                    DeviceType.GasSensor,
                    DeviceType.WifiRFGasSensor
                ) -> resources.getString(R.string.gas_sensor_on)

                // Ball valves reuse the flood alert text.
                realDevice.deviceType in listOf(
                    DeviceType.Rf868BallValve_v13,
                    DeviceType.Rf868BallValve_v2
                ) -> resources.getString(R.string.flood_sensor_on)

                realDevice is FloodSensor || realDevice.deviceType in listOf(
                    DeviceType.Rf868FloodSensor_v01,
                    DeviceType.Rf868FloodSensor_v2,
                    DeviceType.WifiRFFloodSensorPlus
                ) -> resources.getString(R.string.flood_sensor_on)
                realDevice is GlassSensor -> resources.getString(R.string.breaking_glass)
                realDevice.deviceType in listOf(
                    DeviceType.WifiRFBinarySensor,
                    DeviceType.BinarySensor,
                ) -> resources.getString(R.string.state_open)
                // Open sensors put the tamper text in front of their door state. An active sensor
                // gets the open text from isAlarmed and an inactive one gets the closed text from
                // isInactiveSubtitle, giving tamper, a space, then open or closed. Both calls
                // return non-null text for these two types.
                realDevice.deviceType in listOf(
                    DeviceType.Rf868OpenSensor_v2,
                    DeviceType.Rf868OpenSensor_v01
                ) -> resources.getString(R.string.tamper) + " " +
                        if (realDevice.isActive) {
                            isAlarmed(realDevice, resources)
                        } else {
                            isInactiveSubtitle(realDevice, resources)
                        }
                realDevice.deviceType in listOf(
                    DeviceType.PirSensor,
                    DeviceType.WifiRFPirSensor
                ) -> resources.getString(R.string.pir_sensor_on)
                else -> null
            }
        }


        /**
         * Returns the subtitle for the not-active state: closed for door style sensors, a comfort
         * band for thermometers and humidity sensors, and null for everything else.
         */
        fun isInactiveSubtitle(realDevice: RealDevice, resources: Resources) : String? {
            return when {
                realDevice.deviceType == DeviceType.BinarySensor ||
                        realDevice.deviceType == DeviceType.WifiRFBinarySensor ||
                        realDevice.deviceType == DeviceType.Rf868OpenSensor_v2 ||
                        realDevice.deviceType == DeviceType.Rf868OpenSensor_v01 -> resources.getString(R.string.state_closed)
                realDevice.deviceType == DeviceType.Thermometer -> {
                    with(realDevice as Thermometer) {
                        when {
                            // The bands use the truncated value. 18.9 becomes 18 and is chilly,
                            // 26.9 becomes 26 and is normal, and 27.0 is warm. Negative readings
                            // fall into the first band.
                            temperature.toInt() <= 18 -> resources.getString(R.string.subtitle_temp_sensor_chilly)
                            temperature.toInt() in 19..26 -> resources.getString(R.string.subtitle_temp_sensor_normal)
                            temperature.toInt() > 26 -> resources.getString(R.string.subtitle_temp_sensor_warmly)
                            else -> null
                        }
                    }
                }
                realDevice.deviceType == DeviceType.HumiditySensor -> {
                    with(realDevice as HumiditySensor) {
                        when {
                            // Humidity is truncated the same way, so 40.7 is low, 60.9 is normal
                            // and 61 is high.
                            humudity.toInt() <= 40 -> resources.getString(R.string.subtitle_hum_sensor_low)
                            humudity.toInt() in 41..60 -> resources.getString(R.string.subtitle_hum_sensor_normal)
                            humudity.toInt() > 60 -> resources.getString(R.string.subtitle_hum_sensor_high)
                            else -> null
                        }
                    }
                }
                else -> null
            }
        }

        /**
         * An rfBattery value from 1 to 15 inclusive means low, while 0 does not. For the listed
         * classes, battery must equal exactly 20, so a value of 19 or 10 is not low under this
         * branch.
         */
        fun isLowBattery(realDevice: RealDevice) : Boolean {
            return when {
                realDevice.rfBattery in 1..15 -> true
                realDevice is BinarySensor && realDevice.battery == 20 -> true
                realDevice is GasSensor && realDevice.battery == 20 -> true
                realDevice is PirSensor && realDevice.battery == 20 -> true
                realDevice is GlassSensor && realDevice.battery == 20 -> true
                realDevice is SmokeSensor && realDevice.battery == 20 -> true
                else -> false
            }
        }
    }

    /**
     * Compares every constructor property, including the mutable flags. It uses the same set as
     * hashCode, so equal items always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UIDeviceNonControllable

        if (id != other.id) return false
        if (name != other.name) return false
        if (isSelectable != other.isSelectable) return false
        if (isGrouped != other.isGrouped) return false
        if (isFavorite != other.isFavorite) return false
        if (isHidden != other.isHidden) return false
        if (houseId != other.houseId) return false
        if (room != other.room) return false
        if (icon != other.icon) return false
        if (isEmojiIcon != other.isEmojiIcon) return false
        if (deviceType != other.deviceType) return false
        if (isActive != other.isActive) return false
        if (isAlarmed != other.isAlarmed) return false
        if (isLowBattery != other.isLowBattery) return false
        if (isUnavailable != other.isUnavailable) return false
        if (additionText != other.additionText) return false
        if (alarmedSubtitle != other.alarmedSubtitle) return false
        if (activeSubtitle != other.activeSubtitle) return false
        if (inactiveSubtitle != other.inactiveSubtitle) return false
        if (idInHouse != other.idInHouse) return false
        if (isAddNew != other.isAddNew) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same properties as equals, in the same order, with the multiplier 31. Booleans
        // add 1 or 0, and null values add 0.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isSelectable) 1 else 0)
        result = 31 * result + (if (isGrouped) 1 else 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (if (isHidden) 1 else 0)
        result = 31 * result + houseId.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + icon
        result = 31 * result + (if (isEmojiIcon) 1 else 0)
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (if (isAlarmed) 1 else 0)
        result = 31 * result + (if (isLowBattery) 1 else 0)
        result = 31 * result + (if (isUnavailable) 1 else 0)
        result = 31 * result + (additionText?.hashCode() ?: 0)
        result = 31 * result + (alarmedSubtitle?.hashCode() ?: 0)
        result = 31 * result + (activeSubtitle?.hashCode() ?: 0)
        result = 31 * result + (inactiveSubtitle?.hashCode() ?: 0)
        result = 31 * result + idInHouse.hashCode()
        result = 31 * result + (if (isAddNew) 1 else 0)
        return result
    }

    /**
     * Lists every property, including the private houseId.
     */
    override fun toString(): String {
        return "UIDeviceNonControllable(id=$id, name=$name, isSelectable=$isSelectable, isGrouped=$isGrouped, isFavorite=$isFavorite, isHidden=$isHidden, houseId=$houseId, room=$room, icon=$icon, isEmojiIcon=$isEmojiIcon, deviceType=$deviceType, isActive=$isActive, isAlarmed=$isAlarmed, isLowBattery=$isLowBattery, isUnavailable=$isUnavailable, additionText=$additionText, alarmedSubtitle=$alarmedSubtitle, activeSubtitle=$activeSubtitle, inactiveSubtitle=$inactiveSubtitle, idInHouse=$idInHouse, isAddNew=$isAddNew)"
    }
}
