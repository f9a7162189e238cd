/*
 * Tests the Alipay page object in a page hosted by PageHost: the licence check, order signing,
 * payment answers reaching the page as uexAlipay.onStatus scripts, config errors, the mapping of
 * statuses to page codes, RSA signing and Result parsing. PayTask answers unpaid until
 * answerPaid(true). The order text it logs is parsed to recover and check the signature.
 */
package cn.zenrotix.plugin.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLDecoder;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.zywx.wbpalmstar.engine.EBrowserActivity;
import org.zywx.wbpalmstar.engine.PageHost;

public class EUExAlipayTest extends PageHost {

	/**
	 * Order number, subject, body and total fee, in the order that the order text shows them.
	 */
	private static final String[] ORDER = {"1001", "Book", "A good book", "0.01"};
	private EUExAlipay alipay;

	@Before
	public void setUp() {
		open(new Intent(app, EBrowserActivity.class));
		alipay = new EUExAlipay(activity, view);
		// answerPaid is static, so each test resets it to keep an earlier test's paid answer from
		// carrying over.
		PayTask.answerPaid(false);
	}

	@Test
	public void startAppStartsTheLauncherActivityOfAKnownPackageOnly() {
		// An uninstalled package starts nothing, while the app's own package resolves to its
		// launcher, EBrowserActivity.
		alipay.startApp(new String[] {"com.unknown"});
		assertNull(shadowOf(app).getNextStartedActivity());
		alipay.startApp(new String[] {app.getPackageName()});
		assertEquals(EBrowserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUnsignedRegisteredCodeFailsTheLicenceCheck() throws Exception {
		// A registered code that no matching key signed makes pay show the licence toast instead
		// of paying.
		alipay.regCode(new String[] {"bm90IGEgc2lnbmF0dXJl"});
		alipay.pay(ORDER);
		assertTrue(ShadowToast.showedToast("商用请联系示例作者QQ10000000!"));
	}

	@Test
	public void paySignsTheOrderAndReportsThePaymentAnswer() throws Exception {
		KeyPair keys = newKeys();
		// Partner, seller, base64 PKCS#8 private key, base64 X.509 public key and notify URL;
		// getEncoded gives those two formats for RSA keys.
		alipay.setPayInfo(new String[] {"2088", "seller", base64(keys.getPrivate()), base64(keys.getPublic()), "http://localhost/notify"});
		alipay.pay(ORDER);
		// settle waits for the work that pay started and idles the main looper, so the answer
		// script is in scripts.
		settle();
		// PayTask's unpaid answer, status 4000, reaches the page as code 1 with its memo
		// unchanged.
		assertEquals(onStatus(1, "not paid: this stand-in takes no payment"), scripts.get(0));
		// Group 1 is the signed order text after "pay ", and group 2 is the URL-encoded signature
		// ahead of sign_type.
		Matcher order = Pattern.compile("pay (.*)&sign=\"(.*)\"&sign_type=\"RSA\"").matcher(ShadowLog.getLogsForTag("PayTask").get(0).msg);
		assertTrue(order.matches());
		assertTrue(order.group(1).contains("&out_trade_no=\"1001\"&subject=\"Book\"&body=\"A good book\"&total_fee=\"0.01\""));
		// The signature is URL-decoded before it is checked against the signed part under the
		// matching public key.
		assertTrue(Rsa.doCheck(order.group(1), URLDecoder.decode(order.group(2), "UTF-8"), base64(keys.getPublic())));

		PayTask.answerPaid(true);
		alipay.pay(ORDER);
		settle();
		// Status 9000 maps to code 0, and scripts keeps both answers, so this one is the second.
		assertEquals(onStatus(0, "paid"), scripts.get(1));
	}

	@Test
	public void payWithoutConfigOrWithTooFewValuesAnswersAnError() throws Exception {
		alipay.pay(ORDER);
		settle();
		// Without setPayInfo, pay answers code 2 and also shows a config toast.
		assertEquals(onStatus(2, "config error!"), scripts.get(0));
		assertEquals("配置信息不正确!", ShadowToast.getTextOfLatestToast());
		alipay.setPayInfo(new String[] {"2088", "seller", "key", "key", "http://localhost/notify"});
		// With config set, an order missing its total fee still answers code 2 with order info
		// error.
		alipay.pay(new String[] {"1001", "Book", "A good book"});
		settle();
		assertEquals(onStatus(2, "order info error!"), scripts.get(1));
	}

	@Test
	public void theHandlerMapsPaymentStatusesToPageCodes() throws Exception {
		// The handler is read by reflection so that raw answer strings can be fed to it without a
		// payment.
		Handler handler = ReflectionHelpers.getField(alipay, "mHandler");
		// Each row pairs a resultStatus with its expected page code: 9000 gives 0, 6001 and 4006
		// give 1, and 6002 and 1234 give 2.
		String[][] table = {{"9000", "0"}, {"6001", "1"}, {"4006", "1"}, {"6002", "2"}, {"1234", "2"}};
		for (String[] row : table) {
			// Message with what 1 and the raw answer as obj; the memo mN must come back beside the
			// code.
			handler.handleMessage(Message.obtain(handler, 1, "resultStatus={" + row[0] + "};memo={m" + row[0] + "};result={}"));
			settle();
			// Each message adds one script, so the last one belongs to the current row.
			assertEquals(onStatus(Integer.parseInt(row[1]), "m" + row[0]), scripts.get(scripts.size() - 1));
		}
	}

	@Test
	public void aSignatureVerifiesUnderTheMatchingPublicKeyOnly() throws Exception {
		KeyPair keys = newKeys();
		String sign = Rsa.sign("partner=\"2088\"", base64(keys.getPrivate()));
		assertTrue(Rsa.doCheck("partner=\"2088\"", sign, base64(keys.getPublic())));
		// Changing one character of the text, using another pair's public key, or giving text that
		// isn't key data all make doCheck return false.
		assertFalse(Rsa.doCheck("partner=\"2089\"", sign, base64(keys.getPublic())));
		assertFalse(Rsa.doCheck("partner=\"2088\"", sign, base64(newKeys().getPublic())));
		assertFalse(Rsa.doCheck("partner=\"2088\"", sign, "not a key"));
	}

	@Test
	public void resultReadsStatusAndMemoFromTheAnswer() {
		// The memo holds a semicolon and braces, so Result must stop only at the brace before
		// ;result=.
		Result result = new Result("resultStatus={6001};memo={cancelled; by={user}};result={}");
		assertEquals("6001", result.resultStatus);
		assertEquals("cancelled; by={user}", result.memo);
	}

	private static String onStatus(int code, String memo) {
		// The script the page receives calls uexAlipay.onStatus only if the page defined it.
		return "javascript:if(uexAlipay.onStatus){uexAlipay.onStatus(" + code + ",'" + memo + "');}";
	}

	private static KeyPair newKeys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// Each call makes a fresh pair, so two calls give different keys.
		generator.initialize(1024);
		return generator.generateKeyPair();
	}

	private static String base64(Key key) {
		// NO_WRAP gives one-line base64 of the key's encoded form, which Rsa decodes back.
		return Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
	}
}
