/*
 * Pairs an image string with a list of AppInfo entries. The list starts empty, and getItems
 * returns the live list, so entries added through it belong to this group.
 */
package app.license;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ImageGroup {
    private int id;
    private ArrayList<AppInfo> items;
    private String image;

    public ImageGroup(int id, String image) {
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.image = image;
        this.items = new ArrayList<>();
    }

    public final ArrayList<AppInfo> getItems() {
        return this.items;
    }

    public final String getImage() {
        return this.image;
    }
}
