// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.FamilyMqttMsg: a family-sharing push message (never received here).
package com.fenrofen.sdk.bean;

import java.util.List;

public class FamilyMqttMsg {

    private long msgId;
    private String userName;
    private List<FenrofenFamily> itemList;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<FenrofenFamily> getItemList() {
        return itemList;
    }

    public void setItemList(List<FenrofenFamily> itemList) {
        this.itemList = itemList;
    }
}
