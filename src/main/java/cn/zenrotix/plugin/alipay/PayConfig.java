/*
 * Holds the partner id, seller, RSA private key and notify URL in public fields, keeping four of
 * the constructor's six arguments.
 */
package cn.zenrotix.plugin.alipay;

/**
 * 支付配置
 */
public class PayConfig {

	public String mPartner;
	public String mSeller;
	public String mRsaPrivate;
	public String mNotifyUrl;

	public PayConfig(String partner, String seller, String rsaPrivate, String rsaPublic, String notifyUrl, String pluginName) {
		mPartner = partner;
		mSeller = seller;
		mRsaPrivate = rsaPrivate;
		mNotifyUrl = notifyUrl;
	}
}
