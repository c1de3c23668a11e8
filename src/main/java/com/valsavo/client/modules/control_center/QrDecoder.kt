/*
 * Turns scanned QR text into pairing credentials, hex device ids and sensor types; the methods are
 * independent and share no state.
 */
package com.valsavo.client.modules.control_center

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.libnetjv.Libnetjv

class QrDecoder {
    class DecodeResult(val id: String, val password: String)

    fun decodeCC(qr: String?): DecodeResult? {
        qr ?: return null

        /**
         * Text that already starts with rb skips the native decoder and is split directly.
         */
        val decoded = if (qr.startsWith("rb"))
            qr
        else
            Libnetjv.decodeQrNative_(qr)

        val parts = decoded.split("[_]".toRegex()).toTypedArray()
        /**
         * Exactly three underscore fields are needed, so rb_abc_pw gives id abc and password pw,
         * while rb_a_b_c yields null.
         */
        return if (parts.size == 3 && parts[0] == "rb")
            DecodeResult(parts[1], parts[2])
        else
            null
    }

    fun getDeviceIdWithState(qr: String): Int {
        val trimIndex = 6
        // Substring and hex parsing throw for codes shorter than the slice or with non-hex
        // characters in it.
        return qr.substring(0, trimIndex).toInt(16)
    }

    fun getCleanDeviceId(qr: String): Int {
        val trimIndex = 5
        return qr.substring(0, trimIndex).toInt(16)
    }

    fun getDeviceTypeFromQR(qr: String?): DeviceType? {
        var qr = qr
        if(qr == null){
            return null
        }
        // Only the last seven characters (six for six-character names) are compared with the model names.
        if (qr.length > 7) {
            // For ABC123KR-G13 the last six characters match exactly, whereas taking seven would
            // give 3KR-G13 and miss.
            qr = if (qr.endsWith("KR-G13") || qr.endsWith("KR-WS1"))
                qr.substring(qr.length - 6)
            else
                qr.substring(qr.length - 7)
        }

        return when (qr) {
            "KR-G13",
            "KR-GD13" -> DeviceType.GasSensor
            "KR-P829",
            "RS-3201" -> DeviceType.PirSensor
            "KR-WS1",
            "KR-D104",
            "RS-3220" -> DeviceType.FloodSensor
            "KR-D026",
            "RS-3210" -> DeviceType.BinarySensor
            "KR-SD02" -> DeviceType.SmokeSensor
            else -> null
        }
    }
}
