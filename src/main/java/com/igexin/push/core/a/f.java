package com.igexin.push.core.a;

import com.igexin.push.core.bean.d;
import com.igexin.push.core.bean.e;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Turns k.x into JSON, {"id": "file name", ...}, and back.
 */
public class f
{
    private static f a;

    public static synchronized f a()
    {
        if (a == null)
            a = new f();
        return a;
    }

    public d a(JSONObject paramJSONObject)
    {
        d locald = new d();
        Iterator<String> localIterator = paramJSONObject.keys();
        while (localIterator.hasNext())
        {
            String str = localIterator.next();
            locald.b().put(str, new e(paramJSONObject.optString(str)));
        }
        return locald;
    }

    public String b(d paramd)
    {
        Map<String, String> localMap = new HashMap<String, String>();
        for (Map.Entry<String, e> localEntry : paramd.b().entrySet())
            localMap.put(localEntry.getKey(), localEntry.getValue().c());
        return new JSONObject(localMap).toString();
    }
}
