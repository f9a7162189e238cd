// Stand-in for the hybrid-app engine's page view (no registry serves the engine): the page's WebView.
package org.zywx.wbpalmstar.engine;

import android.content.Context;
import android.webkit.WebView;

public class EBrowserView extends WebView {

	public EBrowserView(Context context) {
		super(context);
	}
}
