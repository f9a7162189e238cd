// Stand-in for the hybrid-app engine's activity (no registry serves the engine): the activity that
// shows the page; the engine puts the page's EBrowserView in it.
package org.zywx.wbpalmstar.engine;

import android.app.Activity;

public class EBrowserActivity extends Activity {
}
