// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.VideoTimeRecord: a recorded span with its event type (the player's record plus the type constants).
package com.fenrofen.sdk.bean;

public class VideoTimeRecord extends com.dormelin.ppsplayer.VideoTimeRecord {

    public static final int TYPE_MOVE = 1;
    public static final int TYPE_PIR = 2;
    public static final int TYPE_NOISE = 3;
    public static final int TYPE_CRY = 4;
    public static final int TYPE_CALL = 5;
    public static final int TYPE_VISIT = 6;
    public static final int TYPE_TEAR = 7;
}
