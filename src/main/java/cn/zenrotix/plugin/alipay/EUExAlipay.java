/*
 * Bridges a web page's uexAlipay JavaScript calls to the Alipay SDK and reports outcomes back
 * through uexAlipay.onStatus. setPayInfo stores merchant settings in mPayConfig, which pay needs
 * before it will run. pay builds an order string from four arguments, signs it with the stored
 * private key and hands it to PayTask on a worker thread. The result returns as a Message to
 * mHandler, which maps the SDK status code to 0, 1 or 2. regCode replaces the string isOK checks,
 * and startApp launches another installed app by package name.
 */
package cn.zenrotix.plugin.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.zywx.wbpalmstar.base.BHtmlDecrypt;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

public class EUExAlipay extends EUExBase {

	/**
	 * Message.what tag that mHandler uses to recognise payment results coming from the worker
	 * thread.
	 */
	private static final int RQF_PAY = 1;
	/**
	 * Default text checked by isOK; regCode overwrites it.
	 */
	private String signString = "NsCP7Gv/D9OTeCgzD6tzHVvhseJA4zjWZdlqbJO00+3jC9GO+rDPZGKbekn9w+hS8/W57cjGauMSFHnh4EyjHiNmS86XZLwC45ERkKpQkcbEpihHOkDsgYuiuXpYpcXLlSD7RmqxuAMpH7ppQIb6xAgkglgxTft9lRB1Vtawa04=";;

	/**
	 * Null until setPayInfo or getPayConfig fills it; pay reports a config error while it is null.
	 */
	private PayConfig mPayConfig;

	public EUExAlipay(Context context, EBrowserView parent) {
		super(context, parent);
	}

	/**
	 * 打开应用
	 */
	public void startApp(String[] parm) {
		// Calls with no arguments are ignored silently.
		if (parm.length < 1) {
			return;
		}

		String packageName = parm[0];
		PackageManager packageManager = mContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Only activities declaring MAIN and LAUNCHER are listed, so a package with no launcher
		// entry is never started, and if the package has several launcher activities each one is
		// started in turn.
		List<ResolveInfo> allApps = packageManager.queryIntentActivities(mainIntent, 0);
		for (ResolveInfo resolveInfo : allApps) {
			if (resolveInfo.activityInfo.packageName.equals(packageName)) {
				String name = resolveInfo.activityInfo.name;
				ComponentName component = new ComponentName(packageName, name);
				Intent i = new Intent();
				i.setComponent(component);
				startActivity(i);
			}
		}
	}

	/**
	 * 注册验证码
	 */
	public void regCode(String[] parm) {
		if (parm.length < 1) {
			return;
		}
		signString = parm[0];
	}

	/**
	 * 设置支付信息
	 */
	public void setPayInfo(String[] parm) {
		// Fewer than five arguments leave any earlier configuration untouched.
		if (parm.length < 5) {
			return;
		}
		String partnerID = parm[0];
		String sellerID = parm[1];
		String privateKey = parm[2];
		String publicKey = parm[3];
		String notifyUrl = parm[4];
		// Argument order is partner, seller, private key, public key, notify URL; pluginName is
		// left null here.
		mPayConfig = new PayConfig(partnerID, sellerID, privateKey, publicKey, notifyUrl, null);
	}

	/**
	 * 支付支付宝
	 */
	public void pay(String[] parm) {
		String orderInfo = null;
		try {
			isOK();
			if (mPayConfig == null) {
				onCallback("javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(2,'config error!');}");
				Toast.makeText(mContext, "配置信息不正确!", Toast.LENGTH_LONG).show();
				return;
			}
			// Arguments are trade number, subject, body and total fee, in that order.
			if (parm.length < 4) {
				onCallback("javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(2,'order info error!');}");
				Toast.makeText(mContext, "订单信息不正确!", Toast.LENGTH_LONG).show();
				return;
			}
			String out_trade_no = parm[0];
			String subject = parm[1];
			String body = parm[2];
			String total_fee = parm[3];
			String unsignedInfo = getOrderInfo(out_trade_no, subject, body, total_fee, mPayConfig);
			// The signature is computed over the unencoded order text, then URL-encoded, wrapped
			// in double quotes like the other fields and followed by sign_type.
			String sign = URLEncoder.encode(sign(unsignedInfo), "UTF-8");
			orderInfo = unsignedInfo + "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
			
		} catch (UnsupportedEncodingException e) {

		}
		final String orderInfo2 = orderInfo;
		// PayTask.pay blocks while the payment screen is shown, so it runs on its own thread and
		// posts the raw result string to mHandler.
		Thread payThread = new Thread() {
			@Override
			public void run() {
				// mContext must be an Activity or this cast throws.
				PayTask alipay = new PayTask((Activity) mContext);
				String result = alipay.pay(orderInfo2);
				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		payThread.start();
	}

	/**
	 * 验证签名
	 */
	private boolean isOK() {
		String mRsaPublic = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCtb85kxUj8GocDO8knpxQOijmQoTu3+sMRE8pWHm4GWa7+2GVW5l4RZ98wtI5gnYfbY0+NlpwDTD1tBwrKhkHN1Ub2dbHj0J7mXzVCYDk5UrdvoslZTCf5OVC6GugQo896Eq/La2z0uquHXdt5okzfnAH0TqXH0CK7jFggDIlqoQIDAQAB";

		// The checked text is the app's package name between a fixed prefix and suffix, verified
		// against signString with the embedded public key.
		boolean isOK = Rsa.doCheck("zenrotix" + mContext.getApplicationInfo().packageName + "uexAlipay", signString, mRsaPublic);
		if (!isOK) {
			android.widget.Toast.makeText(mContext, "商用请联系示例作者QQ10000000!", android.widget.Toast.LENGTH_LONG).show();
		}
		return isOK;
	}

	/**
	 * 生成重要支付信息
	 */
	private String getOrderInfo(String out_trade_no, String subject, String body, String total_fee, PayConfig payConfig) {
		// When enabled, the caller's trade number and fee are replaced by a generated number and
		// 0.01.
		boolean showSimulation = false;
		if (showSimulation) {
			out_trade_no = getTradeNum();
			total_fee = "0.01";
		}
		// Values are inserted between double quotes without encoding, and fields are joined by
		// '&'.
		String orderInfo = "partner=" + "\"" + payConfig.mPartner + "\"";
		orderInfo += "&seller=" + "\"" + payConfig.mSeller + "\"";
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + total_fee + "\"";
		orderInfo += "&notify_url=" + "\"" + payConfig.mNotifyUrl + "\"";

		// Fixed fields follow: service name, payment type 1, UTF-8 charset, it_b_pay of 30m and a
		// show URL.
		orderInfo += "&service=\"mobile.securitypay.pay\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&_input_charset=\"utf-8\"";
		orderInfo += "&it_b_pay=\"30m\"";
		orderInfo += "&show_url=\"m.alipay.com\"";
		return orderInfo;
	}

	private String getTradeNum() {
		SimpleDateFormat formatter = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String timestamp = formatter.format(date);

		Random random = new Random();
		String out_trade_no = timestamp + random.nextInt();
		// Keeps the 10-digit MMddHHmmss stamp plus the first five characters of the random
		// number's text; a random value of 123456789 contributes 12345.
		return out_trade_no.substring(0, 15);
	}

	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	private String sign(String content) {
		// Requires mPayConfig to be set; pay checks this before signing.
		return Rsa.sign(content, mPayConfig.mRsaPrivate);
	}
	/**
	 * 获取支付信息
	 */
	private PayConfig getPayConfig(){
		 String PATH = "file:///android_asset/widget/wgtRes/payConfig.txt";
		if (mPayConfig == null) {
			try {
				// All whitespace is stripped before parsing, so keys and values cannot contain
				// spaces or line breaks.
				String strTxt = BHtmlDecrypt.decrypt(PATH, mContext, false, null).replaceAll("\\s*|\t|\r|\n", "");
				JSONObject json = string2JSON(strTxt, ";");
				String partner = null;
				String seller = null;
				String rsaPrivate = null;
				String rsaPublic = null;
				String notifyUrl = null;
				String pluginName = null;
				// Each key is read on its own, so a missing one leaves only that field null
				// instead of aborting.
				try {
					partner = json.getString("partner");
				} catch (Exception e) {
				}
				try {
					seller = json.getString("seller");
				} catch (Exception e) {
				}
				try {
					rsaPrivate = json.getString("rsaPrivate");
				} catch (Exception e) {
				}
				try {
					rsaPublic = json.getString("rsaPublic");
				} catch (Exception e) {
				}
				try {
					notifyUrl = json.getString("notifyUrl");
				} catch (Exception e) {
				}
				try {
					pluginName = json.getString("pluginName");
				} catch (Exception e) {
				}
				mPayConfig = new PayConfig(partner, seller, rsaPrivate, rsaPublic, notifyUrl, pluginName);
			} catch (Exception e) {
				// Any failure reading or parsing the file returns null and leaves mPayConfig
				// unset, so the next call tries again.
				e.printStackTrace();
				return null;
			}
		}
		return mPayConfig;
	}
	/**
	 * 字符串转JSON
	 */
	private JSONObject string2JSON(String str, String flag) throws JSONException {
		JSONObject jsonobject = new JSONObject();

		String[] strArr = str.split(flag);

		for (int i = 0; i < strArr.length; i++) {

			String[] subStr = strArr[i].split("=");

			// The key is the text before the first '=' and the value is everything after it, so
			// values may contain '='; 'a=b=c;d=e' gives a to 'b=c' and d to 'e'.
			jsonobject.put(subStr[0], strArr[i].substring(subStr[0].length() + 1));
		}
		return jsonobject;
	}


	/**
	 * Created while the plugin is constructed, so handleMessage runs on that thread's looper
	 * rather than on the pay thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			Result result = new Result((String) msg.obj);
			switch (msg.what) {
			case RQF_PAY:

				// resultStatus must be a numeric string for Integer.valueOf.
				int resultStatus = Integer.valueOf(result.resultStatus);
				switch (resultStatus) {
				// Status 0 for 9000, 1 for the listed failure codes, 2 for 6002 and any unlisted
				// code; memo is placed inside single quotes in the script.
				case 9000:
					onCallback("javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(0,'" + result.memo + "');}");
					break;
				case 4000:
				case 4005:
				case 4010:
				case 6001:
					onCallback("javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(1,'" + result.memo + "');}");
					break;
				case 4006:
				case 4003:
				case 4001:
				case 4004:
				case 6000:
					onCallback("javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(1,'" + result.memo + "');}");
					break;
				case 6002:
					onCallback("javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(2,'" + result.memo + "');}");
					break;
				default:
					onCallback("javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(2,'" + result.memo + "');}");
					break;
				}
			default:
				break;
			}
		};
	};

	@Override
	protected boolean clean() {
		// Nothing is released here; mPayConfig and signString keep their values.
		return false;
	}

	

}
