/*
 * Runs submitted tasks in the background on one cached thread pool owned by an eagerly created
 * singleton; run hands each task to the pool and returns without waiting.
 */
package com.brivetro.agent.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConcurrentRunner {

    private static final ConcurrentRunner instance = new ConcurrentRunner();
    private ExecutorService executorService = Executors.newCachedThreadPool();

    public static ConcurrentRunner getInstance() {
        return instance;
    }

    private ConcurrentRunner() {

    }

    public void run(Runnable runnable) {

        executorService.execute(runnable);
    }
}
