/*
 * Get and set requests are forwarded to TimeZoneImpl. Replies come back through
 * onGetTimeZoneResponse and onSetTimeZoneResponse, which pass them to the matching listeners and
 * skip nulls. A successful get reply also updates the cached offset that currTimeZone returns.
 */
package com.valsavo.client.modules.timeZoneManager;

import java.util.ArrayList;
import java.util.TimeZone;

import valsavo.tag.functional.GetTimezoneResponse;
import valsavo.tag.functional.SetTimezone;
import valsavo.tag.functional.SetTimezoneResponse;

public class TimeZoneManager implements ITimeZoneManager {
    /**
     * Raw offset in seconds, with daylight saving left out: Europe/Berlin gives 3600000 ms, stored
     * as 3600. An unrecognised id maps to GMT and gives 0, as do the initial state and clean.
     */
    private int currTimeZone;

    private final ArrayList<OnGetTimeZoneListener> getListeners = new ArrayList<>();
    private final ArrayList<OnSetTimeZoneListener> setListeners = new ArrayList<>();
    private final TimeZoneImpl impl;

    public TimeZoneManager(TimeZoneImpl impl){
        this.impl = impl;
    }

    public int currTimeZone(){
        return currTimeZone;
    }

    public void requestGetTimeZone() {
        impl.requestGetTimeZone();
    }

    public void requestSetTimeZone(final SetTimezone setTimezone) {
        impl.requestSetTimeZone(setTimezone);
    }

    public void clean() {
        currTimeZone = 0;
    }

    public void onSetTimeZoneResponse(final SetTimezoneResponse setTimezoneResponse) {
        for(OnSetTimeZoneListener l : setListeners){
            if(l != null)
                l.OnSetTimeZoneResponse(setTimezoneResponse);
        }

    }

    /**
     * Listeners run before the offset is updated, so a listener that calls currTimeZone here still
     * sees the previous value.
     */
    public void onGetTimeZoneResponse(final GetTimezoneResponse getTimezoneResponse) {
        for(OnGetTimeZoneListener l : getListeners){
            if(l != null)
                l.OnGetTimeZoneResponse(getTimezoneResponse);
        }
        if(getTimezoneResponse.status) {
            currTimeZone = TimeZone.getTimeZone(
                    getTimezoneResponse.timezone).getRawOffset()/1000;
        }
    }

    public void addGetTimeZoneListener(OnGetTimeZoneListener listener) {
        this.getListeners.add(listener);
    }

    public boolean removeGetTimeZoneListener(OnGetTimeZoneListener listener) {
        return getListeners.remove(listener);
    }

    public void addSetTimeZoneListener(OnSetTimeZoneListener listener) {
        this.setListeners.add(listener);
    }

    public boolean removeSetTimeZoneListener(OnSetTimeZoneListener listener) {
        return setListeners.remove(listener);
    }
}
