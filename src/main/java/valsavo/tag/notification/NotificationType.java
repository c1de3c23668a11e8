/*
 * Maps the two notification kinds to Thrift integer codes 0 and 1. findByValue turns a received
 * code back into its constant and returns null for any other code.
 */
package valsavo.tag.notification;

import org.apache.thrift.TEnum;

public enum NotificationType implements TEnum {
  ntSensor(0),
  ntSnapshot(1);

  private final int value;

  private NotificationType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static NotificationType findByValue(int value) {
    switch (value) {
      case 0:
        return ntSensor;
      case 1:
        return ntSnapshot;
      default:
        return null;
    }
  }
}
