/*
 * Describes a purchasable item for display and checkout: titles, colors, ribbon, price text and
 * per-payment-method settings. Most fields are read from the JSON keys named by @SerializedName
 * and start with non-null defaults. A Google Play item is built from ProductDetails through the
 * five-argument constructor, which marks it as an in-app purchase. getType derives the product
 * kind from googleIap and bundleId rather than from the stored type field.
 */
package app.license;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Product {
    @SerializedName("active")
    private boolean active = true;
    @SerializedName("app_id")
    private String appId = "";
    @SerializedName("bundle_id")
    private int bundleId;
    private ArrayList<ImageGroup> bundles = new ArrayList<>();
    @SerializedName("description")
    private String description = "";
    @SerializedName("description_color")
    private String descriptionColor = "";
    @SerializedName("id")
    private String id = "";
    /**
     * Set to true by the ProductDetails constructor. getType checks this flag first, so it
     * outranks bundleId.
     */
    private boolean googleIap;
    @SerializedName("list_order")
    private int listOrder = 1;
    private String offerId;
    @SerializedName("payment_ipg_active")
    private boolean paymentIpgActive = true;
    @SerializedName("payment_ipg_description")
    private String paymentIpgDescription = "";
    @SerializedName("payment_ipg_html_desc")
    private String paymentIpgHtmlDesc = "";
    @SerializedName("payment_ipg_title")
    private String paymentIpgTitle = "";
    @SerializedName("payment_transfer_active")
    private boolean paymentTransferActive = true;
    @SerializedName("payment_transfer_description")
    private String paymentTransferDescription = "";
    @SerializedName("payment_transfer_html_desc")
    private String paymentTransferHtmlDesc = "";
    @SerializedName("payment_transfer_title")
    private String paymentTransferTitle = "";
    /**
     * Price and strikethrough values are strings, not numbers. These defaults apply when Gson
     * builds the object through the no-argument constructor and the JSON leaves the key out.
     */
    @SerializedName("price")
    private String price = "0.0";
    private ProductDetails productDetails;
    @SerializedName("ribbon")
    private String ribbon = "";
    @SerializedName("ribbon_back_color")
    private String ribbonBackColor = "#252422";
    @SerializedName("ribbon_title_color")
    private String ribbonTitleColor = "FFFFFF";
    @SerializedName("source_id")
    private String sourceId = "";
    @SerializedName("strikethrough_text")
    private String strikethroughText = "0.0";
    @SerializedName("title")
    private String title = "";
    @SerializedName("title_color")
    private String titleColor = "";
    /**
     * Stored kind. getType does not read this field and derives the kind from googleIap and
     * bundleId instead.
     */
    private ProductType type = ProductType.Product;
    @SerializedName("validity")
    private int validity;

    public Product() {
    }

    /**
     * Each kind carries a fixed numeric id of 1, 2 or 3, read through getId. getEntries returns
     * the Kotlin EnumEntries list, which is built once from values().
     */
    public enum ProductType {
        Product(1),
        BundleProduct(2),
        GoogleIAP(3);

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int id;

        private ProductType(int id) {
            this.id = id;
        }

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final int getId() {
            return this.id;
        }
    }

    public final ArrayList<ImageGroup> getBundles() {
        return this.bundles;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDescriptionColor() {
        return this.descriptionColor;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOfferId() {
        return this.offerId;
    }

    public final boolean isPaymentIpgActive() {
        return this.paymentIpgActive;
    }

    public final String getPaymentIpgDescription() {
        return this.paymentIpgDescription;
    }

    public final String getPaymentIpgTitle() {
        return this.paymentIpgTitle;
    }

    public final boolean isPaymentTransferActive() {
        return this.paymentTransferActive;
    }

    public final String getPaymentTransferDescription() {
        return this.paymentTransferDescription;
    }

    public final String getPaymentTransferHtmlDesc() {
        return this.paymentTransferHtmlDesc;
    }

    public final String getPaymentTransferTitle() {
        return this.paymentTransferTitle;
    }

    public final String getPrice() {
        return this.price;
    }

    public final ProductDetails getProductDetails() {
        return this.productDetails;
    }

    public final boolean isGoogleIap() {
        return this.googleIap;
    }

    public final String getRibbon() {
        return this.ribbon;
    }

    public final String getRibbonBackColor() {
        return this.ribbonBackColor;
    }

    public final String getRibbonTitleColor() {
        return this.ribbonTitleColor;
    }

    public final String getStrikethroughText() {
        return this.strikethroughText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTitleColor() {
        return this.titleColor;
    }

    /**
     * For example, googleIap false with bundleId 7 gives BundleProduct, bundleId 0 gives Product,
     * and googleIap true gives GoogleIAP whatever bundleId holds.
     */
    public final ProductType getType() {
        if (this.googleIap) {
            return ProductType.GoogleIAP;
        }
        return this.bundleId == 0 ? ProductType.Product : ProductType.BundleProduct;
    }

    /**
     * Builds a Google Play in-app item from the caller's id, title, price and ProductDetails.
     * offerId is the only parameter without a null check, so it may be null, and fields not set
     * here keep their declared defaults, such as empty descriptions and both payment methods
     * active.
     */
    public Product(String productId, String productTitle, String productPrice, String offerId, ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productTitle, "productTitle");
        Intrinsics.checkNotNullParameter(productPrice, "productPrice");
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        this.id = productId;
        this.title = productTitle;
        this.price = productPrice;
        this.googleIap = true;
        this.offerId = offerId;
        this.productDetails = productDetails;
        this.type = ProductType.GoogleIAP;
    }
}
