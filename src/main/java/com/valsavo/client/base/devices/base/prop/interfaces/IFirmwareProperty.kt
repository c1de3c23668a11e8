/*
 * Declares nullable integer build, month, number and year fields plus a nullable isDev flag.
 */
package com.valsavo.client.base.devices.base.prop.interfaces

import com.valsavo.client.base.devices.base.prop.IUpdateProp

interface IFirmwareProperty<T> : IUpdateProp<T> {
    var build: Int?
    var month: Int?
    var number: Int?
    var year: Int?
    var isDev: Boolean?
}
