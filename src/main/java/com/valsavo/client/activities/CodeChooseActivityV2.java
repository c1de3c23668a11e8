/*
 * Lets the user pick a country code from a searchable list and returns it to the caller. The
 * toolbar has a back icon and a fixed title. Query text is passed on to the chooser fragment's
 * filter. A pick arrives through onChoose and is returned under CODE with RESULT_OK; otherwise the
 * result stays RESULT_CANCELED.
 */
package com.valsavo.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.fragments.CodeChooseFragment;
import com.valsavo.client.utils.AndroidUtils;

public class CodeChooseActivityV2 extends ActivityValsavo implements SearchView.OnQueryTextListener, CodeChooseFragment.IChooser {

	public static final String CODE = "CODE";
	private CodeChooseFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codes_v2);
		initActionBar();
		// Found by the tag "chooser" after setContentView; the filter calls assume it exists.
		mFragment = (CodeChooseFragment) getSupportFragmentManager().findFragmentByTag("chooser");
		// Default result, so back navigation without a choice reports RESULT_CANCELED.
		setResult(RESULT_CANCELED);
	}

	private void initActionBar() {
		// Toolbar and title view are used without null checks, so activity_codes_v2 must contain
		// both.
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The back icon runs the same path as the system back button.
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		toolbar.setNavigationIcon(R.drawable.ic_back);

		TextView title = toolbar.findViewById(R.id.toolbar_title);
		title.setText(R.string.choose_country);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		MenuItem menuItem = menu.findItem(R.id.action_search);
		if (menuItem != null) {
			SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
			// Opened expanded, then focus is cleared from the field.
			searchView.setIconified(false);
			searchView.setOnQueryTextListener(this);
			searchView.clearFocus();
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		mFragment.filter(query);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Filters on every keystroke; submit repeats the same filter.
		mFragment.filter(newText);
		return true;
	}

	@Override
	public void onChoose(AndroidUtils.CodeData code) {
		Intent data = new Intent();
		// The caller reads the chosen CodeData under the CODE key.
		data.putExtra(CODE, code);
		setResult(RESULT_OK, data);
		finish();
	}
}
