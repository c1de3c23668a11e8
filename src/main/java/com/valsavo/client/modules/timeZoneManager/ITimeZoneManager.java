/*
 * Declares a time zone manager: requests to read or set the time zone, access to the last known
 * offset, and separate listener registration for get and set responses.
 */
package com.valsavo.client.modules.timeZoneManager;

import valsavo.tag.functional.GetTimezoneResponse;
import valsavo.tag.functional.SetTimezone;
import valsavo.tag.functional.SetTimezoneResponse;

public interface ITimeZoneManager {
    void requestGetTimeZone();
    void requestSetTimeZone(SetTimezone setTimezone);
    int currTimeZone();

    void addGetTimeZoneListener(OnGetTimeZoneListener listener);
    boolean removeGetTimeZoneListener(OnGetTimeZoneListener listener);

    void addSetTimeZoneListener(OnSetTimeZoneListener listener);
    boolean removeSetTimeZoneListener(OnSetTimeZoneListener listener);

    interface OnGetTimeZoneListener{
        void OnGetTimeZoneResponse(final GetTimezoneResponse timezoneResponse);
    }
    interface OnSetTimeZoneListener{
        void OnSetTimeZoneResponse(final SetTimezoneResponse timezoneResponse);
    }

}
