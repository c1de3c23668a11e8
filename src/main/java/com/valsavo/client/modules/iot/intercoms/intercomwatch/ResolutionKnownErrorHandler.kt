package com.valsavo.client.modules.iot.intercoms.intercomwatch

// Completion handler for the resolution job; the cause is ignored.
internal fun IntercomWatchActivity.resolutionKnownErrorHandler(): (Throwable?) -> Unit = { _: Throwable? ->
}
