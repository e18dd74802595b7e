// 替身：MM 短信计费 SDK，订购都回答未付费
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	/**
	 * The paycode is ignored and no SMS is sent, unlike the SMS billing SDK; every order ends as
	 * 401 with no map.
	 */
	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		listener.onBillingFinish(401, null);
	}

	public static String getReason(int code) {
		return code == 100 ? "初始化成功" : "未付费";
	}
}
