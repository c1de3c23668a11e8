// Stand-in for Huawei AGConnect auth (Huawei's repository only, not on Maven Central).
package com.huawei.agconnect.auth;

public class AGConnectUser {
    AGConnectUser() {
    }
}
