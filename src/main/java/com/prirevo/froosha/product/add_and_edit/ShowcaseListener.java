/*
 * Implements the showcase callbacks with empty bodies, so the product form's tutorial does nothing
 * extra when displayed or dismissed.
 */
package com.prirevo.froosha.product.add_and_edit;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public final class ShowcaseListener implements IShowcaseListener {
    ShowcaseListener() {}

    @Override
    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
    }

    @Override
    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
    }
}
