package com.valsavo.client.model;

public final class R {
}
