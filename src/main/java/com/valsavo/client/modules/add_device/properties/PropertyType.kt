/*
 * Closed, Serializable set of seven singleton kinds; a `when` over PropertyType that covers all
 * seven needs no else branch.
 */
package com.valsavo.client.modules.add_device.properties

import java.io.Serializable

sealed class PropertyType : Serializable {
    object Gaodzi : PropertyType()

    object Fenrofen : PropertyType()

    object Sensor868Wifi : PropertyType()

    object SensorWifi : PropertyType()

    object SensorCC : PropertyType()

    object Yoosee : PropertyType()

    object Wifi : PropertyType()
}
