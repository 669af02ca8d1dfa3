/*
 * Builds the Retrofit client that the app's network calls go through and supplies the pieces
 * subclasses use to run them. The constructor wires an OkHttp client with a header-adding request
 * interceptor and a logger, then creates the ApiInterface proxy. toSubscribe runs a call on the IO
 * scheduler and delivers results on the main thread. HttpResultFunc turns the server envelope into
 * either its payload or an error.
 */
package com.evdebex.shengquan.shengquanbusiness.net;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.evdebex.shengquan.shengquanbusiness.mvp.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseHttpMethods {

    /**
     * Read only when the constructor builds Retrofit; changing it afterwards affects only clients
     * built later.
     */
    public static String BASE_URL = "https://api.example/public/index.php/api/";

    private static final int DEFAULT_TIMEOUT = 60;
    protected ApiInterface apiInterface;

    protected BaseHttpMethods() {
        initHttpMethods();
    }

    private void initHttpMethods() {
        //日志Interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // Called once for each log line OkHttp produces. A header line such as "access-token:
            // abc" keeps its prefix through the colon and gets " **" in place of the value, giving
            // "access-token: **".
            @Override
            public void log(String message) {
                // credential header values are masked before logging
                String logged = message.startsWith("access-token") || message.startsWith("DN-AUTH-SESSION")
                        ? message.substring(0, message.indexOf(':') + 1) + " **" : message;
                Log.i("retrofitBack", "retrofitBack = " + logged);
                if (message.startsWith("DN-AUTH-SESSION")) {
                    Log.e("retrofitBack", "retrofitBack 1= " + logged);
                }

                // At BODY level, JSON response bodies arrive as lines starting with "{". getInt
                // throws JSONException when errcode is missing or not numeric, and catching it
                // keeps logging from throwing.
                if (message.startsWith("{")) {
                    Log.i("message", "message = " + message);
                    try {
                        JSONObject object = new JSONObject(message);
                        object.getInt("errcode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // BODY level logs full bodies, passwords and tokens among them, so only a debuggable build
        // uses it; a release build logs headers, whose credentials are masked above.
        boolean debuggable = (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.HEADERS);

        RequestInterceptor requestInterceptor = new RequestInterceptor();
        //新建OKHttpClient
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Only the connect timeout is set here, and read and write keep OkHttp's defaults.
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS).
                interceptors().add(requestInterceptor);
        // The request interceptor was added first, so it runs before the logger, and the logger
        // sees the access-token header it adds, which the masking above then hides.
        httpClientBuilder.addInterceptor(loggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Every ApiInterface method becomes a live call through this proxy, and subclasses reach
        // it through the protected field.
        apiInterface = retrofit.create(ApiInterface.class);
    }

    protected static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    /**
     * Subscribing here starts the request at once. Network work runs on an IO thread, and onNext,
     * onError and onComplete reach the observer on the Android main thread, so observers may
     * update views.
     */
    protected <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * Applied with map after each ApiInterface call. A thrown exception becomes the observer's
     * onError, and its message is what the observer reads.
     */
    protected class HttpResultFunc<T> implements Function<HttpResult<T>, T> {

        @Override
        public T apply(HttpResult<T> tHttpResult) throws Exception {
            String code = tHttpResult.getErrcode();
            Log.e("retrofitBack", "===getData=======" + tHttpResult.getData());
            // Switching on a null errcode throws NullPointerException, which also arrives as
            // onError.
            switch (code) {
                case "200":
                    // A "200" envelope without data still ends in onError, carrying the envelope's
                    // msg.
                    if (tHttpResult.getData() == null) {
                        throw new Exception(tHttpResult.getMsg());
                    } else {
                        // HttpErrResult payloads are given the envelope's msg so callers can read
                        // it from the payload itself.
                        if (tHttpResult.getData() instanceof HttpErrResult) {
                            ((HttpErrResult) tHttpResult.getData()).setMsg(tHttpResult.getMsg());
                        }
                        return tHttpResult.getData();
                    }
                case "406":
                    throw new Exception(tHttpResult.getMsg());
                case "500":
                    throw new Exception(tHttpResult.getMsg());
                // This code is reported with the fixed message "666" instead of msg, so an
                // observer can tell it apart by its text.
                case "666":
                    throw new Exception("666");
                default:
                    throw new Exception(tHttpResult.getMsg());
            }
        }
    }

    private class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request request1;
            // Without a token, only Content-Type is replaced; with one, the token is also sent in
            // an access-token header on every request.
            if (BaseApplication.getInstance().getToken() == null) {
                request1 = request.newBuilder()
                        .removeHeader("Content-Type")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .build();
            } else {
                request1 = request.newBuilder()
                        .removeHeader("Content-Type")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("access-token", BaseApplication.getInstance().getToken()).build();
            }
            return chain.proceed(request1);
        }
    }
}
