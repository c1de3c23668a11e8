/*
 * Lets the user pick a country code from a searchable list and hands it back to the caller. Search
 * text from the toolbar SearchView goes straight to the chooser fragment's filter. The fragment
 * reports the pick through onChoose, which returns it under CODE with RESULT_OK. Any other exit
 * leaves RESULT_CANCELED.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.valsavo.client.R;
import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.fragments.CodeChooseFragment;
import com.valsavo.client.utils.AndroidUtils;

public class CodeChooseActivity extends BaseActivity implements SearchView.OnQueryTextListener, CodeChooseFragment.IChooser {

	public static final String CODE = "CODE";
	private CodeChooseFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codes);
		// Looked up by the tag "chooser" after setContentView; the filter calls below assume it
		// was found.
		mFragment = (CodeChooseFragment) getSupportFragmentManager().findFragmentByTag("chooser");

		initDefaultToolbar(R.string.choose_country);
		// Default result, so leaving without a choice reports RESULT_CANCELED.
		setResult(RESULT_CANCELED);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		MenuItem menuItem = menu.findItem(R.id.action_search);
		if (menuItem != null) {
			SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
			// Opened expanded right away; clearFocus then takes the focus off the field.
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

	@Override
	public void attachPresenter() {
		// never using
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * No presenter is used, so this returns null.
	 */
	@Override
	public IPresenter<? extends IView> getPresenter() {
		return null;
	}
}
