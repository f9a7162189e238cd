/*
 * Pulls the resultStatus and memo values out of a payment answer made of key={value} parts joined
 * by semicolons.
 */
package cn.zenrotix.plugin.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付结果: resultStatus={9000};memo={...};result={...}
 */
public class Result {

	String resultStatus;
	String memo;

	public Result(String rawResult) {
		resultStatus = getValue(rawResult, "resultStatus");
		memo = getValue(rawResult, "memo");
	}

	private static String getValue(String rawResult, String key) {
		// The lazy group stops only at a brace followed by ;key={ or the end, so a memo may
		// contain semicolons and braces.
		Matcher matcher = Pattern.compile("(?:^|;)" + key + "=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL).matcher(rawResult);
		return matcher.find() ? matcher.group(1) : null;
	}
}
