/*
 * Builds Retrofit instances that share one OkHttpClient, with Gson conversion and RxJava 2 call
 * adapters. An interceptor adds the stored login token as the auth header to each request. When
 * the dumbo.api system property is set, it moves the base URL to another scheme, host and port but
 * keeps the path.
 */
package com.meltevia.android.dumbo.util;

import cn.zhimadi.android.common.lib.util.SPUtils;
import cn.zhimadi.android.common.lib.util.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：每个请求带上登录的 auth；设置了系统属性 dumbo.api 时，用它替换 baseUrl 的协议、主机和端口
 */
public class HttpUtils {
    public static final String API_PROPERTY = "dumbo.api";
    public static final String HEADER_AUTH = "auth";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Read on each request, so a token saved after login applies at once; with a
                    // blank token the request goes out unchanged.
                    String auth = SPUtils.getString("sp_auth");
                    if (StringUtils.isNotBlank(auth)) {
                        request = request.newBuilder().header(HEADER_AUTH, auth).build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    public static Retrofit retrofit(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException for a malformed base URL or property value.
        HttpUrl url = HttpUrl.get(baseUrl);
        String api = System.getProperty(API_PROPERTY);
        if (StringUtils.isNotBlank(api)) {
            HttpUrl apiUrl = HttpUrl.get(api);
            // Only scheme, host and port come from the property; when it names no port, HttpUrl
            // gives the scheme's default.
            url = url.newBuilder().scheme(apiUrl.scheme()).host(apiUrl.host()).port(apiUrl.port()).build();
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
