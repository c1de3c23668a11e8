package com.valsavo.android.iot.api.authorization;

public final class R {
    private R() {
    }
}
