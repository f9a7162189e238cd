/*
 * Receives push SDK broadcasts and handles only action 10001. It turns the payload bytes into a
 * string, then hands it to the registered EUExGeTui through receiverPush. When none is registered,
 * it starts EBrowserActivity with the string as the data extra.
 */
package com.cc.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.zywx.wbpalmstar.engine.EBrowserActivity;

public class EUExGeTuiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("==================","进入广播拦截");
        Bundle bundle = intent.getExtras();
        String data = "";
        //获取透传数据
        switch (bundle.getInt("action")) {
            case 10001:

                byte[] payload = bundle.getByteArray("payload");
                if(payload != null) {
                    try {
                        // The bytes are decoded with the platform default charset; a null payload
                        // skips delivery entirely.
                        data = new String(payload);
                        Log.d("GetuiSdkDemo", "Got Payload:" + data);
                        //  获取透传（payload）数据
                        if(Public.uexGetui == null){
                            Intent launchIntent = new Intent(context, EBrowserActivity.class);
                            launchIntent.putExtra("data",data);
                            // A receiver's context is not an Activity, and Android requires a new
                            // task to start an activity from such a context.
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                            return;
                        }
                        Public.uexGetui.receiverPush(data);
                    } catch (Exception e) {
                        e.printStackTrace(); }
                }
                break;

        }
    }
}
