/*
 * Caches a time-zone offset and fans replies out to listeners, while the actual get and set
 * requests go to the injected TimeZoneImpl. Requests leave through requestGetTimeZone or
 * requestSetTimeZone. Whoever receives the reply must pass it to onGetTimeZoneResponse or
 * onSetTimeZoneResponse, which notify the matching listener list in registration order. A
 * successful get reply also refreshes the offset that currTimeZone returns, and clean resets that
 * offset.
 */
package com.valsavo.client.modules.control_center.timeZoneManager;


import java.util.ArrayList;
import java.util.TimeZone;

import valsavo.tag.functional.GetTimezoneResponse;
import valsavo.tag.functional.SetTimezone;
import valsavo.tag.functional.SetTimezoneResponse;

public class TimeZoneManager implements ITimeZoneManager {

    /**
     * Raw lists keep registration order and accept duplicates, so a listener added twice is called
     * twice; null entries are skipped during dispatch. A listener must not add or remove listeners
     * while being notified, because the ArrayList iterator would throw.
     */
    private final ArrayList getTimeZoneListeners = new ArrayList();
    private final ArrayList setTimeZoneListeners = new ArrayList();

    private final TimeZoneImpl timeZoneImpl;
    /**
     * Raw UTC offset in seconds, without daylight saving, taken from the last successful get
     * reply; it is 0 before any such reply and after clean.
     */
    private int timeZoneOffset;

    public TimeZoneManager(TimeZoneImpl timeZoneImpl) {
        this.timeZoneImpl = timeZoneImpl;
    }

    @Override
    public void addGetTimeZoneListener(OnGetTimeZoneListener listener) {
        getTimeZoneListeners.add(listener);
    }

    @Override
    public void addSetTimeZoneListener(OnSetTimeZoneListener listener) {
        setTimeZoneListeners.add(listener);
    }

    public void onGetTimeZoneResponse(GetTimezoneResponse response) {
        for (Object listener : getTimeZoneListeners) {
            if (listener != null) {
                OnGetTimeZoneListener l = (OnGetTimeZoneListener) listener;
                l.OnGetTimeZoneResponse(response);
            }
        }
        // Listeners run before the cache is updated, so currTimeZone called inside a listener
        // still returns the previous offset. Example: a zone with a raw offset of 10800000 ms is
        // stored as 10800. An ID that TimeZone does not recognise falls back to GMT and stores 0.
        if (response.status) {
            TimeZone timeZone = TimeZone.getTimeZone(response.timezone);
            int timeZoneOffsetMls = timeZone.getRawOffset();
            timeZoneOffset = timeZoneOffsetMls / 1000;
        }
    }

    public void onSetTimeZoneResponse(SetTimezoneResponse response) {
        for (Object listener : setTimeZoneListeners) {
            if (listener != null) {
                OnSetTimeZoneListener l = (OnSetTimeZoneListener) listener;
                l.OnSetTimeZoneResponse(response);
            }
        }
    }

    @Override
    public boolean removeGetTimeZoneListener(OnGetTimeZoneListener listener) {
        return getTimeZoneListeners.remove(listener);
    }

    @Override
    public boolean removeSetTimeZoneListener(OnSetTimeZoneListener listener) {
        return setTimeZoneListeners.remove(listener);
    }

    @Override
    public void requestGetTimeZone() {
        timeZoneImpl.requestGetTimeZone();
    }

    @Override
    public void requestSetTimeZone(SetTimezone setTimezone) {
        timeZoneImpl.requestSetTimeZone(setTimezone);
    }

    public void clean() {
        timeZoneOffset = 0;
    }

    @Override
    public int currTimeZone() {
        return timeZoneOffset;
    }
}
