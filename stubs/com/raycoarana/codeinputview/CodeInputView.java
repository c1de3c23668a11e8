// Stand-in for CodeInputView (not on Maven Central): a fixed-length code field that reports the code once it is complete.
package com.raycoarana.codeinputview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one numeric field that locks and passes its text to each listener once it reaches the
 * fixed four-digit length. The attributes are handed only to LinearLayout and not read, so the
 * code length stays at four, unlike the library, which reads it from its XML attributes.
 */
public class CodeInputView extends LinearLayout {
    private static final int DEFAULT_LENGTH = 4;

    private final EditText input;
    private final TextView errorView;
    private final List<OnCodeCompleteListener> listeners = new ArrayList<>();
    private int length = DEFAULT_LENGTH;
    private boolean editable = true;

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == length) {
                    editable = false;
                    input.setEnabled(false);
                    String code = s.toString();
                    for (OnCodeCompleteListener l : new ArrayList<>(listeners)) {
                        l.onCompleted(code);
                    }
                }
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addOnCompleteListener(OnCodeCompleteListener listener) {
        listeners.add(listener);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        input.setEnabled(editable);
    }

    public void setCode(String code) {
        input.setText(code == null ? "" : code);
    }

    public void setError(int errorRes) {
        setError(getContext().getString(errorRes));
    }

    public void setError(String error) {
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    public void clearError() {
        errorView.setText("");
        errorView.setVisibility(GONE);
    }

    /**
     * A press focuses the field and opens the keyboard while it is editable.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && editable) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
