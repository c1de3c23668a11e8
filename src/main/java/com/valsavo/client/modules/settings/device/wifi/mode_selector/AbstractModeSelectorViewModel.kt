package com.valsavo.client.modules.settings.device.wifi.mode_selector

import androidx.lifecycle.ViewModel
import com.valsavo.client.modules.devices.DeviceModeInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Model of an AbstractModeSelectorBottomSheet. Each mode is a pair of its name (what changeMode
 * receives and what the sheet is opened with) and a description, empty when there is none.
 */
abstract class AbstractModeSelectorViewModel : ViewModel(), KoinComponent {

    protected val modeInteractor: DeviceModeInteractor by inject()

    abstract fun getModes(): Array<Pair<String, String>>

    abstract fun changeMode(naturalId: String, modeName: String)

    @get:JvmName("getModesValue")
    val modes: Array<Pair<String, String>>
        get() = getModes()
}
