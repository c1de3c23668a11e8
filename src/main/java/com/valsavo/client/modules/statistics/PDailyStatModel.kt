/*
 * Groups one day's readings by tariff, both as tagged sortedValues and as separate max, min and
 * other lists. Its checks report whether those readings are absent or sum to zero.
 */
package com.valsavo.client.modules.statistics

class PDailyStatModel {
    var consumptions: Double = 0.0
    val sortedValues: MutableList<StatSingleValue> = arrayListOf()
    val max: MutableList<Double> = arrayListOf()
    val min: MutableList<Double> = arrayListOf()
    val other: MutableList<Double> = arrayListOf()

    /**
     * Also true when sortedValues is empty, because the sum is then 0.0.
     */
    fun isAllValueEmpty(): Boolean {
        return sortedValues.map {
            it.value
        }.sum() == 0.0
    }

    /**
     * True when the three lists together sum to zero, which also covers all three being empty.
     */
    fun isEmptyOrHasEmptyValue(): Boolean {
        return (max.sum() == 0.0 && min.sum() == 0.0 && other.sum() == 0.0) || (max.isEmpty() && min.isEmpty() && other.isEmpty())
    }

    /**
     * Returns true only when the MAX, MIN and OTHER sums are all zero. Otherwise some tariff has a
     * nonzero sum, so it has entries, and a later check returns false.
     */
    fun isEmptyOrHasEmptyValues(): Boolean {
        if (sortedValues.asSequence().filter {
                it.tariff == Tariff.MAX }
            .map {
                it.value
            }.sum() == 0.0) {
            if (sortedValues.filter {
                    it.tariff == Tariff.MIN
                }.sumOf { it.value } == 0.0) {
                if (sortedValues.filter {
                        it.tariff == Tariff.OTHER
                    }.sumOf { it.value } == 0.0) {
                    return true
                }
            }
        }
        if (sortedValues.filter { it.tariff == Tariff.MAX }.isNotEmpty()) {
            return false
        }
        if (sortedValues.filter { it.tariff == Tariff.MIN }.isNotEmpty()) {
            return false
        }
        if (sortedValues.filter { it.tariff == Tariff.OTHER }.isNotEmpty()) {
            return false
        }

        return true
    }

    fun isHasSortedValues(): Boolean {
        // True when at least one entry is exactly 0.0.
        return sortedValues.firstOrNull { it.value == 0.0 } != null
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("maxVal = $max ")
        sb.append(", min = $min ")
        sb.append(", other = $other")

        return sb.toString()
    }
}
