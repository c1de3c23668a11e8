/*
 * Takes a horizontal rotation callback's left or right flag and ignores it.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

internal object NoOpRotateHorizontalAction : (Boolean) -> Unit {
    override fun invoke(isLeft: Boolean) {

    }
}
