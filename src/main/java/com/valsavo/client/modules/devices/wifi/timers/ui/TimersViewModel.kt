/*
 * Builds the timer list for the screen by merging timer rows from the interactor with header state
 * held locally in `items`. Timers are grouped by channel and relay slot, and each group sits under
 * a header that can be collapsed. `getTimersFlow` adds headers it has not seen to `items`, and
 * `changeCollapseState` rewrites them; both changes make the combined flow emit again. Enabling a
 * timer, checking slot availability and checking edit rights are passed on to the interactor or
 * the active house.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import androidx.lifecycle.ViewModel
import com.valsavo.client.base.entities_utils.canActWithTimers
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerHeaderItem
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerHolderItem
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerItemBaseModel
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimersViewModel(
    private val houseManager: HouseManager,
    private val interactor: TimersInteractor
) : ViewModel() {

    /**
     * Header state, including the collapsed flag, kept across emissions; entries are added by
     * getTimersFlow and are never removed here.
     */
    private val items: MutableStateFlow<List<TimerHeaderItem>> = MutableStateFlow(emptyList())

    /**
     * Субсклад на тамеры объеденненый с заголовками.
     */
    suspend fun getTimersFlow(): Flow<List<TimerItemBaseModel>> {
        val timersItemsFlow = interactor.getTimersFlow()
        // Emits again when the timer list changes (a repeat of an equal list is skipped) or when
        // the headers change, for example after a collapse toggle.
        return combine(timersItemsFlow.distinctUntilChanged(), items) { timerItems, headerItems ->
            // Сгруппировали по uuid вендора и слоту
            val vendorsMap = mutableMapOf<Pair<String, Int>, MutableList<TimerHolderItem>>()
            timerItems.forEach {
                val vendorName = it.relatedToChannel
                val slot = it.timer.relay()
                // Groups by the pair (relatedToChannel, relay slot), so two timers on channel "A"
                // with slot 1 end up in one list.
                vendorsMap.getOrPut(
                    key = Pair(vendorName, slot)
                ) { mutableListOf() }.add(it)
            }

            // Сопоставляем группам таймеров их заголовки
            val resultMap = mutableMapOf<TimerHeaderItem, List<TimerHolderItem>>()
            vendorsMap.forEach { entry ->
                val headerItem = headerItems.find {
                    it.name == entry.key.first && it.relatedChannel == entry.key.second
                } ?: TimerHeaderItem(name = entry.key.first, relatedChannel = entry.key.second, isCollapsed = false)
                if (headerItems.contains(headerItem).not()) {
                    // Сохраним если новый заголовок
                    items.update { it + headerItem }
                }
                resultMap[headerItem] = entry.value
            }

            // Sorting puts headers in order with the interactor's comparator, and timers within
            // each group are sorted by their timer value.
            if (resultMap.keys.any { it.name.isBlank().not() }) {
                // Сортируем только если есть хоть один заголовок с именем.
                // Инчае получим перемешинные елементы в общем списке
                val sortedMap = resultMap.toSortedMap(interactor.getHeadersSortComparator())
                buildList<TimerItemBaseModel> {
                    val sortedList = sortedMap.map {
                        val collapsed = it.key.isCollapsed
                        // A collapsed header keeps its place in the list but shows no timers under
                        // it.
                        it.key to if (collapsed) emptyList() else it.value.sortedBy { timer -> timer.timer }
                    }
                    for ((header, timers) in sortedList) {
                        add(header)
                        addAll(timers)
                    }
                }
            } else {
                // Все заголовки без имени - выводим таймеры общим списком без заголовков
                resultMap.values.fold(mutableListOf<TimerHolderItem>()) { acc, value -> acc.apply {
                    // All groups are merged into one flat list sorted by timer, with no header
                    // rows.
                    addAll(value) }
                }.sortedBy { it.timer }
            }
        }.flowOn(dispatcherIO)
    }

    fun changeEnabledState(timerHolderItem: TimerHolderItem, isChecked: Boolean) {
        // Runs in applicationScope, so the change is not tied to this view model's lifetime, and
        // the caller gets no result.
        applicationScope.launch {
            interactor.changeEnabledState(
                timerId = timerHolderItem.id,
                timerSlot = timerHolderItem.slotNumber,
                isOnOff = timerHolderItem.isOnOff,
                initialTimer = timerHolderItem.timer,
                isEnabledNewState = isChecked
            )
        }
    }

    /**
     * Доступно ли создание нового таймера (проверка выполняется на IO-диспетчере).
     */
    suspend fun isNewTimerCreationAvailable(): Boolean {
        return withContext(dispatcherIO) {
            interactor.isNewTimerCreationAvailable()
        }
    }

    /**
     * Matches by name only, so headers with the same name on different channels collapse together.
     */
    fun changeCollapseState(headerName: String, isCollapsing: Boolean) {
        items.update { headers ->
            headers.map {
                if (it.name == headerName) {
                    it.copy(isCollapsed = isCollapsing)
                } else it
            }
        }
    }

    /**
     * Доступны ли действия с таймерами в активном доме
     */
    suspend fun isEditable(): Boolean {
        val activeHouse = houseManager.requireActiveHouse()
        // Edit rights come from the active house as a whole, not from any single timer.
        return activeHouse.canActWithTimers()
    }

    suspend fun isTmrOnHasFreeSlots(): Boolean {
        return interactor.isTmrOnHasFreeSlots()
    }

    suspend fun isTmrOffHasFreeSlots(): Boolean {
        return interactor.isTmrOffHasFreeSlots()
    }

}
