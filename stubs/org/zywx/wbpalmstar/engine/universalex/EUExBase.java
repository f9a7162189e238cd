// Stand-in for the hybrid-app engine's base of page objects (no registry serves the engine): the
// engine creates one per page and name (uexAlipay, uexGeTui, ...) and calls its public methods.
package org.zywx.wbpalmstar.engine.universalex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.zywx.wbpalmstar.engine.EBrowserView;

public abstract class EUExBase {

	protected Context mContext;
	private final EBrowserView mBrowserView;

	public EUExBase(Context context, EBrowserView parent) {
		mContext = context;
		mBrowserView = parent;
	}

	protected abstract boolean clean();

	/** Called by the engine when the page closes. */
	public void destroy() {
		clean();
	}

	/** Runs the script in the page, on the main thread. */
	public void onCallback(final String script) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mBrowserView.loadUrl(script);
			}
		});
	}

	public void jsCallback(String function, int opId, int dataType, String data) {
		onCallback("javascript:if(" + function + "){" + function + "(" + opId + "," + dataType + ",'" + data + "');}");
	}

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}
}
