/*
 * Lets a class accept a list of property updates, which it ignores by default.
 */
package com.valsavo.client.base.devices.base.prop

interface IUpdateProp<T> {

    fun updateProperties(properties: List<T>) = Unit

}
