/*
 * Builds the plain-text command lines sent to a device and parses its text replies back into maps
 * and lists. All members are static, and no state is shared between calls. Each *_CMD_BODY builder
 * joins fixed flags with caller values inserted verbatim, without quoting or escaping. Each
 * *_RESULT method passes the reply to one of the private parse helpers. It throws
 * IllegalArgumentException when the helper returns null, which happens when the reply holds more
 * fields than the expected count. Otherwise it copies the fields by position into named map keys
 * or an ordered list.
 */
package com.utils;

import android.graphics.Rect;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandBody {

    /**
     * Width and height pairs that GET_PIC_RECT reads, chosen by VIDEO_HD, VIDEO_ND and VIDEO_GD;
     * for example, VIDEO_ND yields a 640x360 rectangle.
     */
    public static final int HD_WIDTH = 1280;
    public static final int HD_HEIGHT = 720;

    public static final int ND_WIDTH = 640;
    public static final int ND_HEIGHT = 360;

    public static final int GD_WIDTH = 320;
    public static final int GD_HEIGHT = 180;

    public static final int VIDEO_HD = 1;
    public static final int VIDEO_ND = 2;
    public static final int VIDEO_GD = 3;
    /*登录请求*/
    public static String LOGIN_CMD_BODY(String usrName, String pwd) {
        // A value containing spaces is concatenated as-is, so it reaches the command line as
        // several words; the same holds for every builder below.
        return "authcfg -act checkuser -name " + usrName + " -passwd " + pwd;

    }

    /**
     * Overload that sends only -passwd and leaves out -name.
     */
    public static String LOGIN_CMD_BODY(String pwd) {
        return "authcfg -act checkuser -passwd " + pwd;

    }

    public static HashMap<String, String> LOGIN_CMD_RESULT(String loginCmdResult, int format) throws IllegalArgumentException {
        // format is the expected field count and must be at least 2, since positions 0 and 1 are
        // read; for example, the reply a="1" b="0" with format 2 gives check=1 and level=0.
        String[] re = parse(loginCmdResult, format);
        // parse returns null only when the reply has more quoted fields than format; fewer fields
        // leave null slots, which end up as null map values.
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("check", re[0]);
        map.put("level", re[1]);
        return map;
    }

    /*重启请求*/
    public static String REBOOT_CMD_BODY() {
        return "reboot";
    }

    /*图片请求指令*/
    public static String GET_CURRENTPIC_CMD_BODY() {
        // Quality is fixed at 10 here; GET_CURRENTPIC2_CMD_BODY uses 50 and
        // GET_CURRENTPIC3_CMD_BODY lets the caller choose.
        return "snapcfg -act snap -qval 10";
    }

    public static String GET_CURRENTPIC3_CMD_BODY(int quality) {
        return "snapcfg -act snap -qval " + quality;
    }

    public static byte[] GET_CURRENTPIC_CMD_RESULT(byte[] result) {
        // Drops the first 24 bytes and returns the rest. Returns null when result is null or
        // shorter than 24 bytes, and a zero-length array at exactly 24; a 1024-byte reply gives
        // 1000 bytes copied from index 24 on.
        byte[] pic = null;
        int count = 24;
        if (result != null && result.length >= count) {
            pic = new byte[result.length - count];
            int len = 0;
            for (int i = count; i < result.length; i++) {
                pic[len] = result[i];
                len++;
            }
        }
        return pic;
    }

    /*声音请求设置*/
    public static String GET_VOLUME_CMD_BODY() {
        return "audiocfg -act get";
    }

    public static String SET_VOLUME_CMD_BODY(int v) {
        // Clamps to the range 1..31: 40 becomes 31, and 0 or any negative value becomes 1.
        if (v > 31) {
            v = 31;
        } else if (v < 1) {
            v = 1;
        }
        return "audiocfg -act set -outputvol " + v;
    }

    /*视频请求设置*/
    public static String GET_VIDEOINFO_CMD_BODY() {
        return "vlive -act list -para 0";
    }

    public static String VIDEO_REQ_CMD_BODY(int speed, int audio) {
        return "vlive -act set -speed " + speed + " -audio " + audio;
    }

    public static HashMap<String, String> VIDEO_REQ_CMD_RESULT(String addr, int format) throws IllegalArgumentException {
        // Same parse rules as the login result; format must be at least 2, with speed read from
        // field 0 and audio from field 1.
        String[] re = parse(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("speed", re[0]);
        map.put("audio", re[1]);
        return map;
    }

    public static String VIDEO_STOP() {
        return "vlive -act set -speed 0 -audio 0";
    }


    /* 视频翻转设置请求*/
    public static String GET_VIDEOFLIP_CMD_BODY() {
        return "vicfg -act list -flip";
    }

    public static String SET_VIDEOFLIP_CMD_BODY(Boolean type) {
        String t_s = "";
        // type is a Boolean and is unboxed here, so null throws NullPointerException; the same
        // on/off word goes to both -flip and -mirror, so they always change together.
        if (type) {
            t_s = "on";
        } else {
            t_s = "off";
        }
        return "vicfg -act set -flip " + t_s + " -mirror " + t_s;
    }

    /*视频模式设置*/
    public static String GET_VIDEOMODE_CMD_BODY() {
        return "ispcfg -act list -videomode";
    }

    public static String SET_VIDEOMODE_CMD_BODY2(int mode) {
        // Modes 0, 1 and 2 send fixed hue, brightness, saturation and contrast sets on channel 0
        // instead of a videomode; any other value builds the same command as
        // SET_VIDEOMODE_CMD_BODY.
        switch (mode) {
            case 0:
                return "ispcfg -chn 0 -act set  -hue 40 -brightness 40 -saturation 40 -contrast 45";
            case 1:
                return "ispcfg -chn 0 -act set  -hue 50 -brightness 50 -saturation 50 -contrast 50";
            case 2:
                return "ispcfg -chn 0 -act set  -hue 70 -brightness 70 -saturation 65 -contrast 60";
            default:
                return "ispcfg -act set -videomode " + mode;
        }
    }

    public static String SET_VIDEOMODE_CMD_BODY(int mode) {

        return "ispcfg -act set -videomode " + mode;
    }

    public static HashMap<String, String> GET_VIDEOMODE_CMD_RESULT(String addr, int format) throws IllegalArgumentException {
        // Only field 0 is read, so format must be at least 1.
        String[] re = parse(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("videomode", re[0]);
        return map;
    }

    /*时间请求*/
    public static String GET_TIME_CMD_BODY() {
        return "date -act list";
    }

    public static String GET_DEV_TIME_CMD_BODY() {
        return "date -act list";
    }

    /*设置时间*/
    public static String SET_DEV_TIME_CMD_BODY(String time, String timezone) {

        return "date -act set -time " + time + "  -timezone " + timezone;
    }


    /*录像回放请求*/
    public static String GET_REC_HISTORY_CMD_BODY(String year, String month, String day, String week) {
        // When week and day are both null, only year and month are sent. When only week is null,
        // -day is added. When week is set, -day is sent and week goes under -hour; in that case a
        // null day is concatenated as the text "null".
        if (week == null && day == null) {
            return "replay -act list -year " + year + " -month " + month;
        } else if (week == null) {
            return "replay -act list -year " + year + " -month " + month + " -day " + day;
        } else {
            return "replay -act list -year " + year + " -month " + month + " -day " + day + " -hour " + week;
        }
    }

    public static HashMap<String, String> GET_REC_HISTORY_CMD_RESULT(String addr, int format) throws IllegalArgumentException {
        String[] re = parse(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // format must be at least 2: field 0 becomes month and field 1 becomes day.
        map.put("month", re[0]);
        map.put("day", re[1]);
        return map;
    }

    public static String REC_REQ_CMD_BODY(String year, String month, String day, String week, String hour, String min) {
        // Each time argument fills the next flag along: week goes to -hour, hour to -min and min
        // to -sec. buffmode and duration are always 0.
        return "replay -act play  -year " + year + " -month " + month + " -day " + day + " -hour " + week + " -min " + hour + " -sec " + min + " -buffmode 0 -duration 0";

    }

    /*录音请求设置*/
    //发送指令
    public static String TALK_REQ_CMD_BODY(int speed, int refpush) {
        return "talkcfg -act set -speed " + speed + " -speech " + refpush;
    }


    //继续回放
    public static String REC_CONTINUE() {
        return "replay -act cont";
    }

    //暂停回放
    public static String REC_PAUSE() {
        return "replay -act pause";
    }

    //停止回放
    public static String REC_STOP() {
        return "replay -act stop";
    }

    /*报警有关*/
    public static String GET_MD_CMD_BODY() {
        return "vda -act list -type md -name 1";
    }

    public static String SET_MD_CMD_BODY(boolean onOff) {
        // true sends the enable action and false the disable action, both for md detector 1.
        String onoff = onOff ? "enable" : "disable";
        return "vdacfg -act " + onoff + " -type md -name 1";
    }

    public static String SET_MD_SCENE_CMD_BODY(int value) {
        return "vdacfg -act set -type md -name 1 -s " + value;
    }

    public static String GET_MD_AREA_INFO() {
        return "vdacfg -act get";
    }

    public static String SET_MD_AREA_INFO(int startpointx, int startpointy, int hight, int width, boolean regionEnable) {
        // regionEnable becomes 1 or 0 for -enabled; the height value goes under the flag spelled
        // -hight.
        int enable = 0;
        if (regionEnable) {
            enable = 1;
        } else {
            enable = 0;
        }
        return "vdacfg -act set -startpointx " + startpointx + " -startpointy " + startpointy + " -hight " + hight + " -width " + width + " -enabled  " + enable;
    }

    public static String GET_AREA_MDREC_CMD_BODY() {
        return "vda -type md -act list -chn 1 -name 1";
    }

    public static String SET_AREA_MDREC_CMD_BODY(int[] list) {
        // list needs at least 30 entries (indexes 0 to 29), or ArrayIndexOutOfBoundsException is
        // thrown. region30 and region31 are always sent as 0, so only 30 of the 32 regions come
        // from the caller.
        return "vdacfg -act set -type md -chn 1 -enable 1 -s 1 -name 1 " + "-region0 " + list[0] + " -region1 " + list[1] + " -region2 " + list[2]
                + " -region3 " + list[3] + " -region4 " + list[4] + " -region5 " + list[5] + " -region6 " + list[6] + " -region7 " + list[7] + " -region8 " + list[8] + " -region9 " + list[9]
                + " -region10 " + list[10] + " -region11 " + list[11] + " -region12 " + list[12] + " -region13 " + list[13] + " -region14 " + list[14] + " -region15 " + list[15] + " -region16 " + list[16] + " -region17 " + list[17]
                + " -region18 " + list[18] + " -region19 " + list[19] + " -region20 " + list[20] + " -region21 " + list[21] + " -region22 " + list[22] + " -region23 " + list[23] + " -region24 " + list[24] + " -region25 " + list[25]
                + " -region26 " + list[26] + " -region27 " + list[27] + " -region28 " + list[28] + " -region29 " + list[29] + " -region30 0" + " -region31 0";
    }

    public static String GET_MF_CMD_BODY() {
        return "vda -act motionf -type md -name 1";
    }

    public static String SET_MF_CMD_BODY(boolean isOpen) {
        return "vdacfg -act set -type md -name 1 -motionf " + (isOpen ? "1" : "0");
    }

    public static String GET_RECORDPLAN_CMD_BODY() {
        return "recplan -act list";
    }

    public static String SET_RECORDPLAN_CMD_BODY(int preset, String starttime, String endtime, int recdays) {
        // preset goes under -type and recdays under -cycle.
        return "recplan -act set -type " + preset + " -starttime " + starttime + " -endtime " + endtime + " -cycle " + recdays;
    }

    public static String GET_ALERT_TIME_CMD_BODY() {
        return "emngcfg -act list -type event -ename md";
    }

    public static String SET_ALERT_TIME_CMD_BODY(String Sun, String Mon, String Tus, String Wed, String Thu, String fri, String sat) {
        // The seven day values go in Sunday-to-Saturday order, separated by single spaces after
        // -etm 0; SET_REC_PLAN_CMD_BODY uses the same layout for timesheet1.
        return "emngcfg -act set -type event -ename md -etm 0 " + Sun + " " + Mon + " " + Tus + " " + Wed + " " + Thu + " " + fri + " " + sat;
    }

    public static String GET_ALERTTIME_CMD_BODY() {
        return "mdtime -act list";
    }

    public static String SET_ALERTTIME_CMD_BODY(boolean b, String starttime, String endtime) {
        return "mdtime -enabled " + (b ? 1 : 0) + " -starttime " + starttime + " -endtime " + endtime;
    }

    /*邮箱*/
    public static String GET_EMAIL_CMD_BODY() {
        return "email -act list";
    }

    public static String SET_EMAIL_CMD_BODY(String emailserver, String fromemail, String username, String password, String toemail, String port, boolean ssl) {
        // ssl is sent as 1 or 0; port is passed as text.
        return "email -act set -emailserver " + emailserver + " -from " + fromemail + " -to " + toemail + " -emailusername " + username + " -emailpassword " + password + " -emailport " + port + " -ssl " + (ssl ? 1 : 0);
    }

    public static String SET_EMAIL_TEST_CMD_BODY(String emailserver, String fromemail, String password, String toemail1, String toemail2, String toemail3, String port, String ssl) {
        // fromemail is also sent as the login username. The three recipients are joined with ';',
        // so a null one appears as "null". ssl is passed through as the caller's string.
        return "email -act test  -emailserver " + emailserver + " -from " + fromemail + " -to " + toemail1 + ";" + toemail2 + ";" + toemail3 + " -subject ipc_email_test -text test_email_function -emailusername " + fromemail + " -emailpassword " + password + " -logintype 1 -ssl " + ssl + " -emailport " + port;
    }

    /*PTZ设置*/
    //发送查询指令
    public static String GET_PTZ_CMD_BODY() {
        return "ptzctrl -act get -reset -md_enable";
    }

    //发送设置指令
    public static String SET_PTZ_CMD_BODY(boolean reset, int interval, boolean md_enable, boolean preset) {
        // A negative interval forces reset off and interval to 0, so (true, -5, ...) sends -reset
        // 0 -interval 0; -preset is always 1.
        if (interval < 0) {
            reset = false;
            interval = 0;
        }
        return "ptzctrl -act set -reset " + (reset ? 1 : 0) + " -interval " + interval + " -md_enable " + (md_enable ? 1 : 0) + " -preset 1";
    }

    public static String GET_CMD_EV_GETADDRESS_BODY() {
        return "evctrl -act list";
    }

    public static String SET_CMD_EV_SETEVENABLE_BODY(String ev_enable, String address) {
        return "evctrl -act set -enable " + ev_enable + " -address " + address;
    }

    public static String SET_CMD_EV_CLEARADDRESS_BODY() {
        return "evctrl -act clear";
    }

    public static String SET_CMD_EV_ADDADDRESS_BODY(String address) {
        return "evctrl -act set  -address " + address;
    }

    public static String SET_CMD_EV_DELADDRESS_BODY(String address) {
        return "evctrl -act del  -address " + address;
    }

    public static String SET_REC_PLAN_CMD_BODY(String Sun, String Mon, String Tus, String Wed, String Thu, String fri, String sat) {
        return "schedule -act set -timesheetname timesheet1 -etm 0 " + Sun + " " + Mon + " " + Tus + " " + Wed + " " + Thu + " " + fri + " " + sat;
    }

    public static ArrayList<String> GET_CMD_RESULT(String addr, int format) throws IllegalArgumentException {
        // Returns every quoted field in reply order, as a list of exactly format entries, with
        // null entries when the reply had fewer fields.
        String[] re = parse(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < re.length; i++) {
            list.add(re[i]);
        }
        return list;
    }

    //录像计划结果解析
    public static ArrayList<String> GET_REC_PLAN_CMD_RESULT(String addr, int format) throws IllegalArgumentException {
        // Uses parse2, so each entry keeps its quote characters but loses every '=' and ';'.
        String[] re = parse2(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < re.length; i++) {
            list.add(re[i]);
        }
        return list;
    }

    public static ArrayList<String> GET_REC_MDREC_CMD_RESULT(String addr, int format) throws IllegalArgumentException {
        // Uses parse3, so underscore-delimited fields come first in the list, followed by quoted
        // fields.
        String[] re = parse3(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < re.length; i++) {
            list.add(re[i]);
        }
        return list;
    }

    //引号内字段的正则解析
    private static String[] parse(String addr, int format) {
        // Fills an array of length format in match order and returns null as soon as a match
        // exceeds format; unfilled slots stay null. With format 0, any quoted text gives null; a
        // negative format throws NegativeArraySizeException.
        String[] re = new String[format];
        // The lazy group stops at the next quote, so "a" "b" yields a and b rather than one span;
        // '.' does not cross line breaks, so a field split over two lines is not matched.
        Pattern pattern = Pattern.compile("\"(.*?)\"");
        Matcher matcher = pattern.matcher(addr);
        int i = 0;
        while (matcher.find()) {
            if (i >= format) {
                return null;
            }
            // group() includes the delimiting quotes, and this strips them.
            String temp = matcher.group().replaceAll("\"", "");
            re[i] = temp;
            i++;
        }
        return re;
    }

    private static String[] parse2(String addr, int format) {
        String[] re = new String[format];
        Pattern pattern = Pattern.compile("\"(.*?)\"");
        Matcher matcher = pattern.matcher(addr);
        int i = 0;
        while (matcher.find()) {
            if (i >= format) {
                return null;
            }
            // Unlike parse, the quotes stay: a match "on=1;" is stored as "on1" with both quote
            // characters.
            String temp = matcher.group().replaceAll("=", "");
            re[i] = temp;
            re[i] = re[i].replaceAll(";", "");
            i++;
        }
        return re;
    }

    private static String[] parse3(String addr, int format) {
        String[] re = new String[format];

        // Underscore pairs match lazily and without overlap: x_b_c_d_ gives b and then d, because
        // the underscore that closes one match is not reused to open the next.
        Pattern pattern = Pattern.compile("_(.*?)_");
        Matcher matcher = pattern.matcher(addr);
        int i = 0;
        while (matcher.find()) {
            if (i >= format) {
                return null;
            }
            String temp = matcher.group().replaceAll("_", "");
            re[i] = temp;
            i++;
        }

        // The quoted pass continues from index i, so both kinds share the format limit; with
        // format 3, two underscore fields plus two quoted fields return null.
        Pattern pattern1 = Pattern.compile("\"(.*?)\"");
        Matcher matcher1 = pattern1.matcher(addr);
        while (matcher1.find()) {
            if (i >= format) {
                return null;
            }
            String temp = matcher1.group().replaceAll("\"", "");
            re[i] = temp;
            i++;
        }

        return re;

    }

    private static String[] parse4(String addr, int format) {
        String[] re = new String[format];
        // The greedy group runs from the first to the last quote on a line, so there is at most
        // one match per line and inner quotes survive: ssid="a"b" gives a"b.
        Pattern pattern = Pattern.compile("\"(.*)\"");
        Matcher matcher = pattern.matcher(addr);
        int i = 0;
        while (matcher.find()) {
            if (i >= format) {
                return null;
            }
            String temp = matcher.group();
            // Only the outermost character on each side is removed.
            re[i] = temp.substring(1, temp.length() - 1);
            i++;
        }
        return re;
    }

    /*SD卡有关*/
    public static String GET_SD_INFO_CMD_BODY() {
        return "sdcfg -act list";
    }

    public static String SET_SD_FORMAT_CMD_BODY() {
        return "sdcfg -act setformat ";
    }

    /*系统信息请求*/
    public static String GET_SYSINFO_CMD_BODY() {
        return "sysinfo -act list";
    }

    public static String SET_WIFI_CMD_BODY(int hostapenable, String wifissid, String password, int wifikey) {
        // When wifikey is above 1, the ssid and password are percent-encoded by Uri.encode, and
        // then any '+', '-' and apostrophe are replaced with %20, %2D and %27; "my-net" becomes
        // "my%2Dnet". When wifikey is 0 or 1, both are sent unchanged.
        if (wifikey > 1) {
            wifissid = Uri.encode(wifissid);
            password = Uri.encode(password);
            wifissid = wifissid.replace("+", "%20")
                    .replace("-", "%2D")
                    .replace("'", "%27");
            password = password.replace("+", "%20")
                    .replace("-", "%2D").
                            replace("'", "%27");
        }
        return "wificfg -act set -wktype " + hostapenable + "  -enable 1 -ssid " + wifissid + " -key " + password + " -wepid 0";
    }

    /*扫描Wifi*/
    public static String GET_WIFILIST_CMD_BODY() {
        return "wificfg -act scan";
    }

    /*Wifi信息请求*/
    public static ArrayList<String> GET_WIFI_CMD_RESULT(String addr, int format) throws IllegalArgumentException {
        // Uses parse4, which gives one field per line, with inner quotes kept.
        String[] re = parse4(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < re.length; i++) {
            list.add(re[i]);
        }
        return list;
    }

    public static String GET_WIFI_CMD_BODY() {
        return "wificfg -act list";
    }

    /*录像时分秒解析*/
    public static HashMap<String, String> GET_REC_FTS(String addr, int format) throws IllegalArgumentException {
        // format must be at least 3; fields 0, 1 and 2 become hour, min and sec.
        String[] re = parse(addr, format);
        if (re == null || re.length != format) {
            throw new IllegalArgumentException();
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("hour", re[0]);
        map.put("min", re[1]);
        map.put("sec", re[2]);
        return map;
    }

    /*ftp设置地址*/
    public static String FTP_UPDATE(String url, String username, String pwd) {

        // String.format renders a null argument as the text "null".
        return String.format("ftpcmd -act set -url %s -username %s -password %s", url, username, pwd);
    }

    /*开始录像*/
    public static String SET_REC_PARA_CMD_BODY() {

        return "recpara rec -act start -chn 11 -triger 1";
    }

    public static String SET_PTZ_POINT_CMD_BODY() {

        return "ptzctrl -act set -preset 1";
    }

    public static String SET_REC_QUALITY_CMD_BODY(int level) {
        // Level 0 maps to 11 and 2 maps to 13; 1 and any other value map to 12.
        switch (level) {
            case 0: //最清晰
                level = 11;
                break;
            case 2://低质量
                level = 13;
                break;
            case 1://正常
            default:
                level = 12;
                break;
        }
        return "rec_quality -act set -quality " + level;
    }

    public static String GET_REC_QUALITY_CMD_BODY() {

        return "rec_quality -act get";
    }

    public static String SET_REC_MDREC_CMD_BODY(int type, Boolean choose) {
        String name = "";
        // Types 1 to 5 choose the action name. Type 0 or any other value leaves the name empty, so
        // -aname is followed directly by -switch. choose is unboxed, so null throws
        // NullPointerException.
        switch (type) {
            case 0:
                name = "";
                break;
            case 1:
                name = "email";
                break;
            case 2:
                name = "snap";
                break;
            case 3:
                name = "record";
                break;
            case 4:
                name = "playaudio";
                break;
            case 5:
                name = "emailsnap";
                break;
        }
        return "emngcfg -act set -type relation -ename md -aname " + name + " -switch " + (choose ? "on" : "off");
    }

    public static String GET_REC_MDREC_CMD_BODY(int position) {
        // Uses the same mapping as SET_REC_MDREC_CMD_BODY; type 0 or an unknown value gives a
        // command ending in "-aname " with no name.
        String type = "";
        switch (position) {
            case 0:
                type = "";
                break;
            case 1:
                type = "email";
                break;
            case 2:
                type = "snap";
                break;
            case 3:
                type = "record";
                break;
            case 4:
                type = "playaudio";
                break;
            case 5:
                type = "emailsnap";
                break;
        }
        return "emngcfg -act list -type relation -ename md -aname " + type;
    }

    public static String SET_MOTION_CMD_BODY(int direction, Float value) {
        Boolean isH = false;
        String diretions = "";
        //方向
        switch (direction) {
            case 2:
                diretions = "down";
                break;
            case 4:
                isH = true;
                diretions = "left";
                break;
            case 6:
                isH = true;
                diretions = "right";
                break;
            default:
                diretions = "up";
                break;
        }
        int distence = 0;
        //距离
        if (value <= 100) {
            distence = 10;
        } else if (value <= 500) {
            distence = 20;
        } else if (value <= 1000) {
            distence = 30;
        } else if (value <= 2000) {
            distence = 50;
        } else if (value <= 3000) {
            distence = 60;
        } else if (value <= 4000) {
            distence = 100;
        } else if (value <= 5000) {
            distence = 200;
        } else if (value <= 6000) {
            distence = 300;
        } else if (value <= 7000) {
            distence = 400;
        } else if (value <= 8000) {
            distence = 500;
        } else if (value <= 9000) {
            distence = 600;
        } else if (value <= 10000) {
            distence = 700;
        } else {
            distence = 800;
        }
        // Vertical moves use half the step: direction 2 with value 1500 gives 50, halved to 25,
        // and sends "ptzctrl -act down -step 25"; direction 6 with value 12000 keeps 800.
        if (!isH) {
            distence /= 2;
        }
        return "ptzctrl -act " + diretions + " -step " + distence;
    }

    public static String GET_CURRENTPIC2_CMD_BODY() {
        return "snapcfg -act snap -qval 50";
    }

    public static String GET_MD_VIDEO_CMD_BODY(long firetime) {
        String mmss = "";
        try {
            // firetime is in epoch milliseconds and is formatted in the default time zone as
            // yyyyMMddHHmmss; if formatting throws, the stack trace is printed and an empty string
            // is returned instead of a command.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(firetime);
            mmss = format.format(date);
            return "pushvideo -time " + mmss;
        } catch (Exception e) {
            e.printStackTrace();
            return mmss;
        }
    }

    public static String SETPARA_PTZ_CMD_BODY(int resetTime, Boolean MdPTZ) {
        //  0 无复位 1 1小时复位 2 6小时复位 3 天复位 4 周复位
        int savepos = 0, timecycle = 3600;
        // Case 0 sends reset 0 with interval 3600. Cases 1 to 4 send reset 1 with 3600, 21600,
        // 86400 and 604800 seconds. Any value outside 0 to 4 keeps the initial 0 and 3600, the
        // same as case 0.
        switch (resetTime) {
            case 0:
                savepos = 0;
                timecycle = 3600;
                break;
            case 1:
                savepos = 1;
                timecycle = 3600;
                break;
            case 2:
                savepos = 1;
                timecycle = 21600;
                break;
            case 3:
                savepos = 1;
                timecycle = 86400;
                break;
            case 4:
                savepos = 1;
                timecycle = 604800;
                break;
        }
        // MdPTZ is unboxed, so null throws NullPointerException.
        int state = (MdPTZ ? 1 : 0);
        return "ptzctrl -act set -reset " + savepos + " -interval " + timecycle + " -md_enable " + state;
    }

    public static Rect GET_PIC_RECT(int type) {
        // The rectangle sits at the origin with the size for the type; an unknown type leaves the
        // all-zero Rect.
        Rect rect = new Rect();
        switch (type) {
            case VIDEO_HD:
                rect.set(0, 0, HD_WIDTH, HD_HEIGHT);
                break;
            case VIDEO_ND:
                rect.set(0, 0, ND_WIDTH, ND_HEIGHT);
                break;
            case VIDEO_GD:
                rect.set(0, 0, GD_WIDTH, GD_HEIGHT);
                break;
        }
        return rect;
    }

    public static String SET_USRINFO_CMD_BODY(int level, String currentPwd, String newPwd) {
        String body = "";
        // Level 0 changes admin and needs the current password; level 1 changes guest with only
        // the new password; any other level returns an empty string.
        switch (level) {
            case 0:
                body = "authcfg -act modify -name admin -passwd " + currentPwd + " -newpwd " + newPwd;
                break;
            case 1:
                body = "authcfg -act modify -name guest -newpwd " + newPwd;
                break;
        }
        return body;
    }

}
