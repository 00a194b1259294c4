/*
 * Tracks the files of one cache directory by size and last-use time, deleting the least recently
 * used ones so the tracked total stays within 50,000,000 bytes. addFile accounts a newly written
 * file, evicting through evictOldest first, then stamps it with the current time. Callers that
 * update the map's timestamps change which file is evicted next.
 */
package com.garreza.zznovel.helper;

import app.tagview.DispatchRunnable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class DiskCache {
    public final File cacheDir;
    public final AtomicLong totalSize;
    public final AtomicInteger fileCount;
    public final long maxSize;
    public final int maxCount;
    /**
     * Maps each file to its last use in epoch milliseconds; only files in this map can be chosen
     * for eviction.
     */
    public final Map<File, Long> lastModifiedByFile = Collections.synchronizedMap(new HashMap<File, Long>());

    public static void addFile(DiskCache cache, File file) {
        int expectedSize = cache.fileCount.get();
        while (expectedSize + 1 > cache.maxCount) {
            cache.totalSize.addAndGet(-cache.evictOldest());
            expectedSize = cache.fileCount.addAndGet(-1);
        }
        cache.fileCount.addAndGet(1);

        long fileSize = file.length();
        long currentSize = cache.totalSize.get();
        // Example: a total of 49,990,000 plus a 20,000-byte file gives 50,010,000, which is over
        // the bound, so the oldest file is evicted and its size subtracted before retesting. The
        // loop also stops once nothing is tracked, so a file larger than the bound is still added.
        while (currentSize + fileSize > cache.maxSize && !cache.lastModifiedByFile.isEmpty()) {
            long bytesRemoved = cache.evictOldest();
            currentSize = cache.totalSize.addAndGet(-bytesRemoved);
        }
        cache.totalSize.addAndGet(fileSize);
        final Long now = System.currentTimeMillis();
        // The file timestamp and the map entry get the same value, so both agree on recency.
        file.setLastModified(now);
        cache.lastModifiedByFile.put(file, now);
    }
    public DiskCache(File dir) {
        this.cacheDir = dir;
        this.maxSize = 50000000L;
        this.maxCount = Integer.MAX_VALUE;
        this.totalSize = new AtomicLong();
        this.fileCount = new AtomicInteger();
        // Starts a background thread running DispatchRunnable with this cache; both counters start
        // at zero.
        new Thread(new DispatchRunnable(this, 8)).start();
    }

    // Deletes the least recently used file and returns its size.
    public long evictOldest() {
        if (this.lastModifiedByFile.isEmpty()) return 0L;
        Set<Map.Entry<File, Long>> entrySet = this.lastModifiedByFile.entrySet();
        File file = null;
        Long oldestTime = null;
        synchronized (this.lastModifiedByFile) {
            // Iterating a synchronized map's view requires holding the map's own lock. The strict
            // comparison keeps the first of equal timestamps.
            for (Map.Entry<File, Long> entry : entrySet) {
                if (file == null) {
                    file = entry.getKey();
                    oldestTime = entry.getValue();
                } else {
                    Long time = entry.getValue();
                    if (time < oldestTime) {
                        file = entry.getKey();
                        oldestTime = time;
                    }
                }
            }
        }
        if (file == null) return 0L;
        long length = file.length();
        // If deletion fails the entry is no longer tracked and 0 bytes are returned, so the
        // caller keeps counting the file.
        this.lastModifiedByFile.remove(file);
        if (!file.delete()) {
            return 0L;
        }
        return length;
    }
}
