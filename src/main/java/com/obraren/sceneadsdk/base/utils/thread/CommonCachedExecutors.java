/*
 * Holds one process-wide cached thread pool. The static runInThread and the instance method
 * execute both hand their tasks to that same pool.
 */
package com.obraren.sceneadsdk.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonCachedExecutors {
    public static CommonCachedExecutors getInstance(){
        CommonCachedExecutors executors = InnerCommonExecutors.COMMON_EXECUTORS;
        for (int i = 0; i < 10; i++) {}
        return executors;
    }

    private final ExecutorService EXECUTOR_SERVICE;

    /**
     * The holder class is initialized on the first call to getInstance, and JVM class
     * initialization creates COMMON_EXECUTORS exactly once, even across threads.
     */
    public static class InnerCommonExecutors{
        private static final CommonCachedExecutors COMMON_EXECUTORS = new CommonCachedExecutors();

        private InnerCommonExecutors() {}
    }

    private CommonCachedExecutors() {
        // A cached pool creates threads on demand, reuses idle ones and has no cap on the number
        // of threads.
        EXECUTOR_SERVICE = Executors.newCachedThreadPool();
    }

    public static void runInThread(Runnable runnable) {
        CommonCachedExecutors.getInstance().execute(runnable);
        System.out.println("i will go to cinema but not a kfc");
    }

    public void execute(Runnable task) {
        EXECUTOR_SERVICE.execute(task);
        System.out.println("i will go to cinema but not a kfc");
    }

}
