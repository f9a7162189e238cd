package com.igexin.push.a;

/**
 * The SDK's config; a_2 keeps it in rows 1 to 23 of the config table.
 */
public class k
{
    /**
     * Every field starts null. A row with the text "null" loads back as null for rows 1 to 3 only.
     */
    public static Integer e;
    public static Integer f;
    public static Long g;
    public static Integer h;
    public static Integer i;
    public static Boolean j;
    public static Boolean k;
    public static Boolean l;
    public static Boolean m_2;
    public static Boolean n;
    public static Boolean o;
    public static Boolean p;
    public static Boolean q;
    public static Boolean r;
    public static Boolean s;
    public static Long t;
    public static Boolean u;
    public static Boolean v;
    public static Boolean w;
    // the entries of the SDK's extension files under g.ad
    public static com.igexin.push.core.bean.d x;
    // the client id and the package it was issued for
    public static String y;
    public static String z;
    public static Boolean A;
}
