/*
 * Maps a device type key, and sometimes a brand string, to everything the add-device screen shows
 * for that device: title and description string resources, an illustration drawable, button texts,
 * whether a next button appears, and a pair of bias fractions for the pulsing marker. Every method
 * is a stateless lookup. Keys are matched in two ways: as literal "RV-34xx" model strings, and
 * through deviceTypeFromString plus isTypeOf or the string helper extensions from the devices
 * helper package. Branch order decides the answer wherever a key could match more than one rule.
 * getPulsingBias, getDescriptionRes and getNetworkFoundDrawableAndTextRes also read the tablet
 * flag from the application context.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.devices.helper.is433FloodPlus
import com.valsavo.client.base.devices.base.devices.helper.isFloodSensor
import com.valsavo.client.base.devices.base.devices.helper.isGasSensor
import com.valsavo.client.base.devices.base.devices.helper.isOpenSensor
import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isPirSensor
import com.valsavo.client.base.devices.base.devices.helper.isSensorsHumidTemperature
import com.valsavo.client.base.devices.base.devices.helper.isSmokeSensor
import com.valsavo.client.base.devices.base.devices.helper.isStick
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay1k
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.types.DeviceType.*
import com.valsavo.client.base.devices.types.DeviceType.Companion.deviceTypeFromString
import com.valsavo.client.base.devices.types.DeviceType.Companion.isTypeOf
import com.valsavo.client.modules.settings.app.faq.util.FaqHelper
import com.valsavo.client.strings.R
import com.valsavo.client.utils.isTablet

/**
 * Holds no fields, so one instance can serve any number of screens, and calls can happen in any
 * order. Each answer depends only on the arguments plus, in three methods, the tablet flag at the
 * moment of the call.
 */
class AddDeviceParamsInteractor {

  /**
   * Decides whether the pulsing-marker style of adding applies to this model. The brand is
   * consulted only for the stick types.
   */
  fun isPulsingAdding(deviceModel: String, brand: String?): Boolean {
    // Kotlin's && binds tighter than ||, so the brand test limits only the final
    // WifiStick32/WifiStick clause. For example, "RV-3403" returns true from the literal list with
    // any brand. A WifiStick key with brand "breezer_tion_4s" fails its own clause and returns
    // true only if one of the earlier helper or type checks accepts it. "RV-3402" and "RV-3430"
    // are not in the literal list, so for them the result rests on the other clauses.
    return deviceModel in listOf("RV-3403", "RV-3404", "RV-3405", "RV-3406", "RV-3407", "RV-3408", "RV-3409",
        "RV-3410", "RV-3411", "RV-3412", "RV-3413", "RV-3414", "RV-3415", "RV-3416", "RV-3417",
        "RV-3419", "RV-3421",
        "RV-3423", "RV-3424", "RV-3425", "RV-3426", "RV-3427", "RV-3428", "RV-3429",
        "RV-3440", "RV-3441", "RV-3442") ||
        deviceModel.isWifiRelay1k() || deviceModel.isWifiRelay2k() || deviceModel.isOutletDevicesTypes() ||
        isTypeOf(deviceTypeFromString(deviceModel), listOf(
            Strip3, WifiLamp, WifiLightBand, WallSwitch2, WallSwitch1,
            SingleButtonSwitch, DoubleButtonSwitch, GasSensor, WifiRFGasSensor, SmokeSensor,
            WifiRFSmokeSensor, BreakingGlassSensor, WifiHub, WifiRFFloodSensorPlus, FloodSensorPlus,
            RFTempHumiditySensor, WifiRFTempHumiditySensor,
            Rf868SmokeSensorIpd, Rf868FloodSensor, Rf868SmokeSensor, Rf868TempHumiditySensor,
            Rf868OpenSensor,
            Rf868WallSwitch3k, Rf868SingleButtonSwitch, Rf868DoubleButtonSwitch, Rf868RollerPanel,
            Rf868Relay1k, Rf868BallValve, Rf868MotionLightTH, Rf868Motion, Rf868Light)) ||
        (isTypeOf(deviceTypeFromString(deviceModel), WifiStick32) || isTypeOf(deviceTypeFromString(deviceModel), WifiStick)) && brand != "breezer_tion_4s"
  }

  /**
   * True for the listed sensor and meter types that use the QR path. The 433 flood-plus variants
   * are excluded even when their parsed type is in the list.
   */
  fun isQrAddRf(deviceTypeKey: String): Boolean {
    // Parses the key once and reuses it, unlike most methods below, which call
    // deviceTypeFromString again in every branch.
    val deviceType = deviceTypeFromString(deviceTypeKey)
    // The negated is433FloodPlus test runs on the raw key string rather than the parsed type, and
    // it gates the whole list here, MeterWaterLocal included.
    return isTypeOf(deviceType, listOf(
        WifiRFSmokeSensor, SmokeSensor,
        WifiRFBinarySensor, BinarySensor,
        WifiRFPirSensor, PirSensor,
        WifiRFGasSensor, GasSensor,
        BreakingGlassSensor,
        FloodSensor, WifiRFFloodSensor, MeterWaterLocal)) && !deviceTypeKey.is433FloodPlus()
  }

  /**
   * Pure delegation to FaqHelper, so FAQ availability is decided in one place for every caller.
   */
  fun faqAvailable(deviceTypeKey: String) = FaqHelper.faqAvailable(deviceTypeKey)

  /**
   * Returns the "connecting" title for the add flow. The literal model keys fall into two groups,
   * and any other key gets empty_string instead of a null or zero id.
   */
  @StringRes
  fun getConnectingTitleRes(deviceTypeKey: String): Int {
    // Exact string match. "RV-3430" through "RV-3442" resolve to add_device_connecting_domofon,
    // "RV-3402" through "RV-3429" resolve to add_device_connecting_cam, and a key such as
    // "rv-3403" in a different case falls to else.
    return when (deviceTypeKey) {
      "RV-3402",
      "RV-3403",
      "RV-3404",
      "RV-3405",
      "RV-3406",
      "RV-3407",
      "RV-3408",
      "RV-3409",
      "RV-3410",
      "RV-3411",
      "RV-3412",
      "RV-3413",
      "RV-3414",
      "RV-3415",
      "RV-3416",
      "RV-3417",
      "RV-3419",
      "RV-3421",
      "RV-3423",
      "RV-3424",
      "RV-3425",
      "RV-3426",
      "RV-3427",
      "RV-3428",
      "RV-3429",
      -> R.string.add_device_connecting_cam
      "RV-3430",
      "RV-3440",
      "RV-3441",
      "RV-3442",
      -> R.string.add_device_connecting_domofon
      else -> R.string.empty_string
    }
  }

  /**
   * Chooses between two progress titles. Only keys matched by the listed conditions get
   * connecting_device_2, and every other key gets connecting_device.
   */
  @StringRes
  fun getProgressTitleRes(deviceTypeKey: String): Int {
    // Unlike getConnectingTitleRes, this list includes both RV groups together. It also adds
    // outlet, relay, stick and several Wi-Fi types, which are tested through the string helpers
    // first and then through the parsed type.
    if (deviceTypeKey in listOf("RV-3402", "RV-3403", "RV-3404", "RV-3405", "RV-3406", "RV-3407", "RV-3408", "RV-3409",
            "RV-3410", "RV-3411", "RV-3412", "RV-3413", "RV-3414", "RV-3415", "RV-3416", "RV-3417",
            "RV-3419", "RV-3421",
            "RV-3423", "RV-3424", "RV-3425", "RV-3426", "RV-3427", "RV-3428", "RV-3429",
            "RV-3430", "RV-3440", "RV-3441", "RV-3442") ||
        deviceTypeKey.isOutletDevicesTypes() || deviceTypeKey.isWifiRelay1k() || deviceTypeKey.isWifiRelay2k() || deviceTypeKey.isStick() ||
        isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(Strip3, WallSwitch1, WallSwitch2, WifiLamp, WifiHub, WifiLightBand)))
      // Reached only when one of the OR-ed conditions above holds. Any unmatched key, including an
      // empty one, takes the else branch.
      return R.string.connecting_device_2
    else
      return R.string.connecting_device
  }

  /**
   * Returns a pair of fractions for the pulsing marker. Every value written here lies between 0
   * and 1. Tablets and other devices have separate tables, and within each table the exact RV keys
   * are checked first, then the device types in a fixed order, then sticks by brand. Unmatched
   * keys get (0f, 0f).
   */
  fun getPulsingBias(deviceTypeKey: String, brand: String? = null): Pair<Float, Float> {
    // Read on every call, so the same key yields different pairs by form factor. For example,
    // "RV-3403" gives (0.44f, 0.86f) on a tablet and (0.401f, 0.84f) otherwise.
    if (ValsavoApplication.context.isTablet()) {
      // A matching RV key returns here, and the type chain below never runs for it. Some keys
      // share a pair, for example "RV-3410" and "RV-3412" both give (0.362f, 0.08f).
      when (deviceTypeKey) {
        "RV-3403" -> return Pair(0.44f, 0.86f)
        "RV-3404" -> return Pair(0.5f, 0.53f)
        "RV-3405" -> return Pair(0.67f, 0.86f)
        "RV-3406" -> return Pair(0.45f, 0.627f)
        "RV-3407" -> return Pair(0.512f, 0.88f)
        "RV-3408" -> return Pair(0.45f, 0.627f)
        "RV-3409" -> return Pair(0.4f, 0.29f)
        "RV-3410" -> return Pair(0.362f, 0.08f)
        "RV-3411" -> return Pair(0.27f, 0.39f)
        "RV-3412" -> return Pair(0.362f, 0.08f)
        "RV-3413" -> return Pair(0.27f, 0.39f)
        "RV-3414" -> return Pair(0.67f, 0.86f)
        "RV-3415" -> return Pair(0.5f, 0.53f)
        "RV-3416" -> return Pair(0.44f, 0.488f)
        "RV-3417" -> return Pair(0.1f, 0.481f)
        "RV-3419" -> return Pair(0.12f, 0.4f)
        "RV-3421" -> return Pair(0.52f, 0.37f)
        "RV-3423" -> return Pair(0.496f, 0.39f)
        "RV-3424" -> return Pair(0.59f, 0.73f)
        "RV-3425" -> return Pair(0.5f, 0.375f)
        "RV-3426" -> return Pair(0.52f, 0.3f)
        "RV-3427" -> return Pair(0.42f, 0.05f)
        "RV-3428" -> return Pair(0.6f, 0.92f)
        "RV-3429" -> return Pair(0.37f, 0.41f)
        "RV-3440" -> return Pair(0.31f, 0.86f)
        "RV-3441" -> return Pair(0.89f, 0.54f)
        "RV-3442" -> return Pair(0.4f, 0.24f)
      }
      // The first isTypeOf that matches wins. If a key parsed to more than one of these types, the
      // earlier line would decide its pair, so reordering the branches can change results.
      if (isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch2)) return Pair(0.375f, 0.492f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiHub)) return Pair(0.65f, 0.535f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), DoubleButtonSwitch)) return Pair(0.399f, 0.492f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868DoubleButtonSwitch) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868RollerPanel) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SingleButtonSwitch)) return Pair(0.34f, 0.75f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch1) || isTypeOf(deviceTypeFromString(deviceTypeKey), SingleButtonSwitch)) return Pair(0.495f, 0.495f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiOutlet32) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiOutlet) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiOutlet)) return Pair(0.392f, 0.665f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Strip3)) return Pair(0.49f, 0.52f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay1k)) return Pair(0.29f, 0.31f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay1k32)) return Pair(0.29f, 0.31f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay1kDry32)) return Pair(0.29f, 0.31f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Relay1k)) return Pair(0.345f, 0.335f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay2k) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay2k32)) return Pair(0.29f, 0.31f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868WallSwitch3k)) return Pair(0.63f, 0.36f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLamp)) return Pair(0.345f, 0.92f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLightBand)) return Pair(0.42f, 0.5f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), FloodSensorPlus)) return Pair(0.68f, 0.89f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFFloodSensorPlus) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), RFTempHumiditySensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFTempHumiditySensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868TempHumiditySensor)) return Pair(0.68f, 0.86f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868BallValve)) return Pair(0.43f, 0.023f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), SmokeSensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensorIpd) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFSmokeSensor)) return Pair(0.678f, 0.06f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868OpenSensor)) return Pair(0.3f, 0.25f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), GasSensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFGasSensor)) return Pair(0.502f, 0.79f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), BreakingGlassSensor)) return Pair(0.58f, 0.59f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868FloodSensor)) return Pair(0.65f, 0.84f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensor)) return Pair(0.499f, 0.3f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Motion)) return Pair(0.275f, 0.81f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868MotionLightTH)) return Pair(0.275f, 0.81f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Light)) return Pair(0.26f, 0.8f)
      else if (deviceTypeKey.isStick()) {
        // The brand is checked before the stick model, so a "breezer_tion" brand gets (0.65f,
        // 0.96f) on a tablet whichever stick type the key parses to.
        if (brand == "breezer_tion")
          return Pair(0.65f, 0.96f)
        else if (brand == "breezer_tion_4s")
          // Returns the same (0f, 0f) as the final fallback, so a caller cannot tell this brand
          // apart from an unknown key by value alone.
          return Pair(0f, 0f)
        else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiStick32))
          return Pair(0.392f, 0.635f)
        else
          return Pair(0.26f, 0.95f)
      }
    } else {
      // The non-tablet table covers the same RV keys with its own fractions. For example,
      // "RV-3441" gives (0.8366f, 0.533f) here against (0.89f, 0.54f) on a tablet.
      when (deviceTypeKey) {
        "RV-3403" -> return Pair(0.401f, 0.84f)
        "RV-3404" -> return Pair(0.496f, 0.526f)
        "RV-3405" -> return Pair(0.775f, 0.832f)
        "RV-3406" -> return Pair(0.407f, 0.602f)
        "RV-3407" -> return Pair(0.517f, 0.841f)
        "RV-3408" -> return Pair(0.407f, 0.602f)
        "RV-3409" -> return Pair(0.334f, 0.314f)
        "RV-3410" -> return Pair(0.26f, 0.11f)
        "RV-3411" -> return Pair(0.12f, 0.4f)
        "RV-3412" -> return Pair(0.26f, 0.11f)
        "RV-3413" -> return Pair(0.12f, 0.4f)
        "RV-3414" -> return Pair(0.775f, 0.832f)
        "RV-3415" -> return Pair(0.496f, 0.526f)
        "RV-3416" -> return Pair(0.3995f, 0.485f)
        "RV-3417" -> return Pair(0.149f, 0.481f)
        "RV-3419" -> return Pair(0.171f, 0.41f)
        "RV-3421" -> return Pair(0.5125f, 0.388f)
        "RV-3423" -> return Pair(0.493f, 0.406f)
        "RV-3424" -> return Pair(0.576f, 0.7f)
        "RV-3425" -> return Pair(0.4957f, 0.397f)
        "RV-3426" -> return Pair(0.514f, 0.324f)
        "RV-3427" -> return Pair(0.428f, 0.11f)
        "RV-3428" -> return Pair(0.585f, 0.859f)
        "RV-3429" -> return Pair(0.3923f, 0.416f)
        "RV-3440" -> return Pair(0.335f, 0.81f)
        "RV-3441" -> return Pair(0.8366f, 0.533f)
        "RV-3442" -> return Pair(0.418f, 0.27f)
      }
      // The type chain here runs in a different order from the tablet chain, but each type still
      // reaches at most one return.
      if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiOutlet32) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiOutlet) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiOutlet))
        return Pair(0.327f, 0.65f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiHub)) return Pair(0.82f, 0.54f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Relay1k)) return Pair(0.215f, 0.33f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay1k32)) return Pair(0.215f, 0.33f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay1kDry32)) return Pair(0.215f, 0.33f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay1k)) return Pair(0.215f, 0.33f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay2k) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay2k32)) return Pair(0.215f, 0.33f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLamp)) return Pair(0.189f, 0.815f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Strip3)) return Pair(0.486f, 0.514f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLightBand)) return Pair(0.369f, 0.5f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch1) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), SingleButtonSwitch)) return Pair(0.495f, 0.495f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SingleButtonSwitch) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868RollerPanel) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868DoubleButtonSwitch)) return Pair(0.27f, 0.7f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch2)) return Pair(0.307f, 0.492f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), DoubleButtonSwitch)) return Pair(0.682f, 0.495f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFFloodSensorPlus) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), FloodSensorPlus) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), RFTempHumiditySensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFTempHumiditySensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868TempHumiditySensor)) return Pair(0.815f, 0.815f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868FloodSensor)) return Pair(0.758f, 0.79f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), GasSensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFGasSensor)) return Pair(0.502f, 0.75f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), SmokeSensor) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensorIpd) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFSmokeSensor)) return Pair(0.785f, 0.084f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), BreakingGlassSensor)) return Pair(0.614f, 0.586f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868BallValve)) return Pair(0.31f, 0.114f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensor)) return Pair(0.499f, 0.31f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868OpenSensor)) return Pair(0.169f, 0.268f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868WallSwitch3k)) return Pair(0.745f, 0.39f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Motion)) return Pair(0.181f, 0.73f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868MotionLightTH)) return Pair(0.181f, 0.73f)
      else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Light)) return Pair(0.181f, 0.73f)
      else if (deviceTypeKey.isStick()) {
        if (brand == "breezer_tion")
          return Pair(0.7f, 0.87f)
        else if (brand == "breezer_tion_4s")
          return Pair(0f, 0f)
        else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiStick32))
          return Pair(0.33f, 0.62f)
        else
          return Pair(0.14f, 0.9f)
      }
    }

    // Reached when nothing above matched, including keys that parse to no listed type and an empty
    // key.
    return Pair(0f, 0f)
  }

  /**
   * The literal RV keys get the camera action title and every other key gets the common title.
   * "RV-3430" is not listed here, so it receives add_device_action_title_common.
   */
  fun getTitleRes(deviceTypeKey: String): Int {
    return when (deviceTypeKey) {
      "RV-3402",
      "RV-3403",
      "RV-3404",
      "RV-3405",
      "RV-3406",
      "RV-3407",
      "RV-3408",
      "RV-3409",
      "RV-3410",
      "RV-3411",
      "RV-3412",
      "RV-3413",
      "RV-3414",
      "RV-3415",
      "RV-3416",
      "RV-3417",
      "RV-3419",
      "RV-3421",
      "RV-3423",
      "RV-3424",
      "RV-3425",
      "RV-3426",
      "RV-3427",
      "RV-3428",
      "RV-3429",
      "RV-3440",
      "RV-3441",
      "RV-3442",
      -> R.string.add_device_action_title_camera
      else -> R.string.add_device_action_title_common
    }
  }

  /**
   * Always the same pair, with null as the second element. This matches the shape of
   * getDescriptionRes, where a non-null second id adds a second text.
   */
  fun getLocalAddingDescriptionRes(): Pair<Int, Int?> {
    return Pair(R.string.add_device_descr_local_common, null)
  }

  /**
   * Picks the illustration through a single when. The first true condition wins, so each specific
   * type check must stay above any broader helper check that could also match it.
   */
  @DrawableRes
  fun getImageRes(deviceTypeKey: String, brand: String? = null): Int {
    // The first branch tests outlet types, and the final else also returns add_device_socket. An
    // outlet key and a completely unknown key therefore render the same image.
    return when {
      deviceTypeKey.isOutletDevicesTypes() -> com.valsavo.client.R.drawable.add_device_socket
      isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLamp) -> com.valsavo.client.R.drawable.add_device_lamp
      isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLightBand) -> com.valsavo.client.R.drawable.add_device_lightband
      // The brand decides before the stick model. "breezer_tion" gives device_tion3s,
      // "breezer_tion_4s" gives device_tion4s, and otherwise WifiStick32 gives
      // img_device_control_rm3715 and any other stick gives img_device_control_rm3712.
      deviceTypeKey.isStick() -> if (brand == "breezer_tion") {
        com.valsavo.client.R.drawable.device_tion3s
      } else if (brand == "breezer_tion_4s") {
        com.valsavo.client.R.drawable.device_tion4s
      } else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiStick32)) com.valsavo.client.R.drawable.img_device_control_rm3715 else com.valsavo.client.R.drawable.img_device_control_rm3712
      isTypeOf(deviceTypeFromString(deviceTypeKey), Strip3) -> com.valsavo.client.R.drawable.add_device_powerstrip
      isTypeOf(deviceTypeFromString(deviceTypeKey), WifiHub) -> com.valsavo.client.R.drawable.add_device_device_rcc_01
      // WifiRelay1kDry32 is tested here, ahead of the relay-1k check further down, so it gets
      // add_device_relay_3314 and not add_device_relay_1.
      isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRelay1kDry32) -> com.valsavo.client.R.drawable.add_device_relay_3314
      deviceTypeKey.isWifiRelay2k() -> com.valsavo.client.R.drawable.add_device_relay_2

      isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch1) -> com.valsavo.client.R.drawable.add_device_wall_switch_1
      isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch2) -> com.valsavo.client.R.drawable.add_device_wall_switch_2
      // Placed before the general humidity/temperature helper on the next line, so this type keeps
      // add_device_sensor_tah_3605 even if that helper also accepts it.
      isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868TempHumiditySensor) -> com.valsavo.client.R.drawable.add_device_sensor_tah_3605
      deviceTypeKey.isSensorsHumidTemperature() -> com.valsavo.client.R.drawable.add_device_sensor_tah_3602
      deviceTypeFromString(deviceTypeKey).isWifiRelay1k() || isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Relay1k) -> com.valsavo.client.R.drawable.add_device_relay_1
      // Inside the flood branch, Rf868FloodSensor is checked first, then the two plus types, and
      // every other flood key gets add_device_sensor_flood_3220.
      deviceTypeKey.isFloodSensor() -> ((
              when {
                isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868FloodSensor) -> com.valsavo.client.R.drawable.add_device_device_rs_3225
                isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(WifiRFFloodSensorPlus, FloodSensorPlus)) -> com.valsavo.client.R.drawable.add_device_sensor_flood_3222
                else -> com.valsavo.client.R.drawable.add_device_sensor_flood_3220
              }))

      // MeterWaterLocal reuses the resources-control category drawable.
      isTypeOf(deviceTypeFromString(deviceTypeKey), MeterWaterLocal) -> com.valsavo.client.R.drawable.add_device_category_resources_control
      // The three Rf868 motion/light types share one drawable.
      isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(Rf868MotionLightTH, Rf868Motion, Rf868Light)) -> com.valsavo.client.R.drawable.add_device_device_motion_rs_3205
      // Within open sensors, only WifiRFBinarySensor and BinarySensor get add_device_sensor_open,
      // and every other type the helper accepts gets add_device_sensor_rs_3215.
      deviceTypeKey.isOpenSensor() -> ((
              when {
                isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(WifiRFBinarySensor, BinarySensor)) -> com.valsavo.client.R.drawable.add_device_sensor_open
                else -> com.valsavo.client.R.drawable.add_device_sensor_rs_3215
              }))

      // Rf868SmokeSensor gets its own drawable, and every other type that isSmokeSensor accepts
      // shares add_device_sensor_smoke_kr_sd02.
      deviceTypeKey.isSmokeSensor() -> ((
              when {
                isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensor) -> com.valsavo.client.R.drawable.add_device_smoke_rs_3235
                else -> com.valsavo.client.R.drawable.add_device_sensor_smoke_kr_sd02
              }))

      deviceTypeKey.isPirSensor() -> com.valsavo.client.R.drawable.add_device_sensor_motion
      // SingleButtonSwitch and DoubleButtonSwitch reuse the same drawables as WallSwitch1 and
      // WallSwitch2.
      isTypeOf(deviceTypeFromString(deviceTypeKey), SingleButtonSwitch) -> com.valsavo.client.R.drawable.add_device_wall_switch_1
      isTypeOf(deviceTypeFromString(deviceTypeKey), DoubleButtonSwitch) -> com.valsavo.client.R.drawable.add_device_wall_switch_2
      isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(Rf868DoubleButtonSwitch, Rf868RollerPanel, Rf868SingleButtonSwitch)) -> com.valsavo.client.R.drawable.add_device_device_wireless_rl_3120_3126
      deviceTypeKey.isGasSensor() -> com.valsavo.client.R.drawable.add_device_sensor_gas_kr_gd13
      isTypeOf(deviceTypeFromString(deviceTypeKey), BreakingGlassSensor) -> com.valsavo.client.R.drawable.add_device_sensor_breakage
      isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868BallValve) -> com.valsavo.client.R.drawable.add_device_device_rlp_3810
      isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868WallSwitch3k) -> com.valsavo.client.R.drawable.add_device_wall_switch_rl_3337
      isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch2) -> com.valsavo.client.R.drawable.add_device_wall_switch_2
      else -> when (deviceTypeKey) {
        "RV-3402" -> com.valsavo.client.R.drawable.device_camera_3402
        "RV-3403" -> com.valsavo.client.R.drawable.add_device_cam_3403
        "RV-3404" -> com.valsavo.client.R.drawable.add_device_cam_3404_15
        "RV-3405" -> com.valsavo.client.R.drawable.add_device_cam_3405_14
        "RV-3406" -> com.valsavo.client.R.drawable.add_device_cam_3406
        "RV-3407" -> com.valsavo.client.R.drawable.add_device_cam_3407
        "RV-3408" -> com.valsavo.client.R.drawable.add_device_cam_3408
        "RV-3409" -> com.valsavo.client.R.drawable.add_device_cam_3409
        "RV-3410" -> com.valsavo.client.R.drawable.add_device_cam_3410_12
        "RV-3411" -> com.valsavo.client.R.drawable.add_device_cam_3411
        "RV-3412" -> com.valsavo.client.R.drawable.add_device_cam_3410_12
        "RV-3413" -> com.valsavo.client.R.drawable.add_device_cam_3413
        "RV-3414" -> com.valsavo.client.R.drawable.add_device_cam_3405_14
        "RV-3415" -> com.valsavo.client.R.drawable.add_device_cam_3404_15
        "RV-3416" -> com.valsavo.client.R.drawable.add_device_cam_3416
        "RV-3417" -> com.valsavo.client.R.drawable.add_reset_3417
        "RV-3419" -> com.valsavo.client.R.drawable.add_reset_3419
        "RV-3421" -> com.valsavo.client.R.drawable.add_reset_3421
        "RV-3423" -> com.valsavo.client.R.drawable.add_reset_3423
        "RV-3424" -> com.valsavo.client.R.drawable.add_reset_3424
        "RV-3425" -> com.valsavo.client.R.drawable.add_reset_3425
        "RV-3426" -> com.valsavo.client.R.drawable.add_reset_3426
        "RV-3427" -> com.valsavo.client.R.drawable.add_reset_3427
        "RV-3428" -> com.valsavo.client.R.drawable.add_reset_3428
        "RV-3429" -> com.valsavo.client.R.drawable.add_reset_3429
        "RV-3440" -> com.valsavo.client.R.drawable.add_reset_3440
        "RV-3441" -> com.valsavo.client.R.drawable.add_reset_3441
        "RV-3442" -> com.valsavo.client.R.drawable.add_reset_3442
        "RV-3430" -> com.valsavo.client.R.drawable.device_domofon

        else -> com.valsavo.client.R.drawable.add_device_socket
      }
    }
  }

  /**
   * Text for the next button. Groups are tested in order: fast-flash devices, then QR devices,
   * then the hub, then the RV keys. Anything else gets empty_string, which showNextButton is
   * expected to pair with a hidden button.
   */
  @StringRes
  fun getNextButtonText(deviceTypeKey: String): Int {
    return when {
      // The fast-flash group is split into two isTypeOf lists, and either list matching is enough.
      deviceTypeKey.isWifiRelay1k() || deviceTypeKey.isWifiRelay2k() || deviceTypeKey.isOutletDevicesTypes() ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(
              WifiLamp,
              WifiLightBand,
              WifiStick32,
              WifiStick,
              Strip3,
              WallSwitch1,
              WallSwitch2,
              Rf868SmokeSensorIpd,
              Rf868OpenSensor,
              Rf868WallSwitch3k,
              Rf868Relay1k,
              Rf868FloodSensor)) ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(
              Rf868BallValve,
              Rf868TempHumiditySensor,
              Rf868SmokeSensor,
              Rf868MotionLightTH,
              Rf868Motion,
              Rf868Light)) -> R.string.wifi_device_fast_flash
      // Because && binds tighter than ||, the is433FloodPlus exclusion applies only to the sensor
      // list. A MeterWaterLocal key reaches add_device_btn_qr on the second clause alone.
      // isQrAddRf, by contrast, applies the exclusion to MeterWaterLocal too.
      isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(
          WifiRFSmokeSensor,
          SmokeSensor,
          WifiRFBinarySensor,
          BinarySensor,
          WifiRFPirSensor,
          PirSensor,
          WifiRFGasSensor,
          GasSensor,
          BreakingGlassSensor,
          FloodSensor,
          WifiRFFloodSensor)) && !deviceTypeKey.is433FloodPlus() ||
          isTypeOf(deviceTypeFromString(deviceTypeKey), MeterWaterLocal) ->
        R.string.add_device_btn_qr
      // WifiHub is checked after the two groups above, so it reaches add_device_hub_btn_wifi only
      // if neither of them matched.
      isTypeOf(deviceTypeFromString(deviceTypeKey), WifiHub) -> R.string.add_device_hub_btn_wifi
      // Unlike getTitleRes, this list includes "RV-3430", so that key gets add_device_btn_cam.
      deviceTypeKey == "RV-3402" ||
          deviceTypeKey == "RV-3403" ||
          deviceTypeKey == "RV-3404" ||
          deviceTypeKey == "RV-3405" ||
          deviceTypeKey == "RV-3406" ||
          deviceTypeKey == "RV-3407" ||
          deviceTypeKey == "RV-3408" ||
          deviceTypeKey == "RV-3409" ||
          deviceTypeKey == "RV-3410" ||
          deviceTypeKey == "RV-3411" ||
          deviceTypeKey == "RV-3412" ||
          deviceTypeKey == "RV-3413" ||
          deviceTypeKey == "RV-3414" ||
          deviceTypeKey == "RV-3415" ||
          deviceTypeKey == "RV-3416" ||
          deviceTypeKey == "RV-3417" ||
          deviceTypeKey == "RV-3419" ||
          deviceTypeKey == "RV-3421" ||
          deviceTypeKey == "RV-3423" ||
          deviceTypeKey == "RV-3424" ||
          deviceTypeKey == "RV-3425" ||
          deviceTypeKey == "RV-3426" ||
          deviceTypeKey == "RV-3427" ||
          deviceTypeKey == "RV-3428" ||
          deviceTypeKey == "RV-3429" ||
          deviceTypeKey == "RV-3430" ||
          deviceTypeKey == "RV-3440" ||
          deviceTypeKey == "RV-3441" ||
          deviceTypeKey == "RV-3442" -> R.string.add_device_btn_cam
      else -> R.string.empty_string
    }
  }

  /**
   * Decides whether the next button is shown at all. The RV keys are shown unconditionally, and
   * the listed types are shown unless the key is a 433 flood-plus variant.
   */
  fun showNextButton(deviceTypeKey: String): Boolean {
    // The trailing && binds only to the isTypeOf clause, so the is433FloodPlus test never hides
    // the button for an RV key. The type list repeats some entries, which does not change the
    // result of a membership test.
    return deviceTypeKey == "RV-3402" ||
        deviceTypeKey == "RV-3403" ||
        deviceTypeKey == "RV-3404" ||
        deviceTypeKey == "RV-3405" ||
        deviceTypeKey == "RV-3406" ||
        deviceTypeKey == "RV-3407" ||
        deviceTypeKey == "RV-3408" ||
        deviceTypeKey == "RV-3409" ||
        deviceTypeKey == "RV-3410" ||
        deviceTypeKey == "RV-3411" ||
        deviceTypeKey == "RV-3412" ||
        deviceTypeKey == "RV-3413" ||
        deviceTypeKey == "RV-3414" ||
        deviceTypeKey == "RV-3415" ||
        deviceTypeKey == "RV-3416" ||
        deviceTypeKey == "RV-3417" ||
        deviceTypeKey == "RV-3419" ||
        deviceTypeKey == "RV-3421" ||
        deviceTypeKey == "RV-3423" ||
        deviceTypeKey == "RV-3424" ||
        deviceTypeKey == "RV-3425" ||
        deviceTypeKey == "RV-3426" ||
        deviceTypeKey == "RV-3427" ||
        deviceTypeKey == "RV-3428" ||
        deviceTypeKey == "RV-3429" ||
        deviceTypeKey == "RV-3430" ||
        deviceTypeKey == "RV-3440" ||
        deviceTypeKey == "RV-3441" ||
        deviceTypeKey == "RV-3442" ||
        isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(WifiOutlet, WifiOutlet, WifiOutlet32,
            WifiLamp, WifiLamp, WifiLightBand, WifiStick32, WifiStick, Strip3,
            WifiHub, WifiRelay1k, WifiRelay1k32, WifiRelay1kDry32, WifiRelay2k,
            WifiRelay2k32, WallSwitch1, WallSwitch2, WifiRFSmokeSensor, SmokeSensor,
            WifiRFBinarySensor, BinarySensor, WifiRFPirSensor, PirSensor, WifiRFGasSensor,
            GasSensor, BreakingGlassSensor, FloodSensor, WifiRFFloodSensor, Rf868SmokeSensorIpd,
            Rf868OpenSensor, Rf868SmokeSensor, Rf868FloodSensor, Rf868TempHumiditySensor,
            Rf868WallSwitch3k, Rf868Relay1k, Rf868BallValve, Rf868MotionLightTH, Rf868Motion, Rf868Light))
        && !deviceTypeKey.is433FloodPlus()
  }

  /**
   * Fixed resource, independent of the device type.
   */
  @StringRes
  fun getNetworkFoundBtnTextRes(): Int = R.string.go_settings_short

  /**
   * Fixed retry label, independent of the device type.
   */
  @StringRes
  fun getNextButtonRetryText(): Int = R.string.repeat

  /**
   * Returns the description as a first string id plus an optional second id. Only HumiditySensor
   * and the "RV-3406"/"RV-3408" keys return a non-null second part. Checks run from outlet and
   * stick keys through the specific types and then to substring matches on RV keys. The first hit
   * returns.
   */
  fun getDescriptionRes(deviceTypeKey: String, brand: String? = null): Pair<Int, Int?> {
    // Outlet keys return before the stick check, so they receive add_device_descr_stick without
    // any brand logic.
    if (deviceTypeKey.isOutletDevicesTypes()) return Pair(R.string.add_device_descr_stick, null)
    // Stick keys always return inside this block. Brand "breezer_tion" or "breezer_tion_4s"
    // overrides the model, and otherwise WifiStick32 gets the 3715 text and every other stick gets
    // the 3712 text.
    if (deviceTypeKey.isStick())
      return when {
        brand == "breezer_tion" -> Pair(R.string.add_device_descr_stick_tion3s, null)
        brand == "breezer_tion_4s" -> Pair(R.string.add_device_descr_stick_tion4s, null)
        isTypeOf(deviceTypeFromString(deviceTypeKey), WifiStick32) -> Pair(R.string.add_device_descr_stick_3715, null)
        else -> Pair(R.string.add_device_descr_stick_3712, null)
      }

    if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868WallSwitch3k))
      return Pair(R.string.add_device_descr_wifi_3k, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Strip3))
      return Pair(R.string.add_device_descr_stick_strip3, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Relay1k))
      return Pair(R.string.add_device_descr_wifi, null)
    else if (deviceTypeKey.isWifiRelay1k() || isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Relay1k))
      return Pair(R.string.add_device_descr_wifi_relay, null)
    else if (deviceTypeKey.isWifiRelay2k())
      return Pair(R.string.add_device_descr_wifi_relay_2k, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch1))
      return Pair(R.string.add_device_descr_wifi_swich, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WallSwitch2))
      return Pair(R.string.add_device_descr_wifi_swich, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLamp))
      return Pair(R.string.add_device_descr_lamp, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiLightBand))
      return Pair(R.string.add_device_descr_light_band, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(SingleButtonSwitch, DoubleButtonSwitch, Rf868RollerPanel)))
      return Pair(R.string.add_device_descr_sensor_wall_switch, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(Rf868SingleButtonSwitch, Rf868DoubleButtonSwitch)))
      return Pair(R.string.add_device_descr_sensor_double_wall_switch, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFTempHumiditySensor))
      return Pair(R.string.add_device_descr_sensor_choco_rs, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(FloodSensorPlus, RFTempHumiditySensor)))
      return Pair(R.string.add_device_descr_sensor_choco_rs, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFFloodSensorPlus))
      return Pair(R.string.add_device_descr_sensor_choco, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFSmokeSensor))
      return Pair(R.string.add_device_descr_sensor_smoke_433_868, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensorIpd))
      return Pair(R.string.add_device_descr_sensor_smoke_433_868, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868TempHumiditySensor))
      return Pair(R.string.add_device_descr_rs_3605, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensor))
      return Pair(R.string.add_device_descr_rs_3235, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868FloodSensor))
      return Pair(R.string.add_device_descr_rs_3225_1, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868OpenSensor))
      return Pair(R.string.add_device_descr_rs_3215, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868MotionLightTH))
      return Pair(R.string.add_device_descr_rms_3209, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Motion))
      return Pair(R.string.add_device_descr_rs_3205, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868Light))
      return Pair(R.string.add_device_descr_rl_3201, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868SmokeSensor))
      return Pair(R.string.add_device_descr_sensor_smoke_433_868, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), SmokeSensor))
      return Pair(R.string.add_device_descr_sensor_smoke, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFBinarySensor))
      return Pair(R.string.add_device_descr_sensor_open_rs, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), BinarySensor))
      return Pair(R.string.add_device_descr_sensor_open, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), HumiditySensor))
      return Pair(R.string.add_device_descr_sensor_temphum_3601_1, R.string.add_device_descr_sensor_temphum_3601_2)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFFloodSensor))
      return Pair(R.string.add_device_descr_sensor_flood_3220, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), FloodSensor))
      return Pair(R.string.add_device_descr_sensor_flood, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), listOf(WifiRFPirSensor, PirSensor)))
      return Pair(R.string.add_device_descr_sensor_move, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiRFGasSensor))
      return Pair(R.string.add_device_descr_sensor_gas_display, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), GasSensor))
      return Pair(R.string.add_device_descr_sensor_gas, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), BreakingGlassSensor))
      return Pair(R.string.add_device_descr_sensor_breaking, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), WifiHub))
      return Pair(R.string.add_device_descr_rcc01, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), Rf868BallValve))
      return Pair(R.string.add_device_descr_rf_crane, null)
    else if (isTypeOf(deviceTypeFromString(deviceTypeKey), MeterWaterLocal))
      return Pair(R.string.empty_string, null)
    else if (deviceTypeKey.contains("RV-3406") || (deviceTypeKey.contains("RV-3408")))
      return Pair(R.string.add_device_descr_cam_3406_3408_1, R.string.add_device_descr_cam_3406_3408_2)
    else if (deviceTypeKey.contains("RV-3402") ||
        deviceTypeKey.contains("RV-3403") ||
        deviceTypeKey.contains("RV-3404") ||
        deviceTypeKey.contains("RV-3405") ||
        deviceTypeKey.contains("RV-3407") ||
        deviceTypeKey.contains("RV-3409") ||
        deviceTypeKey.contains("RV-3410") ||
        deviceTypeKey.contains("RV-3412") ||
        deviceTypeKey.contains("RV-3411") ||
        deviceTypeKey.contains("RV-3413") ||
        deviceTypeKey.contains("RV-3414") ||
        deviceTypeKey.contains("RV-3415") ||
        deviceTypeKey.contains("RV-3416"))
      return Pair(R.string.add_device_descr_cam_common, null)
    else if (deviceTypeKey.contains("RV-3417") ||
        deviceTypeKey.contains("RV-3419") ||
        deviceTypeKey.contains("RV-3421") ||
        deviceTypeKey.contains("RV-3423") ||
        deviceTypeKey.contains("RV-3424") ||
        deviceTypeKey.contains("RV-3425") ||
        deviceTypeKey.contains("RV-3426") ||
        deviceTypeKey.contains("RV-3427") ||
        deviceTypeKey.contains("RV-3428") ||
        deviceTypeKey.contains("RV-3429") ||
        deviceTypeKey.contains("RV-3442") ||
        deviceTypeKey.contains("RV-3440") ||
        deviceTypeKey.contains("RV-3441"))
      return Pair(if (ValsavoApplication.context.isTablet())
        R.string.add_device_descr_cam_fenrofen_tablet else R.string.add_device_descr_cam_fenrofen_common, null)
    else if (deviceTypeKey.contains("RV-3430"))
      return Pair(R.string.add_device_descr_domofon, null)
    else return Pair(R.string.empty_string, null)
  }

  /**
   * Returns a drawable and a text for the network-found step, chosen by exact key match across
   * three groups.
   */
  fun getNetworkFoundDrawableAndTextRes(deviceTypeKey: String): Pair<Int, Int> {
    // Evaluated on every call, before the when, even when the key selects a different group.
    val fenrofenTextRes = if (ValsavoApplication.context.isTablet()) R.string.add_device_descr_network_found_fenrofen_tablet else R.string.add_device_descr_network_found_fenrofen

    // Any key not listed falls to the yoosee pair, including "RV-3402", "RV-3403" and keys that
    // are not RV models at all. For example, "RV-3409" gives gaozhi_select_ap, while "RV-3410"
    // gives yoosee_select_ap.
    return when (deviceTypeKey) {
      "RV-3406",
      "RV-3408",
      "RV-3409",
      "RV-3411",
      "RV-3413",
      -> Pair(com.valsavo.client.R.drawable.gaozhi_select_ap, R.string.add_device_descr_network_found_gaozhi)

      "RV-3417",
      "RV-3419",
      "RV-3421",
      "RV-3423",
      "RV-3424",
      "RV-3425",
      "RV-3426",
      "RV-3427",
      "RV-3428",
      "RV-3429",
      "RV-3440",
      "RV-3441",
      "RV-3442",
      -> Pair(com.valsavo.client.R.drawable.fenrofen_select_ap, fenrofenTextRes)

      else -> Pair(com.valsavo.client.R.drawable.yoosee_select_ap, R.string.add_device_descr_network_found_yoosee)
    }
  }
}
