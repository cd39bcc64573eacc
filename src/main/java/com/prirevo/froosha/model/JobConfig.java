/*
 * Holds one job profile as a plain bean of sentence, verb, Persian name, user type and an enabled
 * flag, next to a shared static JSON catalogue that is parsed once when the class loads. The
 * catalogue and the instance fields are independent: nothing in this class copies values from
 * config into the fields.
 */
package com.prirevo.froosha.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JobConfig {
    /**
     * Shared and publicly writable; stays null if the literal fails to parse.
     */
    public static JSONObject config;
    private  String sentence;
    private  String verb, nameFa, userType;
    /**
     * enabled starts false until setEnabled is called.
     */
    private  boolean enabled;

    static {
        // The JSON has four keys: sentences and verbs are five-item lists, predefinedJobs maps six
        // item_ keys to objects with sentence, verb, name_fa, user and name_en, and users lists
        // four user types. In every predefined job, the sentence and verb sit at the same index of
        // their lists, and the user value appears in users. The Java \\/ becomes \/ in the text,
        // which JSON reads as a plain slash.
        try {
            config = new JSONObject("{  \n" +
                    "   \"sentences\":[  \n" +
                    "      \"آن ها را ویزیت می کنم\",\n" +
                    "      \"با آن ها تماس میگیرم\",\n" +
                    "      \"به آن ها کالا می فروشم\",\n" +
                    "      \"از آن ها سفارش می گیرم\",\n" +
                    "      \"آن ها را پذیرش می کنم\"\n" +
                    "   ],\n" +
                    "   \"verbs\":[  \n" +
                    "      \"ویزیت\",\n" +
                    "      \"تماس\",\n" +
                    "      \"فروش\",\n" +
                    "      \"سفارش\",\n" +
                    "      \"پذیرش\"\n" +
                    "   ],\n" +
                    "   \"predefinedJobs\":{  \n" +
                    "      \"item_default_config\":{  \n" +
                    "         \"sentence\":\"آن ها را ویزیت می کنم\",\n" +
                    "         \"verb\":\"ویزیت\",\n" +
                    "         \"name_fa\":\"تنظیمات پیش فرض برنامه\",\n" +
                    "         \"user\":\"مشتری\",\n" +
                    "         \"name_en\":\"defaultConfig\"\n" +
                    "      },\n" +
                    "      \"item_seller_in_call\":{  \n" +
                    "         \"sentence\":\"با آن ها تماس میگیرم\",\n" +
                    "         \"verb\":\"تماس\",\n" +
                    "         \"name_fa\":\"فروشنده تلفنی \\/ از راه دور\",\n" +
                    "         \"user\":\"مشتری\",\n" +
                    "         \"name_en\":\"SellerInCall\"\n" +
                    "      },\n" +
                    "      \"item_seller_in_person\":{  \n" +
                    "         \"sentence\":\"آن ها را ویزیت می کنم\",\n" +
                    "         \"verb\":\"ویزیت\",\n" +
                    "         \"name_fa\":\"فروشنده حضوری\",\n" +
                    "         \"user\":\"مشتری\",\n" +
                    "         \"name_en\":\"SellerInPerson\"\n" +
                    "      },\n" +
                    "      \"item_visitor\":{  \n" +
                    "         \"sentence\":\"آن ها را ویزیت می کنم\",\n" +
                    "         \"verb\":\"ویزیت\",\n" +
                    "         \"name_fa\":\"ویزیتور\",\n" +
                    "         \"user\":\"مشتری\",\n" +
                    "         \"name_en\":\"Visitor\"\n" +
                    "      },\n" +
                    "      \"item_doctor\":{  \n" +
                    "         \"sentence\":\"آن ها را پذیرش می کنم\",\n" +
                    "         \"verb\":\"پذیرش\",\n" +
                    "         \"name_fa\":\"پزشک\",\n" +
                    "         \"user\":\"مراجعه کننده\",\n" +
                    "         \"name_en\":\"Doctor\"\n" +
                    "      },\n" +
                    "      \"item_barber\":{  \n" +
                    "         \"sentence\":\"آن ها را پذیرش می کنم\",\n" +
                    "         \"verb\":\"پذیرش\",\n" +
                    "         \"name_fa\":\"آرایشگر\",\n" +
                    "         \"user\":\"مشتری\",\n" +
                    "         \"name_en\":\"Barber\"\n" +
                    "      }\n" +
                    "   },\n" +
                    "   \"users\":[  \n" +
                    "      \"مشتری\",\n" +
                    "      \"طرف حساب\",\n" +
                    "      \"مراجعه کننده\",\n" +
                    "      \"مخاطب\"\n" +
                    "   ]\n" +
                    "}\n");
        } catch (JSONException e) {
            // A parse failure is only logged, which leaves config null for every later reader.
            e.printStackTrace();
        }



    }

    public String getSentence() {
        return sentence;
    }

    public String getVerb() {
        return verb;
    }

    public String getNameFa() {
        return nameFa;
    }

    public String getUserType() {
        return userType;
    }


    public boolean isEnabled() {
        return enabled;
    }

    // the English name is not stored
    public  void setNameEn(String nameEn) {

    }

    /**
     * Stores the value as given; nothing checks it against the sentences list in config.
     */
    public  void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public  void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Likewise unchecked against the verbs list.
     */
    public  void setVerb(String verb) {
        this.verb = verb;
    }

    public  void setNameFa(String nameFa) {
        this.nameFa = nameFa;
    }

    /**
     * Accepts any string; the users list in config is not consulted.
     */
    public  void setUserType(String userType) {
        this.userType = userType;
    }
}
