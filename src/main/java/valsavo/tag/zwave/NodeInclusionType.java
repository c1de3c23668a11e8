/*
 * Maps three inclusion states to the integers used on the wire. findByValue reverses the mapping
 * and returns null for any other integer.
 */
package valsavo.tag.zwave;

import org.apache.thrift.TEnum;

public enum NodeInclusionType implements TEnum {
  nitUnSecured(0),
  nitSecured(1),
  nitSecuredFailed(2);

  private final int value;

  private NodeInclusionType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static NodeInclusionType findByValue(int value) {
    switch (value) {
      case 0:
        return nitUnSecured;
      case 1:
        return nitSecured;
      case 2:
        return nitSecuredFailed;
      default:
        return null;
    }
  }
}
