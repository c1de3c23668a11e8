package com.valsavo.client.modules.iot.cameras.iotcamerawatch

/**
 * Same empty behavior as NoOpRotateHorizontalAction, as a separate singleton.
 */
internal object NoOpRotateVerticalAction : (Boolean) -> Unit {
    override fun invoke(isTop: Boolean) {
    }
}
