package valsavo.tag.notification;

import org.apache.thrift.TEnum;

public enum NotificationType implements TEnum {
  ntSensor(0),
  ntSnapshot(1);

  private final int value;

  private NotificationType(int value) {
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
