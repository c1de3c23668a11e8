/*
 * Maps the two timer logic modes to fixed integer codes used by Thrift; getValue and findByValue
 * convert each way, and findByValue returns null for any code other than 0 or 1.
 */
package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

public enum TimerLogic implements TEnum {
  tlStrict(0),
  tlLastExecution(1);

  private final int value;

  private TimerLogic(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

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
