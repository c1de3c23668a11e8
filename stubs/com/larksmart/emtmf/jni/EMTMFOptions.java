// Stand-in for the larksmart EMTMF sound-wave SDK (vendor, not on any registry): options whose ROOT_PATH the app sets by reflection.
package com.larksmart.emtmf.jni;

public class EMTMFOptions {
    private String ROOT_PATH;
}
