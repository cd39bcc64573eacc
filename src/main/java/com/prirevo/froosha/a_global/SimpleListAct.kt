/*
 * Shows one of three fixed lists (currencies, rounding amounts or sort orders), chosen by the
 * "ListType" extra. A tap saves the choice to preferences, shows a centred toast and finishes with
 * RESULT_OK. onCreate reads listType before populateList, since populateList switches on it. Each
 * branch builds a SimpleListAdapter with its own tap callback, fills it, and yields it as the
 * value of the when, which becomes the RecyclerView adapter. The currency choice goes through the
 * app.util AppPreferences, aliased AppPrefs; the other two use app.prefs.AppPreferences.
 */
package com.prirevo.froosha.a_global

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.binding.SimpleListActBinding
import app.prefs.AppPreferences
import app.util.AppHelper
import app.util.AppPreferences as AppPrefs
import app.util.CurrencyFormatter
import app.util.DigitConverter
import com.prirevo.froosha.R
import com.prirevo.froosha.app.BaseAct
import com.prirevo.froosha.app.Froosha
import java.util.Locale

class SimpleListAct : BaseAct() {

    private lateinit var binding: SimpleListActBinding

    private lateinit var listType: ListType

    enum class ListType {
        CURRENCY,
        ROUND_AMOUNT,
        SORT
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { finish() }
    }

    private fun populateList() {
        binding.recyclerView.setHasFixedSize(true)
        // The when is an expression, and each branch ends with its adapter as the value assigned
        // here.
        binding.recyclerView.adapter = when (listType) {
            ListType.CURRENCY -> {
                binding.title.text = getString(R.string.cash_type)
                val adapter = SimpleListAdapter(this, listType) { index, _ ->
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The row index is stored as text. The toast's selectCurrency call that
                        // follows then reports the newly chosen currency's full name.
                        AppPrefs.saveString("CASH_TYPE_INDEX", index.toString())
                        AppHelper.showMessage(
                            this@SimpleListAct,
                            String.format(
                                getString(R.string.price_currency_changed),
                                Froosha.xCurrency.selectCurrency(Locale.getDefault()).fullName
                            ),
                            AppHelper.ToastType.NORMAL,
                            AppHelper.ToastGravity.CENTER
                        )
                        // No data Intent is returned. The caller learns only that a choice was
                        // made and must read the preference itself.
                        setResult(RESULT_OK)
                        finish()
                    }, 300)
                }
                // Row i is the currency that CASH_TYPE_INDEX i selects (CurrencyFormatter.selectCurrency).
                adapter.submitList(ArrayList(CurrencyFormatter.CurrencyType.values().take(8).map {
                    // Each row reads as the full name, then " - ", then the short name, built with
                    // the device's default locale.
                    val currency = CurrencyFormatter.CurrencyInfo(this, it, Locale.getDefault())
                    currency.fullName + " - " + currency.shortName
                }))
                adapter
            }

            ListType.ROUND_AMOUNT -> {
                binding.title.text = getString(R.string.round_amount)
                val adapter = SimpleListAdapter(this, listType) { _, titleStr ->
                    Handler(Looper.getMainLooper()).postDelayed({

                        // Java's \D removes everything except the characters 0 to 9, so a title
                        // like "1,000" becomes "1000" before its digits are converted to Persian.
                        val result =
                            DigitConverter.latinToPersianDigits(titleStr.replace("\\D".toRegex(), ""))
                        // The same converted string is then formatted as full currency text for
                        // the confirmation toast.
                        AppPreferences.putString(getString(R.string.def_round_amount), result)

                        AppHelper.showMessage(
                            this@SimpleListAct,
                            String.format(
                                getString(R.string.def_round_amount_changed),
                                Froosha.xCurrency.formatString(
                                    result,
                                    CurrencyFormatter.CurrencyForm.Full,
                                    Froosha.xCurrency.selectCurrency(Locale.getDefault())
                                ).text
                            ),
                            AppHelper.ToastType.NORMAL,
                            AppHelper.ToastGravity.CENTER
                        )
                        setResult(RESULT_OK)
                        finish()
                    }, 300)
                }
                adapter.submitList(ArrayList(resources.getStringArray(R.array.round_amount).toList()))
                adapter
            }

            ListType.SORT -> {
                binding.title.text = getString(R.string.sort)
                val adapter = SimpleListAdapter(this, listType) { index, titleStr ->
                    AppPreferences.putString(getString(R.string.inv_sort),index.toString()  )
                    AppHelper.showMessage(
                        this@SimpleListAct,
                        String.format(getString(R.string.def_sort_name), titleStr),
                        AppHelper.ToastType.NORMAL,
                        AppHelper.ToastGravity.CENTER
                    )
                    // Only finishing is delayed here, by 800 ms, after the preference has already
                    // been written.
                    Handler(Looper.getMainLooper()).postDelayed({
                        setResult(RESULT_OK)
                        finish()
                    }, 800)
                }
                adapter.submitList(ArrayList(resources.getStringArray(R.array.sort).toList()))
                adapter
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SimpleListActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra must hold a ListType. If it is missing, the cast of null throws before
        // populateList runs.
        listType = intent.getSerializableExtra("ListType") as ListType
        setupCloseButton()
        populateList()
    }

    override fun refreshState() {
    }
}
