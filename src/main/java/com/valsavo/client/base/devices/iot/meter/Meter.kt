/*
 * Holds the string codes for four meter kinds: cold, hot, electro and heat.
 */
package com.valsavo.client.base.devices.iot.meter

object Meter {
    object Kind {
        const val COLD = "cold"
        const val HOT = "hot"
        const val ELECTRO = "electro"
        const val HEAT = "heat"
    }
}
