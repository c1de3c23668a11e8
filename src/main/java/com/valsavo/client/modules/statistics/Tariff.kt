/*
 * Names the three tariff values: MAX, MIN and OTHER.
 */
package com.valsavo.client.modules.statistics

enum class Tariff {
    MAX,
    MIN,
    OTHER
}
