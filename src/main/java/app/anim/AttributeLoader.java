/*
 * Reads a class name from the given attributes and, if present, builds an instance by reflection
 * and passes it to b_2.a, ignoring any exception.
 */
package app.anim;

import Q4.i_2;

import android.content.res.TypedArray;

public class AttributeLoader {
    public AttributeLoader(TypedArray attributes) {
        String defClassName = attributes.getString(i_2.e);

        if (defClassName != null) {
            try {
                Class defClass = Class.forName(defClassName);
                android.support.v4.media.session.b_2.a(defClass.newInstance());
            } catch (Exception e) {
            }
        }
    }

    public AttributeDefault getDefault() {
        return null;
    }


}
