/*
 * Immutable value object describing one view-inflation call: the tag name, context, optional
 * attributes and parent, and a fallback LayoutInflaterFactory. It travels through
 * InflaterInterceptor.Chain, where getRequest exposes it and proceed takes one. name, context and
 * fallbackViewCreator are checked non-null at construction, while attrs and parent may be null.
 * equals, hashCode and toString cover all five fields.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InflateRequest {
    public static final Companion Companion = new Companion(null);
    private final AttributeSet attrs;
    private final Context context;
    private final LayoutInflaterFactory fallbackViewCreator;
    private final String name;
    private final View parent;

    public InflateRequest(String str, Context context, AttributeSet attributeSet, View view, LayoutInflaterFactory layoutInflaterFactory) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(layoutInflaterFactory, "fallbackViewCreator");
        this.name = str;
        this.context = context;
        this.attrs = attributeSet;
        this.parent = view;
        this.fallbackViewCreator = layoutInflaterFactory;
    }

    // Default-argument bridge: bit 4 drops attrs, bit 8 drops parent
    public InflateRequest(String str, Context context, AttributeSet attributeSet, View view, LayoutInflaterFactory layoutInflaterFactory, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 12 sets both bits, so attrs and parent become null whatever was passed;
        // mask 0 keeps both.
        this(str, context, (i & 4) != 0 ? null : attributeSet, (i & 8) != 0 ? null : view, layoutInflaterFactory);
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final Context getContext() {
        return this.context;
    }

    public final LayoutInflaterFactory getFallbackViewCreator() {
        return this.fallbackViewCreator;
    }

    public final String getName() {
        return this.name;
    }

    public final View getParent() {
        return this.parent;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise every field must match by equals, with two
        // nulls counting as equal, so the same name under a different Context is a different
        // request.
        if (this != other) {
            if (other instanceof InflateRequest) {
                InflateRequest inflateRequest = (InflateRequest) other;
                if (Intrinsics.areEqual(this.name, inflateRequest.name) && Intrinsics.areEqual(this.context, inflateRequest.context) && Intrinsics.areEqual(this.attrs, inflateRequest.attrs) && Intrinsics.areEqual(this.parent, inflateRequest.parent) && Intrinsics.areEqual(this.fallbackViewCreator, inflateRequest.fallbackViewCreator)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        // Fields are folded in the same order equals checks them, multiplying by 31 at each step
        // and using 0 for null, so equal requests get equal hashes.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + (this.context != null ? this.context.hashCode() : 0)) * 31;
        AttributeSet attributeSet = this.attrs;
        int hashCode2 = (hashCode + (attributeSet != null ? attributeSet.hashCode() : 0)) * 31;
        View view = this.parent;
        int hashCode3 = (hashCode2 + (view != null ? view.hashCode() : 0)) * 31;
        LayoutInflaterFactory layoutInflaterFactory = this.fallbackViewCreator;
        return hashCode3 + (layoutInflaterFactory != null ? layoutInflaterFactory.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InflateRequest(name=" + this.name + ", context=" + this.context + ", attrs=" + this.attrs + ", parent=" + this.parent + ", fallbackViewCreator=" + this.fallbackViewCreator + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
