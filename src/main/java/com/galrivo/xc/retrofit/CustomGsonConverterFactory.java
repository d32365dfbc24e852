package com.galrivo.xc.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson response converter that turns a failed answer into HttpTimeException(code, msg): an answer
 * object whose "code" is neither "0" (success) nor "-5004" (already registered, an answer that
 * checkRegister reads in onNext) is not converted but raised, so BaseSubscriber shows its msg.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) value -> convert(value, type);
    }

    private Object convert(ResponseBody value, Type type) throws IOException {
        try {
            String body = value.string();
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("code") && !object.get("code").isJsonNull()) {
                    String code = object.get("code").getAsString();
                    if (!"0".equals(code) && !"-5004".equals(code)) {
                        String msg = object.has("msg") && !object.get("msg").isJsonNull()
                                ? object.get("msg").getAsString() : "";
                        throw new HttpTimeException(code, msg);
                    }
                }
            }
            return gson.fromJson(json, type);
        } finally {
            value.close();
        }
    }
}
