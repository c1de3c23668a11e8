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
