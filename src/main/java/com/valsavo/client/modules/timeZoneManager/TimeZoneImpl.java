/*
 * Outgoing transport for the get and set time zone requests.
 */
package com.valsavo.client.modules.timeZoneManager;

import valsavo.tag.functional.SetTimezone;

public interface TimeZoneImpl {
    void requestGetTimeZone();
    void requestSetTimeZone(SetTimezone setTimezone);
}
