/*
 * Thrift enum that maps three condition constants to the integer codes 0, 1 and 2 used on the
 * wire. findByValue reverses the mapping and returns null for any other code.
 */
package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

public enum ConditionType implements TEnum {
  ctDevice(0),
  ctTime(1),
  ctDaysOfWeek(2);

  private final int value;

  private ConditionType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static ConditionType findByValue(int value) {
    switch (value) {
      case 0:
        return ctDevice;
      case 1:
        return ctTime;
      case 2:
        return ctDaysOfWeek;
      default:
        return null;
    }
  }
}
