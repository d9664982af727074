/*
 * Runs LoadScreenAdService by hand against the real ad file host and prints whatever ad list
 * arrives, without asserting anything.
 */
package com.velvirio.clanstank.services;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velvirio.clanstank.models.AdvertisingModel;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start (README): the host's part and a bound client's; its name keeps it out of `mvn test`.
@RunWith(RobolectricTestRunner.class)
public class LoadScreenAdServiceRun {
    @Test
    public void run() throws Exception {
        Intent intent = new Intent().putExtra("command", "show");
        // Starts the service with the "show" command, then binds with the same intent to reach the
        // Binder, which exposes the stored JSON and the service itself.
        LoadScreenAdService.Binder binder = (LoadScreenAdService.Binder) Robolectric
                .buildService(LoadScreenAdService.class, intent).create().startCommand(0, 1).get().onBind(intent);

        CountDownLatch arrived = new CountDownLatch(1);
        binder.getMyService().setCallback(data -> arrived.countDown());
        // An empty string means no list is held yet, so it waits up to 15 seconds for the
        // callback; on timeout it reads the binder anyway.
        if ("".equals(binder.getScreenAdJsonStr())) arrived.await(15, TimeUnit.SECONDS);

        List<AdvertisingModel> ads = JSON.parseArray(binder.getScreenAdJsonStr(), AdvertisingModel.class);
        if (ads == null || ads.isEmpty()) System.out.println("No ads came.");
        else for (AdvertisingModel ad : ads)
            System.out.println(ad.Id + " " + ad.Name + " " + ad.SourceUrl + " IsDeleted=" + ad.IsDeleted);
    }
}
