/*
 * Builds and caches one ApiManager per base URL, backed by Retrofit with Gson conversion and
 * RxJava call adapters. getInstance settles the URL, looks it up in a static map and creates an
 * instance only on a miss, so repeated calls share one Retrofit.
 */
package com.nordator.baixingchou.http;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit ApiManager per base URL. The system property "baixingchou.api", when set, replaces
 * the base URL the caller passes.
 */
public class HttpUtil {
    private static final Map<String, HttpUtil> instances = new HashMap<>();
    private final ApiManager apiManager;

    private HttpUtil(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiManager = retrofit.create(ApiManager.class);
    }

    /**
     * synchronized guards the shared HashMap, so two threads asking for the same URL get the same
     * instance.
     */
    public static synchronized HttpUtil getInstance(String baseUrl) {
        String api = System.getProperty("baixingchou.api");
        if (api != null && !api.isEmpty()) {
            // A trailing slash is added because Retrofit rejects a base URL whose path lacks one;
            // a value ending in api becomes api/. A caller's own baseUrl is used as given.
            baseUrl = api.endsWith("/") ? api : api + "/";
        }
        HttpUtil instance = instances.get(baseUrl);
        if (instance == null) {
            instance = new HttpUtil(baseUrl);
            instances.put(baseUrl, instance);
        }
        return instance;
    }

    public ApiManager getApiManager() {
        return apiManager;
    }
}
