package com.valsavo.client.uid;

public final class R {
}
