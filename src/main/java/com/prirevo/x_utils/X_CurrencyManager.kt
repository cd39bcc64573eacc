/*
 * Turns an amount and a currency into display text. CurrencyType maps each of its eight members to
 * a symbol or full-name string resource. Currency resolves both names once when it is created.
 * formatCurrency then formats the number and appends the name chosen by CurrencyForm into a
 * CurrencyResult.
 */
package com.prirevo.x_utils

import android.content.Context
import java.util.Locale

class X_CurrencyManager(val context: Context) {

    enum class CurrencyForm {
        None, Short, Full
    }

    enum class CurrencyType(index: Int) {
        Rial(0), Toman(1), AED(2), USD(3), EUR(4), TRY(5), CNY(6), AFN(7);

        /**
         * None yields an empty string and Short uses the context's current resources. Full
         * resolves Rial and Toman through X_Utils.getStringForLocale with the given locale, and
         * the other six through the current resources.
         */
        fun getDisplayName(context: Context, currencyForm: CurrencyForm, locale: Locale): String {
            return when (currencyForm) {
                CurrencyForm.None -> ""
                CurrencyForm.Short -> when (this) {
                    Rial -> context.getString(R.string.rial_symbol)
                    Toman -> context.getString(R.string.toman_symbol)
                    AED -> context.getString(R.string.aed_symbol)
                    USD -> context.getString(R.string.usd_symbol)
                    EUR -> context.getString(R.string.eur_symbol)
                    TRY -> context.getString(R.string.tryy_symbol)
                    CNY -> context.getString(R.string.cny_symbol)
                    AFN -> context.getString(R.string.afn_symbol)
                }
                CurrencyForm.Full -> when (this) {
                    Rial -> X_Utils.getStringForLocale(context, R.string.rial_full, locale)
                    Toman -> X_Utils.getStringForLocale(context, R.string.toman_full, locale)
                    AED -> context.getString(R.string.aed_full)
                    USD -> context.getString(R.string.usd_full)
                    EUR -> context.getString(R.string.eur_full)
                    TRY -> context.getString(R.string.tryy_full)
                    CNY -> context.getString(R.string.cny_full)
                    AFN -> context.getString(R.string.afn_full)
                }
            }
        }
    }

    inner class Currency(val type: CurrencyType) {
        /**
         * Both names are fixed at construction with a Persian locale, which only affects the Rial
         * and Toman full names.
         */
        val fullName: String = type.getDisplayName(context, CurrencyForm.Full, Locale("fa"))
        val shortName: String = type.getDisplayName(context, CurrencyForm.Short, Locale("fa"))
    }
    class CurrencyResult(val amount: Double) {
        var text: String = ""
    }

    fun formatCurrency(amount: Double, currencyForm: CurrencyForm, currency: Currency): CurrencyResult {
        val result = CurrencyResult(amount)
        // Rial and Toman amounts are formatted with language fa and every other type with en; for
        // example, a USD amount in Short form becomes the en-formatted number, a space and the USD
        // symbol string.
        val locale = if (currency.type == CurrencyType.Rial || currency.type == CurrencyType.Toman) Locale("fa") else Locale("en")

        when (currencyForm) {
            CurrencyForm.None -> {
                result.text = X_Utils.formatNumber(result.amount, true ,locale.language)
            }
            CurrencyForm.Full -> {
                result.text = X_Utils.formatNumber(result.amount,true, locale.language) + " " + currency.fullName
            }
            CurrencyForm.Short -> {
                result.text = X_Utils.formatNumber(result.amount,true, locale.language) + " " + currency.shortName
            }
        }

        return result
    }
}
