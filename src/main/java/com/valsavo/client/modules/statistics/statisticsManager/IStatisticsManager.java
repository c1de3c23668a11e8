/*
 * Contract for requesting energy statistics for a device over a begin/end window, with a code that
 * selects the period slot.
 */
package com.valsavo.client.modules.statistics.statisticsManager;

public interface IStatisticsManager {
    void getEnergoStatisticForPeriod(String deviceId, int beginTime, int endTime, int backTrackWeeks);
}
