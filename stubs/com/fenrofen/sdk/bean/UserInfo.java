// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.UserInfo: the signed-in vendor account; nobody signs in to the stand-in.
package com.fenrofen.sdk.bean;

public class UserInfo {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
