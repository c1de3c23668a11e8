/*
 * Maps the four update modes to fixed integer codes for the wire and back; findByValue returns
 * null, not an exception, for any code outside 0 to 3.
 */
package valsavo.tag.functional;

import org.apache.thrift.TEnum;

public enum UpdateMode implements TEnum {
  umCheckUpdate(0),
  umDownloadOnly(1),
  umInstallDownloaded(2),
  umDownloadAndInstall(3);

  private final int value;

  private UpdateMode(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static UpdateMode findByValue(int value) {
    switch (value) {
      case 0:
        return umCheckUpdate;
      case 1:
        return umDownloadOnly;
      case 2:
        return umInstallDownloaded;
      case 3:
        return umDownloadAndInstall;
      default:
        return null;
    }
  }
}
