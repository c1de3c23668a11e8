// Stand-in for MaterialSearchBar (not on Maven Central): a search field with a suggestion list under it.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.List;

/**
 * Stacks an EditText above a suggestion RecyclerView whose height is the adapter's dp height.
 * onButtonClicked is never called, because there is no navigation, menu, speech or clear button as
 * in the library.
 */
public class MaterialSearchBar extends LinearLayout {
    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private final RecyclerView suggestionsList;
    private SuggestionsAdapter adapter;
    private OnSearchActionListener listener;
    private boolean searchEnabled;

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    listener.onSearchConfirmed(searchEdit.getText());
                }
                hideSuggestionsList();
                return true;
            }
        });
        addView(searchEdit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        suggestionsList = new RecyclerView(context);
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setCustomSuggestionAdapter(SuggestionsAdapter suggestionAdapter) {
        adapter = suggestionAdapter;
        suggestionsList.setAdapter(suggestionAdapter);
    }

    @SuppressWarnings("unchecked")
    public void updateLastSuggestions(List suggestions) {
        if (adapter == null) return;
        adapter.setSuggestions(suggestions);
        showSuggestionsList();
    }

    public void clearSuggestions() {
        if (adapter != null) {
            adapter.clearSuggestions();
        }
        hideSuggestionsList();
    }

    private void showSuggestionsList() {
        if (adapter == null || adapter.getItemCount() == 0) {
            hideSuggestionsList();
            return;
        }
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adapter.getListHeight(),
                getResources().getDisplayMetrics());
        ViewGroup.LayoutParams lp = suggestionsList.getLayoutParams();
        lp.height = (int) height;
        suggestionsList.setLayoutParams(lp);
        suggestionsList.setVisibility(VISIBLE);
    }

    public void hideSuggestionsList() {
        suggestionsList.setVisibility(GONE);
    }

    /**
     * Only focuses the field and shows the keyboard; the library also animates the bar from its
     * placeholder into the search field.
     */
    public void enableSearch() {
        if (searchEnabled) return;
        searchEnabled = true;
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        }
        if (listener != null) {
            listener.onSearchStateChanged(true);
        }
    }
}
