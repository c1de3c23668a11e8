/*
 * Maps three Wi-Fi modes to wire codes 0 to 2; findByValue returns null for any other code, such
 * as the -1 WifiStatusResponse parcels for a null status.
 */
package valsavo.tag.functional;

import org.apache.thrift.TEnum;

public enum WifiStatus implements TEnum {
  client(0),
  access_point(1),
  disabled(2);

  private final int value;

  private WifiStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static WifiStatus findByValue(int value) {
    switch (value) {
      case 0:
        return client;
      case 1:
        return access_point;
      case 2:
        return disabled;
      default:
        return null;
    }
  }
}
