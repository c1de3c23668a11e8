/*
 * Carries either a fragment placement value or a toast message; each constructor sets only one of
 * them, leaving the other at 0 or null.
 */
package com.valsavo.client.sms.SmsEvents;

public class PhoneAddEvent {
    private String toastMessage;
    private int placeFragment = 0;

    public PhoneAddEvent(int placeFragment) {
        this.placeFragment = placeFragment;
    }

    public PhoneAddEvent(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public int getPlaceFragment() {
        return placeFragment;
    }
}
