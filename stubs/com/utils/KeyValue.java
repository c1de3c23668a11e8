// Stand-in for the camera SDK data class com.utils.KeyValue: one key/value pair parsed from a camera reply by CmdUtil.
package com.utils;

public class KeyValue {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
