// Stand-in for the analytics agent (the served agent lacks setAutoLocation, and its collection
// server can't be had): it keeps the records the agent would send, and logs each in debug mode.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";
	private static final List<String> records = new ArrayList<String>();
	private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
	private static boolean debugMode;
	private static boolean activityDurationTrack = true;
	private static long sessionStart = -1;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Location is not collected here. */
	public static void setAutoLocation(boolean auto) {
	}

	public static void openActivityDurationTrack(boolean track) {
		activityDurationTrack = track;
	}

	public static synchronized void onResume(Context context) {
		sessionStart = SystemClock.elapsedRealtime();
	}

	public static synchronized void onPause(Context context) {
		if (sessionStart < 0) {
			return;
		}
		long length = SystemClock.elapsedRealtime() - sessionStart;
		sessionStart = -1;
		record("session " + length + " ms");
		if (activityDurationTrack) {
			record("activity " + context.getClass().getName() + " " + length + " ms");
		}
	}

	public static synchronized void onPageStart(String page) {
		pageStarts.put(page, SystemClock.elapsedRealtime());
	}

	public static synchronized void onPageEnd(String page) {
		Long start = pageStarts.remove(page);
		if (start != null) {
			record("page " + page + " " + (SystemClock.elapsedRealtime() - start) + " ms");
		}
	}

	public static void onEvent(Context context, String eventId) {
		record("event " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		record("event " + eventId + " label " + label);
	}

	/**
	 * Each record only goes into the in-memory list and, in debug mode, the log; nothing is
	 * uploaded, whereas the real agent sends session, page and event data to its analytics server.
	 */
	private static synchronized void record(String record) {
		records.add(record);
		if (debugMode) {
			Log.d(TAG, record);
		}
	}
}
