/*
 * Adapts the fragment's page-2 handler to Kotlin's two-argument function type, so the adapter
 * built by populatePredefinedJobs can report two clicked strings. Those strings go to
 * dispatchPage2Click on the bound fragment.
 */
package com.prirevo.froosha.walkthrough;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to the fragment's page-2 click handler.
final class Page2ClickRef extends FunctionReferenceImpl implements Function2 {
   Page2ClickRef(Object target) {
      super(2, target, WalkthroughFragment.class, "page2ClickListener", "page2ClickListener(Ljava/lang/String;Ljava/lang/String;)V", 0);
   }

   /**
    * Casts both untyped arguments to String and returns Unit.INSTANCE. The typed overload then
    * rejects either argument being null.
    */
   @Override
   public Object invoke(Object first, Object second) {
      this.invoke((String) first, (String) second);
      return Unit.INSTANCE;
   }

   public final void invoke(String p0, String p1) {
       Intrinsics.checkNotNullParameter(p0, "p0");
       Intrinsics.checkNotNullParameter(p1, "p1");
       WalkthroughFragment.dispatchPage2Click((WalkthroughFragment) this.receiver, p0, p1);
   }
}
