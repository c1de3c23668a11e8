// Stand-in for MaterialSearchBar (not on Maven Central): the base adapter of the search bar's suggestion list.
package com.mancj.materialsearchbar.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds at most maxSuggestionsCount rows from its own copy of the list; height is rows times row
 * dp, e.g. 5 × 48 = 240.
 */
public abstract class SuggestionsAdapter<S, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    private final LayoutInflater layoutInflater;
    protected List<S> suggestions = new ArrayList<>();
    protected int maxSuggestionsCount = 5;

    public SuggestionsAdapter(LayoutInflater inflater) {
        this.layoutInflater = inflater;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setSuggestions(List<S> suggestions) {
        this.suggestions = suggestions == null ? new ArrayList<S>() : new ArrayList<>(suggestions);
        notifyDataSetChanged();
    }

    public void clearSuggestions() {
        suggestions.clear();
        notifyDataSetChanged();
    }

    public int getListHeight() {
        return getItemCount() * getSingleViewHeight();
    }

    public abstract void onBindSuggestionHolder(S suggestion, V holder, int position);

    /**
     * Height of one row in dp.
     */
    public abstract int getSingleViewHeight();

    @Override
    public void onBindViewHolder(V holder, int position) {
        onBindSuggestionHolder(suggestions.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return Math.min(suggestions.size(), maxSuggestionsCount);
    }
}
