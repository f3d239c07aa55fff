/*
 * Holds a card's message, optional click listener and optional icon, built either from a JSON
 * object or from plain values; toString writes the card back out as JSON with Gson.
 */
package fr.renbevio.kanatown.model.legacy;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Serializable;

public class ActionCard implements Serializable {

    private static final long serialVersionUID = 4610345L;

    public String message;
    public String clickListener;
    public String icon;

    /**
     * The message key must be present, while clickListener and icon are read only when their keys
     * exist and otherwise stay null.
     */
    public ActionCard(String json){
        JsonParser parser = new JsonParser();
        JsonElement je = parser.parse(json);
        this.message = je.getAsJsonObject().get("message").getAsString();
        if(je.getAsJsonObject().get("clickListener") != null)
            this.clickListener = je.getAsJsonObject().get("clickListener").getAsString();
        if(je.getAsJsonObject().get("icon") != null)
            this.icon = je.getAsJsonObject().get("icon").getAsString();
    }

    public ActionCard(String message, String clickListener) {
        this.message = message;
        this.clickListener = clickListener;
    }

    public ActionCard(String message, String clickListener, String icon) {
        this(message, clickListener);
        this.icon = icon;

    }

    /**
     * Gson leaves out null fields by default, so the output keeps absent optional keys absent for
     * the JSON constructor.
     */
    public String toString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
