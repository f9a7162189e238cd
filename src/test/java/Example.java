import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.zenrotix.plugin.alipay.EUExAlipay;
import com.cc.getui.EUExGeTui;
import com.cc.getui.EUExGeTuiReceiver;
import com.garletix.UexUmeng;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.zywx.wbpalmstar.engine.EBrowserActivity;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.PageHost;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

/**
 * Does the engine's part, and no more: shows a page in EBrowserActivity, makes the page objects
 * (uexAlipay, uexGeTui, uexUmeng) the first time the page calls them, and runs the calls of the
 * file -Dcalls=FILE, one a line as a JSON array: ["uexAlipay.pay","1001","Book","A good book","0.01"].
 * ["push","text"] delivers a push payload as the push service does; ["close"] closes the page.
 * It prints what reaches the page.
 * Run: mvn -q test -Dtest=Example -Dcalls=FILE
 */
public class Example extends PageHost {

	private static final Map<String, Class<? extends EUExBase>> PLUGINS = Map.of(
			"uexAlipay", EUExAlipay.class, "uexGeTui", EUExGeTui.class, "uexUmeng", UexUmeng.class);

	private final Map<String, EUExBase> pages = new HashMap<>();
	private int toastsShown;

	@Test
	public void run() throws Exception {
		// Log output, the SDK's included, goes to the console with the rest.
		ShadowLog.stream = System.out;
		// Granted up front, as UexUmengTest grants them for getDeviceInfo.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE);
		open(new Intent(app, EBrowserActivity.class));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// Blank lines are skipped, not treated as calls.
			if (line.isBlank()) {
				continue;
			}
			System.out.println("> " + line);
			JSONArray call = new JSONArray(line);
			String[] args = new String[call.length() - 1];
			for (int i = 0; i < args.length; i++) {
				args[i] = call.getString(i + 1);
			}
			if (call.getString(0).equals("push")) {
				// Action 10001 with the payload as bytes is the shape the tests use for a push.
				app.sendBroadcast(new Intent(app, EUExGeTuiReceiver.class)
						.putExtra("action", 10001).putExtra("payload", args[0].getBytes()));
			} else if (call.getString(0).equals("close")) {
				for (EUExBase page : pages.values()) {
					page.destroy();
				}
				// Cleared so that later calls make fresh page objects.
				pages.clear();
				activity.finish();
			} else {
				String[] name = call.getString(0).split("\\.");
				EUExBase page = pages.get(name[0]);
				if (page == null) {
					// The first call for a name builds it with the current activity and view. A
					// name missing from PLUGINS throws a NullPointerException here.
					page = PLUGINS.get(name[0]).getConstructor(Context.class, EBrowserView.class).newInstance(activity, view);
					pages.put(name[0], page);
				}
				// The method must be public and take exactly String[]. The cast passes the array
				// as one argument rather than spreading it as varargs.
				page.getClass().getMethod(name[1], String[].class).invoke(page, (Object) args);
			}
			// Settling first lets background answers and posted scripts reach the page before they
			// are printed.
			settle();
			report();
		}
	}

	private void report() {
		for (String script : scripts) {
			System.out.println("page <- " + script);
		}
		scripts.clear();
		List<Toast> toasts = shadowOf(app).getShownToasts();
		// toastsShown carries over between lines, so each toast prints once.
		for (; toastsShown < toasts.size(); toastsShown++) {
			System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text"));
		}
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;) {
			System.out.println("started: " + started.getComponent().getClassName()
					+ (started.getExtras() == null ? "" : " " + started.getExtras()));
			// A newly started EBrowserActivity becomes the page, and page objects are then made
			// afresh for it.
			if (started.getComponent().getClassName().equals(EBrowserActivity.class.getName())) {
				open(started);
				pages.clear();
			}
		}
	}
}
