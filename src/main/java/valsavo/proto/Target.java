package valsavo.proto;

import org.apache.thrift.TEnum;

public enum Target implements TEnum {
  SERVICE(0);

  private final int value;

  private Target(int value) {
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
  public static Target findByValue(int value) { 
    switch (value) {
      case 0:
        return SERVICE;
      default:
        return null;
    }
  }
}
