package com.valsavo.client.database;

public final class R {
}
