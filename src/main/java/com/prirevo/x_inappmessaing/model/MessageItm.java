/*
 * Pairs a title with a description, each a TextItm holding a text and its colour string; both are
 * fixed once built.
 */
package com.prirevo.x_inappmessaing.model;

/** A campaign's title and description, each a text with its colour. */
public class MessageItm {
    /**
     * Static, so a TextItm can be made without a MessageItm; the colour is kept as the string
     * given, unparsed.
     */
    public static class TextItm {
        private final String text;
        private final String color;

        public TextItm(String text, String color) {
            this.text = text;
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }
    }

    private final TextItm title;
    private final TextItm description;

    public MessageItm(TextItm title, TextItm description) {
        this.title = title;
        this.description = description;
    }

    public TextItm getTitle() {
        return title;
    }

    public TextItm getDescription() {
        return description;
    }
}
