import org.apache.thrift.TEnum;

/**
 * Each constant carries its wire value, and findByValue needs a matching case for any constant
 * added here.
 */
public enum COMMAND implements TEnum {
  EXTERNAL_PORT_UPDATED(1100),
  GET_EXTERNAL_PORT(1101);

  private final int value;

  private COMMAND(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static COMMAND findByValue(int value) { 
    switch (value) {
      case 1100:
        return EXTERNAL_PORT_UPDATED;
      case 1101:
        return GET_EXTERNAL_PORT;
      default:
        // Unknown values give null, not an exception.
        return null;
    }
  }
}
