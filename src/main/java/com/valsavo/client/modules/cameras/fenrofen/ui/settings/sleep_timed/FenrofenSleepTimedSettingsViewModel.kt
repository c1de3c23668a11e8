/*
 * Builds one timed sleep schedule entry from optional edits and saves the whole schedule list
 * through the sleep-mode interactor. The coroutine copies the edited entry, fills in default
 * times, applies the time and weekday changes, then reads the stored list and either replaces the
 * old entry in place or appends a new one. The result is reported only through the success and
 * error callbacks passed on to the interactor.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep_timed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model.TimeItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class FenrofenSleepTimedSettingsViewModel : ViewModel() {
    private val interactor: FenrofenSleepModeInteractor by Di.inject()

    fun updateTimedList(
        lastItem: TimeItem? = null,
        startTime: String? = null,
        endTime: String? = null,
        mo: Boolean? = null,
        tu: Boolean? = null,
        we: Boolean? = null,
        th: Boolean? = null,
        fr: Boolean? = null,
        sa: Boolean? = null,
        su: Boolean? = null,
        successListener: () -> Unit,
        error: () -> Unit
    ): Job = viewModelScope.launch {
        // The fields are copied into a new item so that lastItem stays unchanged and can still be
        // found in the stored list by indexOf and remove.
        var updateTimeItem = TimeItem(lastItem?.startTime, lastItem?.stopTime, lastItem?.enable, lastItem?.repeat?.toMutableList())
        val daysList: MutableList<Int> = updateTimeItem.repeat?.toMutableList() ?: mutableListOf()
        // Defaults fill only values that lastItem lacks, and explicit arguments then override
        // them; a new item given only startTime "07:30" becomes 07:30 to 18:00.
        if (updateTimeItem.startTime == null) {
            updateTimeItem.startTime = "09:00"
        }
        if (updateTimeItem.stopTime == null) {
            updateTimeItem.stopTime = "18:00"
        }
        if (startTime != null) {
            updateTimeItem.startTime = startTime
        }
        if (endTime != null) {
            updateTimeItem.stopTime = endTime
        }
        // Days are numbered 1 for Monday through 7 for Sunday; null leaves a day unchanged, true
        // appends it and false removes one occurrence.
        mo?.let {
            if (!it) {
                daysList.remove(1)
            } else {
                daysList.add(1)
            }
        }
        tu?.let {
            if (!it) {
                daysList.remove(2)
            } else {
                daysList.add(2)
            }
        }
        we?.let {
            if (!it) {
                daysList.remove(3)
            } else {
                daysList.add(3)
            }
        }
        th?.let {
            if (!it) {
                daysList.remove(4)
            } else {
                daysList.add(4)
            }
        }
        fr?.let {
            if (!it) {
                daysList.remove(5)
            } else {
                daysList.add(5)
            }
        }
        su?.let {
            if (!it) {
                daysList.remove(7)
            } else {
                daysList.add(7)
            }
        }
        sa?.let {
            if (!it) {
                daysList.remove(6)
            } else {
                daysList.add(6)
            }
        }
        // Sorting before toSet removes duplicates while keeping order, so [3, 1, 3] becomes [1,
        // 3].
        daysList.sort()
        updateTimeItem.repeat = daysList.toSet().toMutableList()
        // An edited item keeps its enabled state and a new item starts enabled.
        val enable = lastItem?.enable ?: true
        updateTimeItem.enable = enable

        // If nothing is stored yet, an empty list is used.
        var timedList = interactor.getLastSleepTimeList()?.let { with(FenrofenManager) { it.toFenrofenListTimeItem() } }?.toMutableList() ?: mutableListOf()
        if (lastItem != null) {
            // lastItem must be in the stored list, because indexOf returns -1 otherwise and add at
            // -1 throws.
            val index = timedList.indexOf(lastItem)
            timedList.remove(lastItem)
            timedList.add(index, updateTimeItem)
            interactor.addTimedSleepMode(timedList, { successListener.invoke() }, error)
        } else {
            timedList.add(updateTimeItem)
            interactor.addTimedSleepMode(timedList, { successListener.invoke() }, error)
        }
    }
}
