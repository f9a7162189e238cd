/*
 * Bridges the push SDK to page script. The constructor registers the instance in Public.uexGetui
 * and starts PushManager. Page calls set tags or fetch the client id and push data, and each
 * result goes back through jsCallback to a fixed uexGeTui callback name. While an instance is
 * registered, EUExGeTuiReceiver forwards payloads through receiverPush. Once clean clears it, the
 * receiver starts EBrowserActivity with the payload in a data extra, which getPushInfo later
 * reads.
 */
package com.cc.getui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

public class EUExGeTui extends EUExBase{
    /**
     * android 向页面发送消息的广播
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.cc.getui.EUExGeTui.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public EUExGeTui(Context context, EBrowserView inParent) {
        super(context, inParent);
        //初始化通知
        Public.uexGetui = this;
        PushManager.getInstance().initialize(context);
    }
    @Override
    protected boolean clean() {
        // 页面关闭后，推送交给接收器重新打开页面
        if (Public.uexGetui == this) {
            Public.uexGetui = null;
        }
        return false;
    }
    //回调的方法名称
    static final String func_tag_callback = "uexGeTui.cbSetTag";
    static final String func_push_callback = "uexGeTui.cbGetPushInfo";
    static final String func_clientid_callback = "uexGeTui.cbGetClientid";


    public void setTag(String[] params){
        // Each string becomes one Tag, in order, so an empty params array sends an empty tag
        // array.
        Tag[] tags = new Tag[params.length];
        for (int i = 0; i < params.length; i++) {
            Tag t = new Tag();
            t.setName(params[i]);
            tags[i] = t;
        }
        int result = PushManager.getInstance().setTag(mContext, tags);
        String errContent = "";

        // Only 0 counts as success; 20001 gets the too-many-tags text and every other code gets
        // the generic failure text.
        switch (result) {
            case 20001:
                errContent = "设置标签失败，tag数量过大";
                break;

            case 0:
                errContent = "设置标签成功";
                break;

            default:
                errContent = "设置标签失败，setTag异常";
                break;
        }
        jsCallback(func_tag_callback, 0,0, errContent);
    }


    public void getPushInfo(String[] params){
        // mContext must be an Activity for this cast. With no extras no callback is sent, and a
        // missing data extra sends null.
        Intent intent =  ((Activity)mContext).getIntent();
        if(intent!=null){
            Bundle extras = intent.getExtras();
            if(null !=extras){
                jsCallback(func_push_callback, 0, 0, extras.getString("data"));
            }
        }

    }

    //获得广播获得的信息
    public void receiverPush(String result){
        jsCallback(func_push_callback, 0, 0, result);
    }
    //获得cid
    public void getClientid(String [] params){
        String cid = PushManager.getInstance().getClientid(mContext);
        jsCallback(func_clientid_callback, 0, 0, cid);
    }


    //验证版本是否过期
    @SuppressLint("SimpleDateFormat")
    private Boolean validatePlugin(){

        String serverTime = "20141230";
        // Formatting as yyyyMMdd makes integer order match calendar order, so the result is true
        // only while today's number is below serverTime.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String date = formatter.format(new Date());
        if(Integer.parseInt(serverTime) > Integer.parseInt(date)){
            return true;
        }else{
            return  false;
        }
    }
}
