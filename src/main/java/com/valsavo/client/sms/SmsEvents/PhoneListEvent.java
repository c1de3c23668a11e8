/*
 * Pairs a list of activated PhoneModel entries with a fragment placement value; the getter hands
 * back the same list object that was passed in, so later changes to it are seen by both sides.
 */
package com.valsavo.client.sms.SmsEvents;

import com.valsavo.client.sms.Model.PhoneModel;

import java.util.ArrayList;

public class PhoneListEvent {
    private ArrayList<PhoneModel> activatedPhones;
    private int placeFragment;

    public PhoneListEvent(ArrayList<PhoneModel> activatedPhones, int placeFragment) {
        this.activatedPhones = activatedPhones;
        this.placeFragment = placeFragment;
    }

    public ArrayList<PhoneModel> getActivatedPhones() {
        return activatedPhones;
    }

    public int getPlaceFragment() {
        return placeFragment;
    }
}
