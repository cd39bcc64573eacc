package com.prirevo.froosha.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.prirevo.froosha.LaunchApp;
import com.prirevo.froosha.a_global.SelectAct;
import com.prirevo.froosha.a_global.SimpleListAct;
import com.prirevo.froosha.customer.add_and_edit.AECustomerAct;
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct;
import com.prirevo.froosha.invoice.list.InvoiceSearchAct;
import com.prirevo.froosha.product.add_and_edit.AEProductAct;
import com.prirevo.froosha.product_folder.add_and_edit.AEFolderAct;
import com.prirevo.froosha.setting.backup_and_recovery.BackUpAct;
import com.prirevo.froosha.setting.invoice_setting.InvoiceSettingAct;
import com.prirevo.froosha.setting.notification.NotificationsSettingsAct;
import com.prirevo.froosha.setting.pin.PasswordSettingsAct;
import com.prirevo.froosha.setting.reminder_format.ReminderFormatAct;
import com.prirevo.froosha.setting.word_replacement.ReplacementWordsSettingAct;
import com.prirevo.froosha.visit.list.VisitSearchAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a later start, each screen the drawer destinations open shows its layout with the extras its caller passes. */
@RunWith(RobolectricTestRunner.class)
public class ReachableScreensTest {

    @Test
    public void screensReachableFromTheDrawerOpen() throws Exception {
        LaunchApp.startStandIns();
        app.util.AppPreferences.companion.setValue("HELP_SHOWN", "true");
        // The extras match what each screen reads when it is created: Parent_ID 0 for the product
        // and folder editors, a ListType for each of the two SimpleListAct lists, and type UNIT
        // for SelectAct.
        Intent[] intents = {
                screen(AECustomerAct.class), screen(AEInvoiceAct.class),
                screen(AEProductAct.class).putExtra("Parent_ID", 0), screen(AEFolderAct.class).putExtra("Parent_ID", 0),
                screen(VisitSearchAct.class), screen(InvoiceSearchAct.class),
                screen(SimpleListAct.class).putExtra("ListType", SimpleListAct.ListType.CURRENCY),
                screen(SimpleListAct.class).putExtra("ListType", SimpleListAct.ListType.ROUND_AMOUNT),
                screen(SelectAct.class).putExtra("type", SelectAct.SelectEnum.UNIT),
                screen(InvoiceSettingAct.class), screen(NotificationsSettingsAct.class), screen(PasswordSettingsAct.class),
                screen(ReminderFormatAct.class), screen(ReplacementWordsSettingAct.class), screen(BackUpAct.class),
        };
        for (Intent intent : intents) {
            // The screens are started one after another in the order of the array.
            Activity shown = LaunchApp.start(intent);
            // The short class name labels every assertion message with the screen that failed.
            String name = intent.getComponent().getShortClassName();
            assertFalse(name + " finished", shown.isFinishing());
            ViewGroup content = shown.findViewById(android.R.id.content);
            // The content view holds what the activity set as its layout; no children means
            // nothing was inflated.
            assertTrue(name + " shows no layout", content.getChildCount() > 0);
        }
    }

    private static Intent screen(Class<? extends Activity> type) {
        // An explicit intent built on the application context, carrying no extras or flags until
        // the caller adds them.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
