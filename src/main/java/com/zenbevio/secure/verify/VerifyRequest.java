/*
 * Base of a confirmation request: a subclass supplies the endpoint name, may rewrite the verify
 * fields, and handles the outcome. send fills the JSON body on the calling thread and posts it
 * from a new thread. Every outcome goes through deliver to the main looper, so onResult and
 * onError run on the main thread and never inside send itself. Call setTransCode first; a null
 * transCode leaves trans_code out of the body.
 */
package com.zenbevio.secure.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brisanex.app.netInterface.ServerAddress;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A verify request: send(datas) POSTs {trans_code, token, order_no, amount, verify_code} as JSON
 * to http://203.0.113.10/secure/{name} on a background thread; the answer arrives on the main
 * looper in onResult (the server's JSON) or onError (a message).
 */
public abstract class VerifyRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by every request so connections are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();
    protected final PayRequest payRequest;
    private final String name;
    private String transCode;

    public VerifyRequest(Context context, PayRequest payRequest, String name) {
        this.payRequest = payRequest;
        this.name = name;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    /**
     * Writes the verify fields; subclasses may overwrite them.
     */
    protected void addVerifyCode(JSONObject jsonObject, String... datas) {
        try {
            // The pieces are joined without a separator, e.g. send("12", "34") gives verify_code
            // "1234"; no pieces give an empty string.
            jsonObject.put("verify_code", TextUtils.join("", datas));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request on the calling thread (addVerifyCode runs here) and sends it.
     */
    public void send(String... datas) {
        final JSONObject json = new JSONObject();
        try {
            json.put("trans_code", transCode);
            json.put("token", payRequest.getToken());
            json.put("order_no", payRequest.getOrderNo());
            json.put("amount", payRequest.getAmount());
        } catch (JSONException e) {
            // Even this early failure is posted to the main looper, so onError runs after send
            // returns.
            deliver(null, e.getMessage());
            return;
        }
        // Runs after the base fields are put, so an override can replace any of them.
        addVerifyCode(json, datas);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(ServerAddress.resolve("http://203.0.113.10/secure/" + name))
                        .post(RequestBody.create(JSON, json.toString())).build();
                try (Response response = client.newCall(request).execute()) {
                    // Any status outside 200-299 becomes onError with a message such as "HTTP
                    // 404".
                    if (!response.isSuccessful()) {
                        deliver(null, "HTTP " + response.code());
                    } else {
                        // A body that is not a JSON object throws here and reaches onError through
                        // the catch below.
                        deliver(new JSONObject(response.body().string()), null);
                    }
                } catch (Exception e) {
                    deliver(null, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private void deliver(final JSONObject response, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    onResult(response);
                } else {
                    onError(error);
                }
            }
        });
    }

    protected abstract void onResult(JSONObject response);

    protected abstract void onError(String message);
}
