// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, not served): only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
