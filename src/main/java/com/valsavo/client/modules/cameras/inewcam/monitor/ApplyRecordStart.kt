/*
 * Clears rewinding and keeps loading shown only when the record start failed.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

/** Result callback of playRecordStartWith */
internal fun INewCamPresenter.applyRecordStart(successful: Boolean) {
    rewinding = false
    loading.tryEmit(!successful)
}
