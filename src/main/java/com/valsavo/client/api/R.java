package com.valsavo.client.api;

public final class R {
    private R() {
    }
}
