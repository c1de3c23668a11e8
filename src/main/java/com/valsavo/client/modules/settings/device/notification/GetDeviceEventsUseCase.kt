/*
 * Fetches one page of a device's event log on the IO dispatcher and groups the events by local
 * calendar day. Each day becomes a header, and its events become notification rows for display.
 * The init block fixes the today, yesterday and current-year values once, so day labels reflect
 * the date when the instance was created. loadMore is the only entry point, and it also reports
 * whether more pages may exist and whether the request threw.
 */
package com.valsavo.client.modules.settings.device.notification

import com.google.api.client.util.DateTime
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.devices.DeviceEvent
import com.valsavo.android.iot.api.personal.entity.devices.EventType
import com.valsavo.android.iot.api.personal.getDeviceEventLog
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.Device
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class GetDeviceEventsUseCase(val houseManager: HouseManager) {

    /**
     * Events map each day header to its rows, in the order each day first appears in the server
     * list; hasInternetError is true only when the request threw.
     */
    data class EventsResponse(
        val hasDataToLoad: Boolean,
        val hasInternetError: Boolean,
        val events: Map<DeviceDayHeaderItem, List<DeviceNotificationItem>>
    )

    companion object {
        private const val OPENED_VALVE = 1
        private const val CLOSED_VALVE = 2
    }

    /**
     * Day keys end with a space and a four-digit year, which the header logic relies on when it
     * reads or drops the last characters.
     */
    private val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    /**
     * Timestamps without a zone are read as UTC, but day keys and times are formatted in the
     * default zone, so a late UTC event may land on the next local day.
     */
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
    private var startYear: Int?
    var today: String?
    var yesterday: String?

    init {
        val calendar = Calendar.getInstance(Locale.getDefault())
        today = dateFormat.format(calendar.time)
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        yesterday = dateFormat.format(calendar.time)
        val yearStart = Calendar.getInstance(Locale.getDefault()).apply {
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        // Headers for days in this year or later omit the year.
        startYear = yearStart.get(Calendar.YEAR)
    }

    suspend fun loadMore(devices: List<Device>, houseIdV5: String?, page: Int) = withContext(dispatcherIO) {
        val response = try {
            // Only the first device's id is queried. An empty list makes first() throw inside the
            // try, which ends as the internet-error response.
            IOTApi.getDeviceEventLog(houseIdV5 ?: houseManager.requireActiveHouse().houseIdV5, devices.first().id.toString(), page)
        } catch (t: Throwable) {
            null
        }
        if (response?.isSuccessful == true) {
            val serverEvents = response.body() ?: listOf()
            // Проверка на наличии данных для загрузки.
            // Если заголовка x-pagination нет, считаем что данные для загрузки есть
            val hasDataToLoad = try {
                // With the header present, more data exists only if its JSON next field is an
                // integer and this page had events. A missing next field or bad JSON throws and
                // counts as more data.
                response.headers()["x-pagination"]?.let {
                    JSONObject(it)["next"].let { next ->
                        next is Int && serverEvents.isNotEmpty()
                    }
                } ?: true
            } catch (e: Throwable) {
                true
            }
            val allMappedDates = mutableMapOf<String, MutableList<DeviceEvent>>()
            for (event in serverEvents) {
                // If createdAt parses neither as a UTC timestamp nor as RFC 3339, the whole page
                // is discarded and an empty, no-more-data response is returned.
                val date = try {
                    timestampFormat.parse(event.createdAt)
                } catch (t: Throwable) {
                    null
                } ?: try {
                    DateTime.parseRfc3339(event.createdAt).value.let { Date(it) }
                } catch (t: Throwable) {
                    null
                } ?: return@withContext EventsResponse(false, false, mapOf())
                val key = dateFormat.format(date.time)
                val preparedEvents = allMappedDates.getOrPut(key, defaultValue = { mutableListOf() })
                preparedEvents.add(event)
            }
            val preparedDays = allMappedDates.mapKeys { (day) ->
                val dayTitle = when {
                    day == today -> ValsavoApplication.context.getString(R.string.today)
                    day == yesterday -> ValsavoApplication.context.getString(R.string.yesterday)
                    else -> {
                        val year = day.takeLast(4).toInt()
                        if (year >= startYear!!) {
                            // dropLast(5) removes the space and the four year digits.
                            day.dropLast(5)
                        } else {
                            day
                        }
                    }
                }
                // The header id is random on every call, so headers from separate loads never
                // share an id.
                DeviceDayHeaderItem(
                    id = UUID.randomUUID().toString(),
                    name = dayTitle,
                    isCollapsed = false
                )
            }.mapValues { (_, events) ->
                val filteredEvents = events.filter {
                    // A day whose events are all removed here is dropped by the final filter.
                    it.eventType != EventType.UNDEFINED_EVENT_TYPE && !isUnknownValveEvent(it)
                }
                // Time parsing tries RFC 3339 first, then UTC, and falls back to the current time.
                // Index marks the first and last rows of each day's group.
                filteredEvents.mapIndexed { index, event ->
                    val eventTime = try {
                        DateTime.parseRfc3339(event.createdAt).value.let { Date(it) }
                    } catch (t: Throwable) {
                        null
                    } ?: try {
                        timestampFormat.parse(event.createdAt)
                    } catch (t: Throwable) {
                        null
                    } ?: Date()
                    DeviceNotificationItem(
                        id = UUID.randomUUID().toString(),
                        time = timeFormat.format(eventTime),
                        icon = event.getEventIcon(),
                        iconTint = event.getEventIconTint(),
                        description = event.getEventDescription(ValsavoApplication.context, devices),
                        isFirstItemInGroup = index == 0,
                        isLastItemInGroup = index == filteredEvents.size - 1
                    )
                }
            }.filter { (_, notifications) -> notifications.isNotEmpty() }
            return@withContext EventsResponse(hasDataToLoad, false, preparedDays)
        }
        if (response != null) {
            // A server error response clears the error flag but keeps hasDataToLoad true, so the
            // caller may request the page again.
            return@withContext EventsResponse(true, false, mapOf())
        }
        return@withContext EventsResponse(true, true, mapOf())
    }

    /**
     * Событие изменения состояния клапана, значение которого не является
     * ни "открыт", ни "закрыт" (в том числе отсутствует).
     */
    private fun isUnknownValveEvent(value: DeviceEvent) = value.value?.toIntOrNull().let { it ?: 0 }.run {
        // A missing or non-numeric value becomes 0, which counts as neither open nor closed.
        value.eventType == EventType.UPDATE_VALVE_STATUS
                && this != OPENED_VALVE
                && this != CLOSED_VALVE
    }

}
