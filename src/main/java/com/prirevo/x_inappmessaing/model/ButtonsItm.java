package com.prirevo.x_inappmessaing.model;

/** A campaign button: its text and colour, the link it opens and its type ("action" opens the link, others close). */
public class ButtonsItm {
    private final String text;
    private final String color;
    private final String link;
    private final String type;

    public ButtonsItm(String text, String color, String link, String type) {
        this.text = text;
        this.color = color;
        this.link = link;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
