/*
 * Builds the list of selectable label templates by parsing a JSON array held in a string resource
 * and marking the entry whose ID matches the template ID saved in AppPreferences. Each JSON object
 * supplies ID, Title, Desc and IsPremium, and the ID is turned into a TemplateType through
 * TemplateType.Companion.fromId. TemplateItem is an immutable holder except for its selected flag,
 * which TemplateListAdapter flips in place when the user picks a different template.
 */
package app.labels;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppPreferences;

public final class TemplateItem {
    public static final Companion companion = new Companion(null);
    private final TemplateType type;
    private final String title;
    private final String desc;
    private final boolean premium;
    /**
     * The only mutable field. TemplateListAdapter clears it on the old choice and sets it on the
     * new one on the same objects, so the adapter has to notify its own rows of the change.
     */
    private boolean selected;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Reads the saved template ID first, then walks the JSON array in order, so the returned
         * list keeps the order of the resource. If the very first element fails to parse, the
         * result is an empty list.
         */
        public final ArrayList<TemplateItem> loadTemplates(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList<TemplateItem> templateArrayList = new ArrayList<>();
            
            // Get selected template ID from preferences
            AppPreferences instance = AppPreferences.instance;
            String string = context.getString(2131821235);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The same string resource is used as the preference key here and when
            // TemplateListAdapter saves a new choice, so the two stay paired.
            String string2 = instance.getString(string);
            // Parsed before the try block, so a null or non-decimal stored value throws
            // NumberFormatException to the caller rather than being caught below.
            int templateId = Integer.parseInt(string2); // Get template selected ID
            
            // Parse the JSON data string
            try {
                // Each element must carry ID, Title, Desc and IsPremium with those types. A
                // missing key or wrong type throws JSONException and ends the loop at that
                // element.
                String templatesJsonString = context.getString(2131821613);
                JSONArray jsonArray = new JSONArray(templatesJsonString);
                int length = jsonArray.length();
                
                // Loop through all templates in the JSON array
                for (int i = 0; i < length; i++) {
                    JSONObject jSONObj = jsonArray.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(jSONObj, "getJSONObject(...)");

                    // Convert the jSONObj to a TemplateItem class instance
                    TemplateType type = TemplateType.Companion.fromId(jSONObj.getInt("ID"));
                    String string3 = jSONObj.getString("Title");
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    String string4 = jSONObj.getString("Desc");
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    boolean premium = jSONObj.getBoolean("IsPremium");
                    // Compares the raw JSON ID with the saved ID, not the mapped type. For
                    // example, a saved value of "5" marks the entry with ID 5; if no entry has
                    // that ID, nothing is selected.
                    boolean selected = (jSONObj.getInt("ID") == templateId);
                    
                    // Add current template to the array list
                    templateArrayList.add(new TemplateItem(type, string3, string4, premium, selected));
                }
                return templateArrayList;
            } catch (JSONException e) {
                // Print whatever exception we may encounter
                e.printStackTrace();
                
                // Return the templates parsed so far
                return templateArrayList;
            }
        }
    }

    /**
     * Type, title and desc must be non-null; a null one fails the Intrinsics checks at once.
     */
    public TemplateItem(TemplateType type, String title, String desc, boolean premium, boolean selected) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.premium = premium;
        this.selected = selected;
    }

    public final TemplateType getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDesc() {
        return desc;
    }

    public final boolean isPremium() {
        return premium;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean z) {
        selected = z;
    }
}
