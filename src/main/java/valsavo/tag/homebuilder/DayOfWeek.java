/*
 * Thrift enum that maps seven weekday constants to the integer codes 1 through 7, starting from
 * Sunday. findByValue maps a code back and returns null for anything else, including 0 and 8;
 * DaysOfWeek stores that null as an element.
 */
package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

public enum DayOfWeek implements TEnum {
  dwSunday(1),
  dwMonday(2),
  dwTuesday(3),
  dwWednesday(4),
  dwThursday(5),
  dwFriday(6),
  dwSaturday(7);

  private final int value;

  private DayOfWeek(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static DayOfWeek findByValue(int value) {
    switch (value) {
      case 1:
        return dwSunday;
      case 2:
        return dwMonday;
      case 3:
        return dwTuesday;
      case 4:
        return dwWednesday;
      case 5:
        return dwThursday;
      case 6:
        return dwFriday;
      case 7:
        return dwSaturday;
      default:
        return null;
    }
  }
}
