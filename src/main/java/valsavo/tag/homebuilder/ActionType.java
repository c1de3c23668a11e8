/*
 * Fixed integer codes for four action kinds, converted both ways through getValue and findByValue.
 */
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

  public int getValue() {
    return value;
  }

  /**
   * Any code outside 0 to 3 returns null, not an exception.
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
