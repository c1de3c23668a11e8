/*
 * Renders each emitted UiSettingState into the time zone row: the row goes to
 * setupShowLayoutByState, and a non-null string value becomes its second text.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TimeZoneCollector(private val scope: CoroutineScope,private val fragment: AboutCameraFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as UiSettingState<*>
        state.setupShowLayoutByState(fragment.timeZoneItem)
        (state.valueState as String?)?.let { value->
            var newText:String = value
            // A numeric value is an index into the time zone list; show its text after the first space
            newText.toIntOrNull()?.let { index->
                newText = fragment.resources.getStringArray(R.array.time_zones)[index].run {
                    // The substring starts at the space itself, so an entry "A B" yields " B" with
                    // the leading space kept.
                    substring(indexOf(' '))
                }
            }
            fragment.timeZoneItem.setSecondText(newText)
        }
    }
}
