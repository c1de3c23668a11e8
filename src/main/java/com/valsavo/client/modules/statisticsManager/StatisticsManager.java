/*
 * Each energy request first records its time window in a per-device StatPeriod and is then sent
 * through StatisticsManagerImpl. The matching energy_response comes back through
 * statisticsResponseForPeriod, which compares its begin and end times with the stored windows and
 * writes the value into every slot that matches. Day, week and month share one end time, while the
 * custom period keeps its own. A response value of -1 drops the device's entry.
 */
package com.valsavo.client.modules.statisticsManager;

import com.valsavo.client.modules.statistics.StatPeriod;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import valsavo.tag.statistics.energy_request;
import valsavo.tag.statistics.energy_response;

/**
 * Statistic manager: keeps per-device energy statistics for day, week, month and custom periods
 */

public class StatisticsManager implements IStatisticsManager {

    /**
     * Rises by one per request sent and falls by one per response handled, both under this
     * object's lock; clearAll resets it to zero.
     */
    private volatile int requestPowerStatCounter = 0;
    private boolean isPowerStatRequired = true;

    /**
     * Keyed by device id; an entry appears on the first request for that device.
     */
    private Map<String, StatPeriod> statisticsPeriods;

    // LISTENERS on real time updates
    private final List<StatisticsUpdateForPeriodListener> statisticsUpdateForPeriodListeners;

    private final StatisticsManagerImpl iStatImpl;

    public StatisticsManager(StatisticsManagerImpl impl) {
        this.statisticsPeriods = new ConcurrentHashMap<>();
        statisticsUpdateForPeriodListeners = new CopyOnWriteArrayList<>();
        this.iStatImpl = impl;
    }

    public interface StatisticsUpdateForPeriodListener {
        void onStatisticsUpdateForPeriod();
    }


    /**
     * True only when the whole string is 1 to 5 ASCII digits: "42" passes, while "123456" and "a1"
     * do not.
     */
    private static boolean tsu(String data) {
        if (data == null) return false;
        return data.matches("\\d{1,5}");
    }

    /**
     * The bounds are in milliseconds and are cut to seconds by integer division, so 5999 ms
     * becomes 5 s. Only devices already in the map whose id passes tsu are asked.
     */
    public void sendStatRequestForAllDevicesPeriod(final long statBegin, final long statEnd) {
        for (final Map.Entry<String, StatPeriod> stateAttr : statisticsPeriods.entrySet()) {
            if (tsu(stateAttr.getKey())) {
                getEnergoStatisticForPeriod(stateAttr.getKey(), (int) (statBegin / 1000L), (int) (statEnd / 1000L), StatPeriod.PERIOD);
            }
        }
    }

    public int getBeginDay() {
        Calendar rightNow = Calendar.getInstance();
        // This overload leaves milliseconds untouched, hence the separate reset below. The result
        // is local midnight today in Unix seconds.
        rightNow.set(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DATE), 0, 0, 0);
        rightNow.set(Calendar.MILLISECOND, 0);
        return (int) (rightNow.getTimeInMillis() / 1000L);
    }

    public int getBeginWeek() {
        Calendar rightNow = Calendar.getInstance();
        // If this week's Monday falls in the previous month, mondayThisWeek returns 1, so the week
        // then starts on the first of the month.
        rightNow.set(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), mondayThisWeek(), 0, 0, 0);
        rightNow.set(Calendar.MILLISECOND, 0);
        return (int) (rightNow.getTimeInMillis() / 1000L);
    }

    public int getBeginMonth() {
        Calendar rightNow = Calendar.getInstance();
        rightNow.set(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), 1, 0, 0, 0);
        rightNow.set(Calendar.MILLISECOND, 0);
        return (int) (rightNow.getTimeInMillis() / 1000L);
    }

    /**
     * DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so delta is the number of days since Monday.
     * Wednesday the 10th gives 2 and returns 8. Sunday the 10th gives -1+7=6 and returns 4.
     * Thursday the 2nd would give -1 and is clamped to 1.
     */
    private int mondayThisWeek() {
        Calendar rightNow = Calendar.getInstance(Locale.getDefault());
        int dayOfWeek = rightNow.get(Calendar.DAY_OF_WEEK);
        int dateOfMonth = rightNow.get(Calendar.DAY_OF_MONTH);
        int delta = dayOfWeek - 2;
        if (delta < 0) {
            delta = delta + 7;
        }
        dateOfMonth -= delta;
        if (dateOfMonth <= 0) {
            dateOfMonth = 1;
        }
        return dateOfMonth;
    }

    /**
     * The counter drops before any check, even for an unknown device. Each slot is tested on its
     * own, so on a Monday that is the 1st, day, week and month share one begin and end time and a
     * single response fills all three. Listeners fire whenever the device is known, even if no
     * slot matched.
     */
    public void statisticsResponseForPeriod(energy_response state) {
        synchronized (this) {
            requestPowerStatCounter--;
        }
        if((int)state.getCounted_value() == -1) {
            StatPeriod statPeriod = statisticsPeriods.get(state.device_id);
            if(statPeriod != null) {
                statisticsPeriods.remove(state.device_id);
            }
        } else {
            StatPeriod statPeriod = statisticsPeriods.get(state.device_id);
            if(statPeriod != null) {
                int beginTime = state.getBegin_time();
                int endTime = state.getEnd_time();

                if (statPeriod.getBeginDay() == beginTime && statPeriod.getEnd3Time() == endTime) {
                    statPeriod.setDayStat(state.getCounted_value());
                }
                if (statPeriod.getBeginWeek() == beginTime && statPeriod.getEnd3Time() == endTime) {
                    statPeriod.setWeekStat(state.getCounted_value());
                }
                if (statPeriod.getBeginMonth() == beginTime && statPeriod.getEnd3Time() == endTime) {
                    statPeriod.setMonthStat(state.getCounted_value());
                }
                if (statPeriod.getBeginPeriod() == beginTime && statPeriod.getEndPeriod() == endTime) {
                    statPeriod.setPeriodStat(state.getCounted_value());
                }

                for (StatisticsUpdateForPeriodListener l : statisticsUpdateForPeriodListeners) {
                    l.onStatisticsUpdateForPeriod();
                }
            }
        }
    }

    @Override
    public void getEnergoStatisticForPeriod(final String idDevice, final int beginUnix, final int endUnix, final int typePeriod) {
        // The request is counted before anything else, so one whose typePeriod matches no case
        // still expects a response.
        synchronized (this) {
            requestPowerStatCounter++;
        }
        // Creating the entry here is what makes the device eligible for
        // sendStatRequestForAllDevicesPeriod.
        StatPeriod statPeriod = statisticsPeriods.get(idDevice);
        if (statPeriod == null) {
            statPeriod = new StatPeriod();
            statisticsPeriods.put(idDevice, statPeriod);
        }

        // An unknown typePeriod stores no window, but the request is still sent. Its response can
        // then only match a slot whose stored window happens to be equal.
        switch (typePeriod) {
            case StatPeriod.DAY:
                statPeriod.setBeginDay(beginUnix);
                statPeriod.setEnd3Time(endUnix);
                break;
            case StatPeriod.WEEK:
                statPeriod.setBeginWeek(beginUnix);
                statPeriod.setEnd3Time(endUnix);
                break;
            case StatPeriod.MONTH:
                statPeriod.setBeginMonth(beginUnix);
                statPeriod.setEnd3Time(endUnix);
                break;
            case StatPeriod.PERIOD:
                statPeriod.setBeginPeriod(beginUnix);
                statPeriod.setEndPeriod(endUnix);
                break;
        }

        final energy_request stateRequest = new energy_request()
                .setDevice_id(idDevice).setBegin_time(beginUnix).setEnd_time(endUnix);

        iStatImpl.getEnergoStatisticForPeriod(stateRequest);
    }

    public void clearAll() {
        requestPowerStatCounter = 0;
        isPowerStatRequired = true;
        statisticsPeriods.clear();
    }

    //getters & setters all

    public int getRequestPowerStatCounter() {
        return requestPowerStatCounter;
    }

    public boolean isPowerStatRequired() {
        return isPowerStatRequired;
    }

    public void setPowerStatRequired(boolean powerStatRequired) {
        isPowerStatRequired = powerStatRequired;
    }

    /**
     * Returns the live map itself, so callers see later updates and can change it.
     */
    public Map<String, StatPeriod> getStatisticsPeriods() {
        return statisticsPeriods;
    }

    public void addStatisticsUpdateForPeriodListener(
            StatisticsUpdateForPeriodListener statisticsUpdateForPeriodListener) {
        statisticsUpdateForPeriodListeners.add(statisticsUpdateForPeriodListener);
    }

    public boolean removeStatisticsUpdateForPeriodListener(
            StatisticsUpdateForPeriodListener statisticsUpdateForPeriodListener) {
        return statisticsUpdateForPeriodListeners.remove(statisticsUpdateForPeriodListener);
    }
}
