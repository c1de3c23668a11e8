/*
 * A scenario condition of type "rf" that matches one RF sensor id and the value that sensor
 * reports.
 */
package com.valsavo.client.wifiDevices.scenarios;

import com.valsavo.client.modules.scenarios.wifi.WiFiScenarioCondition;

public class RFScenarioCondition extends WiFiScenarioCondition {
    public static final String TYPE = "rf";

    public int rf_id;
    public int value;

    /**
     * Gson uses this no-argument constructor when it builds instances, so parsed conditions also
     * carry the "rf" type.
     */
    public RFScenarioCondition() {
        super(TYPE);
    }

    public RFScenarioCondition(int rf_id, int value) {
        this();
        this.rf_id = rf_id;
        this.value = value;
    }

}
