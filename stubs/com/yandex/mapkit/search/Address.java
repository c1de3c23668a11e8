// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not on Maven Central): the address of a toponym.
package com.yandex.mapkit.search;

public class Address {
    private final String formattedAddress;

    public Address(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
