/*
 * Reloads the preview through the presenter, suspending until loadPreview returns.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

suspend fun IntercomWatchActivity.onNetworkChanged() {
    presenter.loadPreview()
}
