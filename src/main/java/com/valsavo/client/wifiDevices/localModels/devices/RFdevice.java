/*
 * Wraps a packed 32-bit radio code. Bits 0-3 hold a value type and bits 4-23 an id, and the top
 * byte is read both as value and as type. The setters rewrite rf in place, and equals and hashCode
 * use only rf, so changing a device held in a hash set or map changes how it is found.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

public class RFdevice {
    public final static int TYPE_FLOOD = 1;
    public final static int TYPE_OPEN = 2;
    public final static int TYPE_PIR = 3;
    public final static int TYPE_SMOKE = 4;
    public final static int TYPE_GAS = 5;
    public final static int TYPE_GLASS = 7;
    public final static int TYPE_TEMHUM = 8;
    public final static int TYPE_SINGLE_BTN_SWITCH = 9;
    public final static int TYPE_DOUBLE_BTN_SWITCH = 10;
    public final static int TYPE_FLOOD_PLUS = 12;

    public final static int SIGNAL_LOW_BATTERY = 0xF;
    public final static int SIGNAL_LOW_BATTERY_CHOCOLATE = 1;
    public final static int SIGNAL_TAMPER = 0xB;

    protected int type;
    protected int valueType;
    protected int value;
    protected int rf;
    public int time;
    public final int id;

    /**
     * Example: rf 0x05012343 gives valueType 3, id 0x1234 and value 5. The type field is not set
     * here and stays 0 until setType.
     */
    public RFdevice(int rf) {
        this.rf = rf;
        this.id = cleanId(rf);
        this.valueType = (0b00001111) & rf;
        this.value = (rf >>> 24);
    }

    @Override
    public String toString() {
        return "[rf " + rf + "]";
    }

    public int getRf() {
        return rf;
    }

    public int getValueType() {
        return valueType;
    }

    public int getValue() {
        return value;
    }

    public static int cleanId(int rf) {
        return (rf & MASK_RAW_ID) >>> 4;
    }

    public int getType() {
        return type;
    }

    private final static int MASK_RAW_ID_WITH_TYPE = 0b11111111_11111111_11111111_11110000;
    private final static int MASK_RAW_ID = 0b00000000_11111111_11111111_11110000;
    private final static int MASK_WITHOUT_TYPE = 0b00000000_11111111_11111111_11111111;

    public static int type(int rf) {
        return rf >>> 24;
    }

    /**
     * With fixRf, the top byte of rf is replaced. The shift keeps only the type's low eight bits,
     * so 0x105 is stored as 5.
     */
    public void setType(int type, boolean fixRf) {
        this.type = type;
        if(fixRf){
            this.rf = withoutType(rf) | ((type) << 24);
        }
    }

    public static int withoutType(int rf) {
        return rf & MASK_WITHOUT_TYPE;
    }


    /**
     * Value shares the top byte with type, so this overwrites any type stored by setType.
     */
    public void setValue(int value) {
        this.value = 0xFF & value;
        this.rf = withoutType(rf) | (this.value << 24);
    }

    public void setValueType(int valueType) {
        this.valueType = 0x0F & valueType;
        this.rf = (rf & (~0x0F)) | this.valueType;
    }

    /**
     * Because & binds before |, this keeps the id (plus the top byte when withType), clears the
     * old low four bits and ORs in valueType.
     */
    public int forValueType(int valueType, boolean withType) {
        return rf & (withType? MASK_RAW_ID_WITH_TYPE: MASK_RAW_ID) | valueType;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof RFdevice) && (rf == ((RFdevice) obj).rf);
    }

    @Override
    public int hashCode() {
        return rf;
    }
}
