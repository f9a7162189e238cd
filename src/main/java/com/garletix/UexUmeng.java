/*
 * Exposes analytics calls to page script. The constructor configures MobclickAgent once, and the
 * lifecycle and page calls forward session and page timing. onEvent records named events, and
 * getDeviceInfo returns a JSON device identifier through the uexUmeng.cbGetDeviceInfo callback.
 */
package com.garletix;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

public class UexUmeng extends EUExBase{    
    public UexUmeng(Context context, EBrowserView inParent) {
        super(context, inParent);
        MobclickAgent.setDebugMode( true );
        MobclickAgent.setAutoLocation(true);
        // With activity duration tracking off, page timing comes from onPageStart and onPageEnd,
        // each of which pairs the page call with a session resume or pause.
        MobclickAgent.openActivityDurationTrack(false);
    }
    
    @Override
    protected boolean clean() {
        return false;
    }
    
    //获取设备信息 --回调
    public void getDeviceInfo(String[] parm) {
        String info = _getDeviceInfo(mContext);
        jsCallback("uexUmeng.cbGetDeviceInfo",0, 0, info);
    }
   
    public void onResume(String[] parm){
        MobclickAgent.onResume( mContext );
    }
    
    public void onPause(String[] parm){
        MobclickAgent.onPause(mContext);
    }
    
    public void onPageStart(String[] parm){
        onResume(parm);
        MobclickAgent.onPageStart(parm[0]);
    }
    
    public void onPageEnd(String[] parm){
        onPause(parm);
        MobclickAgent.onPageEnd(parm[0]); 
    }
    
    public void onEvent(String[] parm){
        // parm[0] is the event id and index 1 is always read, so at least two entries are
        // required. A null or empty label picks the id-only overload.
        if( parm[1] != null && !parm[1].equals("")){
            MobclickAgent.onEvent(mContext, parm[0], parm[1]);
        }else{
            MobclickAgent.onEvent(mContext, parm[0]);
        }
    }
    
    public static String _getDeviceInfo(Context context) {
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			String device_id = tm.getDeviceId();

			android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			
			// device_id falls back in order: telephony id, then MAC, then ANDROID_ID. For example,
			// an empty telephony id with a MAC present stores the MAC as device_id.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			
			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID); 
			}
			
			json.put("device_id", device_id);

			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
