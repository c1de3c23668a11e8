/*
 * Lists controller capability flags as a Thrift enum whose constants carry the integers 0 to 4;
 * findByValue maps such an integer back to its constant and returns null for any other value.
 */
package valsavo.tag.zwave;

import org.apache.thrift.TEnum;

public enum ControllerCaps implements TEnum {
  CAN_INCLUDE_NODE(0),
  CAN_EXCLUDE_NODE(1),
  CAN_REMOVE_FAILED_NODE(2),
  CAN_REPLACE_FAILED_NODE(3),
  CAN_ENTER_LEARN_MODE(4);

  private final int value;

  private ControllerCaps(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static ControllerCaps findByValue(int value) {
    switch (value) {
      case 0:
        return CAN_INCLUDE_NODE;
      case 1:
        return CAN_EXCLUDE_NODE;
      case 2:
        return CAN_REMOVE_FAILED_NODE;
      case 3:
        return CAN_REPLACE_FAILED_NODE;
      case 4:
        return CAN_ENTER_LEARN_MODE;
      default:
        return null;
    }
  }
}
