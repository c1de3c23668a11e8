package com.valsavo.client.base.rf_433

enum class Rf433DevTypes(val type: Int) {
    FloodType(Type.TYPE_FLOOD),
    FloodPlusType(Type.TYPE_FLOOD_PLUS),
    OpenType(Type.TYPE_OPEN),
    OpenTypePlus(Type.TYPE_OPEN_PLUS),
    PirType(Type.TYPE_PIR),
    SmokeType(Type.TYPE_SMOKE),
    GasType(Type.TYPE_GAS),
    ApDisTimeType(Type.TYPE_AP_DIS_TIME),
    GlassType(Type.TYPE_GLASS),
    TemHumType(Type.TYPE_TEMHUM),
    SingleBtnSwitchType(Type.TYPE_SINGLE_BTN_SWITCH),
    DoubleBtnSwitchType(Type.TYPE_DOUBLE_BTN_SWITCH)
    ;

    private class Type {
        companion object {
            const val TYPE_FLOOD = 0x01
            const val TYPE_FLOOD_PLUS = 0x0C
            const val TYPE_OPEN = 0x02
            const val TYPE_OPEN_PLUS = 0x0D
            const val TYPE_PIR = 0x03
            const val TYPE_SMOKE = 0x04
            const val TYPE_GAS = 0x05
            // Inferred, not known: of the codes 0x01 to 0x0D, 0x06 is the only one that both this
            // list and the old RFdevice type list leave free, so ApDisTimeType is given it.
            const val TYPE_AP_DIS_TIME = 0x06
            const val TYPE_GLASS = 0x07
            const val TYPE_TEMHUM = 0x08
            const val TYPE_SINGLE_BTN_SWITCH = 0x0A
            const val TYPE_DOUBLE_BTN_SWITCH = 0x0B
        }
    }
}
