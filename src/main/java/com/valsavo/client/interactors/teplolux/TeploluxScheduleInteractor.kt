/*
 * Works on a device's flat list of times. The first half goes to speedTimes and the second to
 * economicTimes. Each half is a run of start/end pairs in blocks of four: a main range, then an
 * extra range, where an extra range whose start and end are both "00:00:00" counts as unused.
 * getTimes marks ranges that run past midnight and merges an overlapping extra range into its main
 * range, zeroing the extra. filterTimesToShow is meant for that output and drops the zeroed pairs.
 */
package com.valsavo.client.interactors.teplolux

import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.model.entity.teplolux.TeploluxTime

class TeploluxScheduleInteractor {

    fun getTimes(device: TeploluxDevice): Pair<List<TeploluxTime>, List<TeploluxTime>> {
        val times = device.getTimes()

        // For an odd size, for example 9, the halves get 4 and 5 times. The ArrayList is new, but
        // its elements are the same TeploluxTime objects that getTimes returned, so the nextDay
        // and setTime changes below reach them.
        val speedTimes = ArrayList(times.subList(0, times.size / 2))
        val economicTimes = ArrayList(times.subList(times.size / 2, times.size))

        // Concat time ranges.
        concatTimeRangesIfNeeded(speedTimes)
        concatTimeRangesIfNeeded(economicTimes)

        return Pair(speedTimes, economicTimes)
    }

    fun filterTimesToShow(times: Pair<List<TeploluxTime>, List<TeploluxTime>>)
            : Pair<List<TeploluxTime>, List<TeploluxTime>> {
        return Pair(filterTimesListToShow(times.first), filterTimesListToShow(times.second))
    }

    /**
     * Expects the size to be a multiple of four, since both loops index ahead within a pair or a
     * block.
     */
    fun concatTimeRangesIfNeeded(times: MutableList<TeploluxTime>) {
        // Mark range ends that fall on the next day.
        for (i in 0 until times.size step 2) {
            // Mark next day if needed
            val timeStart = times[i]
            val timeEnd = times[i + 1]

            // An end below its start, such as 22:00 to 06:00, is taken to wrap past midnight.
            if (timeEnd.compareTo(timeStart) < 0) {
                timeEnd.nextDay = true
            }
        }

        // Check are time ranges intersects, if yes try to concat.
        for (i in 0 until times.size step 4) {
            // A block whose extra range is zero at both ends has nothing to merge and is skipped.
            if (times[i + 2].value != "00:00:00" ||
                    times[i + 3].value != "00:00:00") {
                val rangeStart = times[i]
                val rangeEnd = times[i + 1]
                val intOneRange = times[i + 2]
                val intAnotherRange = times[i + 3]

                val isOneInAnotherRange = timeInRange(intOneRange, rangeStart, rangeEnd)
                // The first check asks whether the extra start lies in the main range; the second
                // asks whether the main start lies in the extra range.
                val isAnotherInOneRange = timeInRange(times[i], times[i + 2], times[i + 3])

                // Null extra time ranges if intersected
                if (isAnotherInOneRange || isOneInAnotherRange) {
                    // Concat time range one.
                    if (intAnotherRange > rangeEnd) {
                        // Example: main 08:00–12:00 with extra 11:00–14:00. The extra start lies
                        // in the main range, and 14:00 is later than 12:00, so the main range
                        // becomes 08:00–14:00.
                        rangeEnd.setTime(intAnotherRange.value)
                    }

                    // Concat time range another.
                    if (isAnotherInOneRange) {
                        // The main start moves back only when it lies inside the extra range.
                        rangeStart.setTime(intOneRange.value)
                    }

                    // Zeroing the extra range marks it unused, so filterTimesListToShow leaves it
                    // out.
                    intOneRange.setTime("00:00:00")
                    intAnotherRange.setTime("00:00:00")
                }
            }
        }
    }

    /**
     * The first pair is always kept, even when it is zero; later pairs are kept unless both of
     * their times are "00:00:00".
     */
    private fun filterTimesListToShow(times: List<TeploluxTime>): List<TeploluxTime> {
        if (times.isEmpty()) return times

        val filtered = ArrayList<TeploluxTime>()

        filtered.add(times[0])
        filtered.add(times[1])

        for (i in 2 until times.size step 2) {
            if (times[i].value != "00:00:00" || times[i + 1].value != "00:00:00") {
                filtered.add(times[i])
                filtered.add(times[i + 1])
            }
        }

        return filtered
    }

    private fun timeInRange(
            time: TeploluxTime,
            timeStart: TeploluxTime,
            timeEnd: TeploluxTime
    ) = if (!timeEnd.nextDay) {
        time.compareTo(timeStart) >= 0 && time.compareTo(timeEnd) <= 0
    } else {
        // The copy is built from only the end's value, rangeType and isStart, so nextDay is not
        // passed on to it.
        val workaround = TeploluxTime(timeEnd.value, timeEnd.rangeType, timeEnd.isStart)

        // Example: start 22:00, end 06:00 on the next day. Here 23:00 and 03:00 count as in range,
        // but 12:00 does not.
        time.compareTo(workaround) < 0 || time.compareTo(timeStart) > 0
    }
}
