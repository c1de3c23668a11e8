/*
 * Read-only carrier of an integer request code, which defaults to 0, with an optional toast
 * message that stays null when the one-argument constructor is used.
 */
package com.valsavo.client.sms.SmsEvents;

public class PhoneActivateEvent {
    private int request = 0;
    private String toastMessage;

    public PhoneActivateEvent(int request) {
        this.request = request;
    }

    public PhoneActivateEvent(int request, String toastMessage) {
        this(request);
        this.toastMessage = toastMessage;
    }

    public int getRequest() {
        return request;
    }

    public String getToastMessage() {
        return toastMessage;
    }
}
