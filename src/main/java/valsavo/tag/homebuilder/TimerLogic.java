package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

public enum TimerLogic implements TEnum {
  tlStrict(0),
  tlLastExecution(1);

  private final int value;

  private TimerLogic(int value) {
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
  public static TimerLogic findByValue(int value) { 
    switch (value) {
      case 0:
        return tlStrict;
      case 1:
        return tlLastExecution;
      default:
        return null;
    }
  }
}
