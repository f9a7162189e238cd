/*
 * c() makes the single instance under the class lock, so every caller shares one queue. a wraps
 * each task so that its a() runs later on that queue's thread, after everything queued before it.
 */
package com.igexin.a.a.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's shared executor: one background thread that runs the queued tasks in order.
 */
public class d
{
    private static d a;
    private final ExecutorService b = Executors.newSingleThreadExecutor(new ThreadFactory()
    {
        @Override
        public Thread newThread(Runnable runnable)
        {
            Thread thread = new Thread(runnable, "push-sdk");
            // A daemon thread does not keep the JVM alive, and PageHost.settle skips daemon
            // threads and drains this queue instead.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized d c()
    {
        if (a == null)
            a = new d();
        return a;
    }

    public void a(final com.igexin.push.b.d task, boolean paramBoolean1, boolean paramBoolean2)
    {
        b.execute(new Runnable()
        {
            @Override
            public void run()
            {
                task.a();
            }
        });
    }
}
