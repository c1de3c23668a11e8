package com.valsavo.android.voip.baresip;

public final class R {
    private R() {
    }
}
