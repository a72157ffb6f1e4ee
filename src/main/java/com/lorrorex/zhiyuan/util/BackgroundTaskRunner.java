/*
 * Runs tasks on one shared background thread, one at a time, in the order they were submitted.
 */
package com.lorrorex.zhiyuan.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程依次执行任务（数据库缓存读写等）
 */
public class BackgroundTaskRunner {

    private static final BackgroundTaskRunner INSTANCE = new BackgroundTaskRunner();

    /**
     * With a single thread, a slow task delays all later ones. A task that throws ends its thread,
     * and the executor starts a new thread for the next task.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundTaskRunner() {
    }

    public static BackgroundTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
