/*
 * Adds to the base device an operation taking a list of property controllers.
 */
package com.valsavo.client.base.devices.base

import com.valsavo.libnetjv.wrapers.propertyController.PropertyController

interface IBaseCC : IBaseDevice {

    fun updateProperties(properties: List<PropertyController>)
}
