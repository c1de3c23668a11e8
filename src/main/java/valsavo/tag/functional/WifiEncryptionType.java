package valsavo.tag.functional;

import org.apache.thrift.TEnum;

public enum WifiEncryptionType implements TEnum {
  none(0),
  open(1),
  wep(2),
  wpa(3),
  wpa2(4),
  wpa_wpa2_mixed(5);

  private final int value;

  private WifiEncryptionType(int value) {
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
  public static WifiEncryptionType findByValue(int value) { 
    switch (value) {
      case 0:
        return none;
      case 1:
        return open;
      case 2:
        return wep;
      case 3:
        return wpa;
      case 4:
        return wpa2;
      case 5:
        return wpa_wpa2_mixed;
      default:
        return null;
    }
  }
}
