/*
 * Adapts the fragment's page-3 handler to a Kotlin Function1 over one String, for the adapter
 * built by populatePredefinedJobs. Each call reaches dispatchPage3Click on the bound fragment.
 */
package com.prirevo.froosha.walkthrough;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to the fragment's page-3 click handler.
final class Page3ClickRef extends FunctionReferenceImpl implements Function1 {
   Page3ClickRef(Object target) {
      super(1, target, WalkthroughFragment.class, "page3ClickListener", "page3ClickListener(Ljava/lang/String;)V", 0);
   }

   /**
    * Casts the argument to String and returns Unit.INSTANCE, as the Kotlin function type requires.
    */
   @Override
   public Object invoke(Object value) {
      invoke((String) value);
      return Unit.INSTANCE;
   }

   public final void invoke(String p0) {
       Intrinsics.checkNotNullParameter(p0, "p0");
       WalkthroughFragment.dispatchPage3Click((WalkthroughFragment) this.receiver, p0);
   }
}
