/*
 * Integer codes for commands and their responses, converted to and from wire values through
 * getValue and findByValue. Codes run without gaps from 100 to 135. Where a name and its RESPONSE
 * or REPONSE form both exist, the second holds the code one above the first, for example
 * CHANGE_PIN 101 and CHANGE_PIN_RESPONSE 102.
 */
package valsavo.tag.functional;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  REBOOT_CC(100),
  CHANGE_PIN(101),
  CHANGE_PIN_RESPONSE(102),
  LIST_CLIENTS(103),
  LIST_CLIENTS_RESPONSE(104),
  REMOVE_CLIENT(105),
  REMOVE_CLIENT_RESPONSE(106),
  GET_TIME_ZONE(107),
  GET_TIME_ZONE_RESPONSE(108),
  SET_TIME_ZONE(109),
  SET_TIME_ZONE_RESPONSE(110),
  LIST_WIFI_NETWORK(111),
  LIST_WIFI_NETWORK_RESPONSE(112),
  GET_WIFI_STATUS(113),
  GET_WIFI_STATUS_RESPONSE(114),
  CHANGE_AP_SETTING(115),
  CHANGE_AP_SETTING_RESPONSE(116),
  ENABLE_WIFI(117),
  ENABLE_WIFI_RESPONSE(118),
  CONNECT_TO_WIFI_NETWORK(119),
  CONNECT_TO_WIFI_NETWORK_RESPONSE(120),
  SWITCH_TO_APP_MODE(121),
  SWITCH_TO_APP_MODE_REPONSE(122),
  GET_CC_VERSION(123),
  GET_CC_VERSION_RESPONSE(124),
  CHECK_FIRMWARE_UPDATE(125),
  CHECK_FIRMWARE_UPDATE_RESPONSE(126),
  START_FIRMWARE_UPDATE(127),
  FIRMWARE_UPDATE_COMPLETE(128),
  GET_FIRMWARE_UPDATE_STATUS(129),
  GET_FIRMWARE_UPDATE_STATUS_RESPONSE(130),
  GET_STORAGE_STATUS(131),
  GET_STORAGE_STATUS_RESPONSE(132),
  SET_NOTIFICATION_ID_RESPONSE(133),
  GET_CC_CONNECTION_REQUISITES(134),
  GET_CC_CONNECTION_REQUISITES_REPONSE(135);

  /**
   * The wire value, independent of declaration order, so moving constants around leaves the
   * encoding alone but editing a number changes it.
   */
  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Inverse of getValue; any number outside 100 to 135 returns null rather than throwing, so
   * callers decoding received data must handle null. A new constant needs a matching case here as
   * well.
   */
  public static COMMAND findByValue(int value) {
    switch (value) {
      case 100:
        return REBOOT_CC;
      case 101:
        return CHANGE_PIN;
      case 102:
        return CHANGE_PIN_RESPONSE;
      case 103:
        return LIST_CLIENTS;
      case 104:
        return LIST_CLIENTS_RESPONSE;
      case 105:
        return REMOVE_CLIENT;
      case 106:
        return REMOVE_CLIENT_RESPONSE;
      case 107:
        return GET_TIME_ZONE;
      case 108:
        return GET_TIME_ZONE_RESPONSE;
      case 109:
        return SET_TIME_ZONE;
      case 110:
        return SET_TIME_ZONE_RESPONSE;
      case 111:
        return LIST_WIFI_NETWORK;
      case 112:
        return LIST_WIFI_NETWORK_RESPONSE;
      case 113:
        return GET_WIFI_STATUS;
      case 114:
        return GET_WIFI_STATUS_RESPONSE;
      case 115:
        return CHANGE_AP_SETTING;
      case 116:
        return CHANGE_AP_SETTING_RESPONSE;
      case 117:
        return ENABLE_WIFI;
      case 118:
        return ENABLE_WIFI_RESPONSE;
      case 119:
        return CONNECT_TO_WIFI_NETWORK;
      case 120:
        return CONNECT_TO_WIFI_NETWORK_RESPONSE;
      case 121:
        return SWITCH_TO_APP_MODE;
      case 122:
        return SWITCH_TO_APP_MODE_REPONSE;
      case 123:
        return GET_CC_VERSION;
      case 124:
        return GET_CC_VERSION_RESPONSE;
      case 125:
        return CHECK_FIRMWARE_UPDATE;
      case 126:
        return CHECK_FIRMWARE_UPDATE_RESPONSE;
      case 127:
        return START_FIRMWARE_UPDATE;
      case 128:
        return FIRMWARE_UPDATE_COMPLETE;
      case 129:
        return GET_FIRMWARE_UPDATE_STATUS;
      case 130:
        return GET_FIRMWARE_UPDATE_STATUS_RESPONSE;
      case 131:
        return GET_STORAGE_STATUS;
      case 132:
        return GET_STORAGE_STATUS_RESPONSE;
      case 133:
        return SET_NOTIFICATION_ID_RESPONSE;
      case 134:
        return GET_CC_CONNECTION_REQUISITES;
      case 135:
        return GET_CC_CONNECTION_REQUISITES_REPONSE;
      default:
        return null;
    }
  }
}
