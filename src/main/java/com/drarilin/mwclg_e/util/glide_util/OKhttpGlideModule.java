/*
 * Makes Glide load GlideUrl images through an OkHttp client instead of its default network loader.
 * applyOptions leaves the builder untouched, and registerComponents builds the client and swaps it
 * into the registry, so each later Glide URL request uses these timeouts and the retry setting.
 */
package com.drarilin.mwclg_e.util.glide_util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OKhttpGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The connect wait is 15 seconds, and the read timeout of 60*1000 ms is also 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(60*1000, TimeUnit.MILLISECONDS)
                .build();
        registry.replace(GlideUrl.class,InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
