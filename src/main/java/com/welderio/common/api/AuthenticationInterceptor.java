/*
 * OkHttp interceptor that asks the application interface for the login token, puts it on every
 * outgoing request as a Bearer Authorization header, and logs the status code of each response.
 */
package com.welderio.common.api;

import android.util.Log;

import com.welderio.WeldeRioModule;
import com.welderio.common.interfaces.CallBackDB;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationInterceptor implements Interceptor {
    /**
     * Holds the token from the latest callback, and this interceptor instance keeps it between
     * requests.
     */
    private String loginToken;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read per request, so a later login's token reaches the calls.
        WeldeRioModule.getWeldeRioApplicationInterface().getLoginToken(new CallBackDB.TokenGetter() {
            @Override
            public void onGetLoginToken(String loginToken) {
                AuthenticationInterceptor.this.loginToken = loginToken;
            }
        });
        Request original = chain.request();
        Request.Builder builder = original.newBuilder()
                .header("Authorization", "Bearer " + loginToken);
        Request request = builder.build();
        Response response = chain.proceed(request);
        Log.d("AuthInterceptor", "response code " + response.code());
        // A 401 is only logged, and the response still goes back to the caller unchanged.
        if (response.code() == 401) {
            Log.d("AuthError", "login fail");
        }
        return response;
    }
}
