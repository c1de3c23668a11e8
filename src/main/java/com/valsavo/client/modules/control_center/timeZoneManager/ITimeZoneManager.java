/*
 * Contract for reading and setting the time zone asynchronously. The request methods only send a
 * query, and the registered get and set listeners later receive the matching response objects.
 * currTimeZone returns an integer cached from earlier replies. Each remove method reports whether
 * the listener was actually registered.
 */
package com.valsavo.client.modules.control_center.timeZoneManager;

import valsavo.tag.functional.GetTimezoneResponse;
import valsavo.tag.functional.SetTimezone;
import valsavo.tag.functional.SetTimezoneResponse;

public interface ITimeZoneManager {
    interface OnGetTimeZoneListener {
        void OnGetTimeZoneResponse(GetTimezoneResponse response);
    }

    void addGetTimeZoneListener(OnGetTimeZoneListener listener);

    void addSetTimeZoneListener(OnSetTimeZoneListener listener);

    int currTimeZone();

    interface OnSetTimeZoneListener {
        void OnSetTimeZoneResponse(SetTimezoneResponse response);
    }

    boolean removeGetTimeZoneListener(OnGetTimeZoneListener listener);

    boolean removeSetTimeZoneListener(OnSetTimeZoneListener listener);

    void requestGetTimeZone();

    void requestSetTimeZone(SetTimezone setTimezone);
}
