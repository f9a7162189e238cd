// Stand-in for the payment SDK's PayTask (a billing service is not rebuilt here): it takes no
// payment and answers unpaid; only a test's own call to answerPaid makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** For tests only. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public String pay(String orderInfo) {
		Log.i("PayTask", "pay " + orderInfo);
		if (paid) {
			return "resultStatus={9000};memo={paid};result={" + orderInfo + "}";
		}
		return "resultStatus={4000};memo={not paid: this stand-in takes no payment};result={}";
	}
}
