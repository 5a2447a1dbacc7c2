package com.velbevel.NetEducation.yuhan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbevel.NetEducation.yuhan.App;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's stored settings ("NetEducation_config", which some screens also read directly): values
 * are stored by their type; maps are stored as JSON.
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "NetEducation_config";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value, read as the type of defValue; defValue when nothing is stored. */
    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = sp();
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /** Stores the map under key as a JSON object, replacing what was stored there. */
    public static <V> void putHashMapData(String key, Map<String, V> map) {
        sp().edit().putString(key, new Gson().toJson(map)).apply();
    }

    /** The map stored under key, its values read as clazz; an empty map when none is stored. */
    public static <V> Map<String, V> getHashMapData(String key, Class<V> clazz) {
        Map<String, V> map = new HashMap<>();
        String json = sp().getString(key, "");
        if (EmptyUtil.isEmpty(json)) {
            return map;
        }
        Gson gson = new Gson();
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), gson.fromJson(entry.getValue(), clazz));
        }
        return map;
    }

    /** Like getHashMapData; empty (never null) when nothing is stored under key. */
    public static <V> Map<String, V> getHashMapDataIsNull(String key, Class<V> clazz) {
        return getHashMapData(key, clazz);
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
