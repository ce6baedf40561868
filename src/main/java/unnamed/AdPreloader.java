/*
 * Keeps at most one cached ad loader per product id and reloads it once it expires. loadAd skips a
 * product that is still fresh or already loading, queues it when five loads are pending, and
 * otherwise starts an AdWorker whose listener stores the result. When a loader is stored or a load
 * fails, the listener clears the pending entry, starts one queued request and may call
 * refreshExpired. loaders and loadTimes are written together and read by isExpired, while
 * pendingRequests is guarded by lock.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {

    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * A plain HashSet, so scans and edits of it go through lock.
     */
    private volatile Set<SceneAdRequest> pendingRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Holds requests deferred because five loads were pending; processQueue takes them out one at
     * a time.
     */
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();
    /**
     * Starts at zero, so the first refreshExpired call passes its time check.
     */
    private volatile long lastRefreshTime;
    private final static String logTag = ClassNameDecoder.decode("");

    /**
     * Static, so setExpireMinutes changes the lifetime for every caller; the default is 45
     * minutes.
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45);
    private static volatile AdPreloader instance;

    /**
     * Double-checked locking; instance is volatile so other threads see a fully built object.
     */
    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否已经有相同id的广告位等待加载，防止重复加载
     */
    private boolean isPending(SceneAdRequest request) {
        boolean pending = false;
        lock.readLock().lock();
        try{
            // Matches on product id only, so a different request object for the same product still
            // counts as pending.
            for(SceneAdRequest r:pendingRequests){
                if (r.getAdProductId().equals(request.getAdProductId())) {
                    pending = true;
                    break;
                }
            }
        }finally {
            lock.readLock().unlock();
        }
        return pending;
    }

    /**
     * 设置预加载过期时间
     */
    public void setExpireMinutes(int minutes) {
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }




    /**
     * Starts at most one queued request, and only when a current activity exists; otherwise the
     * queue is left as is. A request with an empty product id is polled and dropped.
     */
    private void processQueue() {
        Activity context = ActivityTracker.getCurrentActivity();
        if (context != null) {
            SceneAdRequest req = requestQueue.poll();
            if (req != null && !TextUtils.isEmpty(req.getAdProductId())) {
                loadAdDefault(context, req);
            }
        }
    }

    /**
     * 请求排队
     */
    private void enqueue(SceneAdRequest request) {
        requestQueue.add(request);
    }

    /**
     * 刷新过期广告
     */
    private void refreshExpired() {
        long now = System.currentTimeMillis();
        long period = now - lastRefreshTime;
        // Runs only when at least expireMillis has passed since the last refresh and nothing is
        // pending or queued; with 45 minutes, a call 30 minutes after the last refresh returns at
        // once.
        if(period<expireMillis||pendingRequests.size()!=0||requestQueue.size()!=0){
            return;
        }
        ClassNameDecoder.decode("");
        // Stamped before reloading, so calls made from the load callbacks return early until the
        // next period.
        lastRefreshTime = now;
        for (String id : loaders.keySet()) {
            // An id with a null loader passes this test but is skipped below, since there is no
            // request to reuse.
            boolean expired = isExpired(id) || loaders.get(id) == null;
            if (expired) {
                Activity context = ActivityTracker.getCurrentActivity();
                if (context != null) {
                    AdLoader loader = loaders.get(id);
                    if (loader != null) {
                        // Reuses the loader's own request; loadAd lets it through because the
                        // entry is expired, and any past five pending go to requestQueue.
                        loadAdDefault(context, loader.getSceneAdRequest());
                    }
                }
            }
        }
    }

    private void removePending(String id) {
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, because removing from the
            // HashSet while iterating it would throw ConcurrentModificationException.
            List<SceneAdRequest> removeList = new ArrayList<>();
            for (SceneAdRequest req : pendingRequests) {
                if (req.getAdProductId().equals(id)) {
                    removeList.add(req);
                }
            }
            pendingRequests.removeAll(removeList);
        } finally {
            lock.writeLock().unlock();
        }
    }


    public void loadAd(final Activity context, SceneAdRequest request, boolean forceCache) {
        if(context==null||context.getApplicationContext()==null){
            ClassNameDecoder.decode("");
            return;
        }
        final String productId = request.getAdProductId();
        // 产品id已经有预加载广告
        if(loaders.get(productId)!=null&&!isExpired(productId)){
            String message = ClassNameDecoder.decode("") + productId;
            return;
        }
        if (isPending(request)) {
            String message = ClassNameDecoder.decode("") + productId;
            return;
        }
        // Five concurrent loads is the limit; the sixth and later requests wait in requestQueue.
        if (pendingRequests.size() >= 5) {
            enqueue(request);
            String message = ClassNameDecoder.decode("") + productId;
            return;
        }
        String message = ClassNameDecoder.decode("") + productId;
        // load cache ad
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setUseCache(true);
        // forceCache is passed through as given; loadAdDefault always passes false.
        adWorkerParams.setForceCache(forceCache);
        final AdWorker worker = new AdWorker(context, request, adWorkerParams);
        worker.o00Ooo(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = worker.OOOO0O0();
                if (loader != null) {
                    // Only the toCache() form is kept, and loadTimes is updated with it so
                    // isExpired measures from this load.
                    loaders.put(productId,loader.toCache());
                    loadTimes.put(productId, System.currentTimeMillis());
                    ClassNameDecoder.decode("");
                    String loadedMessage = ClassNameDecoder.decode("") + productId;
                    removePending(productId);
                    // Freeing a slot lets one queued request start before refreshExpired is tried.
                    processQueue();
                    refreshExpired();
                }
            }

            @Override
            public void onAdFailed(String error) {
                removePending(productId);
                processQueue();
                ClassNameDecoder.decode("");
                String failedMessage = ClassNameDecoder.decode("") + productId;
                refreshExpired();
            }
        });
        // Marked pending after the listener is set and before worker.oo000O() is called, so later
        // loadAd calls for this product return early.
        addPending(request);
        worker.oo000O();
    }

    private void addPending(SceneAdRequest request) {
        lock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isExpired(String productID){
        Long loadTime = loadTimes.get(productID);
        // A missing load time counts as expired; with expireMillis 2,700,000 and a load at time 0,
        // the entry is expired from 2,700,000 on, since the test is >=.
        return  (loadTime == null) || (System.currentTimeMillis() - loadTime >= expireMillis);
    }

    public void loadAdDefault(final Activity context, SceneAdRequest request){
        // processQueue and refreshExpired start their loads through here, so those loads never
        // force the cache.
        loadAd(context,request,false);
    }

}
