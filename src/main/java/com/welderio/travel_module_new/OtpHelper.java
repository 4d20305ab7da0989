/*
 * Both requests are enqueued through the shared Retrofit API, so each method returns at once and
 * its listener hears back later through exactly one of onSuccess or onFail. Only HTTP 200 counts
 * as success. Any other status goes to onFail with the server's message, or with "Error. Code N"
 * when the answer carries none, and a network failure gives plain "Error". The single instance
 * keeps no state between calls.
 */
package com.welderio.travel_module_new;

import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.WeldeRioModule;
import com.welderio.common.api.RetrofitHelper;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one-time password that guards a booking: sendOtp has the server text a code to the member
 * (middleware-otp), checkOtp has the server check the code typed (verify-user-otp). Listeners are
 * called on the main thread.
 */
public class OtpHelper {
    private static OtpHelper instance;

    public interface SendOtpListener {
        void onSuccess(String message);

        void onFail(String message);
    }

    public interface CheckOtpListener {
        void onSuccess(String message);

        void onFail(String message);
    }

    public static OtpHelper getInstance() {
        if (instance == null) {
            instance = new OtpHelper();
        }
        return instance;
    }

    public void sendOtp(final SendOtpListener listener) {
        // The server is asked for English text when the app runs in its default language and for
        // Arabic otherwise.
        String lang = Language_Help.isDefault(WeldeRioModule.getContext()) ? "en" : "ar";
        RetrofitHelper.getInstance().getApi().updateOTP("YOUR_API_KEY", lang).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String message = message(response);
                // A 201 or 204 is treated as a failure; for example, a 204 with no message reaches
                // onFail as "Error. Code 204".
                if (response.code() == 200) listener.onSuccess(message);
                else listener.onFail(message.isEmpty() ? "Error. Code " + response.code() : message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onFail("Error");
            }
        });
    }

    public void checkOtp(String code, final CheckOtpListener listener) {
        HashMap<String, Object> body = new HashMap<>();
        // Sent as the JSON body {"otp": code}; the code is passed through without checks.
        body.put("otp", code);
        RetrofitHelper.getInstance().getApi().verifyOtp("YOUR_API_KEY", body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String message = message(response);
                if (response.code() == 200) listener.onSuccess(message);
                else listener.onFail(message.isEmpty() ? "Error. Code " + response.code() : message);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onFail("Error");
            }
        });
    }

    /** The "message" of the answer (body, or error body), or "". */
    private static String message(Response<ResponseBody> response) {
        try {
            // body() is set for a 2xx answer and errorBody() for the others; string() reads the
            // body to its end, so this runs only once per response.
            ResponseBody body = response.body() != null ? response.body() : response.errorBody();
            if (body != null) return new JSONObject(body.string()).optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
