/*
 * Defines the command codes as a Thrift enum, each tied to a fixed integer from 300 to 316. A code
 * travels as that integer and findByValue turns it back into a constant.
 */
package valsavo.tag.zwave;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  LIST_NODE(300),
  LIST_NODE_RESPONSE(301),
  REMOVE_FAILED_DEVICE(302),
  REMOVE_FAILED_DEVICE_RESPONSE(303),
  REPLACE_FAILED_DEVICE(304),
  REPLACE_FAILED_DEVICE_RESPONSE(305),
  RESET_STICK(306),
  RESET_STICK_RESPONSE(307),
  START_LEARN_MODE(308),
  START_LEARN_MODE_RESPONSE(309),
  LEARN_MODE_COMPLETE(310),
  SET_SIS_ROLE(311),
  SET_SIS_ROLE_RESPONSE(312),
  DISABLE_SIS_ROLE(313),
  DISABLE_SIS_ROLE_REPONSE(314),
  GET_CONTROLLER_CAPABILITIES(315),
  GET_CONTROLLER_CAPABILITIES_RESPONSE(316);

  /**
   * The integer written on the wire for this constant; getValue hands it to Thrift writers.
   */
  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Reverses getValue when decoding. For example, 305 gives REPLACE_FAILED_DEVICE_RESPONSE, while
   * any integer outside 300 to 316 yields null rather than an exception, so callers must check for
   * null.
   */
  public static COMMAND findByValue(int value) {
    switch (value) {
      case 300:
        return LIST_NODE;
      case 301:
        return LIST_NODE_RESPONSE;
      case 302:
        return REMOVE_FAILED_DEVICE;
      case 303:
        return REMOVE_FAILED_DEVICE_RESPONSE;
      case 304:
        return REPLACE_FAILED_DEVICE;
      case 305:
        return REPLACE_FAILED_DEVICE_RESPONSE;
      case 306:
        return RESET_STICK;
      case 307:
        return RESET_STICK_RESPONSE;
      case 308:
        return START_LEARN_MODE;
      case 309:
        return START_LEARN_MODE_RESPONSE;
      case 310:
        return LEARN_MODE_COMPLETE;
      case 311:
        return SET_SIS_ROLE;
      case 312:
        return SET_SIS_ROLE_RESPONSE;
      case 313:
        return DISABLE_SIS_ROLE;
      case 314:
        return DISABLE_SIS_ROLE_REPONSE;
      case 315:
        return GET_CONTROLLER_CAPABILITIES;
      case 316:
        return GET_CONTROLLER_CAPABILITIES_RESPONSE;
      default:
        return null;
    }
  }
}
