/*
 * Gives nullable IBaseDevice values field-level access to the Device entity that backs them,
 * whatever wrapper type they are. Every accessor and action first calls getDevice, then reads,
 * writes or forwards to that entity. Because the entity is looked up again on each call, a setter
 * changes the shared Device object, and any other wrapper backed by the same entity sees the new
 * value. When nothing resolves, getters return null or a fixed fallback and setters and actions do
 * nothing. Saving, deleting and request-body building are handed to the Device-level extensions
 * imported from entities_utils and api.v6.
 */
package com.valsavo.client.base.devices.helper

import com.valsavo.client.api.models.DeviceAddBody
import com.valsavo.client.api.models.DevicePatchBody
import com.valsavo.client.base.api.v6.toDeviceAddBody
import com.valsavo.client.base.api.v6.toDevicePatchBody
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.cam.BaseCamEntity
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cam.iot.IBaseIOTCamera
import com.valsavo.client.base.devices.cc.CCBaseDevice
import com.valsavo.client.base.devices.cc.CCBaseSensor
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.entities_utils.delete
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.entities_utils.deviceView
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.base.entities_utils.markAsRemoved
import com.valsavo.client.base.entities_utils.roomName
import com.valsavo.client.base.entities_utils.setRoomName
import com.valsavo.client.base.entities_utils.updateInDb
import com.valsavo.client.database.entities.Device

/**
 * When no entity resolves (a null receiver or an unrecognised wrapper), this returns without doing
 * anything. The inner device.delete() binds to the imported Device extension rather than calling
 * itself again, because Device is the more specific receiver.
 */
suspend fun IBaseDevice?.delete() {
  val device = getDevice()
  if (device != null) {
    device.delete()
  }
}

// Resolves the database entity that backs any kind of device wrapper.
fun IBaseDevice?.getDevice(): Device? {
  // Branches are tested top to bottom. A value that is itself a Device matches only after every
  // wrapper type has failed. Anything else, including a null receiver, falls to else and yields
  // null, which every accessor below treats as "no entity".
  return when (this) {
    is CCBaseDevice -> p
    is CCBaseSensor -> p
    is RfDeviceEntity -> p
    is WifiDeviceEntity -> p
    is TeploluxDeviceEntity -> p
    is IOTDeviceEntity -> p
    is IOTIntercomEntity -> p
    is ControllerEntity -> p
    is BaseCamEntity -> p
    is IBaseIOTCamera -> p
    is CameraIP -> p
    is Device -> this
    else -> null
  }
}

/**
 * Every setter in this file follows the same rule: assigning through a receiver that resolves to
 * no entity is silently dropped. Reading it back afterwards then gives the getter's fallback, not
 * the value just written.
 */
var IBaseDevice?.ccIdDeviceAttachedTo: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.ccIdDeviceAttachedTo
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.ccIdDeviceAttachedTo = value
    }
  }

var IBaseDevice?.createdAt: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.createdAt
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.createdAt = value
    }
  }

/**
 * This property is read-only because it has no setter. Its contents can only be changed on the
 * Device entity itself.
 */
val IBaseDevice?.customData: Map<String, Any>?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.customData
    }
    return null
  }

var IBaseDevice?.deletedAt: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.deletedAt
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.deletedAt = value
    }
  }

var IBaseDevice?.deviceClass: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.deviceClass
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.deviceClass = value
    }
  }

var IBaseDevice?.deviceMode: String
  get() {
    val device = getDevice()
    if (device != null) {
      val deviceMode = device.deviceMode
      if (deviceMode != null) {
        return deviceMode
      }
    }
    // Both a missing entity and an entity whose deviceMode is null produce the text "0".
    return "0"
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.deviceMode = value
    }
  }

var IBaseDevice?.deviceType: DeviceType
  get() {
    val device = getDevice()
    if (device != null) {
      val deviceType = device.deviceType
      if (deviceType != null) {
        return deviceType
      }
    }
    // UnknownDevice stands for both cases, no backing entity and an entity with no type, so
    // callers cannot tell them apart.
    return DeviceType.UnknownDevice
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.deviceType = value
    }
  }

var IBaseDevice?.deviceView: DeviceView
  get() {
    val device = getDevice()
    if (device != null) {
      val deviceView = device.deviceView
      if (deviceView != null) {
        return deviceView
      }
    }
    // This fallback resolves the entity again. With no entity, the chain short-circuits to
    // UNKNOWN_DEVICE. With an entity that has a type but no stored view, it returns the first
    // entry of that type's viewList. For example, a view of null and a type whose viewList is [X,
    // Y] yield X.
    return getDevice()?.deviceType?.viewList?.first() ?: UNKNOWN_DEVICE
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.deviceView = value
    }
  }

var IBaseDevice?.disabled: Boolean?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.disabled
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.disabled = value
    }
  }

var IBaseDevice?.favorite: Boolean
  get() {
    val device = getDevice()
    if (device != null) {
      val favorite = device.favorite
      if (favorite != null) {
        return favorite
      }
    }
    // A null favorite flag and a missing entity both read as false, so the getter never returns
    // null even though the entity field can be null.
    return false
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.favorite = value
    }
  }

var IBaseDevice?.favoritePosition: Int
  get() {
    val device = getDevice()
    if (device != null) {
      return device.favoritePosition
    }
    // The fallback is the largest Int. In an ascending sort by position, a device without an
    // entity therefore lands after all real positions. The same rule applies to globalPosition
    // below.
    return Int.MAX_VALUE
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.favoritePosition = value
    }
  }

var IBaseDevice?.globalPosition: Int
  get() {
    val device = getDevice()
    if (device != null) {
      return device.globalPosition
    }
    return Int.MAX_VALUE
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.globalPosition = value
    }
  }

var IBaseDevice?.groupId: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.groupId
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.groupId = value
    }
  }

var IBaseDevice?.hidden: Boolean
  get() {
    val device = getDevice()
    if (device != null) {
      val hidden = device.hidden
      if (hidden != null) {
        return hidden
      }
    }
    // As with favorite, a null stored value and a missing entity both read as not hidden.
    return false
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.hidden = value
    }
  }

var IBaseDevice?.houseId: Int
  get() {
    val device = getDevice()
    if (device != null) {
      return device.houseId
    }
    // A fallback of 0 cannot be told apart from a stored house id of 0.
    return 0
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.houseId = value
    }
  }

var IBaseDevice?.houseIdV5: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.houseIdV5
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.houseIdV5 = value
    }
  }

var IBaseDevice?.icon: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.icon
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.icon = value
    }
  }

var IBaseDevice?.id: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.id
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.id = value
    }
  }

var IBaseDevice?.isClickLocked: Boolean
  get() {
    val device = getDevice()
    if (device != null) {
      return device.isClickLocked
    }
    // A wrapper with no entity reads as not click-locked.
    return false
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.isClickLocked = value
    }
  }

var IBaseDevice?.lastActivity: Int
  get() {
    val device = getDevice()
    if (device != null) {
      return device.lastActivity
    }
    return 0
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.lastActivity = value
    }
  }

var IBaseDevice?.localCCId: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.localCCId
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.localCCId = value
    }
  }

var IBaseDevice?.modelName: String
  get() {
    val device = getDevice()
    if (device != null) {
      val modelName = device.modelName
      if (modelName != null) {
        return modelName
      }
    }
    // Missing values become an empty string, not null. The same rule holds for moduleName and name
    // below, so a blank result may mean either no entity or an unset field.
    return ""
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.modelName = value
    }
  }

var IBaseDevice?.moduleName: String
  get() {
    val device = getDevice()
    if (device != null) {
      val moduleName = device.moduleName
      if (moduleName != null) {
        return moduleName
      }
    }
    return ""
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.moduleName = value
    }
  }

var IBaseDevice?.name: String
  get() {
    val device = getDevice()
    if (device != null) {
      val name = device.name
      if (name != null) {
        return name
      }
    }
    return ""
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.name = value
    }
  }

var IBaseDevice?.naturalId: String
  get() {
    val device = getDevice()
    // Converting with toString turns a missing entity or a null naturalId into the four-letter
    // text "null", not an empty string.
    return device?.naturalId.toString()
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.naturalId = value
    }
  }

var IBaseDevice?.online: Boolean?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.online
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.online = value
    }
  }

val IBaseDevice?.roomName: String
  get() {
    val device = getDevice()
    if (device != null) {
      val roomName = device.roomName
      if (roomName != null) {
        return roomName
      }
    }
    // With no entity, or no room name stored, this returns the localized text for the
    // "default_room_name" key. This property is read-only; changing the room goes through
    // setRoomName.
    return getLocalizeName("default_room_name")
  }

var IBaseDevice?.state: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.state
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.state = value
    }
  }

var IBaseDevice?.sync: Int?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.sync
    }
    return null
  }
  set(value) {
    val device = getDevice()
    // A null value is ignored as well as a missing entity, so sync can never be cleared to null
    // through this setter.
    if (device != null && value != null) {
      device.sync = value
    }
  }

var IBaseDevice?.syncTime: Long
  get() {
    val device = getDevice()
    if (device != null) {
      return device.syncTime
    }
    // A sync time of 0L also marks the no-entity case.
    return 0L
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.syncTime = value
    }
  }

/**
 * Unlike toDeviceAddBody, this is exposed as a property, so a new patch body is built on each
 * read. It is null when no entity resolves.
 */
val IBaseDevice?.toDevicePatchBody: DevicePatchBody?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.toDevicePatchBody()
    }
    return null
  }

var IBaseDevice?.type: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.type
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.type = value
    }
  }

var IBaseDevice?.updatedAt: String?
  get() {
    val device = getDevice()
    if (device != null) {
      return device.updatedAt
    }
    return null
  }
  set(value) {
    val device = getDevice()
    if (device != null) {
      device.updatedAt = value
    }
  }

/**
 * This forwards to the imported Device-level markAsRemoved and does nothing when there is no
 * entity.
 */
suspend fun IBaseDevice?.markAsRemoved() {
  val device = getDevice()
  if (device != null) {
    device.markAsRemoved()
  }
}

/**
 * A null roomName is passed straight through to the entity's setRoomName, so its meaning is
 * decided there.
 */
suspend fun IBaseDevice?.setRoomName(roomName: String?) {
  val device = getDevice()
  if (device != null) {
    device.setRoomName(roomName)
  }
}

/**
 * The optional challenge is passed unchanged into the Device-level builder. The result is null
 * only when no entity resolves.
 */
fun IBaseDevice?.toDeviceAddBody(challenge: String? = null): DeviceAddBody? {
  val device = getDevice()
  if (device != null) {
    return device.toDeviceAddBody(challenge)
  }
  return null
}

/**
 * This persists through the entity's own updateInDb. Field changes made with the setters above go
 * through this or another Device-level call to be written.
 */
suspend fun IBaseDevice?.updateInDb() {
  val device = getDevice()
  if (device != null) {
    device.updateInDb()
  }
}
