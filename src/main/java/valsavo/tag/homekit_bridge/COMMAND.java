package valsavo.tag.homekit_bridge;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  MANAGE_HAP_STATE(500),
  MANAGE_HAP_STATE_RESPONSE(501);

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
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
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
