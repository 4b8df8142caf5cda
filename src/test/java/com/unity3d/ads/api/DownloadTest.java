/*
 * Exercises the download bridge through Robolectric's shadow DownloadManager. setUp gives Download
 * an application context and swaps in a web app whose sent events land in a queue as "CATEGORY
 * EVENT [params]" strings. Each test enqueues requests, sets their status through the shadow
 * request, and checks the answers or events. Every id enqueued is unsubscribed afterwards, so
 * subscriptions do not carry into the next test.
 */
package com.unity3d.ads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Pair;

import com.unity3d.ads.download.DownloadError;
import com.unity3d.ads.download.DownloadFile;
import com.unity3d.ads.properties.ClientProperties;
import com.unity3d.ads.webview.WebViewApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Thread-safe because subscribed updates arrive from another thread, while broadcasts arrive
     * on the main looper.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final List<Long> downloadIds = new ArrayList<>();

    @Before
    public void setUp() {
        // Download reaches the system DownloadManager through this context, so it must be set
        // before any enqueue.
        ClientProperties.setApplicationContext(app);
        // Events go to the queue instead of the log; the string form lets assertions match the id
        // and the status columns.
        WebViewApp.setCurrentApp(new WebViewApp() {
            @Override
            public void sendEvent(Enum category, Enum event, Object... params) {
                events.add(category + " " + event + " " + Arrays.deepToString(params));
            }
        });
    }

    @After
    public void unsubscribe() {
        for (long downloadId : downloadIds) {
            DownloadFile.unsubscribeDownloadId(downloadId);
        }
    }

    /**
     * Headers are a JSON array of [name, value] pairs. "directory" is a path for PUBLIC_DIR and
     * FILES_DIR, and a URI prefix for CUSTOM_URI.
     */
    private static JSONObject request(String destination, String directory) throws Exception {
        return new JSONObject().put("url", "http://localhost/ad.mp4").put("title", "Ad video").put("description", "An ad")
                .put("visibility", DownloadManager.Request.VISIBILITY_HIDDEN).put("mimeType", "video/mp4")
                .put("directory", directory).put("filename", "ad.mp4").put("destination", destination)
                .put("updateIntervalMillis", 20).put("maxUpdateCount", 0)
                .put("headers", new JSONArray().put(new JSONArray().put("Referer").put("http://localhost/")));
    }

    /**
     * A successful enqueue invokes the callback with the new id as a Long; the id is also kept for
     * cleanup.
     */
    private long enqueue(JSONObject request) {
        Answers callback = new Answers();
        Download.enqueue(request, callback);
        downloadIds.add((Long) callback.last());
        return (Long) callback.last();
    }

    private ShadowDownloadManager.ShadowRequest shadowRequest(long downloadId) {
        // The outer shadowOf turns the Request that the shadow manager recorded into a
        // ShadowRequest, whose fields the tests read and whose status they set.
        return shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(downloadId));
    }

    @Test
    public void enqueueHandsTheRequestToDownloadManagerForEachDestination() throws Exception {
        long downloadId = enqueue(request("CUSTOM_URI", "file:///sdcard/ads/"));
        ShadowDownloadManager.ShadowRequest request = shadowRequest(downloadId);
        assertEquals("Ad video", request.getTitle());
        assertEquals("An ad", request.getDescription());
        assertEquals("video/mp4", request.getMimeType());
        assertEquals(Arrays.asList(Pair.create("Referer", "http://localhost/")), request.getRequestHeaders());
        assertEquals("file:///sdcard/ads/ad.mp4", request.getDestination().toString());

        for (String destination : new String[] {"PUBLIC_DIR", "FILES_DIR"}) {
            downloadId = enqueue(request(destination, "Movies"));
            request = shadowRequest(downloadId);
            // Both directory destinations end in the directory and filename, whatever root they
            // resolve to.
            assertTrue(request.getDestination().getPath().endsWith("/Movies/ad.mp4"));
        }
    }

    @Test
    public void enqueueWithoutAMandatoryFieldAnswersJsonError() throws Exception {
        JSONObject request = request("FILES_DIR", "Movies");
        // With no url the request is incomplete, and the callback gets JSON_ERROR instead of an
        // id.
        request.remove("url");
        Answers callback = new Answers();
        Download.enqueue(request, callback);
        assertEquals(DownloadError.JSON_ERROR, callback.last());
    }

    @Test
    public void queryAnswersTheAskedColumns() throws Exception {
        long downloadId = enqueue(request("FILES_DIR", "Movies"));
        // The status set on the shadow request is what a query reads back.
        shadowRequest(downloadId).setStatus(DownloadManager.STATUS_RUNNING);
        Answers callback = new Answers();
        // query takes the id as an int; ids from the shadow manager are small, so the cast keeps
        // their value.
        Download.query((int) downloadId, new JSONArray().put("status").put("title"), callback);
        JSONObject columns = (JSONObject) callback.last();
        assertEquals(DownloadManager.STATUS_RUNNING, columns.getInt("status"));
        assertEquals("Ad video", columns.getString("title"));
    }

    @Test
    public void aSubscribedDownloadSendsUpdatesUntilUnsubscribed() throws Exception {
        long downloadId = enqueue(request("FILES_DIR", "Movies"));
        shadowRequest(downloadId).setStatus(DownloadManager.STATUS_RUNNING);
        Download.subscribeDownloadId((int) downloadId, 1000, 20, new Answers());
        // Updates come from another thread, so the test waits up to 5 s for the first one. Status
        // 2 is DownloadManager.STATUS_RUNNING.
        String update = events.poll(5, TimeUnit.SECONDS);
        assertTrue(update, update.startsWith("DOWNLOAD UPDATE [" + downloadId + ", {\"status\":2,"));

        Download.unsubscribeDownloadId((int) downloadId, new Answers());
        // The first pause lets an update already under way arrive, and clearing drops it; a second
        // pause with nothing new shows the updates have stopped.
        Thread.sleep(200);
        events.clear();
        Thread.sleep(200);
        assertNull(events.poll());
    }

    @Test
    public void broadcastsSendCompleteAndClickedOnceWhileSubscribed() throws Exception {
        long first = enqueue(request("FILES_DIR", "Movies"));
        long second = enqueue(request("FILES_DIR", "Movies"));
        shadowRequest(first).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowRequest(second).setStatus(DownloadManager.STATUS_RUNNING);
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first);
        Intent clicked = new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)
                .putExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS, new long[] {second});
        app.sendBroadcast(complete);
        app.sendBroadcast(clicked);
        // Both broadcasts are delivered on the main looper, so idling runs the receiver for each.
        shadowOf(Looper.getMainLooper()).idle();
        // Status 8 is STATUS_SUCCESSFUL with reason 0; the clicked event carries the second
        // download's running status.
        assertEquals("DOWNLOAD COMPLETE [" + first + ", {\"status\":8,\"reason\":0}]", events.poll());
        assertEquals("DOWNLOAD CLICKED [" + second + ", {\"status\":2,\"reason\":0}]", events.poll());
        // Each broadcast produces exactly one event.
        assertNull(events.poll());

        // After every id is unsubscribed, clearing the list keeps @After from repeating the work,
        // and the same complete broadcast then brings no event.
        unsubscribe();
        downloadIds.clear();
        app.sendBroadcast(complete);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(events.poll());
    }
}
