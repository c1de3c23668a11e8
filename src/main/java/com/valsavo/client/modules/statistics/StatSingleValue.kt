/*
 * Pairs a tariff with a mutable value; toString prints both and ends with a newline.
 */
package com.valsavo.client.modules.statistics

class StatSingleValue(val tariff: Tariff, var value: Double) {

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("tariff = $tariff ")
        sb.append(", value = $value \n")

        return sb.toString()
    }
}
