/*
 * Gives typed access to the views of the d_icon_picker layout: a title text, a tab strip, a
 * ViewPager2 and a plain divider view, all under a LinearLayout root. Both inflate overloads end
 * in bind, which looks up each child by id and only then builds an instance through the private
 * constructor. If any child is missing, binding stops with a NullPointerException that names the
 * resource id that failed.
 */
package com.valsavo.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valsavo.client.R;

public final class DIconPickerBinding implements ViewBinding {
    /**
     * The root is private and reachable only through getRoot, so callers receive it already typed
     * as LinearLayout rather than as a bare View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View switchShowHiddenBelowDivider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final ViewPager2 viewPagerLayout;

    private DIconPickerBinding(@NonNull LinearLayout rootView,
                               @NonNull View switchShowHiddenBelowDivider, @NonNull TabLayout tabLayout,
                               @NonNull MaterialTextView title, @NonNull ViewPager2 viewPagerLayout) {
        this.rootView = rootView;
        this.switchShowHiddenBelowDivider = switchShowHiddenBelowDivider;
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPagerLayout = viewPagerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and the caller
        // must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DIconPickerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root rather than
        // parent, which bind needs. Passing parent still lets the root get matching layout params.
        // Because addView below is called on parent directly, attachToParent may be true only when
        // parent is non-null.
        View root = inflater.inflate(R.layout.d_icon_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DIconPickerBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id
        // whose lookup failed, and the exception below can name it.
        int id;
        // Lookups run in a fixed order, and the first missing view breaks out. For example, if
        // switch_show_hidden_below_divider is found but tab_layout is not, id is left as
        // R.id.tab_layout, that name is reported, and title and view_pager_layout are never
        // searched.
        missingId: {
            id = R.id.switch_show_hidden_below_divider;
            View switchShowHiddenBelowDivider = ViewBindings.findChildViewById(rootView, id);
            if (switchShowHiddenBelowDivider == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.view_pager_layout;
            ViewPager2 viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLayout == null) {
                break missingId;
            }
            // The cast runs only after every child was found. A root that is not a LinearLayout
            // fails here with ClassCastException instead of the missing-view error.
            return new DIconPickerBinding((LinearLayout) rootView, switchShowHiddenBelowDivider, tabLayout, title,
                    viewPagerLayout);
        }
        // This is reached only through a break, so id always holds the first id whose view was not
        // found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
