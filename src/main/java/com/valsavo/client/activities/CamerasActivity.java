/*
 * Hosts the cameras list fragment in a screen with its own toolbar. The toolbar's title text view
 * is kept in step with the activity title, and a help menu entry opens the FAQ screen.
 */
package com.valsavo.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valsavo.client.R;
import com.valsavo.client.ui.main_screens.cameras.CamerasFragment;

public class CamerasActivity extends AppCompatActivity {

    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initActionBar();
        // First creation only; after a recreate the restored fragment is kept.
        if (savedInstanceState == null) {
            CamerasFragment fragment = new CamerasFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }

        // Called after initActionBar, so mTitle has been looked up and receives the text.
        setTitle(getString(R.string.cameras_tab));

        Log.d("LOG_T", "Activity " + getClass().getSimpleName() + ": created ");
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        if (toolbar != null) {
            // Without a toolbar mTitle stays null, and both setTitle overrides then set only the
            // window title.
            mTitle = toolbar.findViewById(R.id.toolbar_title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // menu item help, shown in action bar if there is room
        menu.add(0, 1, 0, "help")
                .setIcon(R.drawable.ic_help).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ID 1 is the help item added in onCreateOptionsMenu; every other item, home included,
        // returns false without calling super.
        if (item.getItemId() == 1) {
            Intent intent = new Intent(this, FaqActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Both overloads also copy the title into the toolbar's own title view.
        super.setTitle(title);
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (mTitle != null) {
            mTitle.setText(titleId);
        }
    }
}
