/*
 * Defines relay command codes 1 to 3 as a Thrift enum. findByValue maps a wire integer back to its
 * constant and returns null for any other code, including 0.
 */
package valsavo.tag.rtsp_server_relay;

import org.apache.thrift.TEnum;

public enum COMMAND implements TEnum {
  REQUEST_VIDEO(1),
  VIDEO_READY(2),
  RELAY_ERROR(3);

  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static COMMAND findByValue(int value) {
    switch (value) {
      case 1:
        return REQUEST_VIDEO;
      case 2:
        return VIDEO_READY;
      case 3:
        return RELAY_ERROR;
      default:
        return null;
    }
  }
}
