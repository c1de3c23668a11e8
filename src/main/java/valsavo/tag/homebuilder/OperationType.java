/*
 * Lists the comparison operators with fixed integer codes 0 through 5 for transport. findByValue
 * turns a received code back into its constant and returns null for any other code, such as 6 or
 * -1, so callers must handle null.
 */
package valsavo.tag.homebuilder;

import org.apache.thrift.TEnum;

public enum OperationType implements TEnum {
  otEqual(0),
  otNotEqual(1),
  otGreater(2),
  otLess(3),
  otGreateOrEqual(4),
  otLessOrEqual(5);

  private final int value;

  private OperationType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static OperationType findByValue(int value) {
    switch (value) {
      case 0:
        return otEqual;
      case 1:
        return otNotEqual;
      case 2:
        return otGreater;
      case 3:
        return otLess;
      case 4:
        return otGreateOrEqual;
      case 5:
        return otLessOrEqual;
      default:
        return null;
    }
  }
}
