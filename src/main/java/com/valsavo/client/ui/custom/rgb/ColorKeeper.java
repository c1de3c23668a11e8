/*
 * Draws one round swatch that shows either a stored lamp colour packed into a long, as a filled
 * circle, or a named scenario, as its icon. setColor and setScenario switch between these two
 * modes, and dispatchClick decides what a tap does from the current mode. A tap reports the
 * colour, reports the scenario, or, on an empty swatch, asks the keeper for a value and stores it.
 * The static selectedRGBWY and selectedScena values are shared by every instance and are read in
 * onDraw to decide which swatch gets the thick selection ring. The static helpers pack and unpack
 * the R, G, B, W and brightness bytes of that long.
 */
package com.valsavo.client.ui.custom.rgb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valsavo.client.R;
import com.valsavo.client.database.entities.RGBColor;
import com.valsavo.client.ui.custom.LampColorPicker;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ColorKeeper extends View {

	public interface IColorKeeper {
		long requestRGBWY();
		void onColorClick(long color);
		void onScenarioClick(String scena);
	}

	/**
	 * A LinkedHashMap keeps the insertion order of the preset list below; a later preset with an
	 * equal rgbw key would replace the earlier value but keep its first position.
	 */
	public static final LinkedHashMap<Integer, LampColorPicker.LampColor> mainColors = new LinkedHashMap<>();

	static {
		ArrayList<LampColorPicker.LampColor> colors = new ArrayList<>();

		colors.add(new LampColorPicker.LampColor(0xFFFFFFFF, 0, 0, 0, 100));
		colors.add(new LampColorPicker.LampColor(0xFFFFFFDE, 75, 65, 0, 60));
		colors.add(new LampColorPicker.LampColor(0xFFE9F9FF, 0, 20, 50, 80));

		colors.add(new LampColorPicker.LampColor(0xFFFE0000, 100, 0, 0, 0));
		colors.add(new LampColorPicker.LampColor(0xFFFF6500, 100, 10, 0, 0));
		colors.add(new LampColorPicker.LampColor(0xFFFFB300, 100, 40, 0, 0));
		colors.add(new LampColorPicker.LampColor(0xFFF4E500, 100, 80, 0, 0));
		colors.add(new LampColorPicker.LampColor(0xFFCFF200, 70, 100, 0, 0));


		colors.add(new LampColorPicker.LampColor(0xFF78EE00, 30, 100, 0, 0));
		colors.add(new LampColorPicker.LampColor(0xFF00F38C, 0, 100, 5, 0));
		colors.add(new LampColorPicker.LampColor(0xFF00D9F3, 0, 100, 50, 0));
		colors.add(new LampColorPicker.LampColor(0xFF009EFF, 10, 40, 100, 0));
		colors.add(new LampColorPicker.LampColor(0xFF3F59FF, 10, 0, 100, 0));
		colors.add(new LampColorPicker.LampColor(0xFFCA41FF, 25, 0, 100, 0));

		colors.add(new LampColorPicker.LampColor(0xFFFF00F0, 100, 0, 100, 0));

		for (LampColorPicker.LampColor color : colors) {
			mainColors.put(color.rgbw, color);
		}
	}

	/**
	 * Its stroke width is changed inside onDraw, so each draw sets the width before every use.
	 */
	private final Paint strokePaint = new Paint();
	private final Paint fillPaint;
	/**
	 * Colour packed as described at getRGBWY; meaningful only while keeping is true.
	 */
	private long rgbwy;
	private String scenario;
	/**
	 * True when the swatch holds a colour; setColor and setScenario keep this and a non-null
	 * scenario from both holding.
	 */
	private boolean keeping;
	private IColorKeeper keeper;
	private final Drawable rgbSmoothDrawable;
	private final Drawable rgbStepDrawable;
	private final Drawable discoDrawable;
	private final Drawable skyDrawable;
	private final Drawable forestDrawable;
	private final Drawable romanticDrawable;
	private final Drawable sunDrawable;
	private final Drawable snowDrawable;
	private final float density;

	/**
	 * Shared by all instances, so a change shows on every swatch at its next redraw.
	 */
	public static long selectedRGBWY;
	public static String selectedScena;

	public ColorKeeper(Context context) {
		this(context, null, 0);
	}

	public ColorKeeper(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("UseCompatLoadingForDrawables")
	public ColorKeeper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0xFFE6E6E6);
		strokePaint.setStrokeWidth(1);
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);


		keeping = false;
		// Every scenario icon is loaded once here so that onDraw only picks one by name.
		rgbSmoothDrawable = context.getResources().getDrawable(R.drawable.scena_rgb_smooth);
		rgbStepDrawable = context.getResources().getDrawable(R.drawable.scena_rgb_step);
		discoDrawable = context.getResources().getDrawable(R.drawable.scena_disco);
		skyDrawable = context.getResources().getDrawable(R.drawable.scena_sky);
		forestDrawable = context.getResources().getDrawable(R.drawable.scena_forest);
		romanticDrawable = context.getResources().getDrawable(R.drawable.scena_romantic);
		sunDrawable = context.getResources().getDrawable(R.drawable.scena_sun);
		snowDrawable = context.getResources().getDrawable(R.drawable.scena_snow);

		// Scale factor used in onDraw to turn dp sizes such as the 4 dp ring into pixels.
		density = context.getResources().getDisplayMetrics().density;
	}

	private void dispatchClick(View view) {
		if (keeper != null) {
			// A colour swatch reports its value, a scenario swatch reports its name, and an empty
			// one pulls the keeper's current value and stores it through setColor.
			if (keeping) {
				keeper.onColorClick(rgbwy);
			} else {
				if (scenario != null){
					keeper.onScenarioClick(scenario);
				} else {
					setColor(keeper.requestRGBWY());
				}
			}
		}
	}

	/**
	 * Drops the brightness byte and passes only R, G, B and W to the converter; for 0xFF00000064
	 * it passes r=255 and g, b and w as 0.
	 */
	public static int getIntColor(long rgbwy) {
		int r = (int) ((rgbwy >> 32) & 0xFF);
		int g = (int) ((rgbwy >> 24) & 0xFF);
		int b = (int) ((rgbwy >> 16) & 0xFF);
		int w = (int) ((rgbwy >> 8) & 0xFF);
		return LampColorPicker.getColor(r, g, b, w);
	}

	// Packs R, G, B, W and brightness into one long, R in the highest byte, brightness in the lowest
	public static long getRGBWY(RGBColor color) {
		// Example: R=255, G=0, B=0, W=0, brightness 100 gives 0xFF00000064.
		return (color.getR() & 0xFFL) << 32 | (color.getG() & 0xFFL) << 24 | (color.getB() & 0xFFL) << 16 | (color.getW() & 0xFFL) << 8 | color.getBr();
	}

	public static long getRGBWY(int r, int g, int b, int w, int br) {
		return (r & 0xFFL) << 32 | (g & 0xFFL) << 24 | (b & 0xFFL) << 16 | (w & 0xFFL) << 8 | br;
	}

	/**
	 * Inverse of getRGBWY, reading the same five bytes back from the same bit positions.
	 */
	public static RGBColor getRgbColor(long rgbwy) {
		RGBColor color = new RGBColor();
		color.setBr((int)(rgbwy & 0xFFL));
		color.setW((int)((rgbwy >> 8) & 0xFFL));
		color.setB((int)((rgbwy >> 16) & 0xFFL));
		color.setG((int)((rgbwy >> 24) & 0xFFL));
		color.setR((int)((rgbwy >> 32) & 0xFFL));
		return color;
	}

	public long getRRGWY() {
		return rgbwy;
	}

	public String getScenario() {
		return scenario;
	}

	/**
	 * Copies the display state and fill colour; the keeper and its click listener stay as they
	 * were.
	 */
	public void copy(ColorKeeper copyFrom) {
		this.scenario = copyFrom.scenario;
		this.keeping = copyFrom.keeping;
		this.rgbwy = copyFrom.rgbwy;
		fillPaint.setColor(copyFrom.fillPaint.getColor());
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int w = getWidth();
		int h = getHeight();

		// With density 2 this gives an 8 px ring, a 24 px inset for scenario icons, and a fill
		// radius of half the smaller side minus 8.
		final float stroke = 4 * density;
		int bounds = (int)(stroke * 3);

		int possibleRadius = Math.min(w / 2,h / 2) ;
		float radiusRGB = possibleRadius - stroke;
		int cx = w / 2;
		int cy = h / 2;

		if (keeping) {
			canvas.drawCircle(cx, cy, radiusRGB, fillPaint);
		} else if (scenario != null) {
			Drawable drawable;
			switch (scenario) {
				case "rgb_smooth": drawable = rgbSmoothDrawable; break;
				case "rgb_step": drawable = rgbStepDrawable; break;
				case "disco": drawable = discoDrawable; break;
				case "sky": drawable = skyDrawable; break;
				case "forest": drawable = forestDrawable; break;
				case "romantic": drawable = romanticDrawable; break;
				case "sun": drawable = sunDrawable; break;
				case "snow": drawable = snowDrawable; break;
				// An unknown scenario name ends the draw here, so neither the icon nor any outline
				// is drawn.
				default: return;
			}
			drawable.setBounds(bounds, bounds, w - bounds, h - bounds);
			drawable.draw(canvas);
		}

		if (scenario != null && scenario.equals(selectedScena)) {
			strokePaint.setStrokeWidth(stroke);
			canvas.drawCircle(cx, cy, Math.min(w / 2, h / 2) - (2 * density), strokePaint);
		}
		else  {

			// A colour can only be the selected one while no scenario is selected.
			if (selectedScena == null && keeping) {
				long rgbw = rgbwy;
				long selectedW = selectedRGBWY;
				boolean isSelected = rgbw == selectedW;
				int mainW = (int)(rgbw & 0XFFL);
				// Above 100 in the low byte, brightness is ignored and only the R, G, B, W bytes
				// must match, so 0x...FF0 with 0x65 and with 0xC8 in the low byte both count as
				// selected.
				if (mainW > 100 && (rgbw >> 8) == (selectedW >> 8)) {
					isSelected = true;
				}
				if (isSelected) {
					strokePaint.setStrokeWidth(stroke);
					canvas.drawCircle(cx, cy, Math.min(w / 2, h / 2) - (2 * density), strokePaint);
					// The thick ring replaces the thin outline below, so drawing stops here.
					return;
				}
			}

			if (keeping) {
				int color = getIntColor(rgbwy);
				double luma = LampColorPicker.luminance(color);
				// Only light fills, with luminance above 0.6, get the thin grey outline; darker
				// fills are drawn without one.
				if (luma > 0.6) {
					strokePaint.setStrokeWidth(1);
					canvas.drawCircle(cx, cy, radiusRGB, strokePaint);
				}
			}
			else {
				// Scenario and empty swatches always get the thin outline.
				strokePaint.setStrokeWidth(1);
				canvas.drawCircle(cx, cy, radiusRGB, strokePaint);
			}
		}
	}

	public void setScenario(String scenario) {
		this.scenario = scenario;
		keeping = false;
		// postInvalidate schedules the redraw through the view's message queue, so it can also be
		// called off the UI thread.
		postInvalidate();

	}

	public void setColor(long color) {
		this.scenario = null;
		this.rgbwy = color;
		keeping = true;
		// The fill is converted from the R, G, B and W bytes only; brightness does not change the
		// drawn colour.
		fillPaint.setColor(RGBWColorRepository.INSTANCE.getRGBFromRGBWNew((int)((rgbwy >> 32) & 0xFFL), (int)((rgbwy >> 24) & 0xFFL), (int)((rgbwy >> 16) & 0xFFL), (int)((rgbwy >> 8) & 0xFFL)));
		postInvalidate();
	}

	public void setKeeper(IColorKeeper keeper) {
		this.keeper = keeper;
		if (keeper != null) {
			// The listener is installed only for a non-null keeper; passing null later leaves it
			// in place, and dispatchClick then does nothing.
			super.setOnClickListener(this::dispatchClick);
		}
	}

	/**
	 * False only for a swatch that is empty, neither holding a colour nor a scenario.
	 */
	public boolean hasSomething() {
		return keeping || scenario != null;
	}

	public boolean isKeeping() {
		return keeping;
	}
}
