/*
 * Gson reads the boolean "response" key into this one field; if the key is missing the value stays
 * false.
 */
package com.valsavo.client.sms.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneDeleteModel {

    @SerializedName("response")
    @Expose
    private boolean response;

    public boolean getResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

}
