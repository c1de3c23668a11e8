/*
 * Holds consumption figures both as three per-tariff lists and as one tariff-tagged
 * StatSingleValue list, with flags testing whether they sum to zero or are absent.
 */
package com.valsavo.client.entity.statistic

class PDailyStatModel {

    var consumptions: Double = 0.toDouble()

    val max: MutableList<Double> = ArrayList()
    val min: MutableList<Double> = ArrayList()
    val other: MutableList<Double> = ArrayList()

    val sortedValues: MutableList<StatSingleValue> = ArrayList()

    // True when at least one sorted value equals zero
    val isHasSortedValues: Boolean
        get() = sortedValues.any { it.value == 0.0 }

    /**
     * Sums every value, so an empty list also yields true, and values like 2.0 and -2.0 cancel
     * out.
     */
    val isAllValueEmpty: Boolean get() = sortedValues.map { it.value }.sum() == 0.0

    /**
     * && binds tighter than ||: true when all three lists sum to 0.0 or all are empty, e.g.
     * max=[1.0,-1.0] with others empty.
     */
    val isEmptyOrHasEmptyValue get() = max.sum() == 0.0 && min.sum() == 0.0 && other.sum() == 0.0 || max.isEmpty() && min.isEmpty() && other.isEmpty()

    // True when every tariff sums to zero, or when no tariff has any values
    val isEmptyOrHasEmptyValues get() = sortedValues.asSequence().filter { it.tariff == Tariff.MAX }.map { it.value }.sum() == 0.0 && sortedValues.filter { it.tariff == Tariff.MIN }.map { it.value }.sum() == 0.0 && sortedValues.filter { it.tariff == Tariff.OTHER }.map { it.value }.sum() == 0.0 || sortedValues.filter { it.tariff == Tariff.MAX }.map { it.value }.isEmpty()&& sortedValues.filter { it.tariff == Tariff.MIN }.map { it.value }.isEmpty() && sortedValues.filter { it.tariff == Tariff.OTHER }.map { it.value }.isEmpty()

    override fun toString(): String {
        return "maxVal = $max , min = $min , other = $other"
    }


}
