/*
 * The three tariff categories used to tag and group consumption values.
 */
package com.valsavo.client.entity.statistic

enum class Tariff {
    MAX, MIN, OTHER
}
