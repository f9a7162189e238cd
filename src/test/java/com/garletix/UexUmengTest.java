/*
 * Tests the Umeng page object against what MobclickAgent logs: the device id falling back to the
 * MAC, session length from onResume to onPause, page time with its session, and event labels. Each
 * test advances Robolectric's clock so the measured lengths are exact.
 */
package com.garletix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.zywx.wbpalmstar.engine.EBrowserActivity;
import org.zywx.wbpalmstar.engine.PageHost;

public class UexUmengTest extends PageHost {

	private UexUmeng umeng;

	@Before
	public void setUp() {
		open(new Intent(app, EBrowserActivity.class));
		umeng = new UexUmeng(activity, view);
	}

	@Test
	public void getDeviceInfoFallsBackFromTheDeviceIdToTheMac() throws Exception {
		// With both permissions granted, device_id is expected to equal the mac value.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
		umeng.getDeviceInfo(new String[0]);
		settle();
		assertEquals("javascript:if(uexUmeng.cbGetDeviceInfo){uexUmeng.cbGetDeviceInfo(0,0,"
				+ "'{\"mac\":\"02:00:00:00:00:00\",\"device_id\":\"02:00:00:00:00:00\"}');}", scripts.get(0));
	}

	@Test
	public void aSessionIsRecordedWithItsLength() {
		umeng.onResume(new String[0]);
		// Advancing the shadow clock makes the measured length exactly 1500 ms.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
		umeng.onPause(new String[0]);
		assertEquals(Arrays.asList("session 1500 ms"), records());
	}

	@Test
	public void aPageIsRecordedWithItsTimeAndItsSession() {
		umeng.onPageStart(new String[] {"home"});
		ShadowSystemClock.advanceBy(Duration.ofMillis(700));
		umeng.onPageEnd(new String[] {"home"});
		// A page start also opens a session, so a session record and a page record each carry 700
		// ms, the session first.
		assertEquals(Arrays.asList("session 700 ms", "page home 700 ms"), records());
	}

	@Test
	public void anEventIsRecordedWithItsLabelWhereItHasOne() {
		umeng.onEvent(new String[] {"buy", "book"});
		// An empty label is left out of the event record.
		umeng.onEvent(new String[] {"open", ""});
		assertEquals(Arrays.asList("event buy label book", "event open"), records());
	}

	private static List<String> records() {
		List<String> records = new ArrayList<>();
		// The records are the messages logged under the MobclickAgent tag, in the order they were
		// logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			records.add(item.msg);
		}
		return records;
	}
}
