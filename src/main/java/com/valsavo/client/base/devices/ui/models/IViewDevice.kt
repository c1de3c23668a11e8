/*
 * Declares the two read-only identity values any shown device exposes.
 */
package com.valsavo.client.base.devices.ui.models

interface IViewDevice {

    val naturalId: String

    val name: String

}
