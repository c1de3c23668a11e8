package com.valsavo.android.iot.api.core;

public final class R {

  private R() {
  }
}
