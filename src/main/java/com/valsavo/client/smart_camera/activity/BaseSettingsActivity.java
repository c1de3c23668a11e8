/*
 * Base for settings screens: it sets result 1004 on creation and changes it to 1003 when a child
 * activity started with request code 1000 returns 1003. The static contact is shared with
 * subclasses.
 */
package com.valsavo.client.smart_camera.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valsavo.client.smart_camera.BaseChinaCameraActivity;
import com.valsavo.client.smart_camera.data.Contact;

public class BaseSettingsActivity extends BaseChinaCameraActivity {

	public static final String CONTACT = "contact";

	public static Contact contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(1004);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == 1003) {
			setResult(1003);
		}
	}
}
