/*
 * Hosts a panorama view inside a parent layout supplied by the subclass and connects it to the
 * video decoder. initPano builds the PanoView, stores and registers the parent from initParent,
 * and attaches the listeners. When the view reports it is ready, the subclass hook callDevice
 * runs. Later, panoReady reads the channel and sub type, picks a default show mode and hands the
 * decoder's frame handle to the view. Taps on the parent are routed to the abstract onParentClick
 * and to LinkViewStateChange.
 */
package com.p2p.core.pano;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gwell.pano.PanoListener;
import com.gwell.pano.PanoView;
import com.p2p.core.BaseP2PviewActivity;
import com.p2p.core.MediaPlayer;
import com.p2p.core.utils.MyUtils;

import java.io.IOException;

/**
 * 全景界面的基类
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public abstract class BasePanoActivity extends BaseP2PviewActivity{
	private final static String TAG="BasePanoActivity";
	
	private final float xDeviation=0.005f;
	private final float yDeviation=0.005f;
	/**
	 * These offsets are subtracted from x, y and ratio in setCutRatio after clamping and before
	 * the values reach the view.
	 */
	private final float ratioDeviation=0.015f;//设置裁剪量的偏移
	/**
	 * 监听全景控件的状态
	 */
	private PanoListener panoListener=new PanoListener() {
		
		@Override
		public void onPanoReady() {
			// This is the only place callDevice is invoked, and it runs only once initPano has
			// registered this listener on the view.
			callDevice();
		}

		@Override
		public void onImageSaved(int result, String path) {
			
		}
		
		@Override
		public void onImageLoaded(int result, String path) {
			
		}

		@Override
		public void onFrameReady() {
			
		}
	};

	private PanoParentRelativelayout Parent;
	private PanoView panoView;
	/**
	 * This default is replaced by getSubType each time panoReady runs.
	 */
	private int SubType=33;
	
	/**
	 * 返回解码句柄
	 * @return
	 */
	public abstract int getChannelId();
	
	
	public BasePanoActivity() {
		
	}
	
	/**
	 * 切换自动过渡模式
	 * @param state
	 */
	public void changeUnityAuto(boolean state){
		// This needs initPano to have run first, because panoView stays null until then.
		panoView.setWideAngleAuto(state);
	}
	
	/**
	 * 获取黑边的高度
	 * @return
	 */
	public int getBlackHigh(){
		int high=0;
		if(Parent!=null){
			int n=Parent.getMeasuredWidth();
			int p=Parent.getMeasuredHeight();
			if(p>n){
				// For example, a 1080 wide by 1920 high parent gives (1920 - 1080 - 120) / 2 =
				// 360; a parent that is not taller than it is wide gives 0.
				high=(p - n - 120)/2;
			}
		}
		return high;
	}
	
	/**
	 * 获取指令类型
	 * @return
	 */
	public abstract int getSubType();

	/**
	 * 初始化全景控件
	 */
	public void initPano(){
		Log.e(TAG, "------------initPano-------------");
		panoView=new PanoView(this);
		PanoParentRelativelayout viewParent = initParent();
		// The parent is dereferenced right after this, so a null from the subclass fails here with
		// a clear message.
		if(viewParent==null)
			throw new NullPointerException("initParent must not return null");
		Parent=viewParent;
		// Parent is assigned before this, so a later setParentTouchListner call also reaches the
		// live container.
		Parent.setPanoParentRelativeListner(parentOnclickListner);
		Parent.addView(panoView);
		panoView.setPanoListener(panoListener);
	}
	
	/**
	 * 返回一个与PanoView 紧密相联的父容器
	 * @return
	 */
	public abstract <T extends PanoParentRelativelayout>T initParent();
	/**
	 * 返回一个用于放置附加控件的容器
	 * @return
	 */
	public abstract ViewGroup initRelativeLayout();
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		pausePanoView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(panoView!=null)
			panoView.resumeView();
	}
	
	
	
	@Override
	protected int onPreFinshByLoginAnother() {
		return 0;
	}
	
	@Override
	protected void onCaptureScreenResult(boolean haveCapture, int result,
			boolean isCallBackImage) {
		
	}
	
	@Override
	protected void onGoBack() {
	}
	@Override
	protected void onGoFront() {
	}
	
	@Override
	protected void onExit() {
	}
	
	public abstract void captureHeader();
	
	
	
	public void panoReady(){
		panoReady(false);
	}
	
	/**
	 * 加载配置信息，并且开始接收图像数据
	 */
	public void panoReady(boolean isVrMode) {
		Log.e(TAG, "panoReady");
		int channelId = getChannelId();
		SubType=getSubType();
		// The mode is set before the frame handle is attached, so the first frames render in the
		// chosen mode.
		setDefaultPanoMode(isVrMode,SubType);
		//获取当前解码通道的视频帧句柄
		long videoFrameId = MediaPlayer.getInstance().GetVideoFrameId(channelId);
		//开始加载图像帧
		panoView.setVideoFrame(videoFrameId);
	}


	//设置默认显示模式：180全景为6，VR模式为1
	public void setDefaultPanoMode(final boolean isvr,int subType){
		if(MyUtils.is180Pano(subType)){
			panoView.setShowMode(6);
		}else if(isvr){
			panoView.setShowMode(1);
		}else if(this instanceof BasePanoPlayBackActivity){
			panoView.setShowMode(1);
		}
	}
	
	/**
	 * 暂停全景控件的显示
	 */
	public void pausePanoView(){
		if(panoView!=null)
			panoView.pauseView();
	}
	
	/**
	 * 静音控制
	 * @param channelId
	 * @param open
	 */
	public void setMute(int channelId,final boolean open){
		try {
			Log.d("MediaPlayer", "-------------open---------------:" + open);
			MediaPlayer.getInstance()._SetMute(channelId, open);
		} catch (IOException e) {
			e.printStackTrace();
		}
	};
	
	/**
	 * 保存图片接口
	 * @param channelId
	 * @param filePath  
	 */
	public void saveImage(int channelId,String filePath){
		MediaPlayer.ScreenShot(channelId, filePath);
	};
	
	/**
	 * 切换画面模式
	 * @param type
	 */
	public void setShowMode(int type){
		panoView.setShowMode(type);
	};
	
	/**
	 * 裁剪比例
	 * @param ratio
	 */
	public void setCutRatio(float ratio){
		
		setCutRatio(0.5f, 0.5f, ratio);
	}
	
	/**
	 * 裁剪比例
	 * @param x //画面截取中心点 x坐标
	 * @param y	//画面截取中心点 y坐标
	 * @param ratio //裁剪比例
	 */
	public void setCutRatio(float x,float y,float ratio){
		// Out-of-range input falls back to full frame and centre: for example, ratio 1.5 becomes
		// 1, and x -0.2 becomes 0.5.
		if(ratio>1 || ratio < 0){
			ratio=1;
		}

		if(x>1.0f||x<0){
			x=0.5f;
		}
		
		if(y>1.0f||y<0){
			y=0.5f;
		}
		
		//修正误差
		x -= xDeviation;
		y -= yDeviation;
		// Worked example: setCutRatio(0.8f) sends x 0.495, y 0.495 and ratio 0.785 to the view.
		ratio -= ratioDeviation;
		
		panoView.setCutParam(x, y, ratio);
	};
	
	
	
	/**
	 * 控制当前页面，使其横屏还是竖屏
	 * @param status
	 */
	public void setScreenOritation(int status){
		setRequestedOrientation(status);
	}
	
	/**
	 * 替换父容器的触摸监听
	 * @param parentOnclickListner
	 */
	public <E extends PanoParentRelativelayout.PanoParentRelativeListner> void setParentTouchListner(E parentOnclickListner){
		// The field is stored so that an initPano call made later picks it up; if the parent
		// already exists, it is applied at once.
		this.parentOnclickListner=parentOnclickListner;
		if(Parent!=null)
			Parent.setPanoParentRelativeListner(parentOnclickListner);
	}
	
	
	/**
	 * 父容器被单击时回调
	 * @param view
	 */
	public abstract void onParentClick(View view);
	
	/**
	 * 回调父容器的点击对应子类操作界面
	 * @param showLiks
	 */
	public void LinkViewStateChange(boolean showLiks){
	};
	
	/**
	 * 全景控件就绪时调用
	 * @return
	 */
	public abstract int callDevice();
	
	/**
	 * This default listener turns parent taps and link-visibility changes into the subclass hooks;
	 * setParentTouchListner can replace it.
	 */
	private  PanoParentRelativelayout.PanoParentRelativeListner parentOnclickListner=new PanoParentRelativelayout.PanoParentRelativeListner() {
		@Override
		public void onSingleTapUp(View e1, MotionEvent e2) {
			BasePanoActivity.this.onParentClick(e1);
		};
		
		public void onLinkViewStateChange(boolean showLiks) {
			BasePanoActivity.this.LinkViewStateChange(showLiks);
		};
	};
	
	
}
