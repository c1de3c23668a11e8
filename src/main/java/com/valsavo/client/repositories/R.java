package com.valsavo.client.repositories;

public final class R {
}
