/*
 * Constants shared by settings screens: string keys for passing values, plus integer codes that
 * are compared by value.
 */
package com.valsavo.client.modules.settings.device

object DeviceSettingsKeys {
  const val MODE = "mode"
  const val TYPES = "types"
  const val EXTRA_SHOW_ARROW = "EXTRA_SHOW_ARROW"
  const val FIRST_TUNING = "First_tuning"
  const val DEVICE_VIEW = "deviceView"
  const val ADD_OTHER = "addOther"
  const val FLOOR = "floor"
  const val ROOM = "room"
  const val NAME = "name"
  const val RF_REMOVE_BUTTON_SHOW = "rfRemoveButtonShow"
  const val WIFI_RF = "wifirf"
  const val SAVE_IMMEDIATE = "save"
  const val MODULE_TYPE = "rf_zwave_module_type"
  const val DEVICE_NATURAL_ID_KEY = "deviceNaturalIdKey"
  const val DEVICE_GROUP_ID_KEY = "groupIdKey"
  const val DEVICE_TYPE_KEY = "deviceTypeKey"
  const val DEVICE_MODE_KEY = "deviceModeKey"
  const val POSITION_KEY = "adapterPosition"

  /**
   * Alternative values of one setting, so they must stay distinct from each other;
   * REQUEST_CODE_DEVICE_VIEW may equal one of them because it belongs to a separate group.
   */
  const val COMMON_SETTING = 1
  const val AS_ACTIVITY_RESULT = 2

  const val REQUEST_CODE_DEVICE_VIEW = 1
}
