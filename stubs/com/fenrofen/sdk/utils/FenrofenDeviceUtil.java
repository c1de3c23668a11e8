// Stand-in for the Fenrofen camera SDK helper com.fenrofen.sdk.utils.FenrofenDeviceUtil: without a device no capability is known and no record list is parsed.
package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;

import java.util.ArrayList;

public class FenrofenDeviceUtil {

    public static boolean isSupportSpeakerVolume(CameraInfo cameraInfo) {
        return false;
    }

    public static boolean isSupportPowerManagement(CameraInfo cameraInfo) {
        return false;
    }

    /** The records in a camera's memory-card listing; the stand-in gets no listing, so none. */
    public static ArrayList<VideoTimeRecord> getSDCardVideoRecords(String listing) {
        return new ArrayList<>();
    }
}
