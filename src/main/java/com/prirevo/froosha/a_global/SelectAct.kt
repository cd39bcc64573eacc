/*
 * Shows a pick list whose title and entries depend on the "type" extra, with the entries read as
 * string lists from AppPreferences. Tapping an entry returns it to the caller under "name" with
 * RESULT_OK and closes the screen. onCreate must set the binding before populateList, because
 * populateList writes to its views.
 */
package com.prirevo.froosha.a_global

import android.content.Intent
import android.os.Bundle
import app.binding.SelectActBinding
import app.prefs.AppPreferences
import com.prirevo.froosha.R
import com.prirevo.froosha.app.BaseAct
import adapter.SelectAdapter

class SelectAct : BaseAct() {

    private lateinit var binding: SelectActBinding
    private lateinit var selectAdapter: SelectAdapter
    private lateinit var data: ArrayList<String>

    enum class SelectEnum {
        UNIT, INV_TITLE,
    }

    /**
     * Closing this way calls finish without setResult, so the caller gets Android's default
     * RESULT_CANCELED and no "name".
     */
    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { finish() }
    }

    private fun populateList() {
        binding.recyclerView.setHasFixedSize(true)
        // The extra must hold a SelectEnum. If it is missing, the null cannot be cast to the
        // non-null type and the cast throws.
        when (intent.getSerializableExtra("type") as SelectEnum) {

            SelectEnum.UNIT -> {
                binding.title.text = getString(R.string.unit_dialog_title)
                data = AppPreferences.getStringList(getString(R.string.product_units))
                // The callback puts the tapped string into a fresh result Intent, so the caller
                // reads it with getStringExtra("name"). The INV_TITLE branch below repeats this
                // callback and differs only in its title and preference key.
                selectAdapter = SelectAdapter(this@SelectAct) { title ->
                    val intent = Intent()
                    intent.putExtra("name", title)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                selectAdapter.submitList(data)
            }

            SelectEnum.INV_TITLE -> {
                binding.title.text = getString(R.string.select_inv_title)
                data = AppPreferences.getStringList(getString(R.string.def_list_current_form_type))
                selectAdapter = SelectAdapter(this@SelectAct) { title ->
                    val intent = Intent()
                    intent.putExtra("name", title)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                selectAdapter.submitList(data)
            }
        }
        // Both enum values are covered by the when, so selectAdapter is always initialised before
        // it is attached here.
        binding.recyclerView.adapter = selectAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupCloseButton()
        populateList()
    }

    override fun refreshState() {
    }
}
