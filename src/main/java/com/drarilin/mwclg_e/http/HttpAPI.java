package com.drarilin.mwclg_e.http;

import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one HttpService of the app. Every request carries the header
 * "Authorization: <token>" once a token is set.
 */
public class HttpAPI {

    /**
     * "" (or null) sends no Authorization header.
     */
    private static String authorizationCode = "";

    private static HttpService httpService;

    /**
     * Built on first use, from HttpUrl.getBaseUrl() as it is at that time.
     */
    public static HttpService get() {
        if (httpService == null) {
            OkHttpClient client = setSSL().newBuilder()
                    .addInterceptor(chain -> TextUtils.isEmpty(authorizationCode)
                            ? chain.proceed(chain.request())
                            : chain.proceed(chain.request().newBuilder()
                            .header("Authorization", authorizationCode).build()))
                    .build();
            httpService = new Retrofit.Builder()
                    .baseUrl(HttpUrl.getBaseUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }

    /**
     * Applies to every request sent after this call.
     */
    public static void setAuthorizationCode(String token) {
        authorizationCode = token;
    }

    /**
     * A plain client that accepts the server's certificate whoever signed it, and any host name,
     * because the backend serves https on a bare IP address.
     */
    public static OkHttpClient setSSL() {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
