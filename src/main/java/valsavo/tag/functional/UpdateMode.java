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
