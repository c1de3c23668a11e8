/*
 * Builds and styles list rows for sensor-like devices that the user cannot control. The
 * companion's static helpers read a raw IBaseDevice through whichever property interfaces it
 * implements and derive the active, alarmed, low-battery, unavailable and extra-text values that
 * are passed to the constructor. The instance methods then turn those stored flags into theme
 * colours and a status line. Every colour and status choice uses the same priority: unavailable
 * first, then alarmed, then active, then idle. In choose mode a fixed neutral palette replaces the
 * state colours.
 */
package com.valsavo.client.base.devices.ui

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.isChooseMode
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.DeviceFamilyHelper
import com.valsavo.client.base.devices.base.devices.helper.isSensorsNonControllableMayActive
import com.valsavo.client.base.devices.base.devices.helper.isSensorsNonControllableMayAlarmed
import com.valsavo.client.base.devices.base.devices.helper.isSensorsNonControllableMayTamperOrAlarmed
import com.valsavo.client.base.devices.base.devices.helper.isSensorsNonControllableMayUpdating
import com.valsavo.client.base.devices.base.devices.helper.isSensorsNonControllableNotActive
import com.valsavo.client.base.devices.base.devices.helper.isSensorsNonControllableUnavailable
import com.valsavo.client.base.devices.base.devices.helper.isMixedTypes
import com.valsavo.client.base.devices.base.prop.interfaces.IBallValveProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IGasProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IGlassProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ILeakageProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IMotionProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISecondaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISmokeProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getLastActivity
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.helper.isAlarmed
import com.valsavo.client.base.devices.rf.rfIsActive
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IDeviceManager
import com.valsavo.client.modules.favorite_editor.entity.FavoriteDeviceItem
import com.valsavo.client.modules.favorite_editor.entity.FavoriteItem
import com.valsavo.client.theme.getResDependsOnTheme
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtMost
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.cloudpayments.sdk.R

/**
 * Holds an immutable snapshot of state flags, so a row only changes when a new instance is built
 * from fresh device data; only the list-related flags are mutable.
 */
data class UIDeviceNonControllable(
    override val naturalId: String,
    val idV5: String,
    val deviceMode: String?,
    val houseIdV5: String,
    override val name: String,
    override var isSelectable: Boolean,
    override var isGrouped: Boolean,
    override var isFavorite: Boolean,
    override var isHidden: Boolean,
    override var position: Int,
    val icon: Int,
    val isEmojiIcon: Boolean,
    val deviceType: DeviceType,
    val isActive: Boolean,
    val isAlarmed: Boolean,
    val isLowBattery: Boolean,
    val isUnavailable: Boolean,
    val additionText: SpannableString? = null,
    val alarmedSubtitle: String? = null,
    val activeSubtitle: String? = null,
    val inactiveSubtitle: String? = null,
) : UIListItem, IChoosableDevice {

    /**
     * Picks the row background by priority, so an unavailable device that is also alarmed still
     * gets the outline colour rather than the error colour.
     */
    private fun getBackgroundColor(context: Context) = getResDependsOnTheme(
        context = context,
        resId = if (isUnavailable) R.attr.colorOutline
        else if (isAlarmed) com.fenrofen.sdk.R.attr.colorError
        else if (isActive) com.fenrofen.sdk.R.attr.colorPrimary
        else com.fenrofen.sdk.R.attr.colorSurface
    ).data

    /**
     * Alarmed and active rows share the on-primary text colour, because their backgrounds (error
     * or primary) both take on-primary content.
     */
    private fun getNameColor(context: Context) = getResDependsOnTheme(
        context = context,
        resId = if (isUnavailable) R.attr.colorOutlineVariant
        else if (isAlarmed || isActive) com.fenrofen.sdk.R.attr.colorOnPrimary
        else R.attr.colorOnTertiary
    ).data

    /**
     * The subtitle is highlighted only when the device is available and alarmed or active; every
     * other case falls back to the muted outline-variant colour.
     */
    private fun getSubtitleColor(context: Context) = getResDependsOnTheme(
        context = context,
        resId = if (!isUnavailable && (isAlarmed || isActive)) com.fenrofen.sdk.R.attr.colorOnPrimary
        else R.attr.colorOutlineVariant
    ).data

    /**
     * In choose mode the background is always the plain surface colour, whatever the device state,
     * so selection is not confused with alarm or activity colouring.
     */
    fun getBackgroundColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int {
        return if (mode.isChooseMode()) return getResDependsOnTheme(
            context = context,
            resId = com.fenrofen.sdk.R.attr.colorSurface
        ).data else getBackgroundColor(context)
    }

    /**
     * Uses the same rule as the name colour, so the icon and the title always match outside choose
     * mode.
     */
    fun getIconColor(context: Context) = getResDependsOnTheme(
        context = context,
        resId = if (isUnavailable) R.attr.colorOutlineVariant
        else if (isAlarmed || isActive) com.fenrofen.sdk.R.attr.colorOnPrimary
        else R.attr.colorOnTertiary
    ).data

    /**
     * Choose mode forces the idle icon colour so that every row looks alike while the user picks
     * devices.
     */
    fun getIconColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int {
        return if (mode.isChooseMode()) return getResDependsOnTheme(
            context = context,
            resId = R.attr.colorOnTertiary
        ).data else getIconColor(context)
    }

    /**
     * Like the icon, the name takes the idle colour in choose mode and otherwise follows the
     * state-based rule.
     */
    fun getNameColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int {
        return if (mode.isChooseMode()) return getResDependsOnTheme(
            context = context,
            resId = R.attr.colorOnTertiary
        ).data else getNameColor(context)
    }

    /**
     * Returns text by the same priority as the colours; an idle device shows only its inactive
     * subtitle, which may be null, and then there is no status text.
     */
    fun getStateViewText(context: Context): String? {
        return if (isUnavailable) context.getString(com.valsavo.client.strings.R.string.unavailable)
        else if (isAlarmed)
            // An alarmed device without its own alarm subtitle reuses the active subtitle before
            // falling back to the generic alarm string.
            alarmedSubtitle ?: activeSubtitle ?: context.getString(com.valsavo.client.strings.R.string.status_alarm)
        else if (isActive)
            activeSubtitle ?: context.getString(com.valsavo.client.strings.R.string.status_open)
        else inactiveSubtitle
    }

    /**
     * In choose mode the subtitle always takes the muted colour, matching the neutral background.
     */
    fun getSubtitleColorForContextMode(
        mode: DeviceViewMode,
        context: Context
    ): Int {
        return if (mode.isChooseMode()) return getResDependsOnTheme(
            context = context,
            resId = R.attr.colorOutlineVariant
        ).data else getSubtitleColor(context)
    }

    /**
     * Maps the row to a favourite entry, with the current favourite flag as its initial selection.
     */
    override fun toFavoriteItem(): FavoriteItem = FavoriteDeviceItem(
        id = naturalId,
        houseIdV5 = houseIdV5,
        name = name,
        selected = isFavorite,
        deviceMode = deviceMode
    )

    companion object {
        // Fixed to US symbols so temperatures always use a dot separator, and "#.#" drops a
        // trailing zero, e.g. 21.0 becomes "21" and 21.46 becomes "21.5".
        private val oneDecimalFormat =
            DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))

        // Works out the active flag from the first matching device-type rule; a type that matches
        // no rule is never active.
        fun getActive(p: IBaseDevice): Boolean {
            val openProperty = p as? IOpenProperty<*>
            val isMoveProperty = p as? IMotionProperty<*>

            return when {
                // Binary sensors are active when open, and PIR sensors when they detect motion; a
                // missing property counts as inactive.
                DeviceType.isTypeOf(
                    p.getDeviceType(),
                    DeviceType.BinarySensor
                ) ->
                    openProperty?.open ?: false

                DeviceType.isTypeOf(
                    p.getDeviceType(),
                    DeviceType.PirSensor
                ) ->
                    isMoveProperty?.isMove ?: false

                // Checked before the ball-valve branch, so a type that matches both takes its
                // state from the RF activity flag.
                p.getDeviceType().isSensorsNonControllableMayActive() -> {
                    p.rfIsActive() ?: false
                }

                (p.getDeviceType().isSensorsNonControllableNotActive()
                        || DeviceType.isTypeOf(
                    p.getDeviceType(),
                    DeviceType.IOTSmokeSensor
                ))
                    .not()
                        && p.getDeviceType().isSensorsNonControllableMayUpdating() -> {
                    // Used only for types that may report updating and that are neither in the
                    // not-active group nor IoT smoke sensors.
                    val activeProperty = p as? IBallValveProperty<*>

                    // Ball-valve states 3 through 6 count as active; any other value, or a device
                    // without the property, is inactive.
                    when {
                        activeProperty?.ballValveState == 3 -> true
                        activeProperty?.ballValveState == 4 -> true
                        activeProperty?.ballValveState == 5 -> true
                        activeProperty?.ballValveState == 6 -> true
                        else -> false
                    }
                }

                else -> false
            }
        }

        // Light readings take precedence over temperature and humidity, so a device with both
        // shows only its light text.
        fun getAdditionText(p: IBaseDevice): SpannableString? {
            val lightProperty = p as? ILightProperty<*>
            val temperatureProperty = p as? ITemperatureProperty<*>
            val humidityProperty = p as? IHumidityProperty<*>
            // Computed before the text is built, but every extra text is dropped for unavailable
            // devices so stale readings are not shown.
            val activeProperty = !getUnavailable(p)
            val customText =
                if (lightProperty != null) {
                    getLightAdditionText(p)
                } else if (temperatureProperty != null || humidityProperty != null) {
                    // Humidity is rounded to a whole number, e.g. 55.6 becomes 56, before it is
                    // formatted.
                    getSensorAdditionText(
                        temp = temperatureProperty?.temp,
                        hum = humidityProperty?.humidity?.roundToInt(),
                        lum = null
                    )
                } else null

            return if (activeProperty) customText else null
        }

        // Reads the layout direction from the application context, so the unit is placed before
        // the number for right-to-left locales.
        private fun getLightAdditionText(p: IBaseDevice): SpannableString {
            val lightProperty = p as? ILightProperty<*>
            val unit = lightProperty?.lightUnit

            val context = ValsavoApplication.context
            val isRtl = context.resources.configuration.layoutDirection ==
                    View.LAYOUT_DIRECTION_RTL

            return SpannableString(
                when {
                    // A percent reading is divided by ten and capped at 100, so a raw value of
                    // 1200 is shown as 100 percent.
                    unit == "percent" -> {
                        if (isRtl) "%${(lightProperty!!.light / 10).coerceAtMost(100)}"
                        else "${(lightProperty!!.light / 10).coerceAtMost(100)}%"
                    }

                    unit == "lux" -> {
                        if (isRtl) "lx ${lightProperty!!.light}"
                        else "${lightProperty!!.light} lx"
                    }

                    else -> {
                        // Any unit other than percent or lux is still shown as lux, and a missing
                        // property prints the word null.
                        if (isRtl) "lx ${lightProperty?.light}"
                        else "${lightProperty?.light} lx"
                    }
                }
            )
        }

        // Returns the primary battery flag whenever it is non-null; the secondary flag is used
        // only when the primary is missing or null, and a device with neither counts as not low.
        fun isLowBattery(p: IBaseDevice): Boolean {
            val primaryDualbatteryProperty = p as? IPrimaryBatteryProperty<*>
            val secondaryDualbatteryProperty = p as? ISecondaryBatteryProperty<*>
            return primaryDualbatteryProperty?.primaryBatteryIsLow
                ?: secondaryDualbatteryProperty?.secondaryBatteryIsLow ?: false
        }

        // With both values present they go on two lines, e.g. 21.46 and 55 give "21.5°C" then
        // "55%"; with neither the text is empty.
        private fun getSensorAdditionText(
            temp: Float? = null,
            hum: Int? = null,
            lum: Int? = null,
        ): SpannableString {
            val context = ValsavoApplication.context
            // In right-to-left layouts the symbol comes before the number so it reads correctly
            // after mirroring.
            val result =
                if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    if (lum != null) "%$lum"
                    else if (temp != null && hum != null)
                        "C°${oneDecimalFormat.format(temp)}\n%$hum"
                    else if (temp != null) "C°${oneDecimalFormat.format(temp)}"
                    else if (hum != null) "%$hum"
                    else ""
                } else {
                    if (lum != null) "$lum%"
                    else if (temp != null && hum != null)
                        "${oneDecimalFormat.format(temp)}°C\n$hum%"
                    else if (temp != null) "${oneDecimalFormat.format(temp)}°C"
                    else if (hum != null) "$hum%"
                    else ""
                }
            return SpannableString(result)
        }

        // Tries each availability rule in turn and returns the result of the first one that
        // matches; types that match no rule always count as available.
        fun getUnavailable(p: IBaseDevice): Boolean {
            val deviceAvailability = p as? IActiveProperty<*>
            // Mixed types are excluded from this rule even when they carry an active property, so
            // they fall through to the later checks.
            return if (p.getDeviceType().isSensorsNonControllableUnavailable() &&
                !p.getDeviceType().isMixedTypes() && deviceAvailability != null
            ) {
                !deviceAvailability.active
            } else if (DeviceType.isBasesTypeOf(
                    p.getDeviceType(),
                    DeviceFamilyHelper.stickDevices
                )
            ) {
                // A stick device counts as unavailable unless it wraps a WifiStick that reports
                // being online; a missing device or a null online state also means unavailable.
                val device = (p as? WifiDeviceEntity)?.wifiDevice as? WifiStick
                device?.isOnline?.not() ?: true
            } else if (DeviceType.isTypeOf(
                    p.getDeviceType(),
                    DeviceType.IOTSmokeSensor
                )
            ) !p.isActive
            else if (p.getDeviceType().is868Rf()) {
                // Resolves the device manager through Koin on each call. The availability check
                // compares the current epoch seconds with the last activity, e.g. activity 3000 s
                // ago with a master online is available, while 4000 s ago is unavailable.
                val hasOnlineRf868Master = object : KoinComponent {
                    val value: IDeviceManager by inject()
                }.value.hasOnlineRf868Master()
                // Available only if seen within the last hour and an RF 868 master is online
                !((System.currentTimeMillis() / 1000).toInt() - p.toDev().getLastActivity() <= 60.toDuration(DurationUnit.MINUTES).toInt(
                    DurationUnit.SECONDS
                ) && hasOnlineRf868Master)
            }
            else false
        }

        // Alarm checks run in a fixed order, so a device implementing several properties is judged
        // only by the first one found, e.g. glass before leakage.
        fun getAlarmed(p: IBaseDevice, activeHouse: House): Boolean {
            val isLeakage = p as? ILeakageProperty<*>
            val isGas = p as? IGasProperty<*>
            val isGlass = p as? IGlassProperty<*>
            val isMove = p as? IMotionProperty<*>
            val isOpen = p as? IOpenProperty<*>
            val isSmoke = p as? ISmokeProperty<*>
            val isTamper = p as? ITamperProperty<*>
            val activeAlarmProperty = p as? IActiveProperty<*>

            return when {
                // Glass alarms also trigger on tamper, whether or not the house is armed.
                isGlass != null -> isGlass.glass || isTamper?.tamper == true

                isLeakage != null -> isLeakage.leakage

                isSmoke != null -> isSmoke.smoke

                isGas != null -> isGas.gas

                // Motion and open sensors alarm on their main reading only while the house is
                // armed; when it is disarmed only tamper counts.
                isMove != null -> {
                    if (activeHouse.alarmed == true) {
                        isMove.isMove || isTamper?.tamper == true
                    } else isTamper?.tamper ?: false
                }

                isOpen != null -> {
                    if (activeHouse.alarmed == true) {
                        isOpen.open || isTamper?.tamper == true
                    } else isTamper?.tamper ?: false
                }

                // For these types the RF activity flag alone decides the alarm, and a null flag
                // means not alarmed.
                p.getDeviceType().isSensorsNonControllableMayAlarmed() -> {
                    p.rfIsActive() ?: false
                }

                // While the house is armed, any of the active property, the RF flag or tamper
                // raises the alarm; while it is disarmed only tamper counts.
                p.getDeviceType().isSensorsNonControllableMayTamperOrAlarmed() -> {
                    if (activeHouse.alarmed == true) {
                        activeAlarmProperty?.active == true
                                || p.rfIsActive() == true || isTamper?.tamper == true
                    } else isTamper?.tamper ?: false
                }

                // IoT smoke sensors without a smoke property are judged by their own alarmed flag,
                // and null counts as not alarmed.
                DeviceType.isTypeOf(
                    p.getDeviceType(),
                    DeviceType.IOTSmokeSensor
                ) ->
                    p.isAlarmed == true

                else -> false
            }
        }
    }
}
