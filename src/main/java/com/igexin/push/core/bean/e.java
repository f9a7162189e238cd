package com.igexin.push.core.bean;

/**
 * One extension file of the SDK's.
 */
public class e
{
    private final String a;

    public e(String fileName)
    {
        // Kept as given, null included.
        this.a = fileName;
    }

    // the name of the file under g.ad
    public String c()
    {
        return a;
    }
}
