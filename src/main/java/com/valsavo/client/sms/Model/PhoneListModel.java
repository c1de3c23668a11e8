/*
 * Gson mapping of the phone list reply: a "response" flag and a "phone_list" array.
 */
package com.valsavo.client.sms.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhoneListModel {

    @SerializedName("response")
    @Expose
    private boolean response;
    @SerializedName("phone_list")
    @Expose
    private List<PhoneModel> phoneList = new ArrayList<>();

    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public List<PhoneModel> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneModel> phoneList) {
        this.phoneList = phoneList;
    }

}
