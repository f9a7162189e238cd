// Stand-in for the push SDK's entry point (no registry serves the SDK, and its push service is a
// server that commands devices): it starts the SDK's own config store in the SDK database, issues
// the client id once per install, and keeps the tags set. Nothing is sent anywhere.
package com.igexin.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.push.a.a_2;
import com.igexin.push.a.k;
import com.igexin.push.core.g;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

public class PushManager {

	/** The most tags the push service takes. */
	public static final int MAX_TAG_COUNT = 200;
	/** setTag: more tags than MAX_TAG_COUNT. */
	public static final int ERROR_TOO_MANY_TAGS = 20001;
	/** setTag: before initialize, or a tag without a name. */
	public static final int ERROR_TAGS_REFUSED = 20002;

	private static final String TAG = "PushManager";
	private static PushManager instance;
	private boolean initialized;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		File folder = new File(context.getFilesDir(), "pushsdk");
		folder.mkdirs();
		g.ad = folder.getPath();
		Path keyFile = new File(folder, "key").toPath();
		try {
			if (!Files.exists(keyFile)) {
				Files.write(keyFile, UUID.randomUUID().toString().getBytes());
			}
			g.D = new String(Files.readAllBytes(keyFile));
		} catch (IOException e) {
			throw new IllegalStateException("the push SDK's key can't be kept", e);
		}

		if (com.igexin.push.b.d.c != null) {
			com.igexin.push.b.d.c.close();
		}
		SQLiteDatabase db = context.openOrCreateDatabase("pushsdk.db", Context.MODE_PRIVATE, null);
		db.execSQL("create table if not exists config (id integer primary key, value)");
		com.igexin.push.b.d.c = db;
		com.igexin.push.core.c.f.a().a(db);
		com.igexin.push.core.c.f.a().b(db);
		a_2.a().a(db);
		a_2.a().b(db);
		if (k.y == null) {
			k.y = UUID.randomUUID().toString().replace("-", "");
			k.z = context.getPackageName();
			a_2.a().f();
			Log.i(TAG, "new client id " + k.y + " for " + k.z);
		}
		initialized = true;
	}

	public String getClientid(Context context) {
		return k.y;
	}

	public int setTag(Context context, Tag[] tags) {
		if (!initialized) {
			return ERROR_TAGS_REFUSED;
		}
		if (tags.length > MAX_TAG_COUNT) {
			return ERROR_TOO_MANY_TAGS;
		}
		StringBuilder names = new StringBuilder();
		for (Tag tag : tags) {
			if (TextUtils.isEmpty(tag.getName())) {
				return ERROR_TAGS_REFUSED;
			}
			names.append(names.length() > 0 ? "," : "").append(tag.getName());
		}
		Log.i(TAG, "tags set: " + names);
		return 0;
	}
}
