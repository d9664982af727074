/*
 * Tests the ad list download in LoadScreenAdService by routing its HTTP through a MockWebServer
 * acting as a proxy. fetch queues one response, builds a fresh service and registers a callback,
 * and then create() sends the request. Each test then checks what reached the callback and the
 * Binder.
 */
package com.velvirio.clanstank.services;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LoadScreenAdServiceTest {
    @Rule
    public final MockWebServer proxy = new MockWebServer();
    private CountDownLatch called;
    private String received;

    private LoadScreenAdService.Binder fetch(String body) throws Exception {
        proxy.enqueue(new MockResponse().setBody(body));
        // These JVM-wide proxy properties send the service's plain HTTP request to the mock
        // server, which then sees the absolute URL in the request line checked below.
        System.setProperty("http.proxyHost", proxy.getHostName());
        System.setProperty("http.proxyPort", "" + proxy.getPort());
        called = new CountDownLatch(1);
        ServiceController<LoadScreenAdService> controller = Robolectric.buildService(LoadScreenAdService.class);
        // The callback is set before create() because create() starts the download, and the latch
        // is renewed on each fetch so that each call waits on its own answer.
        controller.get().setCallback(data -> {
            received = data;
            called.countDown();
        });
        controller.create();
        assertEquals("GET http://files.example/ads/GetAdvertisingList.txt HTTP/1.1",
                proxy.takeRequest(10, SECONDS).getRequestLine());
        return (LoadScreenAdService.Binder) controller.get().onBind(new Intent());
    }

    @Test
    public void handsTheAdListToTheCallbackAndTheBinder() throws Exception {
        LoadScreenAdService.Binder binder = fetch(
                new String(Files.readAllBytes(Paths.get("stubs/files.example/ads/GetAdvertisingList.txt"))));
        assertTrue(called.await(10, SECONDS));
        assertEquals(2, JSON.parseArray(received).size());
        assertEquals(received, binder.getScreenAdJsonStr());
    }

    @Test
    public void answerWithoutDataLeavesNullAndOneNotJsonLeavesEmpty() throws Exception {
        LoadScreenAdService.Binder binder = fetch("{\"Message\":\"no ads\"}");
        assertTrue(called.await(10, SECONDS));
        assertNull(received);
        assertNull(binder.getScreenAdJsonStr());

        // A body that is not JSON never fires the callback, so two seconds pass without a
        // count-down, and the binder then reports an empty string instead of null.
        binder = fetch("busy");
        assertFalse(called.await(2, SECONDS));
        assertEquals("", binder.getScreenAdJsonStr());
    }
}
