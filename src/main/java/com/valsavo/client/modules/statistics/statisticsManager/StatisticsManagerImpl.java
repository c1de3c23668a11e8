/*
 * Transport that sends a built energy_request; StatisticsManager calls it after recording the
 * request window.
 */
package com.valsavo.client.modules.statistics.statisticsManager;

import valsavo.tag.statistics.energy_request;

public interface StatisticsManagerImpl {
    public void getEnergoStatisticForPeriod(energy_request energoRequest);
}
