package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

public enum ActionType implements TEnum {
  atDevice(0),
  atNotify(1),
  atSnapShot(2),
  atVideoSlice(3);

  private final int value;

  private ActionType(int value) {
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
  public static ActionType findByValue(int value) { 
    switch (value) {
      case 0:
        return atDevice;
      case 1:
        return atNotify;
      case 2:
        return atSnapShot;
      case 3:
        return atVideoSlice;
      default:
        return null;
    }
  }
}
