/*
 * Mutable holder of one device's energy values for day, week, month and a custom period, together
 * with the begin time of each window. StatisticsManager fills the begin and end times when a
 * request is sent and the values when a matching response arrives. The constants choose which
 * window a request updates.
 */
package com.valsavo.client.modules.statistics;

public class StatPeriod {
    /**
     * Period codes passed as the last argument of getEnergoStatisticForPeriod to choose the window
     * slot.
     */
    public static final int DAY = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;
    public static final int PERIOD = 3;

    private int beginDay = 0;
    private int beginWeek = 0;
    private int beginMonth = 0;
    /**
     * One end time shared by the day, week and month windows; the custom period keeps its own end
     * in endPeriod.
     */
    private int end3Time = 0;
    private int beginPeriod = 0;
    private int endPeriod = 0;

    private double dayStat;
    private double weekStat;
    private double monthStat;
    private double periodStat;

    /**
     * periodStat starts at zero because only a PERIOD response fills it.
     */
    public StatPeriod(double dayStat, double weekStat, double monthStat) {
        this.dayStat = dayStat;
        this.weekStat = weekStat;
        this.monthStat = monthStat;
        this.periodStat = 0.0;
    }

    public StatPeriod() {
        this.dayStat = 0;
        this.weekStat = 0;
        this.monthStat = 0;
        this.periodStat = 0;
    }

    public int getBeginDay() {
        return beginDay;
    }

    public int getBeginMonth() {
        return beginMonth;
    }

    public int getBeginPeriod() {
        return beginPeriod;
    }

    public int getBeginWeek() {
        return beginWeek;
    }

    public double getDayStat() {
        return dayStat;
    }

    public int getEnd3Time() {
        return end3Time;
    }

    public int getEndPeriod() {
        return endPeriod;
    }

    public double getMonthStat() {
        return monthStat;
    }

    public double getPeriodStat() {
        return periodStat;
    }

    public double getWeekStat() {
        return weekStat;
    }

    public void setBeginDay(int beginDay) {
        this.beginDay = beginDay;
    }

    public void setBeginMonth(int beginMonth) {
        this.beginMonth = beginMonth;
    }

    public void setBeginPeriod(int beginPeriod) {
        this.beginPeriod = beginPeriod;
    }

    public void setBeginWeek(int beginWeek) {
        this.beginWeek = beginWeek;
    }

    public void setDayStat(double dayStat) {
        this.dayStat = dayStat;
    }

    public void setEnd3Time(int end3Time) {
        this.end3Time = end3Time;
    }

    public void setEndPeriod(int endPeriod) {
        this.endPeriod = endPeriod;
    }

    public void setMonthStat(double monthStat) {
        this.monthStat = monthStat;
    }

    public void setPeriodStat(double periodStat) {
        this.periodStat = periodStat;
    }

    public void setWeekStat(double weekStat) {
        this.weekStat = weekStat;
    }
}
