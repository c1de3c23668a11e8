/*
 * Gives every scenario type a common way to expose its serialized payload bytes.
 */
package com.valsavo.client.modules.devices.rf_868.scenarios

interface Rf868Scenario {
    val data: ByteArray
}
