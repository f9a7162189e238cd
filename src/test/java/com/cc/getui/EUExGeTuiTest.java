/*
 * Tests the Getui page object: it registers itself in Public.uexGetui and starts the push SDK, its
 * client id survives a restart, and setTag answers come back as text. A push broadcast to
 * EUExGeTuiReceiver with action 10001 reaches the live plugin's page. When no plugin is live, it
 * starts an EBrowserActivity that carries the payload.
 */
package com.cc.getui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.igexin.push.a.k;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.zywx.wbpalmstar.engine.EBrowserActivity;
import org.zywx.wbpalmstar.engine.PageHost;

public class EUExGeTuiTest extends PageHost {

	@Before
	public void setUp() {
		// Both are static, so each test clears the registered plugin and the client id to keep
		// them from carrying over.
		Public.uexGetui = null;
		k.y = null;
		open(new Intent(app, EBrowserActivity.class));
	}

	@Test
	public void aNewPluginRegistersItselfAndStartsThePushSdk() {
		EUExGeTui plugin = new EUExGeTui(activity, view);
		assertSame(plugin, Public.uexGetui);
		// The constructor's start of the push SDK leaves a client id in k.y.
		assertNotNull(k.y);
	}

	@Test
	public void getClientidGivesTheSameIdAfterARestart() throws Exception {
		new EUExGeTui(activity, view).getClientid(new String[0]);
		settle();
		assertEquals("javascript:if(uexGeTui.cbGetClientid){uexGeTui.cbGetClientid(0,0,'" + k.y + "');}", scripts.get(0));
		// With k.y cleared, the next start must read the id back from the config store, because a
		// newly issued id would change the script.
		k.y = null;
		new EUExGeTui(activity, view).getClientid(new String[0]);
		settle();
		assertEquals(scripts.get(0), scripts.get(1));
	}

	@Test
	public void setTagAnswersWithTheTextOfItsResult() throws Exception {
		EUExGeTui plugin = new EUExGeTui(activity, view);
		// 201 tags is one more than MAX_TAG_COUNT, which gives ERROR_TOO_MANY_TAGS.
		String[] tooMany = new String[201];
		Arrays.fill(tooMany, "t");
		plugin.setTag(new String[] {"news", "sports"});
		plugin.setTag(tooMany);
		// An empty tag name is refused, and this is answered as a setTag exception.
		plugin.setTag(new String[] {"news", ""});
		settle();
		// The three answers reach the page in call order.
		assertEquals(Arrays.asList(cbSetTag("设置标签成功"), cbSetTag("设置标签失败，tag数量过大"), cbSetTag("设置标签失败，setTag异常")), scripts);
	}

	@Test
	public void aPushReachesTheLivePluginsPage() throws Exception {
		new EUExGeTui(activity, view);
		// An intent aimed at the receiver with action 10001 delivers the payload bytes as a push.
		app.sendBroadcast(push("hello"));
		settle();
		assertEquals(cbGetPushInfo("hello"), scripts.get(0));
	}

	@Test
	public void aPushBeforeAnyPluginStartsThePageThatGetPushInfoReads() throws Exception {
		// No plugin exists yet, so the receiver starts EBrowserActivity instead of calling a page.
		app.sendBroadcast(push("hello"));
		settle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(EBrowserActivity.class.getName(), started.getComponent().getClassName());
		new EUExGeTui(activity, view).getPushInfo(new String[0]);
		settle();
		// The page that was already showing has no push to read; only the page started for the
		// push does.
		assertTrue(scripts.isEmpty());
		open(started);
		new EUExGeTui(activity, view).getPushInfo(new String[0]);
		settle();
		assertEquals(cbGetPushInfo("hello"), scripts.get(0));
	}

	@Test
	public void aPushAfterThePageClosedStartsThePageAgain() throws Exception {
		// After destroy no plugin is live, so the push starts a page with the payload as its data
		// extra.
		new EUExGeTui(activity, view).destroy();
		app.sendBroadcast(push("hello"));
		settle();
		assertTrue(scripts.isEmpty());
		assertEquals("hello", shadowOf(app).getNextStartedActivity().getStringExtra("data"));
	}

	private Intent push(String payload) {
		// The payload travels as bytes under the payload extra.
		return new Intent(app, EUExGeTuiReceiver.class).putExtra("action", 10001).putExtra("payload", payload.getBytes());
	}

	private static String cbSetTag(String text) {
		return "javascript:if(uexGeTui.cbSetTag){uexGeTui.cbSetTag(0,0,'" + text + "');}";
	}

	private static String cbGetPushInfo(String payload) {
		return "javascript:if(uexGeTui.cbGetPushInfo){uexGeTui.cbGetPushInfo(0,0,'" + payload + "');}";
	}
}
