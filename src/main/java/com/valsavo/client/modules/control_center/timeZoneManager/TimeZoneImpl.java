/*
 * Backend hook for the two time-zone requests that TimeZoneManager forwards to.
 */
package com.valsavo.client.modules.control_center.timeZoneManager;

import valsavo.tag.functional.SetTimezone;

public interface TimeZoneImpl {

    void requestGetTimeZone();
    void requestSetTimeZone(SetTimezone setTimezone);

}
