package valsavo.tag.statistics;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  ENERGY_REQUEST(400),
  ENERGY_RESPONSE(401);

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
      case 400:
        return ENERGY_REQUEST;
      case 401:
        return ENERGY_RESPONSE;
      default:
        return null;
    }
  }
}
