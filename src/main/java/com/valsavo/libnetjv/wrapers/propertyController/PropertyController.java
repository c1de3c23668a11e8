/*
 * Base of the typed property holders, each pairing an integer id with one value.
 */
package com.valsavo.libnetjv.wrapers.propertyController;

public abstract class PropertyController {
    private int id;

    public PropertyController(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
