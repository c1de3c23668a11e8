/*
 * Adds a non-null isMove flag and a nullable isMoveIisChangedNow flag to IUpdateProp.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IMotionProperty<T> : IUpdateProp<T> {
    var isMove: Boolean
    var isMoveIisChangedNow: Boolean?
}
