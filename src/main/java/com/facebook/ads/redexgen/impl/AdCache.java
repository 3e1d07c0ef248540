package com.facebook.ads.redexgen.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Downloads queued media into the app's cache folder, one file per URL.
 */
public final class AdCache {
    /**
     * Shared by all caches. Threads are created as needed, so downloads for different loads run at
     * the same time.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final File dir;
    private final List<String> queue = new ArrayList<>();
    @Nullable
    private FunnelLogger funnelLogger;

    public AdCache(Context context) {
        // The system may clear the cache folder, so a cached file can disappear between runs.
        this.dir = new File(context.getCacheDir(), "adnw_media");
    }

    public void setFunnelLogger(FunnelLogger funnelLogger) {
        this.funnelLogger = funnelLogger;
    }

    public void addImage(ImageLoggingEntry entry) {
        queue.add(entry.url);
    }

    public void addVideo(VideoLoggingEntry entry) {
        queue.add(entry.url);
    }

    /**
     * Empties the queue and reports on the main thread whether every file was downloaded.
     */
    public void startDownload(AdLoadCallback callback, ErrorLoggingEntry errorEntry) {
        // Copied and cleared here, so entries added after this call wait for the next download.
        List<String> urls = new ArrayList<>(queue);
        queue.clear();
        // Read now, so a later setFunnelLogger does not affect this run.
        FunnelLogger logger = funnelLogger;
        Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            boolean success = true;
            for (String url : urls) {
                // &= always calls download, so every file is tried. A single failure makes the
                // result false.
                success &= download(url);
            }
            if (!success && logger != null) {
                logger.log("media_download_failed", errorEntry.requestId);
            }
            boolean result = success;
            // Runs on the main thread, once per call. An empty queue gives true.
            handler.post(() -> callback.onCacheDone(result));
        });
    }

    /**
     * Returns the cached copy's URL, or the URL itself when it was not downloaded.
     */
    public String getCachedUrl(String url) {
        // The same URL always maps to the same file, so a file from an earlier run counts.
        File file = fileFor(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    private boolean download(String url) {
        File file = fileFor(url);
        // An existing file is treated as downloaded and never fetched again.
        if (file.exists()) {
            return true;
        }
        try (InputStream in = new URL(url).openStream()) {
            dir.mkdirs();
            // Each download has its own part file, so two loads of one URL do not clash.
            File part = File.createTempFile(file.getName(), ".part", dir);
            Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The file appears under its final name only after the move, so a half-written
            // download is never found there.
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private File fileFor(String url) {
        // The name is the URL's hash in hex, an underscore, then the last path segment. For
        // example, a URL ending in /v.mp4 gives a name such as 1a2b3c_v.mp4.
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
    }
}
