package com.welderio.travel_module_new;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Turns the error body of a refused call into the text shown to the member: the "errors" details
 * joined by new lines, the transaction's message or the top-level message; "Error" when the body
 * holds none of them.
 */
public class ErrorParsingHelper {
    private static ErrorParsingHelper instance;

    public static ErrorParsingHelper getInstance() {
        if (instance == null) {
            instance = new ErrorParsingHelper();
        }
        return instance;
    }

    public String parseErrors(ResponseBody errorBody) {
        if (errorBody == null) return "Error";
        try {
            JSONObject json = new JSONObject(errorBody.string());
            JSONArray errors = json.optJSONArray("errors");
            if (errors != null && errors.length() > 0) {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < errors.length(); i++) {
                    JSONObject error = errors.optJSONObject(i);
                    String detail = error != null ? error.optString("detail") : errors.optString(i);
                    if (detail.isEmpty()) continue;
                    if (text.length() > 0) text.append("\n");
                    text.append(detail);
                }
                if (text.length() > 0) return text.toString();
            }
            JSONObject transaction = json.optJSONObject("transaction");
            if (transaction != null && !transaction.optString("message").isEmpty()) return transaction.optString("message");
            if (!json.optString("message").isEmpty()) return json.optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Error";
    }
}
