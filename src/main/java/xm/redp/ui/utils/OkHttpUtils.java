/*
 * Sends GET and form POST requests asynchronously through one static OkHttpClient. get and post
 * build the request through request, which adds the token header when one is given, and enqueue
 * runs the call on OkHttp's threads. A network error, a non-2xx status or an error reading the
 * body goes to onFailure. Otherwise the body string goes to onSuccess, and both are posted to the
 * main thread through mainHandler.
 */
package xm.redp.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous requests on one shared OkHttp client. Each answer reaches its ResultCallback on
 * the main thread: the body as a string, or the failure.
 */
public class OkHttpUtils {
    /**
     * One client serves every call, so all requests share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Both callbacks run through this handler on the main looper, so callers can update views
     * directly.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * get and post take this callback as a raw type, and enqueue always passes the body String to
     * onSuccess.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    public static class Param {
        public String key;
        public String value;

        public Param() {
        }

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static void get(String url, ResultCallback callback, String tag) {
        enqueue(request(url, tag).get(), callback);
    }

    /**
     * Posts the params as form fields, sent under contentType when one is given.
     */
    public static void post(String url, ResultCallback callback, List<Param> params, String tag, String contentType) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        FormBody form = builder.build();
        // Without a contentType, the FormBody is sent as it is, under OkHttp's form-urlencoded
        // type.
        RequestBody body = form;
        if (!TextUtils.isEmpty(contentType)) {
            StringBuilder encoded = new StringBuilder();
            // Rebuilds the pairs already encoded by FormBody; for example, params (a,"1") and
            // (b,"2") give "a=1&b=2".
            for (int i = 0; i < form.size(); i++) {
                if (i > 0) {
                    encoded.append('&');
                }
                encoded.append(form.encodedName(i)).append('=').append(form.encodedValue(i));
            }
            // The bytes match the default form body; only the media type in the header changes.
            body = RequestBody.create(MediaType.parse(contentType), encoded.toString().getBytes(Charset.forName("UTF-8")));
        }
        enqueue(request(url, tag).post(body), callback);
    }

    public static void post(String url, ResultCallback callback, List<Param> params) {
        // A null tag and a null type mean no token header and the plain form body.
        post(url, callback, params, null, null);
    }

    /**
     * A non-empty tag is the user's token: it goes as the header "token" and as the request's tag.
     */
    private static Request.Builder request(String url, String tag) {
        Request.Builder builder = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(tag)) {
            // Also set as the request tag, so call.request().tag() returns the token.
            builder.header("token", tag).tag(tag);
        }
        return builder;
    }

    private static void enqueue(Request.Builder request, final ResultCallback callback) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A status outside 2xx is turned into an IOException so it reaches onFailure
                    // like a network error; a 404 gives "HTTP 404" and the server's reason.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // The body is read here, on OkHttp's thread, because reading blocks and must
                    // finish before finally closes the response.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    fail(callback, e);
                } finally {
                    // Runs on both the success and the failed-status paths, which frees the
                    // connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Failures go through mainHandler like successes, so neither callback runs on OkHttp's
     * threads.
     */
    private static void fail(final ResultCallback callback, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
