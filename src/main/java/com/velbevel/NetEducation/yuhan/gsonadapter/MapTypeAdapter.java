/*
 * Gson TypeAdapter for untyped JSON. read walks the token stream recursively, building
 * LinkedHashMaps for objects, ArrayLists for arrays and plain values for everything else. write
 * hands any value to a new Gson's Object adapter.
 */
package com.velbevel.NetEducation.yuhan.gsonadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads any JSON into maps, lists, strings and booleans; whole numbers stay Long instead of
 * becoming Double, so ids written back to JSON keep their form ("3", not "3.0").
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedHashMap keeps keys in the order they appear in the document.
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // Reads the number's literal text so it can be classified before conversion.
                String number = in.nextString();
                // For example, "2.5" and "1e3" become the Doubles 2.5 and 1000.0.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Any other token, such as a field name or the end of the document, cannot start a
                // value here.
                throw new IllegalStateException("unexpected " + in.peek());
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        new Gson().getAdapter(Object.class).write(out, value);
    }
}
