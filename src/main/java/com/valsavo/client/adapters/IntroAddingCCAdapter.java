/*
 * Pages a list of prebuilt views in a ViewPager; each view is added to the container when the
 * pager asks for its page, and removed when the page is destroyed. The page object is the view
 * itself.
 */
package com.valsavo.client.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntroAddingCCAdapter extends PagerAdapter {
    private  List<View> viewList = new ArrayList<>();

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setData(List<View> data) {
        this.viewList.clear();
        // Null or empty input leaves no pages.
        if(data != null && !data.isEmpty()){
            viewList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Package-private access to the live list itself, not a copy.
     */
    List<View> getData(){
        if(viewList == null){
            viewList = new ArrayList<>();
        }
        return viewList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager drop and re-create every page after
        // notifyDataSetChanged, so setData also replaces pages already shown.
        return PagerAdapter.POSITION_NONE;
    }
}
