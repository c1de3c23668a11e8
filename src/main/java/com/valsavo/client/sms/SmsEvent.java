/*
 * Holds int codes shared by the SMS callbacks and events: REQUEST values name a kind of request,
 * and PLACE values tag the screen or outcome an event targets.
 */
package com.valsavo.client.sms;

public class SmsEvent {

    public final static int REQUEST_LIST = 1;
    public final static int REQUEST_ADD = 2;
    public final static int REQUEST_ACTIVATE = 3;
    public final static int REQUEST_DELETE = 4;

    /**
     * PLACE values run from 11 to 16 and do not overlap the REQUEST values 1 to 4.
     */
    public final static int PLACE_MAIN_SMS = 11;
    public final static int PLACE_ADD_PHONE = 12;
    public final static int PLACE_ACTIVATE_PHONE = 13;
    public final static int PLACE_LOAD_SMS = 14;
    public final static int PLACE_ACTIVATE_ERROR = 15;
    public final static int PLACE_ACTIVATE_FAIL = 16;

}
