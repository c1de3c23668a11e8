/*
 * Defines the notification kinds along with the integer codes sent on the wire; findByValue maps a
 * code back to its constant and returns null for unknown codes.
 */
package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

public enum NotifyType implements TEnum {
  ntPush(0);

  private final int value;

  private NotifyType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static NotifyType findByValue(int value) {
    switch (value) {
      case 0:
        return ntPush;
      default:
        return null;
    }
  }
}
