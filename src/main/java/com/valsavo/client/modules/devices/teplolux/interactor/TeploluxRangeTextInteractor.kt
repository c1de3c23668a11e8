/*
 * Builds a one-line status text for a Teplolux device's comfort schedule. getTimeRangeText follows
 * the active house, reads the device record by naturalId inside that house, converts each record
 * and passes it to buildTimeRangeText. That method picks which comfort or economical interval to
 * show and formats it with the device's comfort and economy temperatures. The choice is a long
 * when chain: first by day (Saturday, the other weekend day, Friday, the remaining weekdays), then
 * by whether the second interval is empty and by what the time helpers from the utils package
 * report. In every when, the first matching branch wins, so branch order is part of the logic.
 */
package com.valsavo.client.modules.devices.teplolux.interactor

import android.content.res.Resources
import com.valsavo.client.base.devices.teplolux.TeploluxDeviceEntity
import com.valsavo.client.base.devices.teplolux.toTeplolux
import com.valsavo.client.database.dao.sub.SstDeviceDao
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * Stateless apart from its injected collaborators. Resources supplies the label and template
 * strings, HouseManager the active house, and the DAO the stored device rows.
 */
class TeploluxRangeTextInteractor(
    private val resources: Resources,
    private val houseManager: HouseManager,
    private val dao: SstDeviceDao,
) {

    /**
     * Emits a new text each time the active house or the stored device row changes. Nothing is
     * emitted while no house is active, while the row is missing, or while it does not convert to
     * a TeploluxDeviceEntity.
     */
    fun getTimeRangeText(naturalId: String): Flow<TeploluxTimeRangeText> {
        // flatMapLatest cancels the DAO query for the previous house as soon as another house
        // becomes active, so text from an old house is not mixed into the stream.
        return houseManager.activeHouseChanges()
            .filterNotNull()
            .flatMapLatest { house ->
                dao.getSSTByNaturalIdFlow(naturalId, house.id)
            }
            .map {
                // A null row from the DAO stays null here, and the later filterNotNull drops it
                // instead of building text for a missing device.
                it?.let {
                    // The safe cast yields null for any converted device that is not a
                    // TeploluxDeviceEntity, so other device kinds stored under the same naturalId
                    // are skipped.
                    it.toTeplolux() as? TeploluxDeviceEntity
                }
            }
            .filterNotNull()
            .map { device ->
                buildTimeRangeText(device)
            }
    }

    /**
     * Pure apart from reading the clock through the helpers and reading string resources, so it
     * can be called on any device value. Any exception inside the selection becomes an empty text,
     * not a failure of the flow.
     */
    internal fun buildTimeRangeText(device: TeploluxDeviceEntity):
        TeploluxTimeRangeText {
        // Set to true only by branches that format the comfortable_mode label. Every other branch,
        // including the empty-string fallbacks, leaves it false.
        var isComfort = false
        // wk* are the weekend comfort intervals and wd* the weekday ones. The suffix 2 marks the
        // optional second interval of each day type, which the branches test with isIntervalEmpty
        // before relying on it.
        val wkS = device.weekendComfortStartTime
        val wkE = device.weekendComfortEndTime
        val wkS2 = device.weekendComfortStartTime2
        val wkE2 = device.weekendComfortEndTime2
        val wdS = device.weekdayComfortStartTime
        val wdE = device.weekdayComfortEndTime
        val wdS2 = device.weekdayComfortStartTime2
        val wdE2 = device.weekdayComfortEndTime2

        // Fills the time_mode_string template with three arguments, in this order: the mode label
        // looked up from strId, then the start and end times after formatTime.
        fun formatString(strId: Int, start: String, end: String): String {
            // Locale.US keeps number formatting in the template independent of the device locale.
            // The translated pieces still come from resources.
            return String.format(
                Locale.US,
                resources.getString(R.string.time_mode_string),
                resources.getString(strId),
                formatTime(start),
                formatTime(end)
            )
        }

        // Catches Throwable, so a helper that fails on a malformed stored time gives an empty text
        // while the temperatures are still returned.
        val text = try {
            // Top-level order matters. The weekend test runs before isFriday, and a day matching
            // neither is handled by the Monday–Thursday rules in the final else.
            when {
                // Saturday rules look only at weekend intervals. Rules for the other weekend day
                // also look at the weekday intervals that follow it.
                isNowWeekend() -> {
                    when {
                        // Any weekend day for which isSat is false falls to the else branch, which
                        // carries the Sunday comment.
                        isSat() -> {
                            // Суббота
                            when {
                                // сейчас да суботу комфорт
                                isCurrentTimeInRange(wkS, wkE) -> {
                                    // The first interval is tested before the second, so if both
                                    // ranges report the current time, the first interval is shown.
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS, wkE)
                                }

                                // сейчас до воскресения комфорт
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS2, wkE2) -> {
                                    isComfort = true
                                    // Reached only when the first interval did not match and the
                                    // second one is set.
                                    formatString(R.string.comfortable_mode, wkS2, wkE2)
                                }

                                // после суботы до второго интервала эконом режим
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE, wkS2) -> {
                                    // Economical period between the end of the first interval and
                                    // the start of the second, shown as wkE to wkS2.
                                    formatString(R.string.economical_mode, wkE, wkS2)
                                }

                                // после Суботы сейчас экономический
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE, wkS) -> {
                                    // With no second interval, the economical period runs from the
                                    // end of the only interval around to its next start, hence wkE
                                    // then wkS.
                                    formatString(R.string.economical_mode, wkE, wkS)
                                }
                                // после окончания второго интервала эконом режим
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE2, wkS) -> {
                                    // With two intervals, the economical period after the second
                                    // one wraps to the next first start, shown as wkE2 to wkS.
                                    formatString(R.string.economical_mode, wkE2, wkS)
                                }

                                // Catch-all for two intervals when no earlier range matched. It
                                // prints the same wkE2 to wkS span as the branch above.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        !isCurrentTimeInRange(wkS, wkE) &&
                                        !isCurrentTimeInRange(wkS2, wkE2) &&
                                        !isCurrentTimeInRange(wkE2, wkS) -> {
                                    formatString(R.string.economical_mode, wkE2, wkS)
                                }
                                // Catch-all for a single interval. It repeats the wkE to wkS text
                                // of the earlier single-interval branch.
                                isIntervalEmpty(wkS2, wkE2) &&
                                        !isCurrentTimeInRange(wkS, wkE) -> {
                                    formatString(R.string.economical_mode, wkE, wkS)
                                }

                                else -> ""
                            }
                        }
                        else -> {
                            // Воскресенье
                            when {
                                // On Sunday, an interval reaches past midnight into Monday when
                                // isIntervalToNextDay reports it. Only intervals that do not
                                // continue into the next day are shown with their own end here.
                                // The continuing ones are handled by the following branches, which
                                // look at Monday's intervals.
                                isCurrentTimeInRange(wkS, wkE)
                                        && !isIntervalToNextDay(wkS, wkE) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS, wkE)
                                }

                                // сейчас ночью комфортный, после суток да понедельника второй интервал
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS, wkE) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        isTimeDuringNextInterval("00:00:00", wdS2, wdE2) -> {
                                    // The comfort period is shown as continuing until a Monday
                                    // interval ends when that Monday interval is active at
                                    // "00:00:00". Here the matching interval is Monday's second
                                    // one, so its end wdE2 is printed after the Sunday start wkS.
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS, wdE2)
                                }

                                // Same idea with no Monday second interval: if the first Monday
                                // interval covers "00:00:00", its end wdE closes the displayed
                                // comfort span.
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS, wkE) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS, wdE)
                                }

                                // If Monday's only interval is not active at "00:00:00", the
                                // comfort span is cut at midnight and "00:00" is passed as the
                                // end.
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS, wkE) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS, "00:00")
                                }

                                // Both Monday intervals exist but neither covers "00:00:00", so
                                // comfort is again shown as ending at "00:00".
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS, wkE) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS2, wdE2) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS, "00:00")
                                }

                                // Same sequence for Sunday's second interval: first the case that
                                // ends on Sunday itself, then the cases that continue into Monday.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS2, wkE2) &&
                                        !isIntervalToNextDay(wkS2, wkE2) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS2, wkE2)
                                }

                                // сейчас ночью комфортный, после суток да понедельника второй интервал
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS2, wkE2) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        isTimeDuringNextInterval("00:00:00", wdS2, wdE2) -> {
                                    // The Sunday second interval continues into Monday's second
                                    // interval when that one covers "00:00:00", so the end shown
                                    // is wdE2.
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS2, wdE2)
                                }

                                // With no Monday second interval, Monday's first interval decides
                                // the end. If it covers "00:00:00", wdE is printed.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS2, wkE2) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS2, wdE)
                                }

                                // Neither Monday interval continues the comfort period, so the
                                // second Sunday interval is shown ending at "00:00".
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS2, wkE2) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS2, "00:00")
                                }

                                // Monday has two intervals and neither covers "00:00:00", so the
                                // end shown is "00:00".
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkS2, wkE2) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS2, wdE2) -> {
                                    isComfort = true
                                    formatString(R.string.comfortable_mode, wkS2, "00:00")
                                }

                                // Sunday economical branches start here. This one needs a single
                                // Sunday interval and no match either for the comfort range or for
                                // the span from its end to Monday's first start. It prints wkE to
                                // wkS.
                                isIntervalEmpty(wkS2, wkE2) &&
                                        !isCurrentTimeInRange(wkS, wkE) &&
                                        !isCurrentTimeInRange(wkE, wdS) -> {
                                    formatString(R.string.economical_mode, wkE, wkS)
                                }

                                // Two Sunday intervals and none of the four tested spans matched,
                                // so it falls back to showing the span from the second end to the
                                // weekend start.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        !isCurrentTimeInRange(wkS, wkE) &&
                                        !isCurrentTimeInRange(wkS2, wkE2) &&
                                        !isCurrentTimeInRange(wkE, wkS2) &&
                                        !isCurrentTimeInRange(wkE2, wdS) -> {
                                    formatString(R.string.economical_mode, wkE2, wkS)
                                }
                                // Economical gap between the two Sunday intervals.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE, wkS2) -> {
                                    formatString(R.string.economical_mode, wkE, wkS2)
                                }

                                // Economical evening before Monday. If either Monday interval
                                // covers "00:00:00", comfort resumes at midnight, so the
                                // economical span ends at "00:00".
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE, wdS) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        (isTimeDuringNextInterval("00:00:00", wdS, wdE) ||
                                          isTimeDuringNextInterval("00:00:00", wdS2, wdE2)) -> {
                                    formatString(R.string.economical_mode, wkE, "00:00")
                                }

                                // Same as the previous branch, but counted from the end of the
                                // second Sunday interval, wkE2.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE2, wdS) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        (isTimeDuringNextInterval("00:00:00", wdS, wdE) ||
                                          isTimeDuringNextInterval("00:00:00", wdS2, wdE2)) -> {
                                    formatString(R.string.economical_mode, wkE2, "00:00")
                                }
                                // Neither Monday interval covers midnight, so the economical span
                                // runs to Monday's first start, wdS.
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE, wdS) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS2, wdE2) -> {
                                    formatString(R.string.economical_mode, wkE, wdS)
                                }
                                // Same as the previous branch, counted from wkE2 when Sunday has a
                                // second interval.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE2, wdS) &&
                                        !isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS2, wdE2) -> {
                                    formatString(R.string.economical_mode, wkE2, wdS)
                                }

                                // Monday has a single interval. If it covers "00:00:00", the
                                // economical span ends at "00:00", otherwise at wdS.
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE, wdS) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    formatString(R.string.economical_mode, wkE, "00:00")
                                }
                                // Single Monday interval covering "00:00:00", counted from the
                                // second Sunday end wkE2.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE2, wdS) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    formatString(R.string.economical_mode, wkE2, "00:00")
                                }
                                // Single Monday interval that does not cover midnight, so the span
                                // ends at Monday's start wdS.
                                isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE, wdS) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    formatString(R.string.economical_mode, wkE, wdS)
                                }
                                // Same as the previous branch, counted from wkE2.
                                !isIntervalEmpty(wkS2, wkE2) &&
                                        isCurrentTimeInRange(wkE2, wdS) &&
                                        isIntervalEmpty(wdS2, wdE2) &&
                                        !isTimeDuringNextInterval("00:00:00", wdS, wdE) -> {
                                    formatString(R.string.economical_mode, wkE2, wdS)
                                }
                                else -> ""
                            }
                        }
                    }
                }
                // Friday mirrors the Sunday logic with the roles swapped. The day's own intervals
                // are weekday ones, and the next day's are the weekend ones.
                isFriday() -> {
                    when {
                        // сейчас да пятницы до суток комфорт
                        isCurrentTimeInRange(wdS, wdE) &&
                                !isIntervalToNextDay(wdS, wdE) -> {
                            // As on Sunday, an interval that does not continue into the next day
                            // is shown with its own end before any Saturday checks run.
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS, wdE)
                        }
                        // сейчас да пятницы до суток после этого на выходных до закрытия комфорт
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS, wdE) &&
                                !isIntervalEmpty(wkS2, wkE2) &&
                                isTimeDuringNextInterval("00:00:00", wkS2, wkE2) -> {
                            // Friday's single interval continues into Saturday's second interval
                            // when that one covers "00:00:00", so Saturday's end wkE2 is printed.
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS, wkE2)
                        }

                        // No Saturday second interval. If Saturday's first interval covers
                        // "00:00:00", its end wkE is printed.
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS, wdE) &&
                                isIntervalEmpty(wkS2, wkE2) &&
                                isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS, wkE)
                        }

                        // Saturday's single interval does not cover midnight, so Friday comfort is
                        // shown ending at "00:00".
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS, wdE) &&
                                isIntervalEmpty(wkS2, wkE2) &&
                                !isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS, "00:00")
                        }

                        // Saturday has two intervals, neither covering "00:00:00", so the end
                        // shown is "00:00".
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS, wdE) &&
                                !isIntervalEmpty(wkS2, wkE2) &&
                                !isTimeDuringNextInterval("00:00:00", wkS, wkE) &&
                                !isTimeDuringNextInterval("00:00:00", wkS2, wkE2) -> {
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS, "00:00")
                        }

                        // сейчас да пятницы после 00:00 комфорт, в этот день до ночи
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS2, wdE2) &&
                                !isIntervalToNextDay(wdS2, wdE2) -> {
                            // Friday's second interval is handled the same way: first the case
                            // that stays within Friday, then the continuations into Saturday.
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS2, wdE2)
                        }
                        // сейчас да пятницы после 00:00 комфорт до суток после этого на выходных до закрытия комфорт
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS2, wdE2) &&
                                !isIntervalEmpty(wkS2, wkE2) &&
                                isTimeDuringNextInterval("00:00:00", wkS2, wkE2) -> {
                            // Continues into Saturday's second interval, so the end shown is wkE2.
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS2, wkE2)
                        }

                        // No Saturday second interval, but its first interval covers "00:00:00",
                        // so the end shown is wkE.
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS2, wdE2) &&
                                isIntervalEmpty(wkS2, wkE2) &&
                                isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS2, wkE)
                        }

                        // Saturday's only interval does not cover midnight, so the end shown is
                        // "00:00".
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS2, wdE2) &&
                                isIntervalEmpty(wkS2, wkE2) &&
                                !isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS2, "00:00")
                        }

                        // Two Saturday intervals, neither covering "00:00:00", so the end shown is
                        // "00:00".
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS2, wdE2) &&
                                !isIntervalEmpty(wkS2, wkE2) &&
                                !isTimeDuringNextInterval("00:00:00", wkS, wkE) &&
                                !isTimeDuringNextInterval("00:00:00", wkS2, wkE2) -> {
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS2, "00:00")
                        }

                        // эконом режим в пятницу после окончания первого интервала
                        isIntervalEmpty(wdS2, wdE2) &&
                                !isCurrentTimeInRange(wdS, wdE) &&
                                !isCurrentTimeInRange(wdE, wkS) -> {
                            // Single Friday interval, and neither its range nor the span from its
                            // end to Saturday's start matched. The fallback text is wdE to wdS.
                            formatString(R.string.economical_mode, wdE, wdS)
                        }

                        // эконом режим в пятницу после окончания второго интервала
                        !isIntervalEmpty(wdS2, wdE2) &&
                                !isCurrentTimeInRange(wdS, wdE) &&
                                !isCurrentTimeInRange(wdS2, wdE2) &&
                                !isCurrentTimeInRange(wdE, wdS2) &&
                                !isCurrentTimeInRange(wdE2, wkS) -> {
                            // Two Friday intervals, and none of the four tested spans matched. The
                            // fallback text is wdE2 to wdS.
                            formatString(R.string.economical_mode, wdE2, wdS)
                        }

                        // эконом режим в пятницу после окончания первого интервала
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE, wdS2)  -> {
                            // Economical gap between the two Friday intervals. It is printed only
                            // if no earlier branch matched.
                            formatString(R.string.economical_mode, wdE, wdS2)
                        }

                        // After the second Friday interval: if either Saturday interval covers
                        // "00:00:00", the economical span ends at midnight.
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE2, wdS) &&
                                !isIntervalEmpty(wkS2, wkE2) &&
                                (isTimeDuringNextInterval("00:00:00", wkS, wkE) ||
                                  isTimeDuringNextInterval("00:00:00", wkS2, wkE2)) -> {
                            formatString(R.string.economical_mode, wdE2, "00:00")
                        }

                        // Same case with no Saturday second interval, deciding by Saturday's first
                        // interval alone.
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE2, wdS) &&
                                isIntervalEmpty(wkS2, wkE2) &&
                                isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            formatString(R.string.economical_mode, wdE2, "00:00")
                        }

                        // Single Friday interval, and a Saturday interval covers "00:00:00", so
                        // the economical span is wdE to "00:00".
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE, wdS) &&
                                !isIntervalEmpty(wkS2, wkE2) &&
                                (isTimeDuringNextInterval("00:00:00", wkS, wkE) ||
                                  isTimeDuringNextInterval("00:00:00", wkS2, wkE2)) -> {
                            formatString(R.string.economical_mode, wdE, "00:00")
                        }

                        // Single Friday interval and single Saturday interval covering midnight,
                        // so the span is wdE to "00:00".
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE, wdS) &&
                                isIntervalEmpty(wkS2, wkE2) &&
                                isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            formatString(R.string.economical_mode, wdE, "00:00")
                        }

                        // Two Saturday intervals and neither covers midnight, so the economical
                        // span after wdE2 ends at Saturday's first start, wkS.
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE2, wdS) &&
                                !isIntervalEmpty(wkS2, wkE2) &&
                                !isTimeDuringNextInterval("00:00:00", wkS2, wkE2) &&
                                !isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            formatString(R.string.economical_mode, wdE2, wkS)
                        }

                        // One interval on both days, and Saturday's does not cover midnight, so
                        // the span is wdE to wkS. A case with no branch here, such as two Saturday
                        // intervals with only one Friday interval and none covering midnight, gets
                        // the empty fallback.
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE, wdS) &&
                                isIntervalEmpty(wkS2, wkE2) &&
                                !isTimeDuringNextInterval("00:00:00", wkS, wkE) -> {
                            formatString(R.string.economical_mode, wdE, wkS)
                        }
                        else -> ""
                    }
                }
                else -> {
                    // Monday to Thursday only use the weekday intervals, and an interval's end is
                    // shown as stored, with no look into the next day.
                    when {
                        // сейчас комфорт
                        isCurrentTimeInRange(wdS, wdE) -> {
                            // Example: with intervals 07:00–09:00 and 17:00–22:00, a time for
                            // which isCurrentTimeInRange(wdS, wdE) holds shows the comfortable
                            // label with 07:00 and 09:00 and marks isComfort.
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS, wdE)
                        }
                        // сейчас комфорт
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdS2, wdE2) -> {
                            // The second interval is tried only after the first, and only when it
                            // is not empty.
                            isComfort = true
                            formatString(R.string.comfortable_mode, wdS2, wdE2)
                        }

                        // эконом режим в пн - чет после окончания первого интервала
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE, wdS2)  -> {
                            // In the same example, a time matching isCurrentTimeInRange(wdE, wdS2)
                            // shows the economical label with 09:00 and 17:00.
                            formatString(R.string.economical_mode, wdE, wdS2)
                        }
                        // эконом режим в пн - чет после окончания первого интервала
                        isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE, wdS)  -> {
                            // With only one interval, the economical span wraps from its end to
                            // the next start.
                            formatString(R.string.economical_mode, wdE, wdS)
                        }
                        // With two intervals, after the second one the economical span runs from
                        // wdE2 to the next first start, 22:00 to 07:00 in the example.
                        !isIntervalEmpty(wdS2, wdE2) &&
                                isCurrentTimeInRange(wdE2, wdS) -> {
                            formatString(R.string.economical_mode, wdE2, wdS)
                        }
                        // Fallback for two intervals. It repeats the wdE2 to wdS text when none of
                        // the ranges above reported the current time.
                        !isIntervalEmpty(wdS2, wdE2) &&
                                !isCurrentTimeInRange(wdS, wdE) &&
                                !isCurrentTimeInRange(wdS2, wdE2) &&
                                !isCurrentTimeInRange(wdE2, wdS) -> {
                            formatString(R.string.economical_mode, wdE2, wdS)
                        }
                        // Fallback for one interval. It repeats the wdE to wdS text.
                        isIntervalEmpty(wdS2, wdE2) &&
                                !isCurrentTimeInRange(wdS, wdE) -> {
                            formatString(R.string.economical_mode, wdE, wdS)
                        }
                        else -> ""
                    }
                }
            }
        } catch (t: Throwable) {
            ""
        }
        // The temperatures come straight from the device whatever branch ran, so they are present
        // even when text is empty.
        return TeploluxTimeRangeText(
            text = text, isComfort = isComfort, comfTemp = device.temperatureComfort,
            ecoTemp = device.temperatureEconom
        )
    }

    /**
     * The value emitted to callers. text may be empty when no branch matched or an exception was
     * caught, and isComfort is true only when a comfortable_mode branch ran. comfTemp and ecoTemp
     * are copied unchanged from the device's comfort and economy temperature fields.
     */
    data class TeploluxTimeRangeText(
        val text: String,
        val isComfort: Boolean,
        val comfTemp: Int,
        val ecoTemp: Int,
    )
}
