// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): a search error.
package com.yandex.runtime;

public interface Error {
    boolean isValid();
}
