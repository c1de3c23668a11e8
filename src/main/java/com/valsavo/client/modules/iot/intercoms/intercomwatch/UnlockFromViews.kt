/*
 * Suspends while the presenter unlocks, passing the activity itself.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

suspend fun IntercomWatchActivity.unlockFromViews() {
    presenter.unlock(this)
}
