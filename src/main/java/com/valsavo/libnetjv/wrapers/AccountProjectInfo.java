/*
 * Holds a project's id and name as public fields with getters.
 */
package com.valsavo.libnetjv.wrapers;

public class AccountProjectInfo {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
