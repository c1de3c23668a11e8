/*
 * Shows a failure screen whose title, description and button label come from the argument bundle
 * under the three public keys, and reports a button press to the host as repeatDeleteClick. The
 * host must implement DeleteSuccessFragment.DeleteZwaveClickListener, since onAttach casts the
 * context to it.
 */
package com.valsavo.client.fragments.deleteZwave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;

public class DeleteFailureFragment extends Fragment {
	/**
	 * Callers put these keys into the bundle they pass to newInstance, and a missing key makes
	 * getString return null for that view.
	 */
	public static final String TITLE_TEXT_KEY = "Title text";
	public static final String DESCRIPTION_TEXT_KEY = "Description text";
	public static final String BUTTON_TEXT_KEY = "Button text";
	private TextView tvTitle, tvDescription;
	private AppCompatButton btnRepeat;
	/**
	 * The listener interface is shared with DeleteSuccessFragment, so one host serves both result
	 * screens.
	 */
	private DeleteSuccessFragment.DeleteZwaveClickListener listener;

	public static DeleteFailureFragment newInstance(Bundle args) {
		DeleteFailureFragment fragment = new DeleteFailureFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (DeleteSuccessFragment.DeleteZwaveClickListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_delete_failure, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvTitle = view.findViewById(R.id.tvTitle);
		tvDescription = view.findViewById(R.id.tv_note);
		btnRepeat = view.findViewById(R.id.btnRepeat);

		// Without arguments the views keep the texts given in the layout.
		if (getArguments() != null) {
			tvTitle.setText(getArguments().getString(TITLE_TEXT_KEY));
			tvDescription.setText(getArguments().getString(DESCRIPTION_TEXT_KEY));
			btnRepeat.setText(getArguments().getString(BUTTON_TEXT_KEY));
		}

		btnRepeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.repeatDeleteClick();
			}
		});
	}
}
