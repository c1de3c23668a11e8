package com.valsavo.libnetjv;

public final class R {
    private R() {
    }
}
