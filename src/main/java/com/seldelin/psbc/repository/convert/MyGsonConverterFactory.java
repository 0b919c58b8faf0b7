/*
 * Retrofit asks this factory for one converter per declared body type. The factory answers with a
 * Gson TypeAdapter, looked up once per type and wrapped in a lambda. String responses are the
 * exception and bypass Gson. Requests are serialized into an in-memory okio Buffer and sent with a
 * JSON UTF-8 media type. Both create methods lead to the private constructor, so the given Gson,
 * or a default one, drives all conversion.
 */
package com.seldelin.psbc.repository.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for Retrofit: bodies are written and read as UTF-8 JSON.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Content-Type of every request body this factory creates.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static MyGsonConverterFactory create() {
        return create(new Gson());
    }

    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact String class matches here, and any other type goes through Gson.
        if (type == String.class) {
            // a String answer is the body as it came
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        // The adapter is resolved once, when Retrofit builds the converter for a method, and is
        // not looked up again on each call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) value -> {
            try {
                // charStream decodes with the charset the response declares, and falls back to
                // UTF-8 when none is given.
                return adapter.read(gson.newJsonReader(value.charStream()));
            } finally {
                // The body is closed even when parsing throws, which releases the underlying
                // connection.
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, RequestBody>) value -> {
            Buffer buffer = new Buffer();
            // The writer encodes in UTF-8, so the bytes match the charset named in MEDIA_TYPE.
            JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), UTF_8));
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter into the buffer. Reading the buffer before
            // this could miss characters still held in the writer.
            jsonWriter.close();
            // readByteString drains the buffer into the bytes of the request body.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        };
    }
}
