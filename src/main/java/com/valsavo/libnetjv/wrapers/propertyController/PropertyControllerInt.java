/*
 * Holds one int value, fixed at construction, under the id kept by PropertyController.
 */
package com.valsavo.libnetjv.wrapers.propertyController;

public class PropertyControllerInt extends PropertyController {
    private int value;

    public PropertyControllerInt(int id, int value) {
        super(id);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
