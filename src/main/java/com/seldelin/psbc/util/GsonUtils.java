/*
 * Static helpers that convert objects to and from JSON and turn JSON arrays into lists, mostly
 * through one shared Gson instance. parseIntList replaces that shared instance, which changes what
 * every later call to the other methods uses. parseList and IntegerAdapter work independently of
 * the shared field.
 */
package com.seldelin.psbc.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    /**
     * Used by toJson, fromJson, fromJsonList and toJsonSafe; parseIntList overwrites it, so after
     * that call those methods use the Gson built there.
     */
    private static Gson gson = new Gson();

    /**
     * 将对象转换成json格式
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 将json格式转换成对象
     */
    public  static <T> T fromJson(String json, Class<T>cls) {
        return null==gson?null:gson.fromJson(json,cls);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // TypeToken.getParameterized builds the List<cls> type at runtime, since a Class alone
        // cannot carry an element type; cls = String.class gives List<String>.
        return null==gson?null:gson.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }


    /**
     * 将对象转换成json格式
     */
    public static String toJsonSafe(Object object) {
        return null==gson?null:gson.toJson(object);
    }

    /**
     * Rebuilds the shared gson with IntegerAdapter registered for the primitive int type, then
     * reads each array element as Integer in order; input that is not a JSON array makes
     * getAsJsonArray throw.
     */
    public static List<Integer> parseIntList(String json){
        gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntegerAdapter())

                .create();
        List<Integer> ids = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for(final JsonElement elem : array){
            ids.add(gson.fromJson(elem, Integer.class));
        }
        return ids;
    }
    /**
     * Uses a local Gson instead of the shared field and converts each array element to cls
     * separately, keeping the array's order.
     */
    public static <T> List<T> parseList(String json,Class<T> cls){
        Gson gson = new Gson();
        List<T>ids = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for(final JsonElement elem : array){
            ids.add(gson.fromJson(elem, cls));
        }
        return ids;
    }


    /**
     * Reads a JSON null as a Java null and consumes the token so the reader moves on; any other
     * value goes through nextInt, which throws when it cannot be read as an int.
     */
    public static class IntegerAdapter extends TypeAdapter<Integer>{
        @Override
        public Integer read(JsonReader reader) throws IOException {
            if(reader.peek() == JsonToken.NULL){
                reader.nextNull();
                return null;
            }
            return reader.nextInt();
        }

        @Override
        public void write(JsonWriter writer, Integer value) throws IOException {

            // JsonWriter.value(Number) writes a JSON null when value is null.
            writer.value(value);
        }
    }
}
