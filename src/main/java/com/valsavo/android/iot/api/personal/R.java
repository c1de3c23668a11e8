package com.valsavo.android.iot.api.personal;

public final class R {
    private R() {
    }
}
