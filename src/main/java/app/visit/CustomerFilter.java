/*
 * Holds the values of a visit search: a customer id, a from/to time range as longs, four outcome
 * and follow-up flags, and lists of colors and star counts. Gson maps each field to the JSON key
 * in its @SerializedName annotation. Several accessor pairs reach the same field under two names,
 * such as getCustomerID and getCustomerId, or hasSuccess and isSuccess.
 */
package app.visit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class CustomerFilter {
    @SerializedName("customerID")
    private int customerID;
    @SerializedName("fromDate")
    private long fromDate;
    @SerializedName("toDate")
    private long toDate;
    @SerializedName("isSuccess")
    private boolean isSuccess;
    @SerializedName("isFailed")
    private boolean isFailed;
    @SerializedName("hasFollow")
    private boolean hasFollow;
    @SerializedName("hasNotFlow")
    private boolean hasNotFlow;
    /**
     * Final and created empty, with no setter, so callers fill the live list that getColors
     * returns.
     */
    @SerializedName("colors")
    private final List<String> colors = new ArrayList();
    /**
     * Like colors, this list is filled in place through the list that getStars returns.
     */
    @SerializedName("stars")
    private final List<Integer> stars = new ArrayList();


    public final List getColors() {
        return this.colors;
    }

    public final int getCustomerID() {
        return this.customerID;
    }

    public final long getFromDate() {
        return this.fromDate;
    }

    public final List getStars() {
        return this.stars;
    }

    public final long getToDate() {
        return this.toDate;
    }

    /**
     * hasFailed and isFailed both read isFailed; setFailed is the only writer.
     */
    public final boolean hasFailed() {
        return this.isFailed;
    }

    public final boolean hasFollow() {
        return this.hasFollow;
    }

    /**
     * The key, field and accessors all use the spelling NotFlow, so JSON must use the key
     * hasNotFlow.
     */
    public final boolean hasNotFlow() {
        return this.hasNotFlow;
    }

    public final boolean hasSuccess() {
        return this.isSuccess;
    }

    public final void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public final void setFailed(boolean isFailed) {
        this.isFailed = isFailed;
    }

    public final void setFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public final void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public final void setNotFlow(boolean notFlow) {
        this.hasNotFlow = notFlow;
    }

    public final void setSuccess(boolean success) {
        this.isSuccess = success;
    }

    public final void setToDate(long toDate) {
        this.toDate = toDate;
    }

    /**
     * Reads and writes the same field as getCustomerID and setCustomerID.
     */
    public final int getCustomerId() {
        return this.customerID;
    }

    public final void setCustomerId(int customerID) {
        this.customerID = customerID;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    public final boolean isFailed() {
        return this.isFailed;
    }

    public final boolean getHasFollow() {
        return this.hasFollow;
    }

    public final boolean getHasNotFlow() {
        return this.hasNotFlow;
    }
}
