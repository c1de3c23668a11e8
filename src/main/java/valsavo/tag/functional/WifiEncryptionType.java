/*
 * Maps six Wi-Fi encryption kinds to integer wire codes 0 to 5; findByValue turns a code back into
 * a constant and returns null for any other code, so callers must check.
 */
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

  public int getValue() {
    return value;
  }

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
