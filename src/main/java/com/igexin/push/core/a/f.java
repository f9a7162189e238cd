/*
 * Converts between the id-to-file map of bean.d and a flat JSON object. a(JSONObject) builds a new
 * d with one e for each JSON key. b(d) collects each entry's file name under its id. f() lazily
 * makes one shared instance.
 */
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

    public d a(JSONObject json)
    {
        d entries = new d();
        Iterator<String> ids = json.keys();
        while (ids.hasNext())
        {
            String id = ids.next();
            entries.b().put(id, new e(json.optString(id)));
        }
        return entries;
    }

    public String b(d entries)
    {
        Map<String, String> files = new HashMap<String, String>();
        for (Map.Entry<String, e> entry : entries.b().entrySet())
            files.put(entry.getKey(), entry.getValue().c());
        // The key order in the JSON text follows the HashMap, so it is not fixed.
        return new JSONObject(files).toString();
    }
}
