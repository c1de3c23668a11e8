/*
 * Draws a circular lamp color picker as an Android view and turns touches or incoming r, g, b, w
 * levels into a selected ARGB color. A mode picks the face: COLOR shows a sweep hue wheel, WHITE a
 * three-stop white gradient, and FIXED a pie of LampColor entries given through setColors.
 * setColor maps levels to a mode, a color and a level. selectColor then stores them and places the
 * selector, and onDraw paints it, rebuilding its position from colorAngle or whiteLevel when the
 * point is unset. onTouchEvent finds the color under the finger, moves the selector and reports to
 * the IColorListener.
 */
package com.valsavo.client.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valsavo.client.theme.R;

import java.util.ArrayList;
import java.util.Collections;

public class LampColorPicker extends View {
    private static final String TAG = "LampColorPicker";
    /**
     * Pixel distance the selector must move vertically in WHITE mode before updateSelectorPosition
     * replaces it, so tiny level changes leave it still.
     */
    private static final int DIFF_MARGIN = 8;
    /**
     * Sentinel held in colorAngle or whiteLevel when that value does not apply to the current
     * mode; onDraw skips repositioning when it sees it.
     */
    private static final int UNDEF_PARAM = -128;

    private final float density;
    private final GradientDrawable colorGradient;
    private final GradientDrawable whiteGradient;
    private final Paint fillPaint;
    private final Paint grayOverlayPaint;
    /**
     * Center of the selector circle in view pixels; (0, 0) means unset, which onDraw treats as a
     * cue to recompute it and which hides the selector if it stays unset.
     */
    private final Point selectorPoint;
    private final RectF arcRect;

    /**
     * FIXED-mode entries, one pie slice each in list order; also searched by exact rgbw match in
     * getColor and setColor.
     */
    private final ArrayList<LampColor> colors;

    private Mode mode;
    private boolean gray;
    /**
     * When true, setColor sends all-zero input to FIXED instead of WHITE and tries exact matches
     * against colors first.
     */
    private boolean useFixedAsWhite;

    /**
     * Last hue angle in radians for COLOR and last white level for WHITE; whichever does not match
     * the mode holds UNDEF_PARAM.
     */
    private double colorAngle;
    private double whiteLevel;

    /**
     * Starts at 0, so a first selection of any nonzero color counts as a change.
     */
    private int selectedColor;
    private IColorListener colorListener;

    public static final LampColor[] WHITE_TABLE = {
            new LampColor(0xFFFFFF2F, 95,  85, 0, 20),
            new LampColor(0xFFFFFFA7, 85,  75, 0, 40),
            new LampColor(0xFFFFFFDE, 75,  65, 0, 60),
            new LampColor(0xFFFFFFF4, 65,  55, 0, 80),
            new LampColor(0xFFFFFFFF,  0,   0, 0, 100),
            new LampColor(0xFFF4FBFF,  0,  10, 25, 90),
            new LampColor(0xFFE9F9FF,  0,  20, 50, 80),
            new LampColor(0xFFD5F3FF,  0,  30, 75, 70),
            new LampColor(0xFFBBEBFF,  0,  40, 100, 60),
    };

    /**
     * Pairs a display color with the r, g, b, w levels it stands for, packed into one int so
     * entries compare exactly.
     */
    public static class LampColor {
        public final int color;
        public final int rgbw;

        public LampColor(int c, int r, int g, int b, int w) {
            color = c;
            rgbw = rgbw(r, g, b, w);
        }

        /**
         * Masks each level to its low 8 bits and packs r into the top byte down to w in the
         * lowest, so rgbw(95, 85, 0, 20) gives 0x5F550014.
         */
        public static int rgbw(int r, int g, int b, int w) {
            return ((r & 0xFF) << 24) | ((g & 0xFF) << 16) | ((b & 0xFF) << 8) | (w & 0xFF);
        }
    }

    public enum Mode {
        @SuppressWarnings("WeakerAccess") COLOR(0), FIXED(1), WHITE(2);
        public final int value;

        Mode(int value) {
            this.value = value;
        }

        /**
         * Unknown values fall back to COLOR, so from(3) gives COLOR.
         */
        public static Mode from(int value) {
            for (Mode mode : values()) {
                if (mode.value == value) return mode;
            }
            return COLOR;
        }
    }

    /**
     * Called from onTouchEvent; whiteLevel carries the WHITE level, the entry's rgbw in FIXED
     * mode, or the raw angleToColor result in COLOR mode, and select is true only on finger lift.
     */
    public interface IColorListener {
        void onColorChange(Mode mode, int color, int whiteLevel, boolean select);
    }

    public LampColorPicker(Context context) {
        this(context, null);
    }

    public LampColorPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the start mode from lamp_picker_mode, defaulting to COLOR, and sets the matching
     * gradient as background; FIXED gets none here since onDraw paints its slices.
     */
    public LampColorPicker(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LampColorPicker);
        mode = Mode.from(arr.getInt(R.styleable.LampColorPicker_lamp_picker_mode, Mode.COLOR.value));
        // The TypedArray must be released once read.
        arr.recycle();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        grayOverlayPaint = new Paint();
        grayOverlayPaint.setStyle(Paint.Style.FILL);
        grayOverlayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Half-transparent gray drawn over the disc while gray is set.
        grayOverlayPaint.setColor(0x80808080);

        selectorPoint = new Point();

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        fillPaint.setStrokeWidth(2 * density);

        colors = new ArrayList<>();
        colorGradient = new GradientDrawable();
        // Hue stops run from red around to red again so the sweep wheel closes without a seam.
        colorGradient.setColors(new int[]{
                0xFFFF0000, 0xFFFF8000,
                0xFFFFFF00, 0xFF80FF00,
                0xFF00FF00, 0xFF00FFD0,
                0xFF00FFFF, 0xFF0080FF,
                0xFF0000FF, 0xFF8000FF,
                0xFFFF00FF, 0xFFFF0080,
                0xFFFF0000});
        colorGradient.setGradientType(GradientDrawable.SWEEP_GRADIENT);
        colorGradient.setShape(GradientDrawable.OVAL);

        whiteGradient = new GradientDrawable();
        // Bluish to white to warm, laid top to bottom by the default gradient orientation,
        // matching valueToWhiteColor.
        whiteGradient.setColors(new int[]{0xFFAAAAFF, 0xFFFFFFFF, 0xFFFFCCAA});
        whiteGradient.setShape(GradientDrawable.OVAL);

        if (mode == Mode.WHITE) setBackground(whiteGradient);
        else if (mode == Mode.COLOR) setBackground(colorGradient);

        arcRect = new RectF();

        setDrawingCacheEnabled(true);
    }

    /**
     * With color true, an exact rgbw match in colors returns that entry's display color; otherwise
     * it falls back to the static mapping.
     */
    public int getColor(int r, int g, int b, int w, boolean color) {
        if (!color) return getColor(r, g, b, w);

        int rgbw = LampColor.rgbw(r, g, b, w);
        for (LampColor c : colors) {
            if (c.rgbw == rgbw) return c.color;
        }
        return getColor(r, g, b, w);
    }

    /**
     * All zero gives white; w above 50, or w at least the largest of r, g, b, gives the
     * white-scale color; otherwise channels are scaled so the largest is 255, the smallest is
     * zeroed and normalizeColor applies. Example: r=100, g=50, b=0, w=0 scales to 255, 127, 0 and
     * returns 0xFFFF7F00.
     */
    public static int getColor(int r, int g, int b, int w) {
        if (r == 0 && g == 0 && b == 0 && w == 0) {
            return Color.WHITE;
        }

        if (w > 50) {
            return colorAndLevelFor(r, b)[0];
        }

        // Math.max(1, …) keeps the division below from dividing by zero.
        final int max = Math.max(1, Math.max(r, Math.max(g, b)));
        if (max <= w) {
            return colorAndLevelFor(r, b)[0];
        }

        int rr = r * 255 / max;
        int gg = g * 255 / max;
        int bb = b * 255 / max;

        // Checks run in order on updated values, so when two channels tie for smallest only the
        // first is zeroed: 255, 100, 100 becomes 255, 0, 100.
        if (rr <= gg && rr <= bb) rr = 0;
        if (gg <= rr && gg <= bb) gg = 0;
        if (bb <= rr && bb <= gg) bb = 0;

        return normalizeColor(Color.argb(255, rr, gg, bb));
    }

    /**
     * Unlike getColor, this also applies the mode and records a level: the white level from
     * colorAndLevelFor, 0 for exact FIXED matches, or the hue in radians for COLOR.
     */
    public int setColor(int r, int g, int b, int w) {
        if (r == 0 && g == 0 && b == 0 && w == 0) {
            applyMode(useFixedAsWhite ? Mode.FIXED : Mode.WHITE);
            return selectColor(Color.WHITE, 0);
        }

        // An exact match in colors takes priority over the white and color rules, but only with
        // useFixedAsWhite.
        if (useFixedAsWhite) {
            int rgbw = LampColor.rgbw(r, g, b, w);
            for (LampColor c : colors) {
                if (c.rgbw == rgbw) return selectByRgbw(r, g, b, w);
            }
        }

        if (w > 50) {
            return selectWhite(r, b);
        }

        final int max = Math.max(1, Math.max(r, Math.max(g, b)));
        if (max <= w) {
            return selectWhite(r, b);
        }

        int rr = r * 255 / max;
        int gg = g * 255 / max;
        int bb = b * 255 / max;

        if (rr <= gg && rr <= bb) rr = 0;
        if (gg <= rr && gg <= bb) gg = 0;
        if (bb <= rr && bb <= gg) bb = 0;

        applyMode(Mode.COLOR);
        // The hue is taken from the scaled channels before normalizeColor, so it follows the wheel
        // position rather than the boosted blue.
        return selectColor(normalizeColor(Color.argb(255, rr, gg, bb)), rgbToHueRadians(rr, gg, bb));
    }

    /**
     * Only toggles the overlay in onDraw; touches are still handled.
     */
    public void setGray(boolean gray) {
        this.gray = gray;
        postInvalidate();
    }

    public void setMode(Mode mode) {
        if (applyMode(mode)) {
            selectorPoint.x = 0;
            selectorPoint.y = 0;
        }
    }

    /**
     * Returns false and changes nothing when the mode is the same, so callers can call it
     * unconditionally.
     */
    private boolean applyMode(Mode mode) {
        if (mode == this.mode) return false;

        this.mode = mode;
        // The old point belongs to the old mode; cleared, it is placed anew for this one.
        selectorPoint.x = 0;
        selectorPoint.y = 0;
        if (mode == Mode.WHITE) {
            setBackground(whiteGradient);
        } else if (mode == Mode.COLOR) {
            setBackground(colorGradient);
        } else {
            setBackground(null);
        }

        postInvalidate();
        return true;
    }

    /**
     * Flips the lowest bit of value: COLOR and FIXED swap, and WHITE (2) becomes 3, which from
     * turns into COLOR.
     */
    public void switchMode() {
        setMode(Mode.from(mode.value ^ 1));
    }

    private int selectWhite(int r, int b) {
        applyMode(Mode.WHITE);
        int[] colorAndLevel = colorAndLevelFor(r, b);
        return selectColor(colorAndLevel[0], colorAndLevel[1]);
    }

    /**
     * Stays in FIXED mode even when no entry matches, falling back to a white-scale color and
     * level.
     */
    private int selectByRgbw(int r, int g, int b, int w) {
        applyMode(Mode.FIXED);
        int rgbw = LampColor.rgbw(r, g, b, w);
        for (LampColor c : colors) {
            if (c.rgbw == rgbw) return selectColor(c.color, 0);
        }

        int[] colorAndLevel = colorAndLevelFor(r, b);
        return selectColor(colorAndLevel[0], colorAndLevel[1]);
    }

    /**
     * Returns {color, level}. Positive b gives the bluish side with a level down to -50; otherwise
     * r gives a warm color with level 0..50. Example: b=10 gives white=15*85/25.0=51, so color
     * 0xFFAAAAFF+0x3300+0x330000=0xFFDDDDFF and level -20.
     */
    private static int[] colorAndLevelFor(int r, int b) {
        if (b > 0) {
            final int white = b <= 25 ? (int) ((25 - b) * 85 / 25.0) : 0;
            return new int[]{(0xFFAAAAFF + (white << 8) + (white << 16)), Math.max(-50, -b * 2)};
        } else {
            int[] res = new int[2];

            double level = Math.min(r / 100.0, 1);
            double blue = level * 0x33;
            double red = level * 0x55;
            // -1 is 0xFFFFFFFF; the value named blue lowers the green byte and red lowers the blue
            // byte, so r=100 gives 0xFFFFCCAA.
            res[0] = -1 - (((int) blue) << 8) - ((int) red);

            res[1] = Math.max(0, Math.min(r / 2, 50));
            return res;
        }
    }

    /**
     * Does nothing when color equals selectedColor, so the level is not updated either. Before
     * layout the size is zero and the point is cleared so onDraw places it once sizes are known.
     */
    private int selectColor(int color, double level) {
        if (selectedColor != color) {
            selectedColor = color;

            final int width = getWidth(), height = getHeight();
            whiteLevel = mode == Mode.WHITE ? level : UNDEF_PARAM;
            colorAngle = mode == Mode.COLOR ? level : UNDEF_PARAM;

            if (width != 0 && height != 0) {
                updateSelectorPosition(width, height, level);
            } else {
                selectorPoint.x = 0;
                selectorPoint.y = 0;
            }

            postInvalidate();
        }

        return selectedColor;
    }

    /**
     * WHITE maps level -50..50 to y from 8dp to height-8dp and bends x along a cosine, so level 0
     * sits at width/2 + width/4 and both ends at width/2; FIXED centers the point in the slice
     * holding selectedColor; COLOR puts it at angle level on a ring 16dp inside the edge.
     */
    private void updateSelectorPosition(int width, int height, double level) {
        if (mode == Mode.WHITE) {
            int y = (int) ((height - 16 * density) * (50 + level) / 100 + 8 * density);
            int x = (int) (width / 2 + width / 4 * Math.cos(level / 50 * Math.PI / 2));
            // Moves within DIFF_MARGIN keep the current point; an unset point is always placed.
            if (Math.abs(y - selectorPoint.y) > DIFF_MARGIN || (selectorPoint.x == 0 && selectorPoint.y == 0)) {
                selectorPoint.x = x;
                selectorPoint.y = y;
            }
        } else if (mode == Mode.FIXED) {
            final int N = colors.size();
            for (int i = 0; i < N; i++) {
                if (((LampColor) colors.get(i)).color == selectedColor) {
                    // Slice middle measured clockwise from straight down, matching the arcs onDraw
                    // starts at about 90 degrees.
                    final double angle = (i + 0.5) * 2 * Math.PI / N;
                    selectorPoint.x = (int) (width / 2 - (width / 2 - 16 * density) * Math.sin(angle));
                    selectorPoint.y = (int) (width / 2 + (width / 2 - 16 * density) * Math.cos(angle));
                    break;
                }
            }
        } else {
            int x = (int) (width / 2 + (width / 2 - 16 * density) * Math.cos(level));
            int y = (int) (width / 2 + (width / 2 - 16 * density) * Math.sin(level));
            // A 6-pixel tolerance on either axis keeps a touch-placed point from jumping to the
            // computed one.
            if (Math.abs(y - selectorPoint.y) > 6 || Math.abs(x - selectorPoint.x) > 6 ||
                    (selectorPoint.x == 0 && selectorPoint.y == 0)) {
                selectorPoint.x = x;
                selectorPoint.y = y;
            }
        }
    }

    /**
     * PI/2 plus atan(x/y) lies in 0..PI and cannot tell opposite half-planes apart; callers use dy
     * and the side of x to pick the half.
     */
    private double angleOf(float x, float y) {
        return Math.PI / 2 + (Math.atan(x / y));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        final int width = getWidth();
        final int height = getHeight();

        final int cx = width >> 1;
        final int cy = height >> 1;

        final int R = (int) (16 * density);
        final int maxR = Math.min(width, height) / 2 - R;
        // Touches inside minR or beyond maxR count as off the ring; radius is a squared distance,
        // compared with squared bounds to avoid a square root.
        final int minR = (int) (67 * density);

        int dx = cx - x;
        int dy = cy - y;
        final int radius = dx * dx + dy * dy;

        final boolean less;
        int color;
        final double angle;
        int level;
        if (mode == Mode.COLOR) {
            angle = angleOf(dx, dy);

            // less marks touches above the center, or close to the horizontal axis, where the
            // angle is read from the other half.
            less = dy > 1 || (angle > 3 && x < cx) || (angle < 0.125 && x > cx);
            level = angleToColor(angle, less);
            color = normalizeColor(level);

            whiteLevel = UNDEF_PARAM;
            // Converted to the convention updateSelectorPosition uses with cos and sin, so a
            // redraw puts the selector back under the finger.
            colorAngle = (less ? (2 * Math.PI - angle) : (Math.PI - angle));
        } else if (mode == Mode.WHITE) {
            color = valueToWhiteColor(y, cy);
            // Level runs -50 at the top to 50 at the bottom; e.g. cy=200, y=300 gives 25.
            level = (y - cy) * 50 / cy;
            whiteLevel = level;
            colorAngle = UNDEF_PARAM;
        } else {
            angle = angleOf(dx, dy);
            less = dy > 1 || (angle > 3 && x < cx) || (angle < 0.125 && x > cx);
            // a is measured clockwise from the bottom like the drawn slices, kept in 0..2PI;
            // divisions is one slice's angle and index picks the slice.
            double a = Math.PI / 2 - angle + (less ? Math.PI : 0);
            if (a < 0) a += 2 * Math.PI;
            final double divisions = 2 * Math.PI / colors.size();
            int index = (int) Math.floor(a / divisions);

            color = ((LampColor) colors.get(index)).color;
            level = ((LampColor) colors.get(index)).rgbw;

            whiteLevel = UNDEF_PARAM;
            colorAngle = UNDEF_PARAM;
        }

        // In FIXED mode every event passes, even when the slice's color equals the current one;
        // ACTION_UP always passes so the final choice is reported.
        if (color != selectedColor || (mode == Mode.FIXED) || event.getAction() == MotionEvent.ACTION_UP) {

            final int D = R + R;
            // Repaints only the old selector, the new touch spot and a box around the center.
            postInvalidate(selectorPoint.x - R, selectorPoint.y - R,
                    selectorPoint.x + R, selectorPoint.y + R);

            postInvalidate(x - R, y - R, x + R, y + R);

            postInvalidate(cx - D, cy - D, cx + D, cy + D);

            // Off-view or off-ring touches, and every FIXED touch, clear the point so onDraw
            // rebuilds it from stored values.
            if (x < 0 || x >= width || y < 0 || y >= height || radius <= minR * minR || radius >= maxR * maxR || mode == Mode.FIXED) {
                selectorPoint.x = 0;
                selectorPoint.y = 0;
            } else {
                selectorPoint.x = x;
                selectorPoint.y = y;
            }

            // The listener hears only real color changes or the finger lift.
            if (colorListener != null && (color != selectedColor || event.getAction() == MotionEvent.ACTION_UP)) {
                colorListener.onColorChange(mode, color, level, event.getAction() == MotionEvent.ACTION_UP);
            }

            // Set after the listener call, so the comparison above still sees the previous color.
            selectedColor = color;
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (mode == Mode.FIXED) {
            fillPaint.setStrokeWidth(0);
            final int count = colors.size();
            for (int i = 0; i < count; i++) {
                final int color = ((LampColor) colors.get(i)).color;
                fillPaint.setColor(color);
                arcRect.set(2 * density, 2 * density, width - 2 * density, height - 2 * density);
                canvas.drawArc(arcRect, 89 + (i * 360f / count), (360f / count) + 1, true, fillPaint);
            }
        }

        final int x = selectorPoint.x;
        final int y = selectorPoint.y;
        // FIXED uses level 0 only to pass the check; updateSelectorPosition then finds the slice
        // of selectedColor.
        if (x == 0 && y == 0) {
            double level = 0;
            if (mode == Mode.COLOR) {
                level = colorAngle;
            } else if (mode == Mode.WHITE) {
                level = whiteLevel;
            }

            if (level != UNDEF_PARAM) updateSelectorPosition(width, height, level);
        }

        if (selectorPoint.x != 0 || selectorPoint.y != 0) {
            // Outer ring in the RGB inverse of the color keeps the selector visible on any
            // background, with the color itself drawn 2dp inside.
            fillPaint.setColor(selectedColor ^ 0xFFFFFF);
            canvas.drawCircle(selectorPoint.x, selectorPoint.y, density * 16, fillPaint);
            fillPaint.setColor(selectedColor);
            canvas.drawCircle(selectorPoint.x, selectorPoint.y, density * 14, fillPaint);
        }

        if (gray) {
            final int cx = width / 2;
            final int cy = height / 2;
            canvas.drawCircle(cx, cy, Math.min(cx, cy) + 0.5f, grayOverlayPaint);
        }
    }

    /**
     * Splits a 0..PI angle into three 60-degree ramps, each raising or lowering one byte by up to
     * 255. Example: less false at angle 0 gives 0xFF00FFFF, falling to 0xFF00FF00 as angle reaches
     * PI/3, where the next ramp starts at that same value.
     */
    private static int angleToColor(double angle, boolean less) {
        int color;
        if (less) {
            if (angle < 1 * Math.PI / 3) {
                // -0x10000 is 0xFFFF0000, so blue ramps up on red.
                color = (int) (angle * 255 * 3 / Math.PI) - 0x10000;
            } else if (angle < 2 * Math.PI / 3) {
                color = 0xFFFF00FF - (((int) ((angle - Math.PI / 3) * 255 * 3 / Math.PI)) << 16);
            } else {
                color = (((int) ((angle - 2 * Math.PI / 3) * 255 * 3 / Math.PI)) << 8) - 0xFFFF01;
            }
        } else {
            if (angle < 1 * Math.PI / 3) {
                color = 0xFF00FFFF - (int) (angle * 255 * 3 / Math.PI);
            } else if (angle < 2 * Math.PI / 3) {
                color = (((int) ((angle - Math.PI / 3) * 255 * 3 / Math.PI)) << 16) - 0xFF0100;
            } else {
                color = 0xFFFFFF00 - (((int) ((angle - 2 * Math.PI / 3) * 255 * 3 / Math.PI)) << 8);
            }
        }
        return color;
    }

    /**
     * value is the touch y and all the center y: the top half ramps from 0xFFAAAAFF to white, the
     * bottom half from white to 0xFFFFCCAA, with the same byte offsets as colorAndLevelFor.
     */
    private static int valueToWhiteColor(int value, int all) {
        int color;
        if (value < all) {
            double level = (double) value / all;
            int white = (int) (level * 0x55);
            color = (white << 8) + 0xFFAAAAFF + (white << 16);
        } else {
            int v = value - all;
            double level = ((double) v) / all;
            color = -1 - (((int) (0x33 * level)) << 8) - ((int) (level * 0x55));
        }
        return color;
    }

    /**
     * Piecewise hue, 60 degrees per sector, on input whose smallest channel is already zero; e.g.
     * 255, 127, 0 gives 127*PI/3/255, about 0.52.
     */
    private static double rgbToHueRadians(int r, int g, int b) {
        final double HSV_PART = 1 * Math.PI / 3;
        if (r >= g && r >= b) {
            if (g > b) {
                return (g * HSV_PART) / 0xFF;
            } else {
                return 2 * Math.PI - (b * HSV_PART) / 0xFF;
            }
        } else if (g >= r && g >= b) {
            if (r > b) {
                return (2 * HSV_PART) - (r * HSV_PART) / 0xFF;
            } else {
                return (2 * HSV_PART) + (b * HSV_PART) / 0xFF;
            }
        } else {
            if (r > g) {
                return (4 * HSV_PART) + (r * HSV_PART) / 0xFF;
            } else {
                return (4 * HSV_PART) - (g * HSV_PART) / 0xFF;
            }
        }
    }

    /**
     * When green and blue are both nonzero, doubles blue, capped at 255 above 127; e.g. 0xFF00FF40
     * becomes 0xFF00FF80, and other colors pass through.
     */
    private static int normalizeColor(int color) {
        int r = Color.red(color);
        int b = Color.blue(color);
        int g = Color.green(color);

        if (b != 0 && g != 0) {
            if (b > 127) {
                b = 0xFF;
            } else {
                b *= 2;
            }
            return Color.argb(0xFF, r, g, b);
        }
        return color;
    }

    /**
     * Linearises each sRGB channel and weights them into relative luminance, 0 for black to 1 for
     * white.
     */
    public static float luminance(int color) {
        double r = Color.red(color) / 255.0d;
        r = r < 0.03928d ? r / 12.92d : Math.pow((r + 0.055d) / 1.055d, 2.4d);

        double g = Color.green(color) / 255.0d;
        g = g < 0.03928d ? g / 12.92d : Math.pow((g + 0.055d) / 1.055d, 2.4d);

        double b = Color.blue(color) / 255.0d;
        b = b < 0.03928d ? b / 12.92d : Math.pow((b + 0.055d) / 1.055d, 2.4d);
        return (float)((0.2126d * r) + (0.7152d * g) + (0.0722d * b));
    }

    /**
     * True when any channel differs by more than 8.
     */
    public static boolean farColors(int c1, int c2) {
        return Math.abs(Color.red(c1) - Color.red(c2)) > 8
                || Math.abs(Color.green(c1) - Color.green(c2)) > 8
                || Math.abs(Color.blue(c1) - Color.blue(c2)) > 8;
    }

    /**
     * Replaces the entries without repainting or moving the selector; FIXED touches index into
     * this list, so it needs at least one entry before FIXED is used.
     */
    public void setColors(LampColor... colors) {
        this.colors.clear();
        Collections.addAll(this.colors, colors);
    }

    public Mode getMode() {
        return mode;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setColorListener(IColorListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setUseFixedAsWhite(boolean useFixedAsWhite) {
        this.useFixedAsWhite = useFixedAsWhite;
    }

}
