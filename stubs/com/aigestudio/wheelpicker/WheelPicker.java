// Stand-in for WheelPicker (not on Maven Central): a picker over a list of items, shown with the platform NumberPicker.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends FrameLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final NumberPicker picker;
    private List data = new ArrayList();
    private OnItemSelectedListener listener;
    private Typeface typeface;
    private int itemTextSize;
    private boolean curved;
    private boolean atmospheric;
    private boolean curtain;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to the FrameLayout, so the library's wheel attributes set in XML are
     * ignored in this stub.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (listener != null && newVal < data.size()) {
                    listener.onItemSelected(WheelPicker.this, data.get(newVal), newVal);
                }
            }
        });
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyData();
    }

    /**
     * The list itself is kept, so items added to it show after the next setData.
     */
    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        applyData();
    }

    private void applyData() {
        int selected = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, data.size() - 1));
        if (data.isEmpty()) {
            picker.setDisplayedValues(new String[]{""});
        } else {
            String[] labels = new String[data.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(data.get(i));
            }
            picker.setDisplayedValues(labels);
        }
        picker.setValue(Math.min(selected, Math.max(0, data.size() - 1)));
    }

    public int getCurrentItemPosition() {
        return picker.getValue();
    }

    /**
     * Selects the item at position; obfuscated name kept as the caller uses it.
     */
    public void k(int position, boolean animated) {
        if (data.isEmpty()) return;
        picker.setValue(Math.max(0, Math.min(position, data.size() - 1)));
    }

    /**
     * This setter and the four below only store their value, and nothing in this stub reads them,
     * so items look as the platform NumberPicker draws them; the library draws its items with
     * these settings.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
