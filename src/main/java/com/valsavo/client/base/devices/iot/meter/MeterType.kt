/*
 * Lists the three meter categories used for typing meters: water, heat and electro.
 */
package com.valsavo.client.base.devices.iot.meter

enum class MeterType {
    WATER,
    HEAT,
    ELECTRO
}
