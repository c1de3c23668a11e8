/*
 * Holds one String value, fixed at construction, under the id kept by PropertyController.
 */
package com.valsavo.libnetjv.wrapers.propertyController;

public class PropertyControllerString extends PropertyController {
    private String value;

    public PropertyControllerString(int id, String value) {
        super(id);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
