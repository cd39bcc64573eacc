/*
 * Turns a numeric amount into display text with an optional currency name, and picks the currency
 * from a stored settings index. selectCurrency reads "CASH_TYPE_INDEX" and builds a CurrencyInfo,
 * which resolves its full and short names when it is constructed, through
 * CurrencyType.getLocalizedName. format then joins AppHelper.helper.formatNumber output with one
 * of those names into a FormattedAmount, and formatString parses text before handing it to format.
 * The stored index matches the CurrencyType ids, so the enum constants and the branches in
 * selectCurrency must stay in the same order.
 */
package app.util

import android.content.Context
import com.prirevo.froosha.R
import java.util.Locale

class CurrencyFormatter(private val context: Context) {

    /**
     * text stays empty until format assigns it after construction, and the four getters below all
     * return that same field.
     */
    class FormattedAmount(val amount: Double) {
        var text = ""
        private var label = ""

        // The other names callers read the text by.
        val formatted get() = text
        val formattedText get() = text
        fun toText() = text
        fun toDisplayString() = text
    }

    /**
     * Both names are resolved in the constructor, so a CurrencyInfo keeps the names from the
     * locale it was built with, and symbol returns shortName rather than a separate value.
     */
    class CurrencyInfo(mContext: Context,
            val currencyType: CurrencyType, locale: Locale = Locale.getDefault()) {

        private val context = mContext
        val fullName = currencyType.getLocalizedName(context, CurrencyForm.Full, locale)
        val shortName = currencyType.getLocalizedName(context, CurrencyForm.Short, locale)
        val symbol get() = shortName
    }

    /**
     * id equals each constant's position, from 0 to 11, and is the value stored under
     * CASH_TYPE_INDEX that selectCurrency and isRialOrToman compare against.
     */
    enum class CurrencyType(val id: Int) {
        Rial(0),
        Toman(1),
        AED(2),
        USD(3),
        EUR(4),
        TRY(5),
        CNY(6),
        AFN(7),
        GBP(8),
        JPY(9),
        IQD(10),
        CAD(11);

        fun getLocalizedName(context: Context, currencyForm: CurrencyForm,
                             locale: Locale = Locale.getDefault()): String {
            // Only the full names of Rial and Toman go through AppHelper.helper.getLocalizedString
            // with the given locale; every other name comes from context.getString, which does not
            // take the locale argument, and None yields an empty string.
            return when (currencyForm) {
                CurrencyForm.Full -> when(this) {
                    Rial -> AppHelper.helper.getLocalizedString(context, R.string.currency_rial, locale)
                    Toman -> AppHelper.helper.getLocalizedString(context, R.string.currency_toman, locale)
                    AED -> context.getString(R.string.currency_aed)
                    USD -> context.getString(R.string.currency_usd)
                    EUR -> context.getString(R.string.currency_eur)
                    TRY -> context.getString(R.string.currency_try)
                    CNY -> context.getString(R.string.currency_cny)
                    AFN -> context.getString(R.string.currency_afn)
                    GBP -> context.getString(R.string.currency_gbp)
                    JPY -> context.getString(R.string.currency_jpy)
                    IQD -> context.getString(R.string.currency_iqd)
                    CAD -> context.getString(R.string.currency_cad)
                }
                CurrencyForm.Short -> when(this) {
                    Rial -> context.getString(R.string.currency_rial_short)
                    Toman -> context.getString(R.string.currency_toman_short)
                    AED -> context.getString(R.string.currency_aed_short)
                    USD -> context.getString(R.string.currency_usd_short)
                    EUR -> context.getString(R.string.currency_eur_short)
                    TRY -> context.getString(R.string.currency_try_short)
                    CNY -> context.getString(R.string.currency_cny_short)
                    AFN -> context.getString(R.string.currency_afn_short)
                    GBP -> context.getString(R.string.currency_gbp_short)
                    JPY -> context.getString(R.string.currency_jpy_short)
                    IQD -> context.getString(R.string.currency_iqd_short)
                    CAD -> context.getString(R.string.currency_cad_short)
                }
                CurrencyForm.None -> ""
            }
        }

        /**
         * Decimal places for the currency: 0 for Rial and Toman, 2 for every other type.
         */
        fun toFixed(): Int {
            return when (this) {
                Rial, Toman -> 0
                else -> 2
            }
        }
    }

    enum class CurrencyForm {
        None,
        Short,
        Full;
    }

    fun format(amount: Double, currencyForm: CurrencyForm, currency: CurrencyInfo): FormattedAmount {
        val result = FormattedAmount(amount)
        // The number language follows the currency, not any locale, so Rial and Toman use "fa" and
        // every other type uses "en".
        val lang = when {
            currency.currencyType == CurrencyType.Rial ||
            currency.currencyType == CurrencyType.Toman -> "fa"
            else -> "en"
        }
        // Each form joins the number and the name with a single space; for example, USD with Short
        // gives formatNumber(amount, true, "en") + " " + shortName, and None gives the number
        // alone.
        when (currencyForm) {
            CurrencyForm.None -> result.text = AppHelper.helper.formatNumber(result.amount,
                    true, lang)
            CurrencyForm.Full -> result.text = AppHelper.helper.formatNumber(result.amount,
                    true, lang) + " " + currency.fullName

            CurrencyForm.Short -> result.text = AppHelper.helper.formatNumber(result.amount,
                    true, lang) + " " + currency.shortName
        }
        return result
    }

    fun formatString(currValue: String, currencyForm: CurrencyForm, currency: CurrencyInfo): FormattedAmount {
        return format(HtmlFormatter.Html2.normalize(currValue).replace(",",
                "").toDouble(), currencyForm, currency)
    }

    fun selectCurrency(locale: Locale): CurrencyInfo {
        // The stored string must parse as an Int, or toInt throws; any index outside 0..11 falls
        // back to Rial.
        return when (AppPreferences.SettingsStore.getSetting("CASH_TYPE_INDEX").toInt()) {
            0 -> CurrencyInfo(context, CurrencyType.Rial, locale)
            1 -> CurrencyInfo(context, CurrencyType.Toman, locale)
            2 -> CurrencyInfo(context, CurrencyType.AED, locale)
            3 -> CurrencyInfo(context, CurrencyType.USD, locale)
            4 -> CurrencyInfo(context, CurrencyType.EUR, locale)
            5 -> CurrencyInfo(context, CurrencyType.TRY, locale)
            6 -> CurrencyInfo(context, CurrencyType.CNY, locale)
            7 -> CurrencyInfo(context, CurrencyType.AFN, locale)
            8 -> CurrencyInfo(context, CurrencyType.GBP, locale)
            9 -> CurrencyInfo(context, CurrencyType.JPY, locale)
            10 -> CurrencyInfo(context, CurrencyType.IQD, locale)
            11 -> CurrencyInfo(context, CurrencyType.CAD, locale)
            else -> CurrencyInfo(context, CurrencyType.Rial, locale)
        }
    }

    fun isRialOrToman(): Boolean {
        // Reads the same setting as selectCurrency, so it agrees with that method as long as the
        // setting is not changed between the two calls.
        val type = AppPreferences.SettingsStore.getSetting("CASH_TYPE_INDEX").toInt()
        return type == CurrencyType.Rial.id || type == CurrencyType.Toman.id
    }

    // The other names callers use.
    fun resolveLocale(locale: Locale) = selectCurrency(locale)
    fun forLocale(locale: Locale) = selectCurrency(locale)
    fun getCurrency(locale: Locale) = selectCurrency(locale)
    fun usesTripleZero() = isRialOrToman()
}
