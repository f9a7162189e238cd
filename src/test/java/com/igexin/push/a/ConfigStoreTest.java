/*
 * Tests the push SDK's config store in the SDK database. Every k field must survive a save and a
 * restart. The text "null" clears only some rows, and the client id rows are stored encrypted.
 * Extension records are dropped once after an SDK upgrade. Each test clears k.y and k.x, then
 * initializes the SDK and lets its queue finish.
 */
package com.igexin.push.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.igexin.push.core.g;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.zywx.wbpalmstar.engine.PageHost;

public class ConfigStoreTest extends PageHost {

	@Before
	public void start() throws Exception {
		// k.y and k.x are static, so clearing them before initialize lets each test see only what
		// the store loads.
		k.y = null;
		k.x = null;
		PushManager.getInstance().initialize(app);
		settle();
	}

	@Test
	public void everySavedRowComesBackAfterARestart() throws Exception {
		int n = 0;
		// Each public field of k gets a value from its position n: n for Integer and Long fields,
		// true for even n on Boolean fields; String and extension fields keep what they hold.
		for (Field field : k.class.getFields()) {
			n++;
			if (field.getType() == Integer.class) {
				field.set(null, n);
			} else if (field.getType() == Long.class) {
				field.set(null, (long) n);
			} else if (field.getType() == Boolean.class) {
				field.set(null, n % 2 == 0);
			}
		}
		// settle lets any work that e and f queued on the SDK executor finish before the values
		// are read.
		a_2.a().e();
		a_2.a().f();
		settle();
		List<Object> saved = values();
		for (Field field : k.class.getFields()) {
			// Nulling every field and then initializing again shows the values come back from the
			// database alone.
			field.set(null, null);
		}
		PushManager.getInstance().initialize(app);
		assertEquals(saved, values());
	}

	@Test
	public void theTextNullClearsOnlyTheFirstThreeRowsAndTheIdIsEncrypted() throws Exception {
		// Writes the text "null" for ids 1, 3, 4 and 16 straight into the table, then reloads with
		// fields already set.
		for (int id : new int[] {1, 3, 4, 16}) {
			a_2.a().a(com.igexin.push.b.d.c, id, "null");
		}
		k.e = 1;
		k.g = 2L;
		k.j = true;
		k.i = 3;
		a_2.a().b(com.igexin.push.b.d.c);
		// k.e and k.g come back null, while k.j and k.i keep the values set just before the load.
		assertNull(k.e);
		assertNull(k.g);
		assertEquals(true, k.j);
		assertEquals(Integer.valueOf(3), k.i);

		for (String id : new String[] {"21", "22"}) {
			// ISO-8859-1 maps each byte to one char, so any blob becomes searchable text, and rows
			// 21 and 22 must not hold the client id or package in plain form.
			String stored = new String(blob(id), StandardCharsets.ISO_8859_1);
			assertFalse(stored.contains(k.y) || stored.contains(k.z));
		}
	}

	@Test
	public void anUpgradeDropsTheOldExtensionsOnce() throws Exception {
		File file = new File(g.ad, "ext.jar");
		file.createNewFile();
		saveExtension();
		com.igexin.push.core.c.f.a().b("2.2.0.0");
		a_2.a().b(com.igexin.push.b.d.c);
		settle();
		// The load removes the extension file, clears k.x and deletes row 20.
		assertFalse(file.exists());
		assertNull(k.x);
		assertEquals(0, DatabaseUtils.queryNumEntries(com.igexin.push.b.d.c, "config", "id = 20"));

		// An extension saved after the upgrade must survive a restart, so the drop happens only
		// once.
		saveExtension();
		k.x = null;
		a_2.a().g();
		settle();
		PushManager.getInstance().initialize(app);
		assertEquals("ext.jar", k.x.b().get("1").c());
	}

	private void saveExtension() throws Exception {
		// One extension with id 1 and file ext.jar, saved through g and then drained.
		k.x = com.igexin.push.core.a.f.a().a(new JSONObject().put("1", "ext.jar"));
		a_2.a().g();
		settle();
	}

	private static byte[] blob(String id) {
		// The value column has no declared type, so each row's value is read back as the raw bytes
		// stored.
		try (Cursor cursor = com.igexin.push.b.d.c.rawQuery("select value from config where id = ?", new String[] {id})) {
			cursor.moveToFirst();
			return cursor.getBlob(0);
		}
	}

	private static List<Object> values() throws Exception {
		List<Object> values = new ArrayList<>();
		for (Field field : k.class.getFields()) {
			values.add(field.get(null));
		}
		return values;
	}
}
