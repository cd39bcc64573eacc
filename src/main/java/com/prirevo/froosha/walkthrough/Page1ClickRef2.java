/*
 * Wraps the fragment's page-1 handler as a Kotlin Function1 bound to one fragment, for the adapter
 * that populateSentenceJobs builds. Each call runs dispatchPage1Click on that fragment.
 */
package com.prirevo.froosha.walkthrough;

import app.dailyjob.list.SentenceConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Function reference to the fragment's page-1 click handler.
final class Page1ClickRef2 extends FunctionReferenceImpl implements Function1 {
   Page1ClickRef2(Object target) {
      super(1, target, WalkthroughFragment.class, "page1ClickListener", "page1ClickListener(Lcom/prirevo/froosha/dashboard/JobConfig;)V", 0);
   }

   /**
    * Casts the untyped argument to SentenceConfig and returns Unit.INSTANCE, because a Kotlin
    * function must yield a value.
    */
   @Override
   public Object invoke(Object value) {
      invoke((SentenceConfig) value);
      return Unit.INSTANCE;
   }

   public final void invoke(SentenceConfig p0) {
       Intrinsics.checkNotNullParameter(p0, "p0");
       WalkthroughFragment.dispatchPage1Click((WalkthroughFragment) this.receiver, p0);
   }
}
