/*
 * Adds one non-null integer statusRollerSwitch value to the IUpdateProp contract.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IRollerSwitchProperty<T> : IUpdateProp<T> {
    var statusRollerSwitch: Int
}
