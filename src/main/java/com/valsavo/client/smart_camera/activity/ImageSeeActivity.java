/*
 * Shows full-screen, swipeable images from the "AbsolutePath" string array passed in the intent,
 * starting at the "currentImage" position. A PagerAdapter builds one PhotoView per page and loads
 * it through the shared ImageLoader. Whenever a page becomes primary, the adapter updates
 * currentImage and sets the toolbar title to a date cut from that image's path. The share menu
 * item acts on currentImage: it asks for write-storage permission when needed, and once the
 * permission is held it sends that file to a chooser through a FileProvider URI.
 */
package com.valsavo.client.smart_camera.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.modules.cameras.yoosee.ui.custom.PhotoViewPagerImpl;
import com.squareup.picasso.Target;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.senab.photoview.PhotoView;

public class ImageSeeActivity extends BaseSettingsActivity {

    Context context;
    PagerAdapter adapter;
    public String[] AbsolutePath;
    private String TAG = "FullscreenImageView";
    public int currentImage;
    ViewPager mPager;
    int screenWidth, screenHeight;
    private Toolbar toolbar;
    private TextView mTitle;
    private Target mTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_see);
        Intent intent = getIntent();
        currentImage = (Integer) intent.getSerializableExtra("currentImage");
        AbsolutePath  = (String[]) intent.getSerializableExtra("AbsolutePath");
        context = this;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initComponent();
        initActionBar();
    }

    public void initComponent() {
        // The pager keeps one built page on each side of the current one.
        mPager = (PhotoViewPagerImpl) findViewById(R.id.list_view);
        adapter = new GalleryImage(this);
        mPager.setOffscreenPageLimit(1);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(currentImage);
    }

    /**
     * Method for initializing toolbar
     */
    private void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ic_back);

            mTitle = toolbar.findViewById(R.id.toolbar_title);
            if (mTitle != null) {
                // The title comes from the ten characters that start 23 from the end of the path
                // and stop 13 from the end; for a 40-character path these are characters 17
                // through 26. A path shorter than 23 characters throws here.
                mTitle.setText(dateTime(AbsolutePath[currentImage].substring(AbsolutePath[currentImage].length()-23,
                        AbsolutePath[currentImage].length() -13)));
            }
        }
    }

    class GalleryImage extends PagerAdapter {

        /**
         * Refers to the same array as AbsolutePath, so page positions and currentImage index the
         * same paths.
         */
        private String[] images;
        private DisplayImageOptions options;

        GalleryImage(Context context) {
            images = AbsolutePath;
            // Images are cached on disk only and decoded with a whole-number subsampling factor,
            // which keeps large photos smaller in memory.
            this.options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true).cacheInMemory(false)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {

            PhotoView imageView = new PhotoView(context);

            ImageLoader.getInstance().displayImage(images[position], imageView,options);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page's view is also its key object: isViewFromObject checks it by equality and
            // destroyItem removes it from the container.
            view.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }


        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, @NonNull Object object) {
            // The pager calls this for the page on screen, so currentImage follows swipes and
            // sharing uses the visible image; the title is cut the same way as in initActionBar.
            currentImage = position;
            mTitle.setText( dateTime(images[position].substring(images[position].length()-23, images[position].length() -13)));
        }

    }

    /**
     * Ties the permission request in onOptionsItemSelected to its result in
     * onRequestPermissionsResult.
     */
    private Integer REQUEST_CODE = 12345;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // Without the write permission the tap only requests it; the share then happens in
            // onRequestPermissionsResult if the user grants it.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                shareImage();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Shares only when the first requested permission is the write permission and it was
        // granted; a denial does nothing beyond the superclass call.
        if(requestCode == REQUEST_CODE && permissions.length > 0
                && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            shareImage();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void shareImage() {
        String imageName = AbsolutePath[currentImage].replaceAll("file:/", "");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Set the MIME type
        shareIntent.setType("image/jpg");
        File fileWithinMyDir = new File(imageName);
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException when no such provider is declared or the file lies outside its
        // configured paths.
        Uri fileUri =
                FileProvider.getUriForFile(
                        ImageSeeActivity.this,
                        ValsavoApplication.getContext().getPackageName()  + ".provider",
                        fileWithinMyDir);

        // Add the URI
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Lets the app picked in the chooser read the content URI without holding storage
        // permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(shareIntent, getString(R.string.common_share)));

    }

    public void shareImage2() {
    }

    /**
     * Parses str with the first pattern and formats the result with the second; a parse failure is
     * only logged, not rethrown.
     */
    public String dateTime(String str){
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-mm-dd");
        Date date1 = null;
        try {
            date1 = sdf1.parse(str);
        } catch (Exception e){
            e.printStackTrace();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd.mm.yyyy");
        return sdf2.format(date1);
    }
}
