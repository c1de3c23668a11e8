/*
 * Thrift enum with one constant, SERVICE, at wire value 0; findByValue returns null for any other
 * number.
 */
package valsavo.proto;

import org.apache.thrift.TEnum;

public enum Target implements TEnum {
  SERVICE(0);

  private final int value;

  private Target(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static Target findByValue(int value) {
    switch (value) {
      case 0:
        return SERVICE;
      default:
        return null;
    }
  }
}
