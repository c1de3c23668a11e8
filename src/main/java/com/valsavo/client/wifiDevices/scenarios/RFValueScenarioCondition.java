/*
 * An RF condition of type "rf.value" that bounds a sensor reading between min and max, with the
 * factories fixing one side to the Short range.
 */
package com.valsavo.client.wifiDevices.scenarios;

public class RFValueScenarioCondition extends RFScenarioCondition {
    public static final String TYPE = "rf.value";

    /**
     * The defaults are Short.MAX_VALUE and Short.MIN_VALUE, the values clearDevices and
     * getRFScripts compare against.
     */
    public Integer max = 32767;
    public Integer min = -32768;

    public RFValueScenarioCondition(int rf_id, int value, int min, int max) {
        super(rf_id, value);
        this.min = min;
        this.max = max;

        // Replaces the "rf" type that the superclass constructor set.
        setType(TYPE);
    }

    //Fills missing bounds with the full range
    public RFValueScenarioCondition normalize(){
        // The class has no no-argument constructor, so Gson builds it without running the field
        // initializers, and bounds absent from the JSON stay null until this call.
        if (max == null) max = 32767;
        if (min == null) min = -32768;
        return this;
    }

    public static RFValueScenarioCondition forMin(int rf_id, int value, int min) {
        return new RFValueScenarioCondition(rf_id, value, min, Short.MAX_VALUE);
    }

    public static RFValueScenarioCondition forMax(int rf_id, int value, int max) {
        return new RFValueScenarioCondition(rf_id, value, Short.MIN_VALUE, max);
    }

    public static RFValueScenarioCondition forEqual(int rf_id, int value, int equal) {
        // min and max are both equal, so with equal 20 the range is 20 to 20.
        return new RFValueScenarioCondition(rf_id, value, equal, equal);
    }
}
