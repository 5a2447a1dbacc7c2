/*
 * Supplies one shared Retrofit, built with an OkHttp client, a Gson converter and an RxJava call
 * adapter. It is rebuilt whenever the edu.base_url property no longer matches the URL it was built
 * for. Each build gets a fresh in-memory SessionCookieJar, so cookies received earlier are dropped
 * when the base URL changes.
 */
package com.velbevel.NetEducation.yuhan.myretrofit;

import com.velbevel.NetEducation.yuhan.Constant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit that MapApi is created with. The base URL is the system property edu.base_url,
 * else Constant.Base_Url; the cookie jar keeps the login session for later calls.
 */
public class AppClient {

    private static Retrofit mRetrofit;
    private static String mBaseUrl;

    /**
     * Synchronized so two first callers cannot build two instances, and so mRetrofit and mBaseUrl
     * always change together.
     */
    public static synchronized Retrofit retrofit() {
        String baseUrl = System.getProperty("edu.base_url", Constant.Base_Url);
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(new SessionCookieJar())
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mBaseUrl = baseUrl;
        }
        return mRetrofit;
    }

    private static class SessionCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            for (Cookie cookie : received) {
                // A new cookie replaces any stored one with the same name, domain and path.
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                // An already expired cookie is not stored, so the server can delete a cookie by
                // resending it with a past expiry.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> matching = new ArrayList<>();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are pruned lazily, whenever a request asks for cookies.
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
            return matching;
        }
    }
}
