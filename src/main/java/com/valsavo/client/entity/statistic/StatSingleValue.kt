/*
 * Pairs one Tariff with a mutable value, the entry type of sortedValues.
 */
package com.valsavo.client.entity.statistic

class StatSingleValue(val tariff: Tariff, var value: Double) {

    override fun toString(): String {
        return "tariff = $tariff , value = $value \n" }
}
