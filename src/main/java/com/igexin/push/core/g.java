package com.igexin.push.core;

/**
 * The SDK's state while it runs.
 */
public class g
{
    // the SDK version that last ran, kept by core.c.f
    public static String P;
    // the folder of the SDK's files
    public static String ad;
    // the key the config store encrypts with
    public static String D;
}
