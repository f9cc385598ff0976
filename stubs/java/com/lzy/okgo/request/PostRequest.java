/*
 * Builds only form bodies, url-encoded or multipart once a file param is set; OkGo's upString and
 * upJson raw bodies have no counterpart here.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Replacement for OkGo's PostRequest (the library isn't served): a POST of the params as
 * application/x-www-form-urlencoded fields, or as multipart/form-data when a file param is set.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    /**
     * Each file part is sent as application/octet-stream, whereas OkGo guesses the type from the
     * file name.
     */
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
                for (String value : field.getValue()) {
                    form.add(field.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> field : params.urlParamsMap.entrySet()) {
                for (String value : field.getValue()) {
                    multipart.addFormDataPart(field.getKey(), value);
                }
            }
            for (Map.Entry<String, File> file : params.fileParamsMap.entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MEDIA_TYPE_STREAM, file.getValue()));
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
