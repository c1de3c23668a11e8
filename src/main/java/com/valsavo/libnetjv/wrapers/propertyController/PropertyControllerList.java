/*
 * Wraps an array of PropertyController from the same package, storing and returning the given
 * array reference itself rather than a copy.
 */
package com.valsavo.libnetjv.wrapers.propertyController;

public class PropertyControllerList {
    private PropertyController[] list;

    public PropertyControllerList(PropertyController[] list) {
        this.list = list;
    }

    public PropertyController[] getList() {
        return list;
    }

    public void setList(PropertyController[] list) {
        this.list = list;
    }
}
