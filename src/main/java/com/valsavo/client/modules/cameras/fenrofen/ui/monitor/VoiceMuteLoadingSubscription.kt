/*
 * Suspends the caller while each mute-loading flag is passed to the sound control dimmer.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.subscribeVoiceMuteLoading(
    flow: Flow<Boolean>,
    tablet: FenrofenMonitorActivityTablet
) = flow.collect(VoiceMuteLoadingCollector(this, tablet))
