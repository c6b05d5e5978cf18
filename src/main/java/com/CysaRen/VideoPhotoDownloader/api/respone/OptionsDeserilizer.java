package com.CysaRen.VideoPhotoDownloader.api.respone;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads the stories API's answer into a PostPage: its "video" or "image" link, or its "error".
 * A value that is not a string (an error object, say) is kept as its JSON text.
 */
public class OptionsDeserilizer implements JsonDeserializer<PostPage> {
    @Override
    public PostPage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        PostPage page = new PostPage();
        page.setError(text(object, "error"));
        page.setVideo(text(object, "video"));
        page.setImage(text(object, "image"));
        return page;
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
