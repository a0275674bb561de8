package com.evtabex.abenity.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evtabex.abenity.models.Code;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Client of the perks API. Requests run off the main thread; answers come back on it.
 */
public class PerksApi {

    private static final String TAG = "PerksApi";

    private final String baseUrl;
    private final Gson gson = new Gson();

    public PerksApi(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The API's host and port, as offer links name it. */
    public String getHost() {
        return URI.create(baseUrl).getAuthority();
    }

    /** Fetches the offer's next discount code; on a failure it logs and does not call back. */
    public void getCode(String vendorId, String offerId, ApiCallback<Code> callback) {
        String url = baseUrl + "/perks/offer/" + vendorId + ":" + offerId + "/code";
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int status = connection.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK) {
                        Log.w(TAG, "GET " + url + " answered " + status);
                        return;
                    }
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        Code code = gson.fromJson(reader, Code.class);
                        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(code));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | JsonParseException e) {
                Log.w(TAG, "GET " + url + " failed", e);
            }
        }).start();
    }
}
