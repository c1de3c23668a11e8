/*
 * Resolves a device-type string to the `Tile` that the add-device screen shows for it.
 * `AddDeviceConverter` holds no state of its own and takes every tile from the `DeviceHolder` that
 * Koin supplies. `convertDeviceTypeToTile` runs one chain of equality tests from top to bottom and
 * stops at the first match. Some branches call a `DeviceHolder` function and others read a
 * property. Several chains of codes point to one shared tile, and a string that matches no branch
 * gives null.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import com.valsavo.client.Di
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import org.koin.core.component.inject

/**
 * A singleton with no fields, so calls from different coroutines share nothing except the holder
 * that DI returns.
 */
object AddDeviceConverter {

    /**
     * Kotlin `==` is null-safe, so a null `deviceType` never throws here. It just fails each test
     * against a literal or a `toString()` value. The result is null unless some branch matches, so
     * callers must handle a null `Tile`.
     */
    suspend fun convertDeviceTypeToTile(deviceType: String?): Tile? {
        // `Di.inject()` gives a lazy delegate, so the holder is looked up only when a matching
        // branch first touches `deviceHolder`. When no branch matches, nothing is resolved from DI
        // at all.
        val deviceHolder: DeviceHolder by Di.inject()
        // Stays null when every test below fails, and that null is what the method returns.
        var tile: Tile? = null

        // Keys come from three sources: `DeviceType` values through `toString()`, `Types`
        // constants through `.key`, and plain model-code literals. Because the chain stops at the
        // first match, an earlier branch wins if two of these keys ever hold the same text.
        if (deviceType == DeviceType.WifiRFSmokeSensor.toString()) {
            tile = deviceHolder.krSd02()
        } else if (deviceType == DeviceType.WifiRFBinarySensor.toString()) {
            tile = deviceHolder.rs3210()
        } else if (deviceType == DeviceType.Rf868OpenSensor.toString()) {
            tile = deviceHolder.rs3215()
        } else if (deviceType == "RS-3201") {
            tile = deviceHolder.rs3201()
        } else if (deviceType == "RS-3203") {
            tile = deviceHolder.rs3203()
        } else if (deviceType == DeviceType.Rf868Motion.toString()) {
            tile = deviceHolder.rs3205()
        } else if (deviceType == DeviceType.BreakingGlassSensor.toString()) {
            tile = deviceHolder.rs3250()
        } else if (deviceType == DeviceType.WifiRFGasSensor.toString()) {
            tile = deviceHolder.krGd13()
        } else if (deviceType == DeviceType.Rf868MotionLightTH.toString()) {
            tile = deviceHolder.rms3209()
        } else if (deviceType == DeviceType.Rf868BallValve.toString()) {
            tile = deviceHolder.rlp3810()
        } else if (deviceType == DeviceType.WifiRFFloodSensor.toString()) {
            tile = deviceHolder.rs3220()
        } else if (deviceType == DeviceType.WifiRFFloodSensorPlus.toString()) {
            tile = deviceHolder.rs3222()
        } else if (deviceType == Types.TYPE_RF_868_LEAK_v01.key) {
            tile = deviceHolder.rs3225()
        } else if (deviceType == "RV-3417") {
            tile = deviceHolder.rv3417
        } else if (deviceType == "RV-3419") {
            tile = deviceHolder.rv3419
        } else if (deviceType == "RV-3421") {
            tile = deviceHolder.rv3421
        } else if (deviceType == "RV-3423") {
            tile = deviceHolder.rv3423
        } else if (deviceType == "RV-3424") {
            tile = deviceHolder.rv3424
        } else if (deviceType == "RV-3425") {
            tile = deviceHolder.rv3425
        } else if (deviceType == "RV-3426") {
            tile = deviceHolder.rv3426
        } else if (deviceType == "RV-3427") {
            tile = deviceHolder.rv3427
        } else if (deviceType == "RV-3428") {
            tile = deviceHolder.rv3428
        } else if (deviceType == "RV-3429") {
            tile = deviceHolder.rv3429
        } else if (deviceType == "RV-3410" || deviceType == "RV-3412") {
            tile = deviceHolder.rv34103412
        } else if (deviceType == "RV-3402") {
            tile = deviceHolder.rv3402
        } else if (deviceType == "RV-3411" || deviceType == "RV-3413") {
            tile = deviceHolder.rv34113413
        } else if (deviceType == "RV-3403") {
            tile = deviceHolder.rv3403
        } else if (deviceType == "RV-3404" || deviceType == "RV-3415") {
            tile = deviceHolder.rv34043415
        } else if (deviceType == "RV-3406" || deviceType == "RV-3408") {
            tile = deviceHolder.rv34063408
        } else if (deviceType == "RV-3407") {
            tile = deviceHolder.rv3407
        } else if (deviceType == "RV-3416") {
            tile = deviceHolder.rv3416
        } else if (deviceType == "RV-3401") {
            tile = deviceHolder.rv3401()
        } else if (deviceType == "RV-3405") {
            tile = deviceHolder.rv3405
        } else if (deviceType == "RV-3414") {
            tile = deviceHolder.rv3414
        } else if (deviceType == "RV-3430") {
            tile = deviceHolder.rv3430
        } else if (deviceType == DeviceType.WifiStick.toString()) {
            tile = deviceHolder.rm3712
        } else if (deviceType == DeviceType.WifiStick32.toString()) {
            tile = deviceHolder.rm3715
        } else if (deviceType == "RC-3601") {
            tile = deviceHolder.rc3601()
        } else if (deviceType == DeviceType.WifiRFTempHumiditySensor.toString()) {
            tile = deviceHolder.rc3602()
        } else if (deviceType == Types.TYPE_RF_868_TEMP_HUMID_v01.key) {
            tile = deviceHolder.rc3605()
        } else if (deviceType == Types.TYPE_CONTROLLER.key) {
            tile = deviceHolder.cc1
        } else if (deviceType == "RCP-03") {
            tile = deviceHolder.rcp03
        } else if (deviceType == DeviceType.SingleButtonSwitch.toString()) {
            tile = deviceHolder.rl3121()
        } else if (deviceType == DeviceType.DoubleButtonSwitch.toString()) {
            tile = deviceHolder.rl3122()
        } else if (deviceType == Types.TYPE_RF_868_SWITCH_3_v01.key) {
            tile = deviceHolder.rl3337()
        } else if (deviceType == DeviceType.Rf868SingleButtonSwitch.toString()) {
            tile = deviceHolder.rl3120()
        } else if (deviceType == DeviceType.Rf868DoubleButtonSwitch.toString()) {
            tile = deviceHolder.rl3126()
        } else if (deviceType == DeviceType.Rf868RollerPanel.toString()) {
            tile = deviceHolder.rl3128()
        } else if (deviceType == DeviceType.WallSwitch1.toString()) {
            tile = deviceHolder.re3316
        } else if (deviceType == DeviceType.WallSwitch2.toString()) {
            tile = deviceHolder.re3317
        } else if (deviceType == Types.TYPE_OUTLET_V1.key) {
            tile = deviceHolder.re3301
        } else if (deviceType == DeviceType.WifiOutlet32.toString()) {
            tile = deviceHolder.re3305
        } else if (deviceType == "TZ68G") {
            tile = deviceHolder.tz68g()
        } else if (deviceType == "TZ67G") {
            tile = deviceHolder.tz67g()
        } else if (deviceType == "TZ69G") {
            tile = deviceHolder.tz69g()
        } else if (deviceType == "TZ78") {
            tile = deviceHolder.tz78()
        } else if (deviceType == "PAN06") {
            tile = deviceHolder.pan06()
        } else if (deviceType == "PAN03") {
            tile = deviceHolder.pan03()
        } else if (deviceType == "PAN08") {
            tile = deviceHolder.pan08()
        } else if (deviceType == DeviceType.Strip3.toString()) {
            tile = deviceHolder.re3310
        } else if (deviceType == DeviceType.WifiRelay1k.toString()) {
            tile = deviceHolder.re3311
        } else if (deviceType == DeviceType.WifiRelay2k.toString()) {
            tile = deviceHolder.re3312
        } else if (deviceType == DeviceType.WifiRelay1k32.toString()) {
            tile = deviceHolder.re3313
        } else if (deviceType == DeviceType.WifiRelay1kDry32.toString()) {
            tile = deviceHolder.re3314
        } else if (deviceType == DeviceType.WifiRelay2k32.toString()) {
            tile = deviceHolder.re3315
        } else if (deviceType == DeviceType.Rf868Light.toString()) {
            tile = deviceHolder.rl3201()
        } else if (deviceType == "PST02") {
            tile = deviceHolder.sensor3in1()
        } else if (deviceType == DeviceType.WifiLamp.toString()) {
            tile = deviceHolder.rl310331043105
        } else if (deviceType == DeviceType.WifiLightBand.toString()) {
            tile = deviceHolder.rl3112
        }

        // Returns the single tile chosen above, or null when no branch matched.
        return tile
    }

}
