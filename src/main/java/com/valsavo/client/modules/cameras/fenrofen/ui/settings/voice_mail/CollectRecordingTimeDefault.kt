/*
 * Collects the flow through a RecordingTimeCollector, which makes the same label and progress
 * updates as collectRecordingTime.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectRecordingTimeDefault(flow: Flow<Int?>, settings: VoiceMailSettingsFragment) {
    flow.collect(RecordingTimeCollector(this, settings))
}
