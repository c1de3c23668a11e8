/*
 * Maps a scanned barcode string to the key that identifies a device type, or to null when the
 * barcode is not known. The keys come from three sources: literal model strings, the key of a
 * Types constant, and the toString of a DeviceType value. Whatever consumes the result must
 * compare against those same forms. The mapping is many-to-one. For example, three different
 * barcodes all give Rf868SingleButtonSwitch, and "RV-3419" comes from two barcodes. So a key
 * cannot be turned back into a single barcode.
 */
package com.valsavo.client.modules.add_device.qr.qrscanner

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types

/**
 * The object holds no state, so the lookup needs no setup and gives the same answer for the same
 * input on every call.
 */
object ScanConverter {

    /**
     * Matching is exact string equality on the whole barcode, with no trimming or normalising. So
     * "4603805618171" gives DeviceType.Rf868SingleButtonSwitch.toString(), but the same digits
     * with a trailing space or newline give null. Callers must strip scanner padding first. A null
     * result is the only signal that the barcode is unsupported.
     */
    fun convertBarcodeToDeviceTypeKey(barcode: String): String? {
        // The when compares the input against each listed string with equals and returns the value
        // of the first branch that matches. Adding a device means adding one branch here. A
        // barcode listed twice would only ever reach its first branch.
        return when (barcode) {
            "4627136677607" -> "RV-3407"

            "4627136673999" -> Types.TYPE_OUTLET_V1.key
            "4627147356621" -> "RS-3203"
            "4627147353903" -> DeviceType.WifiRelay1k.toString()
            "4627147354016" -> DeviceType.WifiRelay2k.toString()
            "4627136677591" -> "RV-3405"
            "4627130224319" -> DeviceType.WifiRFBinarySensor.toString()
            "4627130224326" -> DeviceType.WifiRFFloodSensor.toString()
            "4627130229772" -> "RV-3410"
            "4627130229789" -> "RC-3601"
            "4627147350896" -> DeviceType.WifiLamp.toString()
            "4627130224012" -> "RV-3404"
            "4627136673982" -> DeviceType.WifiStick.toString()

            "4627147356478" -> DeviceType.WifiRFGasSensor.toString()
            "4627110663817" -> DeviceType.WifiRFSmokeSensor.toString()
            "4627123799152" -> "RV-3401"
            "4627123797172" -> "RV-3403"
            "4627123797165" -> "RV-3402"
            "4627123790036" -> "RV-3430"
            "4627130224302" -> "RS-3201"
            "4627155460822" -> DeviceType.BreakingGlassSensor.toString()
            "4627155460990" -> DeviceType.Strip3.toString()

            "4603805618102" -> DeviceType.WifiOutlet32.toString()
            "4603805618133" -> DeviceType.WifiRelay2k32.toString()
            "4603805618119" -> DeviceType.WifiRelay1k32.toString()
            "4603805618126" -> DeviceType.WifiRelay1kDry32.toString()
            "4603805618140" -> DeviceType.WifiStick32.toString()
            "4603805618157" -> DeviceType.Rf868SingleButtonSwitch.toString() // Single
            "4603805618171" -> DeviceType.Rf868SingleButtonSwitch.toString()
            "4603805618188" -> DeviceType.Rf868SingleButtonSwitch.toString()
            "4603805618195" -> DeviceType.Rf868DoubleButtonSwitch.toString()
            "4603805618218" -> DeviceType.Rf868DoubleButtonSwitch.toString()
            "4603805618225" -> DeviceType.Rf868DoubleButtonSwitch.toString()
            "4603805618232" -> DeviceType.Rf868RollerPanel.toString() // Roller
            "4603805618256" -> DeviceType.Rf868RollerPanel.toString()
            "4603805618263" -> DeviceType.Rf868RollerPanel.toString()
            "4603805618270" -> "RV-3416"
            "4603805618294" -> "RV-3419"
            "4603805618317" -> "RV-3417"
            "4603805618355" -> "RV-3423"
            "4603805618287" -> Types.TYPE_RF_868_SWITCH_3_v01.key
            "4603805618300" -> "RV-3419"
            "4603805618324" -> "RV-3421"
            "4603805618331" -> "RV-3421"
            "4603805618348" -> "RV-3423"
            "4603805618362" -> "RV-3424"
            "4603805618379" -> "RV-3424"
            "4603805618386" -> "RV-3425"
            "4603805618393" -> "RV-3425"
            "4603805618409" -> "RV-3426"
            "4603805618416" -> "RV-3426"
            "4603805618423" -> "RV-3427"
            "4603805618430" -> "RV-3428"
            "4603805618447" -> "RV-3429"
            "4603805618034" -> DeviceType.Rf868OpenSensor.toString() // Open
            "4603805618041" -> DeviceType.Rf868OpenSensor.toString() // Open
            "4603805618027" -> DeviceType.Rf868OpenSensor.toString() // Open
            "4603805618072" -> DeviceType.Rf868Motion.toString() // Motion
            "4603805618010" -> Types.TYPE_RF_868_TEMP_HUMID_v01.key // Temp/Hum
            "4603805618089" -> DeviceType.Rf868Light.toString() // Light
            "4603805618096" -> DeviceType.Rf868MotionLightTH.toString() // Motion/Light/TempHum
            "4603805618003" -> Types.TYPE_RF_868_LEAK_v01.key // Leak
            "4673731515134" -> DeviceType.Rf868BallValve.toString() // Valve 868
            "4627110663770" -> Types.TYPE_CONTROLLER.key

            "4627110663893" -> "PAN06"
            "4627110663916" -> "TZ78"
            "4627110663886" -> "PAN08"
            "4627110663879" -> "TZ67G"
            "4627110663855" -> "TZ69G"
            "4627110663862" -> "TZ68G"
            "4627110663909" -> "PAN03"
            "4627110663848" -> "PST02"

            "4607946850018" -> DeviceType.WifiLightBand.toString()
            "4607946850032" -> DeviceType.SingleButtonSwitch.toString()
            "4607946850049" -> DeviceType.DoubleButtonSwitch.toString()
            "4607946850056" -> "RV-3412"
            "4607946850063" -> "RV-3415"
            "4607946850070" -> "RV-3414"
            "4607946850087" -> DeviceType.WallSwitch1.toString()
            "4607946850094" -> DeviceType.WallSwitch2.toString()
            "4607946850131" -> "RCP-03"
            "4607946850155" -> "RV-3406"
            "4607946850285" -> "RV-3408"
            "4607946850292" -> "RV-3411"
            "4607946850308" -> "RV-3413"
            "4607946850315" -> DeviceType.WifiLamp.toString()
            "4607946850322" -> DeviceType.WifiLamp.toString()
            "4607946850339" -> DeviceType.WifiRFTempHumiditySensor.toString()
            "4607946850353" -> DeviceType.WifiRFFloodSensorPlus.toString()
            else -> null
        }
    }
}
