/*
 * Receives the SMS purchase SDK's init and billing callbacks and turns them into readable result
 * strings. On a successful order it maps the pay code to a game item, reports the payment to
 * analytics, and delivers the item to the game on its GL thread. The constructor's Context must be
 * an AppActivity, because it is cast to one.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.dataeye.DCVirtualCurrency;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {
	private final String TAG="IAPListener";
	private AppActivity context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler handler) {
		this.context = (AppActivity) context;
		this.iapHandler = handler;
	}

	// /初始化结果的回调函数
	// /@param code 返回码
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		// The init result text goes to the handler as message what 10000, with the text in obj.
		Message message = iapHandler.obtainMessage(10000);
		message.obj = result;
		message.sendToTarget();
	}

	// /订购结果的回调函数
	// /@param code, 返回码
	// /@param arg1, 订购成功时包含 Paycode 和 TradeID
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		
		String paycode = null;
		// 1001 is the only code treated as success; any other code replaces the result with the
		// SDK's reason text.
		if (code == 1001){
			
			if (arg1 != null) {
				paycode = (String) arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += (",Paycode:" + paycode);
				}

				String tradeid = (String) arg1
						.get("TradeID");
				if (tradeid != null && tradeid.trim().length() != 0) {
					result += (",tradeid:" + tradeid);
				}
				// paycode对应付费项目
				final int item=AppActivity.s_instance.getItemIdByCode(paycode);
				
				// An item id of 0 gets no analytics report and no delivery. The price is divided
				// by 100 with integer division, so 650 reports 6.
				if (item!=0){
					int rmbfee = AppActivity.s_instance.mapItemPrice.get(item).itemPrice;
					DCVirtualCurrency.paymentSuccess(rmbfee/100, "CNY", "MMSDK");
					// Delivery runs on the GL thread, and item is final so the anonymous Runnable
					// can capture it.
					AppActivity.s_instance.runOnGLThread(new Runnable()
					{
						@Override
						public void run()
						{
							Log.v("purchase","send item " + item);
							AppActivity.onPurchaseFinished(0, item);
						}
					});
					
				}
				
			}
		}else{
			result = "订购结果：" + SMSPurchase.getReason(code);
		}
		// Runs for both success and failure, so the progress dialog always closes.
		context.dismissProgressDialog();
		System.out.println(result);
	}
}
