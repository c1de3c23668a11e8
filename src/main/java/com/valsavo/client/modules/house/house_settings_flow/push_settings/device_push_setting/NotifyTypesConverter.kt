/*
 * Converts a device's push-notification settings between three forms: the stored NotifyTypesEntity
 * with one nullable string per event kind, the DevicePushStates list used by
 * DevicePushConditionsInteractor, and the UI condition items. getHumanValue turns the stored
 * strings "always", "off" and "alarm" into localized titles. toDevicePushStates reads an entity
 * into state objects, skipping null fields, and toNotifyTypeEntity writes such a list into a new
 * entity. toNotifyTypeEntityFromUI edits a device's entity in place from UI items, and uses a JSON
 * backup kept on the device to switch conditions off and later restore them. A call with
 * toggleState false must come before a call with true, or the restore finds no backup and falls
 * back to "always".
 */
package com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting

import com.google.gson.Gson
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.NotifyTypesEntity
import com.valsavo.client.strings.R
import com.valsavo.client.utils.toExcludeFieldsJsonString

/**
 * Stateless singleton; every member is a pure mapping except toNotifyTypeEntityFromUI, which
 * mutates the Device it is given.
 */
object NotifyTypesConverter {

    /**
     * Matching is exact and case-sensitive, so "Always" or any unknown string gives an empty title
     * rather than an error. The titles are read through ValsavoApplication.context on every call,
     * so that context must be available whenever this runs.
     */
    fun getHumanValue(conditionValue: String) : String {
        return when(conditionValue) {
            "always" -> ValsavoApplication.context.getString(R.string.notify_value_title_always)
            "off" -> ValsavoApplication.context.getString(R.string.notify_value_title_off)
            "alarm" -> ValsavoApplication.context.getString(R.string.notify_value_title_alarm)
            else -> ""
        }
    }

    /**
     * Each non-null field adds exactly one state, in this fixed order: motion, no_motion, open,
     * closed, leak, smoke, gas, glass_breakage, online, offline, overload, overheat, low_battery,
     * tamper. For example, an entity with motion "always", leak "off" and the rest null gives
     * [HasMotion, Leak]. An entity with every field null gives an empty list. Every field goes
     * through the same DevicePushStateValues.Alarm.getDevicePushStateValue converter.
     */
    fun NotifyTypesEntity.toDevicePushStates(): List<DevicePushConditionsInteractor.DevicePushStates> {
        val list = mutableListOf<DevicePushConditionsInteractor.DevicePushStates>()
        // Some state types are not named like their fields: motion maps to HasMotion, open to
        // Opened and glass_breakage to GlassBreak. toNotifyTypeEntity uses the same pairs in the
        // other direction.
        motion?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.HasMotion(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        no_motion?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.NoMotion(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        open?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Opened(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        closed?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Closed(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        leak?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Leak(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        smoke?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Smoke(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        gas?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Gas(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        // The field is glass_breakage, but the state type is GlassBreak.
        glass_breakage?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.GlassBreak(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        online?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Online(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        offline?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Offline(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        overload?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Overload(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        overheat?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Overheat(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        // Here the field and the state differ only in spelling: low_battery becomes LowBattery.
        low_battery?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.LowBattery(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        tamper?.let { notifyValue ->
            list.add(DevicePushConditionsInteractor.DevicePushStates.Tamper(
                stateValue = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.getDevicePushStateValue(notifyValue)
            ))
        }
        // Each call builds a new list, so a caller can reorder or extend it without touching the
        // entity.
        return list
    }

    /**
     * Starts from a new NotifyTypesEntity, so any event kind absent from the list keeps whatever
     * default NotifyTypesEntity() gives it. If the list holds two states of the same kind, each
     * assignment overwrites the last, so the later one wins. For example, [Leak(a), Leak(b)]
     * leaves leak set from b.
     */
    fun List<DevicePushConditionsInteractor.DevicePushStates>.toNotifyTypeEntity(): NotifyTypesEntity {
        val entity = NotifyTypesEntity()
        forEach {
            // The branches are in a different order from toDevicePushStates, but that has no
            // effect: each state matches exactly one branch and writes only its own field.
            when (it) {
                is DevicePushConditionsInteractor.DevicePushStates.Closed -> {
                    // Every branch uses DevicePushStateValues.Alarm.toValueString, the writing
                    // counterpart of the converter used in toDevicePushStates.
                    entity.closed = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Gas -> {
                    entity.gas = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.GlassBreak -> {
                    entity.glass_breakage = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.HasMotion -> {
                    entity.motion = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Leak -> {
                    entity.leak = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.NoMotion -> {
                    entity.no_motion = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Offline -> {
                    entity.offline = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Online -> {
                    entity.online = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Opened -> {
                    entity.open = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Overheat -> {
                    entity.overheat = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Overload -> {
                    entity.overload = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Smoke -> {
                    entity.smoke = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.Tamper -> {
                    entity.tamper = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
                is DevicePushConditionsInteractor.DevicePushStates.LowBattery -> {
                    entity.low_battery = DevicePushConditionsInteractor.DevicePushStateValues.Alarm.toValueString(it.stateValue)
                }
            }
        }
        // The returned entity is not attached to any device; the caller has to store or send it.
        return entity
    }

    // toggleState false: back up current settings and switch the listed items off;
    // true: restore the listed items from the backup; null: take the items' own values.
    fun List<DevicePushConditionsInteractor.UIConditionItem>.toNotifyTypeEntityFromUI(toggleState: Boolean? = null, device: Device): Device {
        // When the device has no entity yet, a new one is filled and attached at the end, so the
        // device always leaves with a non-null notifyTypes. Otherwise the existing entity object
        // is changed in place, so anyone holding it sees the edits even before the final
        // assignment.
        val notifyTypes = device.notifyTypes ?: NotifyTypesEntity()
        // The backup is taken before any field is switched off, so it holds the earlier value of
        // every field, not only the listed ones. A second false call before a true call replaces
        // the backup with the values the first call already set to "off".
        if (toggleState == false) {
            // The true branch later reads this string back with Gson into NotifyTypesEntity. Both
            // sides must therefore agree on field names.
            device.notifyTypeBackup = notifyTypes.toExcludeFieldsJsonString()
        }
        // Each item is checked against all fourteen keys, and keys are entity field names such as
        // "glass_breakage" or "low_battery". An item whose key matches none leaves the entity
        // unchanged. When a key appears twice and toggleState is null, the later item's value
        // wins.
        forEach { item ->
            if (item.key == "motion") {
                // Restore path: the backup is parsed again for every listed item, so n items mean
                // n parses. Malformed JSON makes Gson throw partway through, after earlier items
                // were already applied.
                if (toggleState == true) {
                    // If there is no backup, or the field was null in it, the Elvis falls back to
                    // "always". For example, a backup with motion "alarm" restores "alarm", and no
                    // backup gives "always". The backup is never cleared here, so it stays on the
                    // device after the restore.
                    val motion = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.motion ?: "always"
                    notifyTypes.motion = motion
                } else if (toggleState == false) {
                    // The off path ignores item.value entirely; the earlier value survives only in
                    // the backup written above.
                    notifyTypes.motion = "off"
                } else if (toggleState == null) {
                    // With no toggle, the UI value is copied as is, with no check against
                    // "always", "off" or "alarm". Any other string would show an empty title in
                    // getHumanValue.
                    notifyTypes.motion = item.value
                }
            }
            if (item.key == "no_motion") {
                if (toggleState == true) {
                    val noMotion = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.no_motion ?: "always"
                    notifyTypes.no_motion = noMotion
                } else if (toggleState == false) {
                    notifyTypes.no_motion = "off"
                } else if (toggleState == null) {
                    notifyTypes.no_motion = item.value
                }
            }
            // The key "open" writes the entity's open field, which toDevicePushStates turns into
            // Opened.
            if (item.key == "open") {
                if (toggleState == true) {
                    val open = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.open ?: "always"
                    notifyTypes.open = open
                } else if (toggleState == false) {
                    notifyTypes.open = "off"
                } else if (toggleState == null) {
                    notifyTypes.open = item.value
                }
            }
            if (item.key == "closed") {
                if (toggleState == true) {
                    val closed = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.closed ?: "always"
                    notifyTypes.closed = closed
                } else if (toggleState == false) {
                    notifyTypes.closed = "off"
                } else if (toggleState == null) {
                    notifyTypes.closed = item.value
                }
            }
            if (item.key == "leak") {
                if (toggleState == true) {
                    val leak = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.leak ?: "always"
                    notifyTypes.leak = leak
                } else if (toggleState == false) {
                    notifyTypes.leak = "off"
                } else if (toggleState == null) {
                    notifyTypes.leak = item.value
                }
            }
            if (item.key == "smoke") {
                if (toggleState == true) {
                    val smoke = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.smoke ?: "always"
                    notifyTypes.smoke = smoke
                } else if (toggleState == false) {
                    notifyTypes.smoke = "off"
                } else if (toggleState == null) {
                    notifyTypes.smoke = item.value
                }
            }
            if (item.key == "gas") {
                if (toggleState == true) {
                    val gas = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.gas ?: "always"
                    notifyTypes.gas = gas
                } else if (toggleState == false) {
                    notifyTypes.gas = "off"
                } else if (toggleState == null) {
                    notifyTypes.gas = item.value
                }
            }
            // The key must be spelled "glass_breakage", matching the entity field, not GlassBreak.
            if (item.key == "glass_breakage") {
                if (toggleState == true) {
                    val glass = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.glass_breakage ?: "always"
                    notifyTypes.glass_breakage = glass
                } else if (toggleState == false) {
                    notifyTypes.glass_breakage = "off"
                } else if (toggleState == null) {
                    notifyTypes.glass_breakage = item.value
                }
            }
            // online and offline are separate keys with separate backups, so turning one back on
            // does not affect the other.
            if (item.key == "online") {
                if (toggleState == true) {
                    val online = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.online ?: "always"
                    notifyTypes.online = online
                } else if (toggleState == false) {
                    notifyTypes.online = "off"
                } else if (toggleState == null) {
                    notifyTypes.online = item.value
                }
            }
            if (item.key == "offline") {
                if (toggleState == true) {
                    val offline = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.offline ?: "always"
                    notifyTypes.offline = offline
                } else if (toggleState == false) {
                    notifyTypes.offline = "off"
                } else if (toggleState == null) {
                    notifyTypes.offline = item.value
                }
            }
            if (item.key == "overload") {
                if (toggleState == true) {
                    val overload = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.overload ?: "always"
                    notifyTypes.overload = overload
                } else if (toggleState == false) {
                    notifyTypes.overload = "off"
                } else if (toggleState == null) {
                    notifyTypes.overload = item.value
                }
            }
            if (item.key == "overheat") {
                if (toggleState == true) {
                    val overheat = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.overheat ?: "always"
                    notifyTypes.overheat = overheat
                } else if (toggleState == false) {
                    notifyTypes.overheat = "off"
                } else if (toggleState == null) {
                    notifyTypes.overheat = item.value
                }
            }
            // The key is "low_battery" with an underscore, matching the entity field and the
            // backup JSON.
            if (item.key == "low_battery") {
                if (toggleState == true) {
                    val lowBattery = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.low_battery ?: "always"
                    notifyTypes.low_battery = lowBattery
                } else if (toggleState == false) {
                    notifyTypes.low_battery = "off"
                } else if (toggleState == null) {
                    notifyTypes.low_battery = item.value
                }
            }
            // tamper is the last key checked. Adding a new event kind means adding a block here as
            // well as in both converters above.
            if (item.key == "tamper") {
                if (toggleState == true) {
                    val tamper = device.notifyTypeBackup?.let {
                        Gson().fromJson(it, NotifyTypesEntity::class.java)
                    }?.tamper ?: "always"
                    notifyTypes.tamper = tamper
                } else if (toggleState == false) {
                    notifyTypes.tamper = "off"
                } else if (toggleState == null) {
                    notifyTypes.tamper = item.value
                }
            }
        }
        // This assignment matters only when the device had no entity and a new one was created.
        // The same Device object is returned, changed in place, not a copy.
        device.notifyTypes = notifyTypes
        return device
    }

}
