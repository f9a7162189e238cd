package com.igexin.push.core.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's extension files, by id.
 */
public class d
{
    private final Map<String, e> a = new HashMap<String, e>();

    public Map<String, e> b()
    {
        // The live map, not a copy. Entries are added through it.
        return a;
    }
}
