// Stand-in for okhttputils (com.zhy.http.okhttp) written for this project (called members only).
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request request() {
        // This stub sets no default media type, while okhttputils falls back to plain text when
        // none is given.
        return new Request.Builder().url(url).post(RequestBody.create(mediaType, content)).build();
    }
}
