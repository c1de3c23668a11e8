/*
 * A RelativeLayout that passes every touch to a gesture detector without consuming it. In
 * landscape, a single tap toggles the visibility of an assigned array of linked views. The tap and
 * each new visibility state are reported to an optional listener. isShowLinks records the last
 * state requested, so showVisible can force a state or reapply it.
 */
package com.p2p.core.pano;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.p2p.core.GestureDetector;

public class PanoParentRelativelayout extends RelativeLayout {
	
	protected GestureDetector mGestureDetector=null;
	private boolean isShowLinks=false;
	private View LinkedViews[];
	private PanoParentRelativeListner PanoParentListner;
	private static final float HIGH_PERSENT=1.1f;
	
	public static final int SHOWTYPE_MUST_NORMAL=0;//正常处理
	public static final int SHOWTYPE_MUST_SHOW=1;//需求显示
	public static final int SHOWTYPE_MUST_HIDEN=2;//需求隐藏 
	/**
	 * 单击手势监听
	 */
	private GestureDetector.SimpleOnGestureListener listener=new GestureDetector.SimpleOnGestureListener(){
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// In portrait, taps are only forwarded and the linked views keep their visibility.
			if(getScreenOritation()==Configuration.ORIENTATION_LANDSCAPE)//横屏，可操作
				changeVisibly();
			if(PanoParentListner!=null)
				PanoParentListner.onSingleTapUp(PanoParentRelativelayout.this,e);
			return super.onSingleTapUp(e);
		};
	};
	
	
	
	
	public PanoParentRelativelayout(Context context) {
		this(context,null);
	}

	public PanoParentRelativelayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	
	public PanoParentRelativelayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initUI(context);
	}
	
	private void initUI(Context context){
		setWithAndHigh(null);
		mGestureDetector=new GestureDetector(context, listener);
	}
	
//配置显示
	public void HindenControl(){
		isShowLinks=false;
		// The flag is updated even with no linked views, so views assigned later follow it once
		// showVisible is called.
		if(LinkedViews==null) 
			return;
		for(int i=0;i<LinkedViews.length;i++){
			  LinkedViews[i].setVisibility(View.INVISIBLE);
		}
	}
	
	public void ShowControl(){
		isShowLinks=true;
		if(LinkedViews==null) 
			return;
		for(int i=0;i<LinkedViews.length;i++){
			LinkedViews[i].setVisibility(View.VISIBLE);
			// bringToFront keeps the controls above any view added later, such as the panorama
			// view.
			LinkedViews[i].bringToFront();
		}
	}
	
	public void changeVisibly(){
		if(isShowLinks)
			HindenControl();
		else
			ShowControl();
		
		if(PanoParentListner!=null)
			PanoParentListner.onLinkViewStateChange(isShowLinks);
		
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		 if(mGestureDetector!=null)
			 mGestureDetector.onTouchEvent(ev);
		// The detector only observes the event; dispatch to the children continues unchanged, so
		// the panorama view still gets its drags.
		return super.dispatchTouchEvent(ev);
	}
	
	public View[] getLinkedView() {
		return LinkedViews;
	}

	public void setLinkedView(View[] linkedView) {
		LinkedViews = linkedView;
	}
	
	public void setPanoParentRelativeListner(
			PanoParentRelativeListner panoParentListner) {
		PanoParentListner = panoParentListner;
	}
	
	public int getScreenOritation(){
		Context context = getContext();
		if(context==null){
			// Without a context, the layout is treated as portrait, so taps do not toggle the
			// controls.
			return Configuration.ORIENTATION_PORTRAIT;
		}
		return context.getResources().getConfiguration().orientation;
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// This re-runs the size hook, which is empty here; subclasses override setWithAndHigh to
		// resize for the new orientation.
		setWithAndHigh(newConfig);
	}

	/**
	 * 当配置改变的时候，修改宽高
	 */
	public  void setWithAndHigh(Configuration newConfig) {
			
	};
	
	public static interface PanoParentRelativeListner{
		void onSingleTapUp(View e1,MotionEvent e2);
		void onLinkViewStateChange(boolean showLiks);
	}
	
	/**
	 * 强制显示控制
	 */
	public void showVisible(int type) {
		// SHOWTYPE_MUST_NORMAL, or any other value, reapplies the remembered state, for example
		// after setLinkedView installs new views.
		if(type==SHOWTYPE_MUST_SHOW){
			ShowControl();
		}else if(type==SHOWTYPE_MUST_HIDEN){
			HindenControl();
		}else if(isShowLinks){
			ShowControl();
		}else{
			HindenControl();
		}
	}
	
	
	
	
	
}
