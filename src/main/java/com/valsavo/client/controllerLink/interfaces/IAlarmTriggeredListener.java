/*
 * A callback taking a controller id and the House whose alarm was triggered.
 */
package com.valsavo.client.controllerLink.interfaces;

import com.valsavo.client.house.model.House;

public interface IAlarmTriggeredListener {
    void alarmTriggered(String controllerId, House alarmTriggeredHouse);
}
