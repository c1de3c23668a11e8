/*
 * Predicates that tell which part of an Rf868MotionLightTH device a record represents. They match
 * deviceMode against "light", "motion" or "temphum", and both the type and the mode must match for
 * true.
 */
package com.valsavo.client.base.devices.helper

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceType.Companion.isTypeOf

fun IBaseDevice.isLightSensor4in1(): Boolean =
    (deviceType isTypeOf DeviceType.Rf868MotionLightTH
            && deviceMode == "light")

fun IBaseDevice.isMotionSensor4in1(): Boolean =
    (deviceType isTypeOf DeviceType.Rf868MotionLightTH
            && deviceMode == "motion")

fun IBaseDevice.isTempHumSensor4in1(): Boolean =
    (deviceType isTypeOf DeviceType.Rf868MotionLightTH
            && deviceMode == "temphum")
