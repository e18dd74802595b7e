// 替身：DataEye 统计 SDK，只把付费记入日志
package com.dataeye;

import android.util.Log;

/**
 * Writes each reported payment to the Android log and nothing more.
 */
public class DCVirtualCurrency {
	public static void paymentSuccess(double amount, String currencyType, String paymentType) {
		Log.i("DataEye", "paymentSuccess " + amount + " " + currencyType + " " + paymentType);
	}
}
