/*
 * Launcher entry screen that installs the system splash and then finishes. If the launch intent
 * says an existing task was brought forward, it only closes. Otherwise it starts MainAct, copying
 * any "xnotification" extra across under the key "notification".
 */
package com.prirevo.froosha.splash;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.prirevo.froosha.main.MainAct;

import androidx.core.splashscreen.SplashScreen;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAct extends FragmentActivity {

   /**
    * Keep-on-screen condition that never turns false; onCreate finishes the activity in both
    * branches anyway.
    */
   private static final boolean alwaysTrue() {
      return true;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Installed before super.onCreate, as the splash screen library requires.
      SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
      super.onCreate(savedInstanceState);
      splashScreen.setKeepOnScreenCondition(SplashAct::alwaysTrue);
      // Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT: the app is already running, so just close
      if ((this.getIntent().getFlags() & 4194304) != 0) {
         this.finish();
      } else {
         Intent intent = new Intent(this, MainAct.class);
         if (this.getIntent().getExtras() != null && this.getIntent().hasExtra("xnotification")) {
            BaseBundle extras = this.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            intent.putExtra("notification", extras.getString("xnotification"));
         }

         this.startActivity(intent);
         this.finish();
      }
   }
}
