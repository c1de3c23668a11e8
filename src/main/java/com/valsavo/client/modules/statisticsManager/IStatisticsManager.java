package com.valsavo.client.modules.statisticsManager;

/**
 * Statistic manager interface for requesting energy statistics for a period
 */

public interface IStatisticsManager {
    /**
     * Times are Unix seconds. typePeriod is 0 for day, 1 for week, 2 for month and 3 for a custom
     * period.
     */
    void getEnergoStatisticForPeriod(final String idDevice, final int beginUnix, final int endUnix, final int typePeriod);
}
