// Stand-in for NumberPickerView (not on Maven Central): a number picker over the platform NumberPicker.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class NumberPickerView extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker picker;
    private OnValueChangeListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to the FrameLayout, so the library's own picker attributes set in XML have
     * no effect in this stub.
     */
    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onValueChange(NumberPickerView.this, oldVal, newVal);
                }
            }
        });
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
    }

    public String getContentByCurrValue() {
        String[] displayed = picker.getDisplayedValues();
        int index = picker.getValue() - picker.getMinValue();
        return displayed != null && index >= 0 && index < displayed.length ? displayed[index] : String.valueOf(picker.getValue());
    }
}
