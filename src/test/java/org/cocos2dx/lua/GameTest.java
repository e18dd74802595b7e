/*
 * Robolectric tests that drive AppActivity, IAPListener, IAPHandler, LongZhuService and
 * ResidentReceiver against the stub SDKs. They read outcomes from toasts, dialogs, started
 * services, alarms, notifications and the lines the stubs log under the tags Cocos2dxLuaJavaBridge
 * and DataEye. Helpers launch the activity, fake a billing callback and create the service at a
 * chosen local hour.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velmetec.zuma.R;

import java.util.HashMap;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private AppActivity launch() {
		// Idling the main looper runs whatever startup posted to it before the test checks
		// results.
		AppActivity activity = Robolectric.buildActivity(AppActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private boolean none(String tag) {
		return ShadowLog.getLogsForTag(tag).isEmpty();
	}

	private String started() {
		// Each call consumes one recorded service start.
		return shadowOf(app).getNextStartedService().getComponent().getClassName();
	}

	private void pay(AppActivity activity, String paycode, boolean withMap) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Paycode", paycode);
		// Calls a fresh listener directly with code 1001 and either a map holding only Paycode or
		// no map.
		new IAPListener(activity, new IAPHandler(activity)).onBillingFinish(1001, withMap ? map : null);
	}

	private ServiceController<LongZhuService> at(int hour) {
		// The fixed zone offset is (hour*3600000 + 1800000 - now) mod one day, so local time reads
		// hour:30 whatever the real clock says. The static pushIndex is reset so each service
		// starts from the first text.
		TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(hour * 3600000L + 1800000L - System.currentTimeMillis(), 86400000L), "test"));
		LongZhuService.pushIndex = 0;
		return Robolectric.buildService(LongZhuService.class).create();
	}

	private Notification posted() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(9527);
	}

	@Test
	public void startShowsInitResultAndStartsService() {
		launch();
		// The stub init reports code 100, whose reason is 初始化成功.
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		assertEquals(LongZhuService.class.getName(), started());
	}

	@Test
	public void unpaidOrderDismissesDialogAndHandsNothingToLua() {
		launch();
		// The stub answers every order with 401 and no map, so the dialog must close and nothing
		// reach Lua.
		AppActivity.purchase(2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(none("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void paidOrderHandsItemToLuaAndReportsPrice() {
		pay(launch(), "30000000000002", true);
		// Paycode …02 maps back to item 2, result 0 reaches Lua, and 600 fen is reported as 6.0.
		assertEquals("onPurchaseFinished(0,2)", ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(0).msg);
		assertEquals("paymentSuccess 6.0 CNY MMSDK", ShadowLog.getLogsForTag("DataEye").get(0).msg);
	}

	@Test
	public void unknownOrMissingPaycodeHandsNothingOn() {
		AppActivity activity = launch();
		// An unknown paycode, a null Paycode and a missing map must each stop before Lua and
		// DataEye.
		pay(activity, "30000000000009", true);
		pay(activity, null, true);
		pay(activity, null, false);
		assertTrue(none("Cocos2dxLuaJavaBridge") && none("DataEye"));
	}

	@Test
	public void alarmStartsServiceThroughReceiver() {
		at(9);
		// Creating the service schedules an alarm whose PendingIntent targets ResidentReceiver.
		Intent intent = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(ResidentReceiver.class.getName(), intent.getComponent().getClassName());
		new ResidentReceiver().onReceive(app, intent);
		assertEquals(LongZhuService.class.getName(), started());
	}

	@Test
	public void postsFirstTextsAtEightOnly() {
		// At 9:30 nothing is posted; at 8:30 the first text is posted.
		at(9).startCommand(0, 1);
		assertNull(posted());
		at(8).startCommand(0, 1);
		Notification n = posted();
		assertEquals("来自龙之谷的救援信！", n.tickerText);
		View v = n.contentView.apply(app, null);
		assertEquals("守护龙之谷！", ((TextView) v.findViewById(R.id.title)).getText());
		assertEquals("小伙伴们纷纷倒在了第16关！", ((TextView) v.findViewById(R.id.description)).getText());
		assertEquals(AppActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void textsWrapAfterSixPosts() {
		ServiceController<LongZhuService> service = at(20);
		for (int i = 0; i < 6; i++) {
			// Six starts post the six texts in order; the seventh wraps back to the first.
			service.startCommand(0, i);
		}
		assertEquals("暗黑Boss来袭！出击迎战！", posted().tickerText);
		service.startCommand(0, 6);
		assertEquals("来自龙之谷的救援信！", posted().tickerText);
	}
}
