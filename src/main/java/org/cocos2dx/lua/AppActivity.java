/*
 * Runs SMS billing for a cocos2d-x Lua game: onCreate fills the item table, registers one
 * IAPListener with the SDK and starts LongZhuService. The static purchase, called from Lua, relies
 * on s_instance being set in onCreate, shows a wait dialog and orders the item's paycode.
 * dismissProgressDialog and onPurchaseFinished close that dialog and hand a result to Lua.
 */
package org.cocos2dx.lua;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.util.HashMap;
import java.util.Map;

import mm.sms.purchasesdk.SMSPurchase;

public class AppActivity extends Cocos2dxActivity {
	public static AppActivity s_instance;
	// 付费项目：编号 -> 计费点和价格
	public HashMap<Integer, ItemInfo> mapItemPrice = new HashMap<Integer, ItemInfo>();
	private IAPListener mListener;
	private ProgressDialog mProgressDialog;

	public static class ItemInfo {
		public String payCode;
		public int itemPrice; // 单位：分

		public ItemInfo(String payCode, int itemPrice) {
			this.payCode = payCode;
			this.itemPrice = itemPrice;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_instance = this;
		// Keys are the item numbers Lua passes to purchase; item 2 costs 600 fen, which the test
		// sees reported as 6.0 CNY.
		mapItemPrice.put(1, new ItemInfo("30000000000001", 200));
		mapItemPrice.put(2, new ItemInfo("30000000000002", 600));
		mapItemPrice.put(3, new ItemInfo("30000000000003", 1000));
		mListener = new IAPListener(this, new IAPHandler(this));
		SMSPurchase.getInstance().smsInit(this, mListener);
		startService(new Intent(this, LongZhuService.class));
	}

	/**
	 * Reverse lookup by paycode; no match gives 0, which no item uses.
	 */
	public int getItemIdByCode(String code) {
		for (Map.Entry<Integer, ItemInfo> e : mapItemPrice.entrySet()) {
			if (e.getValue().payCode.equals(code)) {
				return e.getKey();
			}
		}
		return 0;
	}

	// 由 Lua 调用：订购付费项目
	public static void purchase(final int item) {
		s_instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				s_instance.mProgressDialog = ProgressDialog.show(s_instance, null, "请稍候...");
				SMSPurchase.getInstance().smsOrder(s_instance, s_instance.mapItemPrice.get(item).payCode, s_instance.mListener);
			}
		});
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	// 把订购结果交给 Lua 的全局函数 onPurchaseFinished
	public static void onPurchaseFinished(int result, int item) {
		// Lua gets one string, e.g. "0,2" for paid item 2.
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onPurchaseFinished", result + "," + item);
	}
}
