/*
 * Round swatch view that draws either a color decoded from a packed long or a scenario icon, plus
 * a ring when it is selected. The long holds r, g, b and w at shifts 32, 24, 16 and 8, with
 * brightness in the low byte; the static helpers convert between this layout and RGBColor.
 * setColor and setScenario exclude each other, since each clears the other's state. Selection is
 * shared across all instances through two static fields, and each swatch compares itself with them
 * whenever onDraw runs.
 */
package com.valsavo.client.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.valsavo.client.R;
import com.valsavo.client.ui.custom.LampColorPicker.LampColor;
import com.valsavo.client.wifiDevices.services.ColorRepository.RGBColor;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ColorKeeper extends View {
    private final Paint paint;
    private final Paint out = new Paint();

    /**
     * Shared by every instance; onDraw rings the swatch whose packed value or scenario name
     * matches these.
     */
    public static long selectedRGBWY;
    public static String selectedScena;

    private long rgbwy = 0;
    private String scenario;

    /**
     * Set by setColor and cleared by setScenario; it decides whether drawing and clicks use the
     * color or the scenario.
     */
    private boolean hasColor;

    final private Drawable smooth;
    final private Drawable step;
    final private Drawable disco;
    final private Drawable sky;
    final private Drawable forest;
    final private Drawable romantic;
    final private Drawable sun;
    final private Drawable snow;

    final private float dp;

    /**
     * Insertion order is kept, so ColorChooser lists the presets in this order; entries are keyed
     * by rgbw, and a repeated key would replace the earlier entry.
     */
    public static final LinkedHashMap<Integer, LampColor> mainColors = new LinkedHashMap<>();
    static {
        ArrayList<LampColor> colors = new ArrayList<>();
        colors.add(new LampColor(0xFFFFFFFF, 0,0,0,100));
        colors.add(new LampColor(0xFFFFFFDE, 75,65,0,60));
        colors.add(new LampColor(0xFFE9F9FF, 0,20,50,80));
        colors.add(new LampColor(0xFFFE0000, 100,0,0,0));
        colors.add(new LampColor(0xFFFF6500, 100,10,0,0));
        colors.add(new LampColor(0xFFFFB300, 100,40,0,0));
        colors.add(new LampColor(0xFFF4E500, 100,80,0,0));
        colors.add(new LampColor(0xFFCFF200, 70,100,0,0));
        colors.add(new LampColor(0xFF78EE00, 30,100,0,0));
        colors.add(new LampColor(0xFF00F38C, 0,100,5,0));
        colors.add(new LampColor(0xFF00D9F3, 0,100,50,0));
        colors.add(new LampColor(0xFF009EFF, 10,40,100,0));
        colors.add(new LampColor(0xFF3F59FF, 10,0,100,0));
        colors.add(new LampColor(0xFFCA41FF, 25,0,100,0));
        colors.add(new LampColor(0xFFFF00F0, 100,0,100,0));

        for (LampColor color : colors) {
            mainColors.put(color.rgbw, color);
        }
    }

    public ColorKeeper(Context context) {
        this(context, null);
    }

    public ColorKeeper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorKeeper(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        out.setStyle(Paint.Style.STROKE);
        out.setColor(0xFFE6E6E6);
        out.setStrokeWidth(1);
        out.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        hasColor = false;

        smooth = context.getResources().getDrawable(R.drawable.scena_rgb_smooth);
        step = context.getResources().getDrawable(R.drawable.scena_rgb_step);
        disco = context.getResources().getDrawable(R.drawable.scena_disco);
        sky = context.getResources().getDrawable(R.drawable.scena_sky);
        forest = context.getResources().getDrawable(R.drawable.scena_forest);
        romantic = context.getResources().getDrawable(R.drawable.scena_romantic);
        sun = context.getResources().getDrawable(R.drawable.scena_sun);
        snow = context.getResources().getDrawable(R.drawable.scena_snow);

        dp = context.getResources().getDisplayMetrics().density;
    }

    public interface IColorKeeper {
        void onColorClick(long rgbwy);
        void onScenarioClick(String scenario);
        long requestRGBWY();
    }

    private IColorKeeper keeper;

    /**
     * The click listener is installed only for a non-null keeper, and it reads the field at click
     * time, so a later null turns clicks into no-ops. A tap reports the stored color or scenario;
     * an empty swatch asks the keeper for a value and adopts it.
     */
    public void setKeeper(IColorKeeper keeper) {
        this.keeper = keeper;
        if (this.keeper != null) {
            super.setOnClickListener(v -> {
                IColorKeeper current = this.keeper;
                if (current == null) {
                    return;
                }
                if (hasColor) {
                    current.onColorClick(rgbwy);
                } else if (scenario != null) {
                    current.onScenarioClick(scenario);
                } else {
                    setColor(current.requestRGBWY());
                }
            });
        }
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
        this.hasColor = false;
        postInvalidate();
    }

    public void setColor(long rgbwy) {
        scenario = null;
        final int r = (int) ((rgbwy >> 32) & 0xFF);
        final int g = (int) ((rgbwy >> 24) & 0xFF);
        final int b = (int) ((rgbwy >> 16) & 0xFF);
        final int w = (int) ((rgbwy >> 8) & 0xFF);
        final int br = (int) (rgbwy & 0xFF);

        int cc;
        // An exact r, g, b, w match with a preset uses the preset's stored display color; any
        // other value is computed by LampColorPicker.
        LampColor lampColor = mainColors.get(LampColor.rgbw(r, g, b, w));
        if (lampColor != null) {
            cc = lampColor.color;
        } else {
            cc = LampColorPicker.getColor(r, g, b, w);
        }

        float brK = 1;
        // Brightness at or below 100 dims the fill linearly down to half: br 50 gives 1 - 50/200 =
        // 0.75, and br 0 gives 0.5. Above 100, the color stays undimmed.
        if (br <= 100) brK = 1 - (100 - br) / 200f;

        this.rgbwy = rgbwy;
        hasColor = true;

        paint.setColor(Color.rgb(
                (int) (Color.red(cc) * brK),
                (int) (Color.green(cc) * brK),
                (int) (Color.blue(cc) * brK)
        ));
        postInvalidate();
    }

    /**
     * Copies the state and the fill color but does not request a redraw itself.
     */
    public void copy(ColorKeeper keeper) {
        this.scenario = keeper.scenario;
        this.hasColor = keeper.hasColor;
        this.rgbwy = keeper.rgbwy;
        this.paint.setColor(keeper.paint.getColor());
    }

    public long getRRGWY() {
        return rgbwy;
    }

    /**
     * r, g, b and w are masked to one byte each at shifts 32, 24, 16 and 8, and brightness fills
     * the low bits; getRgbColor reverses this.
     */
    public static long getRGBWY(int r, int g, int b, int w, int br) {
        return ((long) (br)) | ((((long) w) & 0xFF) << 8) | ((((long) b) & 0xFF) << 16) |
                ((((long) g) & 0xFF) << 24) | ((((long) r) & 0xFF) << 32);
    }

    public static RGBColor getRgbColor(long rgbwy) {
        RGBColor color = new RGBColor();
        color.setBr((int) (rgbwy & 0xFF));
        color.setW((int) ((rgbwy >> 8) & 0xFF));
        color.setB((int) ((rgbwy >> 16) & 0xFF));
        color.setG((int) ((rgbwy >> 24) & 0xFF));
        color.setR((int) ((rgbwy >> 32) & 0xFF));
        return color;
    }

    public static long getRGBWY(RGBColor color) {
        return ((long) color.getBr()) | ((((long) color.getW()) & 0xFF) << 8) | ((((long) color.getB()) & 0xFF) << 16) |
                ((((long) color.getG()) & 0xFF) << 24) | ((((long) color.getR()) & 0xFF) << 32);
    }

    /**
     * Drops the brightness byte, so the result is the undimmed display color used for the
     * luminance test in onDraw.
     */
    public static int getIntColor(long rgbwy) {
        int r = (int) ((rgbwy >> 32) & 0xFF);
        int g = (int) ((rgbwy >> 24) & 0xFF);
        int b = (int) ((rgbwy >> 16) & 0xFF);
        int w = (int) ((rgbwy >> 8) & 0xFF);
        return LampColorPicker.getColor(r, g, b, w);
    }

    public boolean isKeeping() {
        return hasColor;
    }

    /**
     * True for either a color or a scenario, while isKeeping is true only for a color.
     */
    public boolean hasSomething() {
        return hasColor || scenario != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The color disc radius is half the shorter side minus 4 dp, and scenario icons are inset
        // 12 dp on each side.
        float border = dp * 4;
        int px = (int) (dp * 12);

        if (hasColor) {
            canvas.drawCircle(width / 2, height / 2, Math.min(width / 2, height / 2) - border, paint);
        } else if (scenario != null) {
            Drawable d;
            switch (scenario) {
                case "rgb_smooth": d = smooth; break;
                case "rgb_step": d = step; break;
                case "disco": d = disco; break;
                case "sky": d = sky; break;
                case "forest": d = forest; break;
                case "romantic": d = romantic; break;
                case "sun": d = sun; break;
                case "snow": d = snow; break;
                // An unknown scenario name draws nothing, not even a ring.
                default: return;
            }
            d.setBounds(px, px, width - px, height - px);
            d.draw(canvas);
        }

        boolean isSelected;
        if (scenario != null && scenario.equals(selectedScena)) {
            isSelected = true;
        } else {
            // A color matches on the exact packed value, or, when this swatch's brightness is
            // above 100, on r, g, b and w alone. A selected scenario suppresses every color ring.
            // Example: a preset packed with brightness 255 is ringed while the selection holds the
            // same color at brightness 40.
            isSelected = selectedScena == null && hasColor
                            && (rgbwy == selectedRGBWY
                                || (rgbwy & 0xFF) > 100 && (rgbwy >> 8) == (selectedRGBWY >> 8)
            );
        }
        // A selected swatch gets a 4 dp ring. Otherwise, cells without a color and light colors
        // with luminance above 0.6 get a 1 px gray outline, and darker colors get none.
        if (isSelected) {
            out.setStrokeWidth(border);
            canvas.drawCircle(width / 2, height / 2, Math.min(width / 2, height / 2) - 2 * dp, out);
        } else if (!hasColor || LampColorPicker.luminance(getIntColor(rgbwy)) > 0.6) {
            out.setStrokeWidth(1);
            canvas.drawCircle(width / 2, height / 2, Math.min(width / 2, height / 2) - border, out);
        }
    }
}
