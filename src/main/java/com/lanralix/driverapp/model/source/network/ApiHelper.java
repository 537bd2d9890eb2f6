/*
 * Builds the Retrofit client for the school server and runs its calls for presenters. getRetrofit
 * makes a new OkHttp client each time, reading the stored token and language at that moment and
 * stamping them on every request, so a service built earlier keeps the old headers. subscribe runs
 * a call on a new thread, delivers results on the main thread and records each subscription in a
 * shared CompositeDisposable, which onDestroy disposes to cancel running calls. The view-aware
 * overload wraps this in loader, result, finish and error steps.
 */
package com.lanralix.driverapp.model.source.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanralix.driverapp.model.data.DTO.TokenDTO;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.base.presenter.Presenter;
import com.lanralix.driverapp.ui.base.view.MainView;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper implements Presenter {
    public static String baseUrl = "http://driverapi.example/api/";
    public Gson mGson = new Gson();
    /**
     * Tracks every call started through subscribe; configureComposite replaces it once it has been
     * disposed.
     */
    private CompositeDisposable mCompositeSubscribtion;

    @Override
    public void onCreate() {

    }

    private static OkHttpClient get_HTTPClient() {
        // Filled once per client and captured by the interceptor, so a token saved later is only
        // sent after a new getRetrofit call.
        final Map<String, String> headers = new HashMap<>();
        headers.put("UserType", Integer.toString(Constants.UserType));
        TokenDTO tokenDTO = SharedManager.newInstance().getObject("token", TokenDTO.class);
        String token = "";
        // If tokenDTO is null this throws, the catch swallows it and token stays empty, so
        // requests go out without an Authorization header.
        try {
            token = tokenDTO.getAccess_token();
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(token) && token != null)
            headers.put("Authorization", "Bearer " + token);
        String language = SharedManager.newInstance().getCashValue("language");
        // Any non-empty language other than english, in any case, selects ar: English gives en,
        // French gives ar, and null or empty gives en.
        if (language != null && !TextUtils.isEmpty(language) && !language.equalsIgnoreCase("english"))
            headers.put("Accept-Language", "ar");
        else headers.put("Accept-Language", "en");
        headers.put("Content-Type", "application/json");
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(14, TimeUnit.SECONDS).writeTimeout(14, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS);
        // add interceptor to allow token to be added to header
        Interceptor interceptor = chain -> {
            Request original = chain.request();
            final Request.Builder builder1 = original.newBuilder();

            // header() replaces a same-named header already on the request instead of adding a
            // second one.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    builder1.header(entry.getKey(), entry.getValue());
                }
            }
            builder1.method(original.method(), original.body());
            Request request = builder1.build();
            return chain.proceed(request);
        };

        // login sends the password in its query and answers the access token in its body: both
        // are blanked in the logged lines
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> HttpLoggingInterceptor.Logger.DEFAULT
                .log(message.replaceAll("(?<=Password=|\"access_token\":\")[^&\\s\"]*", "***")));
        // BODY logs full query strings and bodies through the masking logger: in
        // ...&Password=abc&x the lookbehind keeps Password= and swaps abc, up to the next &, space
        // or quote, for ***.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep the bearer token out of the logs
        logging.redactHeader("Authorization");

        // Added before logging, and interceptors run in the order added, so the log shows the
        // headers the first one set.
        builder.interceptors().add(interceptor);
        builder.interceptors().add(logging);

        return builder.build();
    }
    private CompositeDisposable configureComposite() {
        // A disposed CompositeDisposable disposes anything added to it at once, so after onDestroy
        // a fresh one is needed for later calls to run.
        if (mCompositeSubscribtion != null && (!mCompositeSubscribtion.isDisposed())) {
            return mCompositeSubscribtion;
        } else {
            mCompositeSubscribtion = new CompositeDisposable();
            return mCompositeSubscribtion;
        }
    }
    protected void unSubscribeAll() {
        if (mCompositeSubscribtion != null) {
            mCompositeSubscribtion.dispose();
            mCompositeSubscribtion.clear();
        }
    }
    /**
     * Each call builds a new client and Retrofit, so repeated use picks up the latest token and
     * language.
     */
    public static SchoolApiService getRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(get_HTTPClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(SchoolApiService.class);
    }


    /**
     * newThread gives every call its own thread, and observeOn moves all Observer callbacks onto
     * the main thread so they may touch views.
     */
    protected <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.computation())
                // kept, so that onDestroy cancels a call still in flight
                .doOnSubscribe(configureComposite()::add)
                .subscribe(observer);

    }
    /**
     * The presenters' call: the view's loader shows, the reply goes to onResult, then onFinished; a
     * failure hides the loader and reaches the view's onError or onTimeOut through
     * SchoolBusUtils.showError.
     */
    protected <T> void subscribe(MainView view, Observable<T> observable, Consumer<T> onResult) {
        // Shown before the call starts; only onError dismisses it, while onComplete calls
        // onFinished instead.
        view.onShowLoader();
        subscribe(observable, new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T result) {
                try {
                    onResult.accept(result);
                } catch (Exception e) {
                    // accept may throw a checked exception, which onNext can't declare, so it is
                    // rethrown wrapped as unchecked.
                    throw Exceptions.propagate(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onDismissLoader();
                SchoolBusUtils.showError(view, e);
            }

            @Override
            public void onComplete() {
                // Retrofit's body Observable completes right after its single reply, so this
                // follows onResult; it isn't reached after an error.
                view.onFinished();
            }
        });
    }

    @Override
    public void onDestroy() {
        unSubscribeAll();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }


    public String OnError(Throwable t) {
        return t.getMessage();
    }
}
