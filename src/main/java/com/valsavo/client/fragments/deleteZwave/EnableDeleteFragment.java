/*
 * Shows the screen displayed while the add/delete manager is in delete mode. Delete mode is
 * switched on at every resume and off at every pause, so it lasts only while the fragment is in
 * the foreground. After the view exists, the host can show or hide the text block and set the
 * title and description through the public setters.
 */
package com.valsavo.client.fragments.deleteZwave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;

public class EnableDeleteFragment extends Fragment {

	private TextView tvTitle, tvDescription;
	private LinearLayout textLayout;

	public static EnableDeleteFragment newInstance(Bundle args) {
		EnableDeleteFragment fragment = new EnableDeleteFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.enable_delete_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		textLayout = view.findViewById(R.id.textLayout);
		tvTitle = view.findViewById(R.id.tvTitle);
		tvDescription = view.findViewById(R.id.tv_note);

	}

	@Override
	public void onResume() {
		super.onResume();
		// This is paired with onPause so delete mode is switched off whenever the fragment leaves
		// the foreground.
		ValsavoManager.getInstance().getAddDeleteManager().enableDeleteCCMode();
	}

	@Override
	public void onPause() {
		super.onPause();
		ValsavoManager.getInstance().getAddDeleteManager().disableDeleteCCMode();
	}

	/**
	 * Call this only after onViewCreated, which binds textLayout.
	 */
	public void setVisibilityText(boolean isVisibility) {
		textLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}

	/**
	 * A call made before onViewCreated finds a null view and is ignored.
	 */
	public void setTitleText(String title) {
		if (tvTitle != null) tvTitle.setText(title);
	}

	public void setDescriptionText(String description) {
		if (tvTitle != null) tvDescription.setText(description);
	}

}
