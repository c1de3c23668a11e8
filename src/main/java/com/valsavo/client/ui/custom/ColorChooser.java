/*
 * Slide-in panel holding three icon grids: the user's recent colors, the preset colors from
 * ColorKeeper.mainColors, and eight named lighting scenarios. Each constructor runs init, which
 * inflates the layout into this ScrollView, wires click handlers that pass the tapped item to the
 * registered listener, and fills the grids. setColors and addColor change the recent list,
 * getNewColors returns colors added since creation with timestamps, and getTop merges recent and
 * preset colors. The adapters do not auto-notify, so each method that changes them refreshes the
 * grid itself.
 */
package com.valsavo.client.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valsavo.client.R;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.wifiDevices.services.ColorRepository;
import com.valsavo.client.wifiDevices.services.ColorRepository.RGBColor;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ColorChooser extends ScrollView {

    private Animation animationUp;
    private Animation animationDown;

    private IColorListener listener;
    private IScenarioListener scenarioListener;

    private RGBColorArrayAdapter myColorsAdapter;
    private RGBColorArrayAdapter mainColorsAdapter;
    private ScenariosAdapter scenariosAdapter;

    private IconGridView gvMy;
    private IconGridView gvMain;
    private IconGridView gvScena;
    private TextView tvMy;

    private LinkedList<ColorRepository.RGBColor> myColors;
    private LinkedList<ColorRepository.Color> newColors;
    /**
     * Order matters here: myColors and the adapters must exist before setColors(null), which
     * clears both and hides the empty recent-colors section.
     */
    private void init(Context context) {
        animationUp = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        animationDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        // Hiding waits for the end of the slide-down so the animation stays visible; toggle sets
        // VISIBLE before starting the slide-up.
        animationDown.setAnimationListener(new AnimationFinishListener() {
            @Override
            public void onAnimationFinish(Animation animation) {
                setVisibility(View.GONE);
            }
        });
        myColors = new LinkedList<>();
        newColors = new LinkedList<>();

        View root = LayoutInflater.from(context).inflate(R.layout.color_chooser, ColorChooser.this);
        tvMy = (TextView) root.findViewById(R.id.tv_my);
        gvMy = (IconGridView) root.findViewById(R.id.my);
        gvMain = (IconGridView) root.findViewById(R.id.main);
        gvScena = (IconGridView) root.findViewById(R.id.scenarios);
        findViewById(R.id.iv_arrow2).setOnClickListener(v -> toggle());
        // With no listener registered, a tap only resets the grid selection; listeners can be set
        // at any time after construction.
        gvMy.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.selectColor(myColorsAdapter.getItem(position));
            }
            gvMy.setSelection(-1);
        });
        gvMain.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.selectColor(mainColorsAdapter.getItem(position));
            }
            gvMain.setSelection(-1);
        });
        gvScena.setOnItemClickListener((parent, view, position, id) -> {
            if (scenarioListener != null) {
                scenarioListener.selectScenario(scenariosAdapter.getItem(position));
            }
            gvScena.setSelection(-1);
        });
        myColorsAdapter = new RGBColorArrayAdapter(context);
        mainColorsAdapter = new RGBColorArrayAdapter(context);
        scenariosAdapter = new ScenariosAdapter(context);
        // With auto-notify off, add and clear change the data without refreshing the grids; every
        // filling path ends with notifyDataSetChanged.
        myColorsAdapter.setNotifyOnChange(false);
        mainColorsAdapter.setNotifyOnChange(false);
        scenariosAdapter.setNotifyOnChange(false);
        gvMy.setAdapter(myColorsAdapter);
        gvMain.setAdapter(mainColorsAdapter);
        gvScena.setAdapter(scenariosAdapter);

        setColors(null);
        addMainColors();
        addScenarios();
    }

    /**
     * These names must match the cases in ColorKeeper.onDraw; any other name leaves its cell
     * blank.
     */
    private void addScenarios() {
        ScenariosAdapter adapter = scenariosAdapter;
        adapter.add("rgb_smooth");
        adapter.add("rgb_step");
        adapter.add("disco");
        adapter.add("forest");
        adapter.add("sky");
        adapter.add("romantic");
        adapter.add("snow");
        adapter.add("sun");
        adapter.notifyDataSetChanged();
    }

    private void addMainColors() {
        for (LampColorPicker.LampColor lampColor : ColorKeeper.mainColors.values()) {
            // Shifting each preset's int key left by 8 keeps the low byte free, and 0xFF puts 255
            // there, which ColorKeeper reads as brightness. Above 100, this means full-strength
            // drawing, and the preset is ringed for any selected brightness of the same color.
            mainColorsAdapter.add(ColorKeeper.getRgbColor(((long) lampColor.rgbw << 8) | 0xFF));
        }
        mainColorsAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws every cell so the selection rings follow the shared ColorKeeper.selectedRGBWY and
     * selectedScena after they change.
     */
    public void invalidateSelection() {
        myColorsAdapter.notifyDataSetChanged();
        mainColorsAdapter.notifyDataSetChanged();
        scenariosAdapter.notifyDataSetChanged();
    }

    /**
     * Shows each RGBColor as a 50 dp square ColorKeeper circle. The cast of a recycled view holds
     * because this adapter creates no other view type.
     */
    private static class RGBColorArrayAdapter extends ArrayAdapter<RGBColor> {
        Context mContext;
        int size;

        public RGBColorArrayAdapter(Context context) {
            super(context, 0);
            mContext = context;
            size = (int) AndroidUtils.INSTANCE.dpToPx(mContext, 50);
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            RGBColor color = getItem(position);
            ColorKeeper keeper;
            if (v == null) {
                keeper = new ColorKeeper(mContext);
                keeper.setLayoutParams(new AbsListView.LayoutParams(size, size));
            } else {
                keeper = (ColorKeeper) v;
            }
            keeper.setColor(ColorKeeper.getRGBWY(color));
            return keeper;
        }
    }

    /**
     * Same recycling as the color adapter, but each cell shows a scenario icon chosen by name.
     */
    private static class ScenariosAdapter extends ArrayAdapter<String> {
        Context mContext;
        int size;

        public ScenariosAdapter(Context context) {
            super(context, 0);
            mContext = context;
            size = (int) AndroidUtils.INSTANCE.dpToPx(mContext, 50);
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            String scena = getItem(position);
            ColorKeeper keeper;
            if (v == null) {
                keeper = new ColorKeeper(mContext);
                keeper.setLayoutParams(new AbsListView.LayoutParams(size, size));
            } else {
                keeper = (ColorKeeper) v;
            }
            keeper.setScenario(scena);
            return keeper;
        }
    }

    public void setListener(IColorListener listener) {
        this.listener = listener;
    }

    public void setScenarioListener(IScenarioListener scenarioListener) {
        this.scenarioListener = scenarioListener;
    }

    public ColorChooser(Context context) {
        super(context);
        init(context);
    }

    public ColorChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorChooser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ColorChooser(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Replaces the recent colors; a null or empty list hides both the label and the grid.
     */
    public void setColors(List<RGBColor> colors) {
        myColorsAdapter.clear();
        myColors.clear();
        if (colors == null || colors.isEmpty()) {
            tvMy.setVisibility(GONE);
            gvMy.setVisibility(GONE);
        } else {
            myColors.addAll(colors);
            myColorsAdapter.addAll(colors);
            tvMy.setVisibility(VISIBLE);
            gvMy.setVisibility(VISIBLE);
            myColorsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Newest first, and both lists are capped at 10, so an eleventh add drops the oldest entry.
     * Duplicates are not merged, so one color can appear twice.
     */
    public void addColor(RGBColor color) {
        myColors.addFirst(color);
        newColors.addFirst(new ColorRepository.Color(color, new Date()));
        while (myColors.size() > 10) myColors.removeLast();
        while (newColors.size() > 10) newColors.removeLast();
        myColorsAdapter.clear();
        myColorsAdapter.addAll(myColors);
        myColorsAdapter.notifyDataSetChanged();
        tvMy.setVisibility(VISIBLE);
        gvMy.setVisibility(VISIBLE);
    }

    /**
     * Returns a copy, so callers cannot change the internal list.
     */
    public List<ColorRepository.Color> getNewColors() {
        return new ArrayList<>(newColors);
    }

    /**
     * Fills from recent colors first, then tops up with presets. Example: size 5 with 3 recent
     * colors gives those 3 plus the first 2 presets; a size of 0 or less gives an empty list.
     */
    public List<RGBColor> getTop(int size) {
        ArrayList<RGBColor> top = new ArrayList<>();
        for (int i = 0; i < Math.min(myColorsAdapter.getCount(), size); i++) {
            top.add(myColorsAdapter.getItem(i));
        }
        size -= top.size();
        for (int i = 0; i < Math.min(mainColorsAdapter.getCount(), size); i++) {
            top.add(mainColorsAdapter.getItem(i));
        }
        return top;
    }

    public interface IColorListener {
        void selectColor(RGBColor color);
    }

    public interface IScenarioListener {
        void selectScenario(String scenario);
    }

    /**
     * GONE counts as hidden, so toggling shows the view and slides it up; otherwise it slides down
     * and the animation listener hides it afterwards.
     */
    public void toggle() {
        boolean showing = getVisibility() == GONE;
        if (showing) setVisibility(View.VISIBLE);
        startAnimation(showing ? animationUp : animationDown);
    }
}
