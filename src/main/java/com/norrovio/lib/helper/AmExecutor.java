package com.norrovio.lib.helper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The library's background executor. A single thread, so events leave in the order they were
 * made (a screen's start before its end).
 */
public class AmExecutor {

    public static class Wrapper {
        public static Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NorroVio");
                // A daemon thread does not keep the process alive after the app is done.
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
