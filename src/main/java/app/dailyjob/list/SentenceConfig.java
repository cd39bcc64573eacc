/*
 * Holds one process-wide JSONObject, parsed once when the class is initialized from an embedded
 * literal, and a small mutable record of one chosen sentence setting. The literal has four
 * top-level keys: the arrays "sentences", "verbs" and "users", and the object "predefinedJobs".
 * Each of the six entries in "predefinedJobs" carries "sentence", "verb", "name_fa", "user" and
 * "name_en". The instance fields mirror those entry keys, and callers fill them through the
 * setters. readConfig and Companion.getConfig return the same shared object.
 */
package app.dailyjob.list;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class SentenceConfig {

    /**
     * Single shared Companion instance; its getConfig only delegates to readConfig.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Assigned only by the static initializer; it holds null if the literal failed to parse.
     */
    private static JSONObject config;

    /**
     * Starts false and changes only through setReady.
     */
    private boolean ready;
    /**
     * The five strings start empty rather than null, so the getters return "" until a setter runs.
     */
    private String sentence = "";
    private String verb = "";
    private String user = "";
    private String nameFa = "";
    private String nameEn = "";

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the same instance as readConfig, not a copy, so a change made through it is seen
         * by every caller.
         */
        public final JSONObject getConfig() {
            return SentenceConfig.readConfig();
        }
    }

    static {
        // Starts null so that a parse failure leaves config null instead of stopping class
        // initialization.
        JSONObject object = null;
        try {
            // Whitespace and line breaks between JSON tokens are not significant to the parser, so
            // the literal's indentation does not reach the data; the doubled backslash before the
            // slash becomes an escaped slash in the JSON text, which parses to a plain slash.
            object = new JSONObject("{  \n                               \"sentences\":[  \n                                  \"\u0622\u0646 \u0647\u0627 \u0631\u0627 \u0648\u06cc\u0632\u06cc\u062a \u0645\u06cc \u06a9\u0646\u0645\",\n                                  \"\u0628\u0627 \u0622\u0646 \u0647\u0627 \u062a\u0645\u0627\u0633 \u0645\u06cc\u06af\u06cc\u0631\u0645\",\n                                  \"\u0628\u0647 \u0622\u0646 \u0647\u0627 \u06a9\u0627\u0644\u0627 \u0645\u06cc \u0641\u0631\u0648\u0634\u0645\",\n                                  \"\u0627\u0632 \u0622\u0646 \u0647\u0627 \u0633\u0641\u0627\u0631\u0634 \u0645\u06cc \u06af\u06cc\u0631\u0645\",\n                                  \"\u0622\u0646 \u0647\u0627 \u0631\u0627 \u067e\u0630\u06cc\u0631\u0634 \u0645\u06cc \u06a9\u0646\u0645\"\n                               ],\n                               \"verbs\":[  \n                                  \"\u0648\u06cc\u0632\u06cc\u062a\",\n                                  \"\u062a\u0645\u0627\u0633\",\n                                  \"\u0641\u0631\u0648\u0634\",\n                                  \"\u0633\u0641\u0627\u0631\u0634\",\n                                  \"\u067e\u0630\u06cc\u0631\u0634\"\n                               ],\n                               \"predefinedJobs\":{  \n                                  \"item_default_config\":{  \n                                     \"sentence\":\"\u0622\u0646 \u0647\u0627 \u0631\u0627 \u0648\u06cc\u0632\u06cc\u062a \u0645\u06cc \u06a9\u0646\u0645\",\n                                     \"verb\":\"\u0648\u06cc\u0632\u06cc\u062a\",\n                                     \"name_fa\":\"\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u06cc\u0634 \u0641\u0631\u0636 \u0628\u0631\u0646\u0627\u0645\u0647\",\n                                     \"user\":\"\u0645\u0634\u062a\u0631\u06cc\",\n                                     \"name_en\":\"defaultConfig\"\n                                  },\n                                  \"item_seller_in_call\":{  \n                                     \"sentence\":\"\u0628\u0627 \u0622\u0646 \u0647\u0627 \u062a\u0645\u0627\u0633 \u0645\u06cc\u06af\u06cc\u0631\u0645\",\n                                     \"verb\":\"\u062a\u0645\u0627\u0633\",\n                                     \"name_fa\":\"\u0641\u0631\u0648\u0634\u0646\u062f\u0647 \u062a\u0644\u0641\u0646\u06cc \\/ \u0627\u0632 \u0631\u0627\u0647 \u062f\u0648\u0631\",\n                                     \"user\":\"\u0645\u0634\u062a\u0631\u06cc\",\n                                     \"name_en\":\"SellerInCall\"\n                                  },\n                                  \"item_seller_in_person\":{  \n                                     \"sentence\":\"\u0622\u0646 \u0647\u0627 \u0631\u0627 \u0648\u06cc\u0632\u06cc\u062a \u0645\u06cc \u06a9\u0646\u0645\",\n                                     \"verb\":\"\u0648\u06cc\u0632\u06cc\u062a\",\n                                     \"name_fa\":\"\u0641\u0631\u0648\u0634\u0646\u062f\u0647 \u062d\u0636\u0648\u0631\u06cc\",\n                                     \"user\":\"\u0645\u0634\u062a\u0631\u06cc\",\n                                     \"name_en\":\"SellerInPerson\"\n                                  },\n                                  \"item_visitor\":{  \n                                     \"sentence\":\"\u0622\u0646 \u0647\u0627 \u0631\u0627 \u0648\u06cc\u0632\u06cc\u062a \u0645\u06cc \u06a9\u0646\u0645\",\n                                     \"verb\":\"\u0648\u06cc\u0632\u06cc\u062a\",\n                                     \"name_fa\":\"\u0648\u06cc\u0632\u06cc\u062a\u0648\u0631\",\n                                     \"user\":\"\u0645\u0634\u062a\u0631\u06cc\",\n                                     \"name_en\":\"Visitor\"\n                                  },\n                                  \"item_doctor\":{  \n                                     \"sentence\":\"\u0622\u0646 \u0647\u0627 \u0631\u0627 \u067e\u0630\u06cc\u0631\u0634 \u0645\u06cc \u06a9\u0646\u0645\",\n                                     \"verb\":\"\u067e\u0630\u06cc\u0631\u0634\",\n                                     \"name_fa\":\"\u067e\u0632\u0634\u06a9\",\n                                     \"user\":\"\u0645\u0631\u0627\u062c\u0639\u0647 \u06a9\u0646\u0646\u062f\u0647\",\n                                     \"name_en\":\"Doctor\"\n                                  },\n                                  \"item_barber\":{  \n                                     \"sentence\":\"\u0622\u0646 \u0647\u0627 \u0631\u0627 \u067e\u0630\u06cc\u0631\u0634 \u0645\u06cc \u06a9\u0646\u0645\",\n                                     \"verb\":\"\u067e\u0630\u06cc\u0631\u0634\",\n                                     \"name_fa\":\"\u0622\u0631\u0627\u06cc\u0634\u06af\u0631\",\n                                     \"user\":\"\u0645\u0634\u062a\u0631\u06cc\",\n                                     \"name_en\":\"Barber\"\n                                  }\n                               },\n                               \"users\":[  \n                                  \"\u0645\u0634\u062a\u0631\u06cc\",\n                                  \"\u0637\u0631\u0641 \u062d\u0633\u0627\u0628\",\n                                  \"\u0645\u0631\u0627\u062c\u0639\u0647 \u06a9\u0646\u0646\u062f\u0647\",\n                                  \"\u0645\u062e\u0627\u0637\u0628\"\n                               ]\n                            }");
        } catch (JSONException unused) {
        }
        // Assigned after the try so the field is set exactly once however parsing ends; a
        // JSONException is caught with no log or rethrow.
        config = object;
    }

    /**
     * Returns null when the embedded literal failed to parse, so callers that read keys from it
     * need to check for null.
     */
    public static final JSONObject readConfig() {
        return config;
    }

    public final String getSentence() {
        return this.sentence;
    }

    public final String getUser() {
        return this.user;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameFa() {
        return this.nameFa;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setVerb(String str) {
        // checkNotNullParameter throws when str is null, before the field changes, so the field
        // keeps its previous value.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.verb = str;
    }

    public final void setSentence(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.sentence = str;
    }

    /**
     * The flag is not checked against the other fields; callers decide when the record counts as
     * ready.
     */
    public final void setReady(boolean z) {
        this.ready = z;
    }

    public final void setUser(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.user = str;
    }

    /**
     * nameEn and nameFa match the name_en and name_fa keys of a predefinedJobs entry, but nothing
     * here copies them from the config.
     */
    public final void setNameEn(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.nameEn = str;
    }

    public final void setNameFa(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.nameFa = str;
    }
}
