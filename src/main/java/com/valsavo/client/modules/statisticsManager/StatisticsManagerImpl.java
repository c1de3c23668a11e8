/*
 * Transport hook that sends a built energy_request onward.
 */
package com.valsavo.client.modules.statisticsManager;

import valsavo.tag.statistics.energy_request;

public interface StatisticsManagerImpl {
    void getEnergoStatisticForPeriod(energy_request stateRequest);
}
