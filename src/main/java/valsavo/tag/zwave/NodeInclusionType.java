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
