/*
 * Pairs a ControllerInfo with an alias, a ControllerAvailability and an active flag, each
 * replaceable through its setter.
 */
package com.valsavo.libnetjv.wrapers;

public class KnownControllerInfo {
    private ControllerInfo info;
    private String alias;
    private ControllerAvailability accessibility;
    /**
     * Boxed Boolean: the constructor boxes its primitive argument, but setActive accepts null.
     */
    private Boolean active;

    public KnownControllerInfo(ControllerInfo info, String alias, ControllerAvailability accessibility, boolean active) {
        this.info = info;
        this.alias = alias;
        this.accessibility = accessibility;
        this.active = active;
    }

    /**
     * Unboxes active, so after setActive(null) this throws a NullPointerException.
     */
    public boolean getActive() {
        return active;
    }

    public ControllerAvailability getAccessibility() {
        return accessibility;
    }

    public String getAlias() {
        return alias;
    }

    public ControllerInfo getInfo() {
        return info;
    }

    public void setAccessibility(ControllerAvailability accessibility) {
        this.accessibility = accessibility;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setInfo(ControllerInfo info) {
        this.info = info;
    }
}
