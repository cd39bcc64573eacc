/*
 * Holds one campaign as it was built; every field but seen is fixed at construction. The getters
 * return the stored message and lists themselves, so a change made through a returned list also
 * shows in the campaign.
 */
package com.prirevo.x_inappmessaing.model;

import java.util.ArrayList;

/** One in-app message: its id, text, buttons, images for each orientation, time and whether it was seen. */
public class Campaigns {
    private final int id;
    private final MessageItm message;
    private final ArrayList<ButtonsItm> buttons;
    /**
     * Separate image lists for each orientation, stored as passed; the constructor checks neither
     * for null or emptiness.
     */
    private final ArrayList<ImageItm> portraitImages;
    private final ArrayList<ImageItm> landscapeImages;
    private final long timestamp;
    /**
     * The only mutable field, changed only through setSeen.
     */
    private boolean seen;

    public Campaigns(int id, MessageItm message, ArrayList<ButtonsItm> buttons, ArrayList<ImageItm> portraitImages,
                     ArrayList<ImageItm> landscapeImages, long timestamp, boolean seen) {
        this.id = id;
        this.message = message;
        this.buttons = buttons;
        this.portraitImages = portraitImages;
        this.landscapeImages = landscapeImages;
        this.timestamp = timestamp;
        this.seen = seen;
    }

    public int getId() {
        return id;
    }

    public MessageItm getMessage() {
        return message;
    }

    public ArrayList<ButtonsItm> getButtons() {
        return buttons;
    }

    public ArrayList<ImageItm> getPortraitImages() {
        return portraitImages;
    }

    public ArrayList<ImageItm> getLandscapeImages() {
        return landscapeImages;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
