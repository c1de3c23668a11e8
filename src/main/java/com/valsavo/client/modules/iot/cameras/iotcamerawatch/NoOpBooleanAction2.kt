package com.valsavo.client.modules.iot.cameras.iotcamerawatch

/**
 * Same empty behavior as NoOpBooleanAction, as a separate singleton.
 */
internal object NoOpBooleanAction2 : (Boolean) -> Unit {
    override fun invoke(isTop: Boolean) {
    }
}
