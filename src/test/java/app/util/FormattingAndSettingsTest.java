/*
 * Unit checks on the app.util preference store, the customer and visit word resolver, digit
 * conversion and money formatting, each run against the Robolectric application context. Tests
 * that read preferences first call AppPreferences.Companion.init with the store name "prefs", and
 * one test opens the same SharedPreferences directly to see what was written. The currency test
 * changes CASH_TYPE_INDEX midway, and the formatter's later answers depend on that value.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import app.text.StringResolver;

import com.prirevo.froosha.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings store, the customer/visit words, money and digit formatting. */
@RunWith(RobolectricTestRunner.class)
public class FormattingAndSettingsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsStoreFillsDefaultsAndMigratesOldBooleans() {
        // An old "1" is written before init, and after init it must read as "true", while a key
        // never written gets its default, Daily.
        context.getSharedPreferences("prefs", 0).edit().putString("HELP_SHOWN", "1").commit();
        AppPreferences.Companion.init(context, "prefs", "fa", false, null);
        assertEquals("Daily", AppPreferences.getPreference("BACKUP_PERIOD"));
        assertEquals("true", AppPreferences.getString("HELP_SHOWN"));
        AppPreferences.saveString("CASH_TYPE_INDEX", "3");
        // saveString must be readable straight from SharedPreferences, so the value is written
        // through to the store.
        assertEquals("3", context.getSharedPreferences("prefs", 0).getString("CASH_TYPE_INDEX", null));
    }

    @Test
    public void wordResolverUsesTheCurrentWords() {
        AppPreferences.Companion.init(context, "prefs", "fa", false, null);
        AppPreferences.setPreference(context.getString(R.string.set_customer_replacement), "خریدار");
        AppPreferences.setPreference(context.getString(R.string.set_visit_replacement), "جلسه");
        // In "## با #", ## takes the visit word and # the customer word, giving "جلسه با خریدار".
        assertEquals("جلسه با خریدار", StringResolver.INSTANCE.resolve("## با #"));
        // a change in the settings shows without a restart
        AppPreferences.setPreference(context.getString(R.string.set_customer_replacement), "مشتری");
        assertEquals("جلسه با مشتری", StringResolver.localize("## با #"));
    }

    @Test
    public void digitsConvertBothWaysAndInTextFields() {
        assertEquals("۱۴۰۳/۰۱/۰۱", DigitConverter.latinToPersianDigits("1403/01/01"));
        assertEquals("12a", DigitConverter.Companion.persianToLatinDigits("۱۲a"));
        // Mixed input, with a Persian digit between Latin ones, comes out wholly in Arabic-Indic
        // digits.
        assertEquals("١٢٣", DigitConverter.INSTANCE.toArabicDigits("1۲3"));
        EditText field = new EditText(context);
        String[] seen = new String[1];
        // With true, the watcher rewrites typed Latin digits in Persian and passes the rewritten
        // text to the callback, so "25" becomes "۲۵" in both places.
        field.addTextChangedListener(new ConvertingTextWatcher(field, true, value -> seen[0] = value));
        field.setText("25");
        assertEquals("۲۵", field.getText().toString());
        assertEquals("۲۵", seen[0]);
    }

    @Test
    public void moneyIsWrittenInTheChosenCurrency() {
        AppPreferences.Companion.init(context, "prefs", "fa", false, null);
        CurrencyFormatter formatter = new CurrencyFormatter(context);
        CurrencyFormatter.CurrencyInfo rial = new CurrencyFormatter.CurrencyInfo(context, CurrencyFormatter.CurrencyType.Rial, Locale.getDefault());
        assertTrue(formatter.isRialOrToman());
        // 1234567 in Full form gives Persian digits, the ٬ separator every three digits and the
        // rial name after the number.
        assertEquals("۱٬۲۳۴٬۵۶۷ ریال", formatter.format(1234567.0, CurrencyFormatter.CurrencyForm.Full, rial).getText());
        // formatString parses a Persian amount with a comma separator and writes it back with ٬.
        assertEquals("۱٬۰۰۰", formatter.formatString("۱,۰۰۰", CurrencyFormatter.CurrencyForm.None, rial).getText());

        // CASH_TYPE_INDEX set to "3" chooses a currency that is neither rial nor toman; with the
        // English locale, 1234.5 in Short form becomes "1,234.5 $".
        AppPreferences.saveString("CASH_TYPE_INDEX", "3");
        CurrencyFormatter.CurrencyInfo usd = formatter.selectCurrency(Locale.ENGLISH);
        assertFalse(formatter.isRialOrToman());
        assertEquals("1,234.5 $", formatter.format(1234.5, CurrencyFormatter.CurrencyForm.Short, usd).getText());
        // The minus sign for -2 is checked at index 1, after one leading character.
        assertEquals("-", formatter.format(-2, CurrencyFormatter.CurrencyForm.None, usd).getText().substring(1, 2));
    }
}
