/*
 * Turns a device's flat list of schedule times into day and night lists of [start, end] pairs,
 * then merges overlapping pairs for display. getTimes splits the list in half and calls
 * concatTimeRangesIfNeeded on each half, which changes the TeploluxTime objects in place.
 * filterTimesToShow then drops the pairs that merging cleared to 00:00:00.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.database.dao.submodel.TeploluxTime

class TeploluxScheduleInteractor {
    //Убираем пустые нативные значения (00:00:00)
    private fun removeEmptyRanges(times: List<TeploluxTime>): List<TeploluxTime> {
        // The first pair is always kept, even if it is 00:00:00. A non-empty list shorter than
        // two, or of odd length, would index past its end.
        if (times.isEmpty()) {
            return times
        }
        val filteredTimesList: ArrayList<TeploluxTime> = ArrayList()
        filteredTimesList.add(times[0])
        filteredTimesList.add(times[1])
        for (i in 2..times.size - 1 step 2) {
            if (times[i].value != "00:00:00" || times[i + 1].value != "00:00:00") {
                filteredTimesList.add(times[i])
                filteredTimesList.add(times[i + 1])
            }
        }
        return filteredTimesList
    }

    /**
     * In the nextDay case the range wraps past midnight. The time counts as inside unless it lies
     * between the end (rebuilt without the nextDay flag) and the start.
     */
    private fun isTimeInRange(
        time: TeploluxTime,
        timeStart: TeploluxTime,
        timeEnd: TeploluxTime
    ): Boolean {
        return if (timeEnd.nextDay) {
            !(time >= TeploluxTime(
                timeEnd.value,
                timeEnd.rangeType,
                timeEnd.isStart
            ) && time <= timeStart)
        } else {
            !(time < timeStart || time > timeEnd)
        }
    }

    /**
     * Expects pairs of [start, end] in slots of four. An end earlier than its start is flagged
     * nextDay. The size must be a multiple of four. For example, 08:00–12:00 and 10:00–14:00
     * overlap, so the first range becomes 08:00–14:00 and the second is set to 00:00:00.
     */
    fun concatTimeRangesIfNeeded(times: MutableList<TeploluxTime>) {
        for (i in 0..times.size - 1 step 2) {
            if (times[i + 1] < times[i]) {
                times[i + 1].nextDay = true
            }
        }
        for (i in 0..times.size - 1 step 4) {
            if (times[i + 2].value != "00:00:00" || times[i + 3].value != "00:00:00") {
                if (isTimeInRange(times[i + 2], times[i], times[i + 1]) || isTimeInRange(
                        times[i],
                        times[i + 2],
                        times[i + 3]
                    )
                ) {
                    if (times[i + 3] > times[i + 1]) {
                        times[i + 1].setTime(times[i + 3].value)
                    }
                    // This case covers the second range starting first. It pulls the first range's
                    // start back to the earlier time.
                    if (isTimeInRange(times[i], times[i + 2], times[i + 3])) {
                        times[i].setTime(times[i + 2].value)
                    }
                    times[i + 2].setTime("00:00:00")
                    times[i + 3].setTime("00:00:00")
                }
            }
        }
    }
    fun filterTimesToShow(times: Pair<List<TeploluxTime>, List<TeploluxTime>>): Pair<List<TeploluxTime>, List<TeploluxTime>> {
        return Pair(removeEmptyRanges(times.first), removeEmptyRanges(times.second))
    }
    fun getTimes(device: TeploluxDeviceEntity): Pair<List<TeploluxTime>, List<TeploluxTime>> {
        val daysList = arrayListOf<TeploluxTime>()
        // The first half of device.times is treated as day times and the second half as night
        // times. An odd size puts the extra entry in the night list.
        daysList.addAll(device.times.subList(0, device.times.size / 2))
        val nightsList = arrayListOf<TeploluxTime>()
        nightsList.addAll(
            device.times.subList(
                (device.times.size) / 2,
                device.times.size
            )
        )
        concatTimeRangesIfNeeded(daysList)
        concatTimeRangesIfNeeded(nightsList)
        return Pair(daysList, nightsList)
    }
}
