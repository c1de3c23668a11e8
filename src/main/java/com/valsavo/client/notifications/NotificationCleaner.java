/*
 * Handles the clear broadcast by emptying the message list that NotificationManager keeps for a
 * notification id.
 */
package com.valsavo.client.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;

public class NotificationCleaner extends BroadcastReceiver {


	public static final String ACTION = "com.valsavo.client.NOTIFICATIONS_CLEAR";
	public static final String ID = "ID";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(ACTION.equals(action)) {
			// A missing extra gives id 0, and an id with no list in the map is ignored.
			int id = intent.getIntExtra(ID, 0);
			LinkedList<String> messages = NotificationManager.getInstance().messagesMap.get(id);
			if(messages != null)
				messages.clear();
		}
	}
}
