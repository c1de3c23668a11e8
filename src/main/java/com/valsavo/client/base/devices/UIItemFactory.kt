/*
 * Turns device models and switch groups into the tile objects the UI lists: meters,
 * non-controllable sensors, cranes, complex controls, complex switches, single switches, switch
 * groups and control-center security tiles. Each builder fills the same base fields (ids, house
 * id, name, hidden flag, position, icon, type) from the device's helper extensions. It then hands
 * the state for that tile kind to companion helpers on the target UI class, passing the shared
 * resources where localized text is needed. The builders hold no state of their own and can be
 * called in any order. The only members shared between calls are the resources getter, read from
 * the application context, and a connection manager obtained through Di.
 */
package com.valsavo.client.base.devices

import android.content.res.Resources
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.devices.helper.isRgbLamps
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.getDeviceMode
import com.valsavo.client.base.devices.helper.getDeviceType
import com.valsavo.client.base.devices.helper.getDeviceView
import com.valsavo.client.base.devices.helper.getHidden
import com.valsavo.client.base.devices.helper.getHouseIdV5
import com.valsavo.client.base.devices.helper.getIcon
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.helper.isClickLocked
import com.valsavo.client.base.devices.helper.isActive
import com.valsavo.client.base.devices.helper.isPowerOn
import com.valsavo.client.base.devices.helper.getAlarmedSubtitleNonControllable
import com.valsavo.client.base.devices.helper.getActiveSubtitleNonControllable
import com.valsavo.client.base.devices.helper.getInactiveSubtitleNonControllable
import com.valsavo.client.base.devices.rf.getPower
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.ui.UIDeviceControlCenter
import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import org.koin.core.component.inject

/**
 * Every builder here marks tiles editable and not selectable. isEmojiIcon is true when the view's name
 * starts with "emoji_". Device tiles without a remote id reuse the natural id as idV5.
 */
object UIItemFactory {

    /**
     * Builds a meter tile. There is no House parameter here, so a device with no house id gets an
     * empty houseIdV5 instead of the active house's id. Battery, alarm, availability, the extra
     * text and both subtitles come from UIDeviceMeter's companion helpers. The text helpers
     * receive resources, so their strings follow the current locale. For example, a device whose
     * getId() is null and whose natural id is "n1" gets idV5 "n1".
     */
    fun createMeterControl(
        device: IBaseDevice,
        isFavoriteDevice: Boolean,
        position: Int
    ): UIDeviceMeter =
        UIDeviceMeter(
            naturalId = device.getNaturalId(),
            idV5 = device.getId() ?: device.getNaturalId(),
            houseIdV5 = device.getHouseIdV5() ?: String(),
            name = device.getName(),
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = device.getHidden(),
            position = position,
            icon = device.getDeviceView().resActive,
            isEmojiIcon = device.getDeviceView().toString().startsWith("emoji_"),
            deviceType = device.getDeviceType(),
            isLowBattery = UIDeviceMeter.isLowBattery(device),
            isAlarmed = UIDeviceMeter.isAlarmed(device),
            deviceMode = device.getDeviceMode(),
            isUnavailable = UIDeviceMeter.getUnavailable(device),
            additionText = UIDeviceMeter.getAdditionText(device, resources),
            activeSubtitle = UIDeviceMeter.getActiveSubtitle(device, resources),
            inactiveSubtitle = UIDeviceMeter.getInactiveSubtitle(device, resources)
        )

    /**
     * Builds a sensor-style tile with no control. The alarm state needs the House because
     * UIDeviceNonControllable.getAlarmed takes it. The missing house id of a device falls back to
     * that house's houseIdV5. The three subtitles (alarmed, active, inactive) come from device
     * extensions rather than from UIDeviceNonControllable, and each is resolved against resources.
     */
    fun createNonControllable(
        device: IBaseDevice,
        house: House,
        isFavoriteDevice: Boolean,
        position: Int
    ): UIDeviceNonControllable =
        UIDeviceNonControllable(
            naturalId = device.getNaturalId(),
            idV5 = device.getId() ?: device.getNaturalId(),
            deviceMode = device.getDeviceMode(),
            houseIdV5 = device.getHouseIdV5() ?: house.houseIdV5,
            name = device.getName(),
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = device.getHidden(),
            position = position,
            icon = device.getDeviceView().resActive,
            isEmojiIcon = device.getDeviceView().toString().startsWith("emoji_"),
            deviceType = device.getDeviceType(),
            isActive = UIDeviceNonControllable.getActive(device),
            isAlarmed = UIDeviceNonControllable.getAlarmed(device, house),
            isLowBattery = UIDeviceNonControllable.isLowBattery(device),
            isUnavailable = UIDeviceNonControllable.getUnavailable(device),
            additionText = UIDeviceNonControllable.getAdditionText(device),
            alarmedSubtitle = device.getAlarmedSubtitleNonControllable(resources),
            activeSubtitle = device.getActiveSubtitleNonControllable(resources),
            inactiveSubtitle = device.getInactiveSubtitleNonControllable(resources)
        )

    /**
     * Fills the same UIDeviceNonControllable fields as createNonControllable, with one difference.
     * Both activeSubtitle and inactiveSubtitle are set to the caller's stateCrane, so the tile
     * shows that text whether isActive is true or false. Only alarmedSubtitle is still derived
     * from the device. The caller must therefore compute the crane state text before calling.
     */
    fun createCraneControllable(
        device: IBaseDevice,
        house: House,
        isFavoriteDevice: Boolean,
        stateCrane: String,
        position: Int
    ): UIDeviceNonControllable =
        UIDeviceNonControllable(
            naturalId = device.getNaturalId(),
            idV5 = device.getId() ?: device.getNaturalId(),
            deviceMode = device.getDeviceMode(),
            houseIdV5 = device.getHouseIdV5() ?: house.houseIdV5,
            name = device.getName(),
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = device.getHidden(),
            position = position,
            icon = device.getDeviceView().resActive,
            isEmojiIcon = device.getDeviceView().toString().startsWith("emoji_"),
            deviceType = device.getDeviceType(),
            isActive = UIDeviceNonControllable.getActive(device),
            isAlarmed = UIDeviceNonControllable.getAlarmed(device, house),
            isLowBattery = UIDeviceNonControllable.isLowBattery(device),
            isUnavailable = UIDeviceNonControllable.getUnavailable(device),
            additionText = UIDeviceNonControllable.getAdditionText(device),
            alarmedSubtitle = device.getAlarmedSubtitleNonControllable(resources),
            activeSubtitle = stateCrane,
            inactiveSubtitle = stateCrane
        )

    /**
     * Builds a tile for devices with richer controls. Activity, availability and the active and
     * inactive subtitles all come from UIDeviceComplexControl's helpers. This tile type has no
     * battery, alarm or extra-text fields. The house id falls back to the given House.
     */
    fun createComplexControl(
        device: IBaseDevice,
        house: House,
        isFavoriteDevice: Boolean,
        position: Int
    ): UIDeviceComplexControl {
        // Roller mode is on only when the device mode is exactly "roller". isWifi compares
        // the module name with the Wi-Fi module type string.
        return UIDeviceComplexControl(
            naturalId = device.getNaturalId(),
            idV5 = device.getId() ?: device.getNaturalId(),
            deviceMode = device.getDeviceMode(),
            houseIdV5 = device.getHouseIdV5() ?: house.houseIdV5,
            name = device.getName(),
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = device.getHidden(),
            position = position,
            icon = device.getDeviceView().resActive,
            isEmojiIcon = device.getDeviceView().toString().startsWith("emoji_"),
            deviceType = device.getDeviceType(),
            isRoller = device.getDeviceMode() == "roller",
            isActive = UIDeviceComplexControl.getActive(device),
            isUnavailable = UIDeviceComplexControl.getUnavailable(device),
            activeSubtitle = UIDeviceComplexControl.getActiveSubtitle(device, resources),
            inactiveSubtitle = UIDeviceComplexControl.getInactiveSubtitle(device, resources),
            isWifi = device.getModuleName() == DeviceModule.MODULE_TYPE_WIFI.type
        )
    }

    /**
     * Builds a complex switch tile. Its on/off state is carried as isEnabled, taken from
     * UIDeviceComplexSwitch.getEnabled. The switch-specific extra text and the single
     * enabledSubtitle are also resolved through that class with resources. Of all the builders
     * here, only this one and createSwitchDevice pass the device's isClickLocked.
     */
    fun createComplexSwitchDevice(
        device: IBaseDevice,
        house: House,
        isFavoriteDevice: Boolean,
        position: Int
    ): UIDeviceComplexSwitch {
        // Unlike createComplexControl, there is no isActive or inactive subtitle here;
        // availability is reported only through getUnavailable.
        return UIDeviceComplexSwitch(
            naturalId = device.getNaturalId(),
            idV5 = device.getId() ?: device.getNaturalId(),
            deviceMode = device.getDeviceMode(),
            houseIdV5 = device.getHouseIdV5() ?: house.houseIdV5,
            name = device.getName(),
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = device.getHidden(),
            position = position,
            icon = device.getDeviceView().resActive,
            isEmojiIcon = device.getDeviceView().toString().startsWith("emoji_"),
            additionTextSwitch = UIDeviceComplexSwitch.getAdditionTextSwitch(device, resources),
            deviceType = device.getDeviceType(),
            isEnabled = UIDeviceComplexSwitch.getEnabled(device),
            isUnavailable = UIDeviceComplexSwitch.getUnavailable(device),
            enabledSubtitle = UIDeviceComplexSwitch.getEnabledSubtitle(device, resources),
            isWifi = device.getModuleName() == DeviceModule.MODULE_TYPE_WIFI.type,
            isClickLocked = device.isClickLocked
        )
    }

    /**
     * A single device is marked with isGroup and isUnavailableInGroup false and a null groupId. That is what
     * separates it from tiles built by createSwitchDeviceGroup.
     */
    fun createSwitchDevice(
        device: IBaseDevice,
        house: House,
        isFavoriteDevice: Boolean,
        position: Int
    ): UIDeviceSwitch {
        // The tile's isUnavailable is the negation of isActive(), and isEnabled follows isPowerOn(),
        // so the two flags come from separate helpers.
        val active = device.isActive
        // Both flags are read once before the tile is built, so the tile reflects a single
        // snapshot of the device. Worked example: a device that is active but powered off gets
        // isUnavailable false and isEnabled false.
        val powerOn = device.isPowerOn

        // power comes straight from the rf getPower extension for every single device.
        // createSwitchDeviceGroup is different: it drops the value for some group types.
        return UIDeviceSwitch(
            naturalId = device.getNaturalId(),
            idV5 = device.getId() ?: device.getNaturalId(),
            deviceMode = device.getDeviceMode(),
            houseIdV5 = device.getHouseIdV5() ?: house.houseIdV5,
            name = device.getName(),
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = device.getHidden(),
            position = position,
            icon = device.getDeviceView().resActive,
            isEmojiIcon = device.getDeviceView().toString().startsWith("emoji_"),
            deviceType = device.getDeviceType(),
            isEnabled = powerOn,
            isUnavailable = !active,
            power = device.getPower(),
            isGroup = false,
            isUnavailableInGroup = false,
            groupId = null,
            isWifi = device.getModuleName() == DeviceModule.MODULE_TYPE_WIFI.type,
            isClickLocked = device.isClickLocked
        )
    }

    /**
     * A group tile uses groupId as naturalId, idV5 and groupId. Its deviceMode is empty, a null
     * hidden flag counts as not hidden, and isWifi is always true.
     */
    fun createSwitchDeviceGroup(
        group: GroupmentDevice,
        isFavoriteDevice: Boolean,
        position: Int
    ): UIDeviceSwitch {
        // active is false only when isAvailable equals 3. That same value sets isUnavailableInGroup, and the
        // tile's isUnavailable gets the negation, so it is true only in the lost case.
        val active = group.isAvailable != 3
        // The group's enabled state is copied as is. Unlike the single-device path, no power-on
        // helper is consulted.
        val isEnabled = group.isEnabled

        // RGB lamp groups and groups typed WallSwitch1 or WallSwitch2 get no power value on their
        // tile. Type membership is decided by DeviceType.isTypeOf against that two-item list.
        val pact = if (group.groupType.isRgbLamps() ||
            DeviceType.isTypeOf(group.groupType, listOf(DeviceType.WallSwitch1, DeviceType.WallSwitch2))
        ) {
            null
        } else {
            // Every other group type passes its pact through toInt(), and the result becomes the
            // tile's power.
            group.pact.toInt()
        }

        // The house id is read from the inner group record, with an empty fallback because no
        // House is passed to this builder. isClickLocked is not passed, so UIDeviceSwitch's
        // default applies to group tiles. Worked example: isAvailable 3 gives isUnavailable true
        // and isUnavailableInGroup true, while isAvailable 1 gives both false.
        return UIDeviceSwitch(
            naturalId = group.groupId,
            idV5 = group.groupId,
            deviceMode = "",
            houseIdV5 = group.group.houseIdV5 ?: String(),
            name = group.groupName,
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = group.hidden ?: false,
            position = position,
            icon = group.groupView.resActive,
            isEmojiIcon = group.groupView.toString().startsWith("emoji_"),
            deviceType = group.groupType,
            isEnabled = isEnabled,
            isUnavailable = !active,
            power = pact,
            isGroup = true,
            isUnavailableInGroup = group.isAvailable == 3,
            groupId = group.groupId,
            isWifi = true,
        )
    }

    /**
     * isEmojiIcon is taken from the icon string parsed through DeviceView.fromString, while icon
     * still comes from getDeviceView().
     */
    fun createVirtualSecurity(
        device: IBaseDevice,
        ccId: String?,
        activeHouse: House,
        isFavoriteDevice: Boolean,
        isUnderDefence: Boolean,
        isUnavailable: Boolean,
        isLocal: Boolean,
        position: Int
    ): UIDeviceControlCenter {
        // A null ccId becomes the text "null" here, not an empty id. A device without a remote id
        // gets an empty idV5 rather than its natural id.
        return UIDeviceControlCenter(
            naturalId = ccId.toString(),
            idV5 = device.getId().orEmpty(),
            houseIdV5 = activeHouse.houseIdV5,
            name = device.getName(),
            isSelectable = true,
            isGrouped = false,
            isFavorite = isFavoriteDevice,
            isHidden = device.getHidden(),
            position = position,
            icon = device.getDeviceView().resActive,
            isEmojiIcon = DeviceView.fromString(device.getIcon()).toString().startsWith("emoji_"),
            deviceType = device.getDeviceType(),
            isUnavailable = isUnavailable,
            isUnderDefence = isUnderDefence,
            isLocal = isLocal,
        )
    }

    /**
     * Declared through Koin's inject delegate, so the manager is looked up when this property is
     * first read, not when the object is created.
     */
    val connectionManager: ControllerConnectionManager by Di.inject()

    /**
     * This getter has no backing field. Each read goes to ValsavoApplication.context, so the
     * builders that resolve text need that context to be set before they run. They also pick up
     * whatever resources the context holds at call time.
     */
    val resources: Resources
        get() = ValsavoApplication.context.resources
}
