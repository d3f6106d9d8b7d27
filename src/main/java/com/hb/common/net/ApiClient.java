/*
 * Sends one POST with a JSON body and parses the reply into BaseResponse<T>, where T is the
 * caller's dataType. The host is read from the stored environment on every call, so a changed
 * environment takes effect on the next request. A non-200 HTTP status becomes an IOException. A
 * 200 whose envelope code refuses the request is returned as is, for the caller to judge.
 */
package com.hb.common.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.cloud_phone.utils.UserInfoHelper;
import com.hb.common.bean.BaseResponse;
import com.hb.common.constant.Constant;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a JSON request to the API host of the stored environment, with the stored login's token,
 * and reads the server's envelope. Blocks, so it is called off the main thread.
 */
public class ApiClient {
    private final Gson gson = new Gson();

    public <T> BaseResponse<T> post(String path, Map<String, Object> body, Type dataType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constant.getHostUrl() + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Requests made before login go without the token header.
            String token = UserInfoHelper.getInstance().getToken();
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // TypeToken.getParameterized builds BaseResponse<dataType> at run time; with a raw
                // BaseResponse.class, Gson would leave data as a generic map instead of the bean.
                return gson.fromJson(reader, TypeToken.getParameterized(BaseResponse.class, dataType).getType());
            }
        } finally {
            connection.disconnect();
        }
    }
}
