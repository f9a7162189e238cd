// Stand-in for the hybrid-app engine's page-file reader (no registry serves the engine): it returns
// the text of an app asset as it is and decrypts nothing.
package org.zywx.wbpalmstar.base;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BHtmlDecrypt {

	private static final String ASSET_PREFIX = "file:///android_asset/";

	public static String decrypt(String path, Context context, boolean isUpdate, String key) throws IOException {
		InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
