/*
 * Fetches screen-ad data from a fixed HTTP address when the service is created, stores the "Data"
 * field of the JSON reply and pushes it to a registered callback. The request runs asynchronously
 * through OkHttp, so the result lands on a background thread. Activities bind to get a Binder,
 * which can read the stored string or return the service so they can register an AdDataCallback.
 * An activity that registers after the reply arrived misses the push and must poll
 * getScreenAdJsonStr instead.
 */
package com.velvirio.clanstank.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//加载信息中展示的广告
public class LoadScreenAdService extends Service {

    private Boolean isRunning;
    /**
     * Volatile because the OkHttp callback thread writes it while bound clients read it through
     * the Binder. It stays "" until a reply parses.
     */
    private volatile String screenAdJsonStr = "";
    private String command = "";
    public LoadScreenAdService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;

        getScreenAdInfoFromServer();
    }

    private void getScreenAdInfoFromServer(){
        String domainPath = "ads.example";
        int screenAdType = 1;

        OkHttpClient client = new OkHttpClient();
        StringBuilder sb = new StringBuilder();
        // This assembled address is used only in the log line below. The request itself goes to
        // the fixed URL on the next statement.
        sb.append("http://").append(domainPath).append("/api/Advertising/GetAdvertisingList?").append("type=").append(screenAdType);
        Log.d(this.getClass().getName(), "请求广告的链接: " + sb.toString());

        Request request = new Request.Builder().url("http://files.example/ads/GetAdvertisingList.txt").build();
        // enqueue returns at once, so onCreate finishes before any ad data exists.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(this.getClass().getName(), "从服务器加载广告链接失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads and closes the body. A missing or invalid body throws, and
                    // the catch below leaves screenAdJsonStr unchanged.
                    String responseStr = response.body().string();
                    Log.d(this.getClass().getName(), "onResponse: Json返回的是：" + responseStr);
                    JSONObject json = JSONObject.parseObject(responseStr);
                    // getString returns null when "Data" is absent, and that null is stored and
                    // passed on.
                    String data = json.getString("Data");
                    screenAdJsonStr = data;
                    // The callback runs on the OkHttp thread, not the main thread, so UI work
                    // inside it must be posted to the main thread.
                    if (adDataCallback != null) adDataCallback.onDataChange(data);
                } catch (Exception e) {
                    Log.d(this.getClass().getName(), "onResponse: Die," + e.getMessage());
                }
            }
        });
    }

    // 与Activity交流的桥梁
    public class Binder extends android.os.Binder{
        public String getScreenAdJsonStr() {
            return screenAdJsonStr;
        }

        /**
         * Gives the bound activity direct access to setCallback.
         */
        public LoadScreenAdService getMyService(){
            return LoadScreenAdService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(this.getClass().getName(), "服务器已绑定");
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // intent is null when the system restarts a sticky service
        if (intent != null) {
            command = intent.getStringExtra("command");
        }
        // Service's default return value asks the system to restart the service after it is
        // killed, which is why intent can arrive null.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    // region 与Activity关联的数据回调借口
    public interface AdDataCallback{
        void onDataChange(String data);
    }

    /**
     * Volatile because it is set from the client's thread and read on the OkHttp callback thread.
     * It is read once into the null check and the call, so a concurrent reset to null can still
     * race.
     */
    private volatile AdDataCallback adDataCallback;
    public void setCallback(AdDataCallback callback){
        this.adDataCallback = callback;
    }
    public AdDataCallback getAdDataCallback(){
        return this.adDataCallback;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
    // endregion
}
