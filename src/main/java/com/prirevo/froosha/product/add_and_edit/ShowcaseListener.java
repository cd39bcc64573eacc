package com.prirevo.froosha.product.add_and_edit;

import uk.co.deanwild.materialshowcaseview.e_2;
import uk.co.deanwild.materialshowcaseview.f_2;

/**
 * Passed to the tutorial showcase; both callbacks do nothing.
 */
public final class ShowcaseListener implements e_2 {
    ShowcaseListener() {}

    @Override
    public void a(f_2 showcaseView) {
    }

    @Override
    public void b(f_2 showcaseView) {
    }
}
