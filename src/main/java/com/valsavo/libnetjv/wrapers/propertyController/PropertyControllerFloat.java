/*
 * Holds one float value, fixed at construction, under the id kept by PropertyController.
 */
package com.valsavo.libnetjv.wrapers.propertyController;

public class PropertyControllerFloat extends PropertyController {
    private float value;

    public PropertyControllerFloat(int id, float value) {
        super(id);
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
