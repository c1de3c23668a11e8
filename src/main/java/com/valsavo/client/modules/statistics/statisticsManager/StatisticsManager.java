/*
 * Tracks energy statistics per device id by keeping one StatPeriod for each device. A request
 * stores its time window in the slot chosen by the period code, then forwards an energy_request to
 * the injected StatisticsManagerImpl. A later call to statisticsResponseForPeriod matches the
 * response's begin and end times against the stored windows, fills every matching value and
 * notifies listeners. requestPowerStatCounter goes up for each request and down for each response,
 * so it counts outstanding requests. A response value of -1 drops the device's entry.
 */
package com.valsavo.client.modules.statistics.statisticsManager;

import com.valsavo.client.modules.statistics.StatPeriod;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import valsavo.tag.statistics.energy_request;
import valsavo.tag.statistics.energy_response;

public class StatisticsManager implements IStatisticsManager {

    /**
     * Device id to window and value holder; entries are created on first request and removed by a
     * -1 response or clearAll.
     */
    private final Map<String, StatPeriod> statisticsPeriods = new ConcurrentHashMap<>();

    private volatile int requestPowerStatCounter;
    /**
     * Flag kept for callers and not read here; clearAll resets it to true.
     */
    private boolean powerStatRequired = true;

    private final StatisticsManagerImpl impl;

    /**
     * Copy-on-write list, so listeners may add or remove themselves while responses are being
     * dispatched.
     */
    private final List<StatisticsUpdateForPeriodListener> statisticsUpdateListeners = new CopyOnWriteArrayList<>();

    public StatisticsManager(StatisticsManagerImpl statisticsManagerImpl) {
        requestPowerStatCounter = 0;
        this.impl = statisticsManagerImpl;
    }

    /**
     * Day of month of this week's Monday, clamped to 1 when that Monday falls in the previous
     * month. Calendar numbers Sunday as 1, so Monday gives an offset of 0 and Sunday gives 6. For
     * example, Wednesday (4) on the 10th gives 10 - 2 = 8, and Sunday on the 3rd gives 3 - 6 = -3,
     * which becomes 1.
     */
    private int calcWeekStartDay() {
        int startPeriodDay = 0;
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        final int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int DIFF = 2;
        int startDay = day - (currentDay - DIFF < 0 ? currentDay + 5 : currentDay - DIFF);
        if (startDay <= 0) {
            startDay = 1;
        }
        startPeriodDay = startDay;
        return startPeriodDay;
    }

    /**
     * Only keys of one to five digits count as devices in the bulk period request.
     */
    private static boolean isDeviceId(String s) {
        return s != null && s.matches("\\d{1,5}");
    }

    public void addStatisticsUpdateForPeriodListener(StatisticsUpdateForPeriodListener l) {
        statisticsUpdateListeners.add(l);
    }

    public void clearAll() {
        requestPowerStatCounter = 0;
        powerStatRequired = true;
        statisticsPeriods.clear();
    }

    /**
     * Local midnight today, in epoch seconds, which is the unit the request times use.
     */
    public int getBeginDay() {
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Local midnight on the first day of the current month, in epoch seconds.
     */
    public int getBeginMonth() {
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Local midnight on the week start from calcWeekStartDay, in epoch seconds.
     */
    public int getBeginWeek() {
        final int startPeriodDay = calcWeekStartDay();

        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), startPeriodDay, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    @Override
    public void getEnergoStatisticForPeriod(String deviceId, int begintime, int end3Time, int backTrackWeeks) {
        // Counts each request so that the response handler can decrement it.
        ++requestPowerStatCounter;

        StatPeriod statPeriod = statisticsPeriods.get(deviceId);
        if (statPeriod == null) {
            statPeriod = new StatPeriod();
            statisticsPeriods.put(deviceId, statPeriod);
        }
        // An unknown code updates no slot, but the request is still sent. DAY, WEEK and MONTH all
        // write the shared end3Time, so the last of them sets the end that responses must match.
        switch (backTrackWeeks) {
            case StatPeriod.PERIOD:
                statPeriod.setBeginPeriod(begintime);
                statPeriod.setEndPeriod(end3Time);
                break;
            case StatPeriod.DAY:
                statPeriod.setBeginDay(begintime);
                statPeriod.setEnd3Time(end3Time);
                break;
            case StatPeriod.WEEK:
                statPeriod.setBeginWeek(begintime);
                statPeriod.setEnd3Time(end3Time);
                break;
            case StatPeriod.MONTH:
                statPeriod.setBeginMonth(begintime);
                statPeriod.setEnd3Time(end3Time);
                break;
        }

        // Times are sent as given; the request carries no period code, so the response is matched
        // by times alone.
        energy_request energoRequest = new energy_request()
                .setDevice_id(deviceId).setBegin_time(begintime).setEnd_time(end3Time);

        impl.getEnergoStatisticForPeriod(energoRequest);
    }

    public boolean removeStatisticsUpdateForPeriodListener(StatisticsUpdateForPeriodListener l) {
        return statisticsUpdateListeners.remove(l);
    }

    /**
     * from and to are milliseconds and are converted to seconds. Every stored device with a
     * numeric id is re-requested as a PERIOD window.
     */
    public void sendStatRequestForAllDevicesPeriod(long from, long to) {

        for (Map.Entry<String, StatPeriod> stringStatPeriodEntry : statisticsPeriods.entrySet()) {
            final String deviceId = stringStatPeriodEntry.getKey();
            if (isDeviceId(deviceId)) {
                getEnergoStatisticForPeriod(deviceId, (int) (from / 1000), (int) (to / 1000), StatPeriod.PERIOD);
            }
        }
    }

    public void statisticsResponseForPeriod(energy_response data) {

        // Decrements for every response, including -1 responses and those for unknown devices.
        --requestPowerStatCounter;

        // The value is truncated before the test, so -1.5 also becomes -1 and removes the device's
        // entry.
        if ((int) data.getCounted_value() == -1) {
            final StatPeriod statPeriod = statisticsPeriods.get(data.device_id);
            if (statPeriod != null) {
                statisticsPeriods.remove(data.device_id);
            }
        } else {
            final StatPeriod statPeriod = statisticsPeriods.get(data.device_id);
            if (statPeriod != null) {
                final int begintime = data.getBegin_time();
                final int end3Time = data.getEnd_time();
                // Each matching slot is filled, not just the first. On the 1st of a month,
                // beginDay and beginMonth are both that day's midnight, so one response sets both
                // values.
                if (statPeriod.getBeginDay() == begintime && statPeriod.getEnd3Time() == end3Time) {
                    statPeriod.setDayStat(data.getCounted_value());
                }
                if (statPeriod.getBeginWeek() == begintime && statPeriod.getEnd3Time() == end3Time) {
                    statPeriod.setWeekStat(data.getCounted_value());
                }
                if (statPeriod.getBeginMonth() == begintime && statPeriod.getEnd3Time() == end3Time) {
                    statPeriod.setMonthStat(data.getCounted_value());
                }
                if (statPeriod.getBeginPeriod() == begintime && statPeriod.getEndPeriod() == end3Time) {
                    statPeriod.setPeriodStat(data.getCounted_value());
                }

                // Listeners fire whenever the device has an entry, even if no slot matched the
                // response times.
                for (StatisticsUpdateForPeriodListener updateListener : statisticsUpdateListeners) {
                    updateListener.onStatisticsUpdateForPeriod();
                }
            }
        }
    }

    public int getRequestPowerStatCounter() {
        return requestPowerStatCounter;
    }

    /**
     * Returns the live concurrent map, not a copy.
     */
    public Map<String, StatPeriod> getStatisticsPeriods() {
        return statisticsPeriods;
    }

    public boolean isPowerStatRequired() {
        return powerStatRequired;
    }

    public void setPowerStatRequired(boolean powerStatRequired) {
        this.powerStatRequired = powerStatRequired;
    }

    /**
     * Callback with no arguments; listeners read the updated values from getStatisticsPeriods.
     */
    public interface StatisticsUpdateForPeriodListener {
        void onStatisticsUpdateForPeriod();
    }
}
