package com.valsavo.client.utils;

public final class R {
}
