/*
 * Shows a demo camera screen with no live video: the record, away and script buttons only toggle
 * their selected state, and the snapshot button only shows a toast. The layout follows the
 * orientation once at creation, and landscape stretches the scroll view, goes fullscreen and hides
 * the action bar. While the activity is started, a handler refreshes the clock text every second
 * and the spectators label runs an animation. onStop clears the handler.
 */
package com.valsavo.client.smart_camera.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsavo.client.R;
import com.valsavo.client.smart_camera.BaseChinaCameraActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class DemoCamera extends BaseChinaCameraActivity {
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_camera);
		initDefaultToolbar(R.string.demo_devices_camera_kitchen);

		findViewById(R.id.btn_rec).setOnClickListener(v -> v.setSelected(!v.isSelected()));
		findViewById(R.id.btn_away).setOnClickListener(v -> v.setSelected(!v.isSelected()));
		findViewById(R.id.btn_scriptMode).setOnClickListener(v -> v.setSelected(!v.isSelected()));
		findViewById(R.id.btn_snapshot).setOnClickListener(v -> Toast.makeText(this, R.string.camera_screenshot_save, Toast.LENGTH_SHORT).show());
		handler = new Handler();
		checkOrientation();
	}

	private void checkOrientation() {
		// Any other orientation value, such as undefined, leaves the layout as inflated.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			landscape();
		} else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			portrait();
		}
	}

	private void landscape() {
		HorizontalScrollView scrollView = findViewById(R.id.demoScrollView);
		ViewGroup.LayoutParams params = scrollView.getLayoutParams();
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		scrollView.setLayoutParams(params);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requireNonNull throws at once if no support action bar is set.
		Objects.requireNonNull(getSupportActionBar()).hide();
	}

	private void portrait() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Objects.requireNonNull(getSupportActionBar()).show();
	}

	@Override
	protected boolean onlyPortraitOnPhone() {
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		final TextView time = findViewById(R.id.tv_time);
		final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The runnable reposts itself every 1000 ms with a fresh timestamp, so the clock keeps
		// ticking until the handler is cleared.
		handler.post(new Runnable() {
			@Override
			public void run() {
				time.setText(df.format(new Date()));
				handler.postDelayed(this, 1000);
			}
		});
	    findViewById(R.id.tv_scectators).startAnimation(AnimationUtils.loadAnimation(this, R.anim.specators_change));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Without this the self-reposting clock runnable would keep running after the activity
		// stops.
		handler.removeCallbacksAndMessages(null);
	}
}
