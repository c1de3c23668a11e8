/*
 * Declares an integer rssi and a nullable rssiPercent, and offers a shared helper that buckets a
 * dB reading into levels.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface ISignalProperty<T> : IUpdateProp<T> {
    var rssi: Int
    var rssiPercent: Int?

    companion object {
        // Maps an RSSI value in dB to a 0..4 signal level
        fun rfSignalStrength(db: Int): Int {
            // Zero must return 0 here, since it would otherwise pass the -50 check and give 4; for
            // example, -60 gives 3.
            if (db == 0)
                return 0

            if (db >= -50)
                return 4

            if (db >= -70)
                return 3

            if (db >= -80)
                return 2

            if (db >= -95)
                return 1

            return 0
        }
    }
}
