/*
 * Edits one timer entry packed into a single int: minutes of the day, a relay channel, a one-shot
 * flag, weekday bits and a nine-bit parameter used for roller position. The onOff and enabled
 * flags sit outside the packed value. One-shot and weekday state are linked. Turning one-shot on
 * sets all day bits, adding a day clears one-shot, and removing the last day turns one-shot back
 * on.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;

import java.util.ArrayList;
import java.util.List;

public class Timer implements Comparable<Timer> {
    /**
     * Bit 11 is the ninth bit of the parameter; the lower eight bits sit in bits 23-30 under
     * PARAM.
     */
    private static final int PARAM_EX = 0b100000000000;
    private static final int ENABLE = 0b10000000_00000000_00000000_00000000;
    private static final int ONESHOT = 0b00000000_00000000_10000000_00000000;
    private static final int ПОНЕДЕЛЬНИК = 0b00000000_00000001_00000000_00000000;
    private static final int ВТОРНИК = 0b00000000_00000010_00000000_00000000;
    private static final int СРЕДА = 0b00000000_00000100_00000000_00000000;
    private static final int ЧЕТВЕРГ = 0b00000000_00001000_00000000_00000000;
    private static final int ПЯТНИЦА = 0b00000000_00010000_00000000_00000000;
    private static final int СУББОТА = 0b00000000_00100000_00000000_00000000;
    private static final int ВОСКРЕСЕНЬЕ = 0b00000000_01000000_00000000_00000000;
    private static final int TIME_MASK = 0b00000000_00000000_00000111_11111111;
    private static final int PARAM = 0b01111111_10000000_00000000_00000000;
    private static final int ALLDAYS = 0b00000000_01111111_00000000_00000000;
    private static final int RELAY = 0b00000000_00000000_01110000_00000000;

    /**
     * Bits 12-14 carry the relay channel, and bit 11 plus bits 23-30 carry the parameter. The
     * value -1 marks an empty slot.
     */
    private int value;  //bits 0-10 - time in minutes; bit 15 - one-shot; bits 16-22 - week days.
    private boolean onOff;
    private boolean enabled;

    public Timer(int value, boolean onOff) {
        this.value = value;
        this.onOff = onOff;
        enabled = true;
    }

    /**
     * Leaves value 0 (00:00, no days, not one-shot), with onOff and enabled false.
     */
    public Timer() {   }

    public boolean isEmpty() {
        // -1 is what the device timer getters return for an absent slot.
        return value == -1;
    }

    public int getValue() {
        return value;
    }
    public int getValueForChannel(int channel) {
        // Returns a copy with bits 12-14 replaced and leaves value untouched. Only the low three
        // bits of channel fit, so channel 9 is stored as 1.
        return (value & ~RELAY) | ( (channel << 12) & RELAY);
    }

    public void addHours(int hours) {
        int minutes = value & TIME_MASK;
        minutes += hours * 60;
        // The sum is cut to 11 bits, so it wraps at 2048 minutes, not at a day. For example, 23:00
        // plus 2 hours is 1500 minutes, shown as 25:00.
        value = (value & ~TIME_MASK) | (minutes & TIME_MASK);
    }

    public void addMinutes(int minutes) {
        int min = value & TIME_MASK;
        min += minutes;
        // Negative input also wraps in 11 bits: -30 added to 0 yields 2018.
        value = (value & ~TIME_MASK) | (min & TIME_MASK);
    }

    public void setTime(int hours, int minutes) {
        // There is no range check. For example, 25:10 stores 1510 minutes, and 35:00 (2100) is cut
        // to 52.
        int min = hours * 60 + minutes;
        value = (value & ~TIME_MASK) | (min & TIME_MASK);
    }

    public int relay() {
        return (value & RELAY) >> 12;
    }
    public void setRelay(int relay) {
        value = (value & ~RELAY) | ( (relay << 12) & RELAY);
    }
    public int rollerPos() {
        // The parameter is stored as 10 + 50 × position. Position 10 gives 510, which needs the
        // ninth bit in PARAM_EX.
        return (getParam() - 10) / 50;
    }
    public void setRollerPos(int rollerPos) {
        setParam(10 + 50 * rollerPos);
    }

    private int getParam() {
        // Shift binds before |, so this joins bit 11 as bit 8 with bits 23-30 as bits 0-7, giving
        // a range of 0-511.
        return ((value & PARAM_EX) >> 11 << 8) | (value & PARAM) >> 23;
    }
    private void setParam(int param) {
        // Bit 8 of param goes to bit 11 and the low byte to bits 23-30. For example, 510 sets bit
        // 11 and stores 254.
        value = (value & ~PARAM_EX) | ((param >> 8 & 1)  << 11);
        value = (value & ~PARAM) | ((param & 0xFF) << 23);
    }

    public List<DayOfWeek> getDays() {
        List<DayOfWeek> days = new ArrayList<>();
        // Follows enum order from Monday to Sunday. A one-shot timer yields an empty list because
        // has returns false.
        for(DayOfWeek d: DayOfWeek.values()) {
            if(has(d)){
                days.add(d);
            }
        }
        return days;
    }

    public boolean isOneShot() {
        return (value & ONESHOT) != 0;
    }

    public void setOneShot(boolean oneShot) {
        if(oneShot){
            // All day bits are set along with ONESHOT, and has hides them while the flag is on.
            value = value | ALLDAYS | ONESHOT;
        }else{
            value = value & ~ONESHOT;
        }
    }

    public void set(DayOfWeek dayOfWeek) {
        if(isOneShot()){
            // Switching a one-shot timer to weekly clears the all-days mask first, so only the
            // chosen day remains.
            value = value & ~(ALLDAYS | ONESHOT);
        }
        value = value | dayOfWeek.mask;
    }

    public void remove(DayOfWeek dayOfWeek) {
        value = value & (~dayOfWeek.mask);
        if((value & ALLDAYS) == 0){ //все дни из недели удалены
            setOneShot(true);
        }
    }

    public void removeAllDays() {
        // Unlike remove, this does not switch to one-shot, which leaves no day bits at all.
        value = value & ~ALLDAYS;
    }

    public boolean has(DayOfWeek dayOfWeek) {
        return !isOneShot() && (value & dayOfWeek.mask) != 0;
    }

    public enum DayOfWeek{
        /**
         * Names come from app string resources when the enum is initialised, so the application
         * context must exist before DayOfWeek is first used.
         */
        MONDAY(ПОНЕДЕЛЬНИК, ValsavoApplication.getContext().getString(R.string.MO)),
        TUESDAY(ВТОРНИК, ValsavoApplication.getContext().getString(R.string.TU)),
        WEDNESDAY(СРЕДА, ValsavoApplication.getContext().getString(R.string.WE)),
        THURSDAY(ЧЕТВЕРГ, ValsavoApplication.getContext().getString(R.string.TH)),
        FRIDAY(ПЯТНИЦА, ValsavoApplication.getContext().getString(R.string.FR)),
        SATURDAY(СУББОТА, ValsavoApplication.getContext().getString(R.string.SA)),
        SUNDAY(ВОСКРЕСЕНЬЕ, ValsavoApplication.getContext().getString(R.string.SU));

        public final int mask;
        public final String name;

        DayOfWeek(int mask, String name) {
            this.mask = mask;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getMinutes() {
        return (value & TIME_MASK) % 60;
    }

    public int getHours() {
        return (value & TIME_MASK) / 60;
    }

    public String getTimeString() {
        return String.format("%02d:%02d", getHours(), getMinutes());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        // Enabled is not compared. compareTo orders only by minutes, so two timers with equal
        // times compare as 0 without being equal.
        return obj instanceof Timer && ((Timer) obj).value == value && ((Timer) obj).onOff == onOff;
    }

    @Override
    public int compareTo(Timer timer) {
        return (value & TIME_MASK)-(timer.value & TIME_MASK);
    }
}
