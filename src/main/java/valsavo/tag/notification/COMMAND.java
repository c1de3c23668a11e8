/*
 * Maps the two command codes 600 and 601 to enum constants, and back from an int through
 * findByValue, which returns null for any other code.
 */
package valsavo.tag.notification;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  PULL_LOCAL_NOTIFICATION(600),
  PULL_FILE(601);

  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static COMMAND findByValue(int value) {
    switch (value) {
      case 600:
        return PULL_LOCAL_NOTIFICATION;
      case 601:
        return PULL_FILE;
      default:
        return null;
    }
  }
}
