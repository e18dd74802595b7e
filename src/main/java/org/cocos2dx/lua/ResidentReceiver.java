/*
 * Starts LongZhuService whenever the alarm broadcast arrives, so its onStartCommand runs once per
 * alarm.
 */
package org.cocos2dx.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ResidentReceiver extends  BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
        Intent sendIntent = new Intent(context,LongZhuService.class);
        context.startService(sendIntent);
	}

}
