package com.valsavo.client.base.mvp;

import android.content.Context;

/**
 * generateViewId supplies the String key that PresentersStorage uses for this view.
 * Declared in Java so that Fragment.getContext() implements getContext() and Kotlin reads it as `context`.
 */
public interface MvpView {
    String generateViewId();

    Context getContext();
}
