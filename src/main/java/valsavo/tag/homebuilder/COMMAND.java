/*
 * Defines the integer command codes a Thrift-based protocol uses to name requests and their
 * replies, and converts between each code and its enum constant in both directions. Most commands
 * are followed by a matching ..._RESPONSE constant whose code is one higher, such as
 * START_REMOVE_DEVICE 204 and START_REMOVE_DEVICE_RESPONSE 205. getValue gives the number written
 * for a constant, and findByValue maps a received number back to its constant, returning null for
 * numbers not listed. The codes fall into three separate ranges: 0, 200 to 282 with gaps, and 1100
 * to 1101.
 */
package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

/**
 * Implementing TEnum lets Thrift code treat this enum as a plain integer, using getValue to write
 * a constant and findByValue to read one back.
 */
public enum COMMAND implements TEnum {
    /**
     * Zero is kept apart from the command ranges, which start at 200.
     */
    DEFAULT_VALUE(0),
    START_ADD_DEVICE(200),
    START_ADD_DEVICE_RESPONSE(201),
    /**
     * Not every code has a paired response: 200 and 201 are a pair, but 202 and 203 are two
     * separate response codes with no request constant of their own.
     */
    ADD_DEVICE_RESPONSE(202),
    INTERVIEW_RESPONSE(203),
    START_REMOVE_DEVICE(204),
    START_REMOVE_DEVICE_RESPONSE(205),
    REMOVE_DEVICE_RESPONSE(206),
    CANCEL_OPERATION(207),
    CANCEL_OPERATION_RESPONSE(208),
    REMOVE_FAILED(209),
    REMOVE_FAILED_RESPONSE(210),
    GET_DEVICE_SETTINGS(211),
    GET_SETTINGS_RESPONSE(212),
    SET_DEVICE_SETTINGS(213),
    SET_SETTING_RESPONSE(214),
    DELETE_DEVICE(215),
    DELETE_DEVICE_RESPONSE(216),
    LIST_DEVICE(217),
    LIST_DEVICE_RESPONSE(218),
    RENAME_PROJECT(219),
    RENAME_PROJECT_RESPONSE(220),
    RENAME_DEVICE(221),
    RENAME_DEVICE_RESPONSE(222),
    ADD_OR_MODIFY_SCRIPT(223),
    ADD_OR_MODIFY_SCRIPT_RESPONSE(224),
    LIST_SCRIPT(225),
    LIST_SCRIPT_RESPONSE(226),
    ADD_CAMERA(227),
    ADD_CAMERA_RESPONSE(228),
    EDIT_CAMERA_SETTINGS(229),
    EDIT_CAMERA_SETTINGS_RESPONSE(230),
    LIST_VIDEO_FILES(231),
    LIST_VIDEO_FILES_RESPONSE(232),
    GET_PREVIEW_FOR_FILE(233),
    GET_PREVIEW_FOR_FILE_RESPONSE(234),
    /**
     * Codes 235 and 236 belong to no constant, so findByValue returns null for them.
     */
    ADD_INTERCOM(237),
    ADD_INTERCOM_RESPONSE(238),
    GET_SCRIPT_BY_ID(239),
    GET_SCRIPT_BY_ID_RESPONSE(240),
    /**
     * The numbering jumps from 240 to 250, and codes 241 to 249 also map to null.
     */
    FIND_CAMERA(250),
    FIND_CAMERA_RESPONSE(251),
    GET_CAMERA_INFO(252),
    GET_CAMERA_INFO_RESPONSE(253),
    GET_CAMERA_FULL_INFO(254),
    GET_CAMERA_FULL_INFO_RESPONSE(255),
    ADD_TOKEN(256),
    ADD_TOKEN_RESPONSE(257),
    LIST_TOKEN(258),
    LIST_TOKEN_RESPONSE(259),
    /**
     * RF_FOUND_DEVICE has no constant at 260 plus one, because 261 already belongs to
     * ADD_RF_DEVICE_BY_TYPE.
     */
    RF_FOUND_DEVICE(260),
    ADD_RF_DEVICE_BY_TYPE(261),
    ADD_RF_DEVICE_BY_TYPE_RESPONSE(262),
    GET_CC_SERVER(263),
    GET_CC_SERVER_RESPONSE(264),
    GET_VIDEO_FILES(265),
    GET_VIDEO_FILES_RESPONSE(266),
    GET_CAMERA_SNAPSHOT(267),
    GET_CAMERA_SNAPSHOT_RESPONSE(268),
    GET_NODES_INFO(269),
    GET_NODES_INFO_RESPONSE(270), 
    SET_RULES(271),
	SET_RULES_RESPONSE(272),
	GET_RULES(273),
	GET_RULES_RESPONSE(274),
	ADD_EMULATOR_DEVICE(275), 
	ADD_EMULATOR_DEVICE_RESPONSE(276),
	SET_PROJECT_SETTING(277),
	SET_PROJECT_SETTING_RESPONSE(278),
	LIST_PROJECT_SETTING(279),
	LIST_PROJECT_SETTING_RESPONSE(280),
	ADD_WIFI_DEVICE(281),
	ADD_WIFI_DEVICE_RESPONSE(282),
  /**
   * These two codes start a separate range at 1100, and every code from 283 to 1099 is unassigned.
   * They are numbered 1100 and 1101 but are not named as a request and response pair.
   */
  EXTERNAL_PORT_UPDATED(1100),
  GET_EXTERNAL_PORT(1101);

  /**
   * The number sent for this constant. Each constant's number differs from all the others, which
   * is what lets findByValue turn a number back into exactly one constant.
   */
  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static COMMAND findByValue(int value) { 
    // Each constant needs its own case here, because the switch is the only link from a number
    // back to a constant. A constant added above without a matching case would still write its
    // number, but reading that number back would give null. For example, findByValue(263) returns
    // GET_CC_SERVER, while findByValue(235) falls through to null.
    switch (value) {
      case 0:
        return DEFAULT_VALUE;
      case 200:
        return START_ADD_DEVICE;
      case 201:
        return START_ADD_DEVICE_RESPONSE;
      case 202:
        return ADD_DEVICE_RESPONSE;
      case 203:
        return INTERVIEW_RESPONSE;
      case 204:
        return START_REMOVE_DEVICE;
      case 205:
        return START_REMOVE_DEVICE_RESPONSE;
      case 206:
        return REMOVE_DEVICE_RESPONSE;
      case 207:
        return CANCEL_OPERATION;
      case 208:
        return CANCEL_OPERATION_RESPONSE;
      case 209:
        return REMOVE_FAILED;
      case 210:
        return REMOVE_FAILED_RESPONSE;
      case 211:
        return GET_DEVICE_SETTINGS;
      case 212:
        return GET_SETTINGS_RESPONSE;
      case 213:
        return SET_DEVICE_SETTINGS;
      case 214:
        return SET_SETTING_RESPONSE;
      case 215:
        return DELETE_DEVICE;
      case 216:
        return DELETE_DEVICE_RESPONSE;
      case 217:
        return LIST_DEVICE;
      case 218:
        return LIST_DEVICE_RESPONSE;
      case 219:
        return RENAME_PROJECT;
      case 220:
        return RENAME_PROJECT_RESPONSE;
      case 221:
        return RENAME_DEVICE;
      case 222:
        return RENAME_DEVICE_RESPONSE;
      case 223:
        return ADD_OR_MODIFY_SCRIPT;
      case 224:
        return ADD_OR_MODIFY_SCRIPT_RESPONSE;
      case 225:
        return LIST_SCRIPT;
      case 226:
        return LIST_SCRIPT_RESPONSE;
      case 227:
        return ADD_CAMERA;
      case 228:
        return ADD_CAMERA_RESPONSE;
      case 229:
        return EDIT_CAMERA_SETTINGS;
      case 230:
        return EDIT_CAMERA_SETTINGS_RESPONSE;
      case 231:
        return LIST_VIDEO_FILES;
      case 232:
        return LIST_VIDEO_FILES_RESPONSE;
      case 233:
        return GET_PREVIEW_FOR_FILE;
      case 234:
        return GET_PREVIEW_FOR_FILE_RESPONSE;
      case 237:
        return ADD_INTERCOM;
      case 238:
        return ADD_INTERCOM_RESPONSE;
      case 239:
        return GET_SCRIPT_BY_ID;
      case 240:
        return GET_SCRIPT_BY_ID_RESPONSE;
      case 250:
        return FIND_CAMERA;
      case 251:
        return FIND_CAMERA_RESPONSE;
      case 252:
        return GET_CAMERA_INFO;
      case 253:
        return GET_CAMERA_INFO_RESPONSE;
      case 254:
        return GET_CAMERA_FULL_INFO;
      case 255:
        return GET_CAMERA_FULL_INFO_RESPONSE;
      case 256:
        return ADD_TOKEN;
      case 257:
        return ADD_TOKEN_RESPONSE;
      case 258:
        return LIST_TOKEN;
      case 259:
        return LIST_TOKEN_RESPONSE;
      case 260:
        return RF_FOUND_DEVICE;
      case 261:
        return ADD_RF_DEVICE_BY_TYPE;
      case 262:
        return ADD_RF_DEVICE_BY_TYPE_RESPONSE;
      case 263:
        return GET_CC_SERVER;
      case 264:
        return GET_CC_SERVER_RESPONSE;
      case 265:
        return GET_VIDEO_FILES;
      case 266:
        return GET_VIDEO_FILES_RESPONSE;
      case 267:
        return GET_CAMERA_SNAPSHOT;
      case 268:
        return GET_CAMERA_SNAPSHOT_RESPONSE;
      case 269:
        return GET_NODES_INFO;
      case 270:
        return GET_NODES_INFO_RESPONSE;     
      case 271:
        return SET_RULES;
      case 272:
        return SET_RULES_RESPONSE;
      case 273:
        return GET_RULES;
      case 274:
        return GET_RULES_RESPONSE;      
      case 275:
        return ADD_EMULATOR_DEVICE;
      case 276:
        return ADD_EMULATOR_DEVICE_RESPONSE;
      case 277:
        return SET_PROJECT_SETTING;
      case 278:
        return SET_PROJECT_SETTING_RESPONSE;
      case 279:
        return LIST_PROJECT_SETTING;
      case 280:
        return LIST_PROJECT_SETTING_RESPONSE;      
      case 281:
        return ADD_WIFI_DEVICE;
      case 282:
        return ADD_WIFI_DEVICE_RESPONSE;      
      case 1100:
        return EXTERNAL_PORT_UPDATED;
      case 1101:
        return GET_EXTERNAL_PORT;
      // Unknown numbers give null rather than an exception, so callers must check for null before
      // using the result, for example before switching on it.
      default:
        return null;
    }
  }
}
