/*
 * Pairs each command with a fixed integer code. findByValue maps a code back to its constant and
 * returns null for any code not listed here.
 */
package valsavo.tag.homekit_bridge;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  MANAGE_HAP_STATE(500),
  MANAGE_HAP_STATE_RESPONSE(501);

  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static COMMAND findByValue(int value) {
    switch (value) {
      case 500:
        return MANAGE_HAP_STATE;
      case 501:
        return MANAGE_HAP_STATE_RESPONSE;
      default:
        return null;
    }
  }
}
