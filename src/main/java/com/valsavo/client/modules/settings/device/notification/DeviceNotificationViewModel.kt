package com.valsavo.client.modules.settings.device.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceNotificationViewModel(
    private val naturalId: String?,
    private val serverId: String?,
    private val houseIdV5: String?,
    private val noInternetCallback: () -> Unit,
    private val getDeviceEventsUseCase: GetDeviceEventsUseCase,
    private val houseManager: HouseManager,
) : ViewModel() {
    val fullEventsMap =
        MutableStateFlow<Map<DeviceDayHeaderItem, List<DeviceNotificationItem>>?>(null)

    var isLoading = false
    var isLoadMoreAvailable = true

    private var firstDeviceId: String? = null

    var page = 0

    init {
        viewModelScope.launch {
            loadMore()
        }
    }

    /**
     * Возвращает naturalId девайса: переданный напрямую, либо найденный в БД по houseIdV5 и serverId.
     * @return naturalId девайса, либо null если не удалось определить ни одним способом.
     */
    private suspend fun resolveNaturalId(): String? {
        // naturalId передан напрямую — используем как есть.
        if (naturalId != null) return naturalId
        // Иначе ищем девайс в БД по houseIdV5 и serverId и берём его naturalId.
        val houseIdV5 = this.houseIdV5 ?: return null
        val serverId = this.serverId ?: return null
        return DeviceEntityRepository.getDeviceByIdV5(houseIdV5, serverId)?.naturalId
    }

    /**
     * Возвращает id дома: найденного по `houseIdV5`, либо активного дома, если по v5 дом не найден.
     */
    private suspend fun resolveTargetHouseId(): Int {
        // Ищем дом по v5; если не нашли — берём активный дом.
        var house = houseManager.getHouseByIdV5(houseIdV5)
        if (house == null) {
            house = houseManager.requireActiveHouse()
        }
        return house.id
    }

    fun changeDayHeaderCollapseState(headerItem: DeviceDayHeaderItem, isCollapsing: Boolean) {
        while (true) {
            val oldState = fullEventsMap.value
            val newState = oldState?.mapKeys { (item, _) ->
                if (item == headerItem) item.copy(isCollapsed = isCollapsing) else item
            }
            // Retries until no other update changed the map between the read and the write. A null
            // map stays null.
            if (fullEventsMap.compareAndSet(oldState, newState)) break
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            val targetHouseId = resolveTargetHouseId()
            // Without a natural id nothing is loaded, and isLoading and page are left untouched.
            val deviceNaturalId = resolveNaturalId() ?: return@launch
            // Находим все девайсы дома с таким natural id
            val allDevices = DeviceEntityRepository.getDeviceByNaturalId(targetHouseId, deviceNaturalId)
            // first() throws when the house has no device with this natural id.
            firstDeviceId = allDevices.first().id ?: ""

            if (!isLoadMoreAvailable || isLoading) {
                return@launch
            }
            isLoading = true
            // Incremented before the request, so the first load asks for page 1.
            page++

            val eventsResponse = getDeviceEventsUseCase.loadMore(allDevices, houseIdV5, page)
            if (eventsResponse.hasInternetError) {
                noInternetCallback()
            } else {
                isLoadMoreAvailable = eventsResponse.hasDataToLoad
                // Пустая страница при наличии данных не засчитывается
                if (eventsResponse.hasDataToLoad && eventsResponse.events.isEmpty()) {
                    // Rolls the counter back so the next call asks for the same page again. For
                    // example, an empty page 3 sets page back to 2.
                    page--
                }
                fullEventsMap.update { oldData ->
                    oldData?.toMutableMap()?.apply {
                        // Для каждого дня из ответа ищем заголовок с тем же именем.
                        // Если он уже есть, дописываем события в его список, иначе добавляем новый день.
                        eventsResponse.events.forEach { event ->
                            val key = keys.firstOrNull { it.name == event.key.name }
                            val dialog = key?.let { this[it] }
                            if (key == null || dialog == null) {
                                this[event.key] = event.value
                            } else {
                                val mutableDialog = dialog.toMutableList()

                                // Stitches a day that spans two pages. With 3 stored items and 2
                                // new ones, index 2 loses isLast and index 3 loses isFirst. Both
                                // lists must be non-empty.
                                val lastIndex = mutableDialog.lastIndex
                                mutableDialog[lastIndex] = mutableDialog[lastIndex].copy(isLastItemInGroup = false)

                                mutableDialog.addAll(event.value)

                                mutableDialog[lastIndex + 1] = mutableDialog[lastIndex + 1].copy(isFirstItemInGroup = false)

                                this[key] = mutableDialog
                            }
                        }
                    } ?: eventsResponse.events
                }
            }
            // Reset on both branches, so loading can run again after a network error.
            isLoading = false
        }
    }
}
