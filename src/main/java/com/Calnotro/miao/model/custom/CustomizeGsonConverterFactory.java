/*
 * Plugs into Retrofit as the body converter. Each reply is parsed once into a JsonObject and its
 * code field is checked; only then is the same tree bound to the call's target type. Request
 * bodies are written with the same Gson instance as UTF-8 JSON. A reply with no code field counts
 * as success.
 */
package com.Calnotro.miao.model.custom;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that reads the reply's code first: 200 hands the whole reply on, any other code
 * becomes an ApiException with that code and the server's message.
 */
public class CustomizeGsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private CustomizeGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomizeGsonConverterFactory create(Gson gson) {
        return new CustomizeGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try the next factory, so calls that want the raw
        // ResponseBody are never parsed here.
        if (type == ResponseBody.class) {
            return null;
        }
        // The adapter is looked up once per call type, outside the lambda, and reused for every
        // reply of that call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                JsonObject reply = gson.fromJson(body.charStream(), JsonObject.class);
                // Example: {"code":401,"message":"x"} throws ApiException(401, "x"), while a reply
                // with no code is bound as if it had code 200.
                int code = reply.has("code") ? reply.get("code").getAsInt() : 200;
                if (code != 200) {
                    // A missing or JSON-null message becomes an empty string rather than failing
                    // on getAsString.
                    String message = reply.has("message") && !reply.get("message").isJsonNull()
                            ? reply.get("message").getAsString() : "";
                    throw new ApiException(code, message);
                }
                return adapter.fromJsonTree(reply);
            } finally {
                // Runs on success and on the thrown ApiException alike, so the body is always
                // closed.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The same Gson adapter that reads replies serializes outgoing values, so field naming
        // matches in both directions.
        return (Converter<Object, RequestBody>) value ->
                RequestBody.create(JSON, ((TypeAdapter<Object>) adapter).toJson(value));
    }
}
