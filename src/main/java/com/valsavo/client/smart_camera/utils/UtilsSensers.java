/*
 * Holds one drawable resource per sensor icon page; setupItem puts that resource into the page's
 * img_item image view, so the view passed in must contain a view with that id.
 */
package com.valsavo.client.smart_camera.utils;

import android.view.View;
import android.widget.ImageView;

import com.valsavo.client.R;

/**
 * The sensor icon pages of HorizontalPagerAdapter (layout item_choose_icon_for_senser).
 */
public class UtilsSensers {

    public static class LibraryObject {
        private final int res;

        public LibraryObject(int res) {
            this.res = res;
        }

        public int getRes() {
            return res;
        }
    }

    public static void setupItem(View view, LibraryObject libraryObject) {
        ImageView img = view.findViewById(R.id.img_item);
        img.setImageResource(libraryObject.getRes());
    }
}
