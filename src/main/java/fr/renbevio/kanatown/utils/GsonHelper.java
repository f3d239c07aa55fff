/*
 * Field reads from a Gson JsonObject that tolerate a missing key or a JSON null, returning "",
 * false or 0 instead. A present value of an unusable type can still throw from the getAs call,
 * such as an object read with getInt.
 */
package fr.renbevio.kanatown.utils;

import com.google.gson.JsonObject;

public class GsonHelper {

    public static String getString(JsonObject obj, String fieldName) {
        return obj.has(fieldName) && !obj.get(fieldName).isJsonNull() ? obj.get(fieldName).getAsString() : "";
    }

    public static boolean getBoolean(JsonObject obj, String fieldName) {
        return obj.has(fieldName) && !obj.get(fieldName).isJsonNull() ? obj.get(fieldName).getAsBoolean() : false;
    }

    public static int getInt(JsonObject obj, String fieldName) {
        return obj.has(fieldName) && !obj.get(fieldName).isJsonNull() ? obj.get(fieldName).getAsInt() : 0;
    }

}
