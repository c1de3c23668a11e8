/*
 * Thrift enum for the statistics energy request and response codes 400 and 401; findByValue
 * returns null for any other integer.
 */
package valsavo.tag.statistics;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  ENERGY_REQUEST(400),
  ENERGY_RESPONSE(401);

  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static COMMAND findByValue(int value) {
    switch (value) {
      case 400:
        return ENERGY_REQUEST;
      case 401:
        return ENERGY_RESPONSE;
      default:
        return null;
    }
  }
}
