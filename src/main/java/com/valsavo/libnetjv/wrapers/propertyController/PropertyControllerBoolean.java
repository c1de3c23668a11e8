/*
 * Holds one boolean value, fixed at construction, under the id kept by PropertyController.
 */
package com.valsavo.libnetjv.wrapers.propertyController;

public class PropertyControllerBoolean extends PropertyController {
    private boolean value;

    public PropertyControllerBoolean(int id, boolean value) {
        super(id);
        this.value = value;
    }

    public boolean isValue() {
        return value;
    }
}
