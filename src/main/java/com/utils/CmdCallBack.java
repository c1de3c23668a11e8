/*
 * Routes what a camera connection delivers to the subclass and to two queues. The two-argument
 * callBack turns a non-null payload into JSON through CmdUtil.GET_CMD_RESULT, then by command code
 * passes JSON, raw bytes or both to the abstract CmdResponse, except audio, which goes to the
 * audio queue. The four-argument callBack wraps live and recorded video in Frame objects, adds
 * them to frame_video under its monitor and wakes one waiting consumer. Calling noiseCreate before
 * audio arrives makes queued audio noise-reduced, and noiseDestroy switches back to raw data.
 */
package com.utils;

import android.util.Log;

import com.Engine.nsEngine.WebRtcNS;
import com.bean.Frame;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public abstract class CmdCallBack {
	String TAG = "CmdCallBack";
	/**
	 * Consumers may wait on this queue's monitor; the producer here adds under the same lock and
	 * then notifies.
	 */
	public ConcurrentLinkedQueue<Frame> frame_video = new ConcurrentLinkedQueue<>();
	public ConcurrentLinkedQueue<byte[]> audio = new ConcurrentLinkedQueue<>();
	/**
	 * Null means audio is queued raw; set by noiseCreate and cleared by noiseDestroy.
	 */
	private WebRtcNS webRtcNS;

	public void callBack(int cmd, byte[] result) throws Exception {
		JSONObject json = new JSONObject();
		// With a null result json stays an empty object, so JSON-only cases still receive a
		// non-null json.
		if (result != null) {
			new String(result);
			// Parsed for every non-null payload, even for codes that later receive only the raw
			// bytes.
			json = CmdUtil.GET_CMD_RESULT(result);
		}

		switch (cmd) {
		case CameraCommand.LOGIN_CMD://68
		case CameraCommand.GET_VIDEO_INFO_CMD://136
		case CameraCommand.VIDEO_REQ_CMD://130
		case CameraCommand.VIDEO_STOP_CMD://134
		case CameraCommand.SET_VIDEOFLIP_CMD://516
		case CameraCommand.GET_VIDEOMODE_CMD://518
		case CameraCommand.SET_VIDEOMODE_CMD://520
		case CameraCommand.GET_VIDEOFLIP_CMD://514
		case CameraCommand.GET_VOLUME_CMD://200
		case CameraCommand.SET_VOLUME_CMD://202
		case CameraCommand.SET_USRINFO_CMD://712
		case CameraCommand.SET_MD_CMD://580
		case CameraCommand.GET_SYSINFO_CMD://706
		case CameraCommand.GET_DEV_TIME_CMD://718
		case CameraCommand.SET_DEV_TIME_CMD://720
		case CameraCommand.GET_SD_INFO_CMD://722
		case CameraCommand.SET_SD_FORMAT_CMD://724
		case CameraCommand.GET_EMAIL_CMD://728
		case CameraCommand.SET_EMAIL_CMD://730
		case CameraCommand.SET_EMAIL_TEST_CMD://732
		case CameraCommand.GET_WIFI_CMD://646
		case CameraCommand.SET_WIFI_CMD://648
		case CameraCommand.REC_REQ://842
		case CameraCommand.REC_STOP://846
		case CameraCommand.REC_PAUSE://848
		case CameraCommand.REC_CONTINUE://850
		case CameraCommand.SET_MOTION_CMD://772
		case CameraCommand.GET_MD_CMD://578
		case CameraCommand.CMD_EV_CLEARADDRESS://750
		case CameraCommand.CMD_EV_DELADDRESS://752
		case CameraCommand.CMD_EV_GETADDRESS://754
		case CameraCommand.CMD_EV_SETEVENABLE://756
		case CameraCommand.CMD_EV_ADDADDRESS://758
			CmdResponse(cmd, json, null);
			break;
		case CameraCommand.CMD_FTP_UPDATE:// 748
			CmdResponse(cmd, json, null);
			break;
		case CameraCommand.AUDIO_TRNS://2244
		case CameraCommand.REC_AUDIO_TRNS: {//2906
			// queue the audio noise-reduced when the filter is active, raw otherwise
			if (webRtcNS != null){
				try {
					// The filter writes into a new buffer of equal length, so the queued copy is
					// separate from result.
					byte[] data = new byte[result.length];
					webRtcNS.NoiseReductionProcess(result, result.length, data);

					audio.add(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				// ConcurrentLinkedQueue rejects null with a NullPointerException, so a null
				// payload fails out of callBack on this branch.
				audio.add(result);
			}
		}
			break;
			case CameraCommand.CURRENTPIC_TRNS://2434
			case CameraCommand.GET_WIFI_LIST_CMD: //650
				// These codes get the raw bytes and a null json.
				CmdResponse(cmd, null, result);
				Log.i("==>", "===========================CURRENTPIC_TRNS============2434");
				break;

			case CameraCommand.MDVIEDO_TRNS://2186
			case CameraCommand.REC_VIDEO_TRNS://2892
			case CameraCommand.VIDEO_TRNS://2180
				CmdResponse(cmd, null, result);
				break;
			case CameraCommand.VIDEO_TRNS_HEAD://65535
				CmdResponse(cmd, null, result);
				break;
			case CameraCommand.GET_MD_VIDEO_CMD://906
			case CameraCommand.GET_PTZ_CMD://774
			case CameraCommand.SET_PTZ_CMD://776
			case CameraCommand.SET_MD_SCENE_CMD://582
			case CameraCommand.GET_REC_PLAN_CMD://834
			case CameraCommand.SET_REC_PLAN_CMD://836
			case CameraCommand.SET_REC_PARA_CMD://840
			case CameraCommand.GET_REC_QUALITY_CMD://860
			case CameraCommand.SET_REC_QUALITY_CMD://862
			case CameraCommand.SET_REC_MDREC_CMD://854
			case CameraCommand.GET_REC_HISTORY://856
			case CameraCommand.SET_MD_TIME_CMD://878
			case CameraCommand.GET_MD_TIME_CMD://880
			case CameraCommand.CMD_SET_MD_AREA_INFO://882
			case CameraCommand.CMD_GET_MD_AREA_INFO://884
			// Only the parsed JSON is passed on; the raw payload is dropped.
			case CameraCommand.DISCONNECT_CMD: {// 0xf000
				CmdResponse(cmd, json, null);
				break;
			}
			default:
				// Unlisted codes receive both the JSON and the raw bytes.
				CmdResponse(cmd, json, result);
				break;
		}

	}

	public void noiseCreate(){
		webRtcNS = WebRtcNS.getWebRtcNS();
		webRtcNS.NoiseReductionCreate(8000);
	}

	/**
	 * A second call does nothing because the field is already null.
	 */
	public void noiseDestroy(){
		if (webRtcNS != null){
			webRtcNS.NoiseReductionDestroy();
			webRtcNS = null;
		}
	}

	/**
	 * Codes other than VIDEO_TRNS and REC_VIDEO_TRNS are ignored; the first Frame argument is 0
	 * for live and 1 for recorded video. A null result fails at result.length.
	 */
	public void callBack(int cmd, byte[] result,int frame_len,long time) {
		if((cmd != CameraCommand.REC_VIDEO_TRNS)&&(cmd != CameraCommand.VIDEO_TRNS))return;
		int iframe=0;
		if(cmd ==CameraCommand.REC_VIDEO_TRNS)
			iframe=1;
		int addnum=0;
		// Holding the lock is required for notify, and it keeps another call of this method from
		// adding frames between the copies.
		synchronized (frame_video) {
			frame_video.add(new Frame(iframe,result,result.length,time,frame_len));
			// a sync frame at send start is queued two more times
			if(frame_len==CameraCommand.FRAME_SEND_START+CameraCommand.FRAME_SYNC){
				for (; addnum < 2; addnum++) {
					frame_video.add(new Frame(iframe,result,result.length,time,frame_len));
				}
			}
			frame_video.notify();
		}
	}
	/**
	 * JSON-only codes pass a null result, raw-byte codes pass a null json, and the default case
	 * passes both.
	 */
	public abstract void CmdResponse(int cmd, JSONObject json, byte[] result);
}
