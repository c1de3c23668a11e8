// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.FenrofenFamily: one family (home) of a sharing message.
package com.fenrofen.sdk.bean;

public class FenrofenFamily {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
