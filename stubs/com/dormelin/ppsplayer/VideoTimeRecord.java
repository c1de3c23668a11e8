// Stand-in for the Fenrofen player bean com.dormelin.ppsplayer.VideoTimeRecord: one recorded span of a day, as the playback timeline reads it.
package com.dormelin.ppsplayer;

public class VideoTimeRecord {

    public int StartHour;
    public int StartMinute;
    public int StartSecond;
    public int EndHour;
    public int EndMinute;
    public int EndSecond;
    public int recordType;
}
