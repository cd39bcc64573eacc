package com.prirevo.froosha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import androidx.fragment.app.Fragment;

import com.prirevo.froosha.main.MainAct;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.binding.DrawerScreenBinding;
import billing.BillingManager;
import com.android.billingclient.api.StandInBillingClient;
import standin.LocalDriveServer;
import standin.LocalPaymentServer;
import standin.LocalVendorServer;

/**
 * The start command (README): starts the app through its manifest's MAIN/LAUNCHER intent under Robolectric,
 * lets the main looper run, prints the texts of the screen shown and saves its PNG as target/screen.png.
 * The servers and services that can't be had here are the stand-ins of stubs/, on this machine.
 * Not a test: surefire leaves it out unless it is named with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        startStandIns();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null) {
            System.out.println("The manifest has no MAIN/LAUNCHER activity yet.");
            return;
        }
        Activity shown = startFrom(launcher);
        View root = shown.getWindow().getDecorView().getRootView();
        System.out.println("Screen: " + shown.getClass().getName());
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** The servers and services that can't be had here: the stand-ins of stubs/, on this machine. */
    public static void startStandIns() throws Exception {
        File data = Files.createTempDirectory("froosha-standins").toFile();
        System.setProperty("payment.baseUrl", new LocalPaymentServer().baseUrl());
        System.setProperty("drive.rootUrl", new LocalDriveServer(new File(data, "drive")).rootUrl());
        String vendor = new LocalVendorServer(new File(data, "vendor")).baseUrl();
        System.setProperty("apps.listUrl", vendor + "v1/apps/list");
        System.setProperty("messaging.visitUrl", vendor + "v1/messaging/inapp/visit");
        System.setProperty("apps.checkUpdateUrl", vendor + "v1/apps/checkupdate");
        BillingManager.clientFactory = StandInBillingClient::new;
    }

    /** A later start (the onboarding seen) from the launcher, the stand-ins running: returns the main screen. */
    public static MainAct laterStart() throws Exception {
        startStandIns();
        app.util.AppPreferences.companion.setValue("HELP_SHOWN", "true");
        Context context = RuntimeEnvironment.getApplication();
        return (MainAct) startFrom(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Clicks a drawer row of the main screen (a field of DrawerScreenBinding) and returns the fragment it shows. */
    public static Fragment openDrawerRow(MainAct main, String row) throws Exception {
        DrawerScreenBinding binding = drawer(main);
        ((View) DrawerScreenBinding.class.getField(row).get(binding)).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentById(binding.ActMainFragmentContainer.getId());
    }

    /** The main screen's drawer and its rows. */
    public static DrawerScreenBinding drawer(MainAct main) throws ReflectiveOperationException {
        Field field = MainAct.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (DrawerScreenBinding) field.get(main);
    }

    /** Starts the screen that the activity started last (what a tap opened); null if it started none. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Lets the main looper run and the workers the screens start finish and post their results. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** Starts the intent's activity and each one it starts in turn; returns the one left on screen. */
    public static Activity startFrom(Intent intent) throws ClassNotFoundException {
        Activity shown = start(intent);
        Intent next;
        while ((next = Shadows.shadowOf(shown).getNextStartedActivity()) != null && next.getComponent() != null) {
            shown = start(next);
        }
        return shown;
    }

    /** Starts an activity as the system does: one that finishes in onCreate is never shown. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
