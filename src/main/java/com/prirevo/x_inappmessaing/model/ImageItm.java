package com.prirevo.x_inappmessaing.model;

/** A campaign image: its address, the link it opens and its type. */
public class ImageItm {
    private final String image;
    private final String link;
    private final String type;

    public ImageItm(String image, String link, String type) {
        this.image = image;
        this.link = link;
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
