package org.zywx.wbpalmstar.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The engine's part around the page objects, for Example and the tests: a page in an
 * EBrowserActivity, the scripts that reach it, and letting background work finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PageHost {

	protected final Application app = RuntimeEnvironment.getApplication();
	protected final List<String> scripts = new ArrayList<>();
	protected EBrowserActivity activity;
	protected EBrowserView view;
	/**
	 * The threads alive when the test starts. Only threads started later are waited for.
	 */
	private Set<Thread> threads = Thread.getAllStackTraces().keySet();

	/** Shows a new page in a new EBrowserActivity. */
	protected void open(Intent intent) {
		activity = Robolectric.buildActivity(EBrowserActivity.class, intent).setup().get();
		view = new EBrowserView(activity) {
			@Override
			public void loadUrl(String url) {
				// Every script sent to the page is recorded before the real view loads it.
				scripts.add(url);
				super.loadUrl(url);
			}
		};
		activity.setContentView(view);
	}

	/** Lets the threads started since the last call (but those waiting for work, as loopers do), the push SDK's queued tasks and the main looper finish. */
	protected void settle() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Daemons and WAITING threads are skipped because they may never end. Each join waits
			// at most 10 s.
			if (!threads.contains(thread) && !thread.isDaemon() && thread.getState() != Thread.State.WAITING) {
				thread.join(10000);
			}
		}
		threads = Thread.getAllStackTraces().keySet();
		final CountDownLatch drained = new CountDownLatch(1);
		// A marker task on the SDK's single-thread queue. When it runs, every task queued before
		// it has run.
		com.igexin.a.a.b.d.c().a(new com.igexin.push.b.d() {
			@Override
			public void a() {
				drained.countDown();
			}
		}, false, true);
		// Gives up after 10 s without failing, and the test's asserts then show what is missing.
		drained.await(10, TimeUnit.SECONDS);
		// Runs what the work above posted to the main thread, such as page scripts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
