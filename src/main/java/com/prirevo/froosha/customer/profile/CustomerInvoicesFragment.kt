/*
 * Shows one customer's invoices, newest first, under a title that gives their count and summed
 * balance in the default locale's currency. The user can also start a new invoice or export the
 * list as a PDF. The customer is looked up in onAttach from the id that newInstance puts in the
 * arguments, so it is set before any view or click uses it. Each onResume reloads the invoices on
 * an IO coroutine, then updates the title, the empty-state views and the adapter on a Main
 * coroutine. Export runs on a plain thread behind a loading dialog and opens a PDF viewer once a
 * file path comes back.
 */
package com.prirevo.froosha.customer.profile

import androidx.core.content.ContextCompat
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.binding.ListScreenBinding
import app.contacts.Customer
import app.dialog.InputBottomSheetDialog
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import app.invoice.Invoice2
import app.invoice.pdf.InvoiceListPdf
import app.productlist.ProductListFragment
import app.util.CurrencyFormatter
import com.prirevo.froosha.R
import com.prirevo.froosha.app.Froosha
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct
import com.prirevo.froosha.invoice.list.InvoiceAdapter
import com.prirevo.x_utils.activity.X_DocumentViewerAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class CustomerInvoicesFragment : BaseFragment() {

    /**
     * Created on the first load and kept, so later loads only resubmit the list to it.
     */
    private var invoiceAdapter: InvoiceAdapter? = null
    private lateinit var binding: ListScreenBinding

    private lateinit var customer: Customer
    /**
     * Assigned inside the IO coroutine, so it stays uninitialized until the first load runs;
     * exportInvoicesPdf checks for that case.
     */
    private lateinit var invoices: ArrayList<Invoice2>

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws when no arguments were set, so the fragment must be built
        // through newInstance.
        customer = Customer.repository.getById(requireArguments().getInt(CUSTOMER_ID_ARGUMENT_KEY))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ListScreenBinding.inflate(inflater)

        setTitle(getString(R.string.title_invoice_list))
        // The empty panel starts visible and the footer hidden until the first load decides what
        // to show.
        binding.emptyPanel.visibility = View.VISIBLE
        binding.footerPanel.visibility = View.GONE
        bindClickListeners()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadInvoices()
    }

    override fun setupViews() {
    }

    // -------------------------------------------------------------------------
    // UI Helpers
    // -------------------------------------------------------------------------

    private fun updateEmptyViews() {
        // The toolbar and the recycler view are toggled in opposite directions, so exactly one of
        // them is visible after each load.
        binding.toolbar.visibility =
            if (invoices.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility =
            if (invoices.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun bindClickListeners() {
        binding.addButton.setOnClickListener {
            openCreateInvoice(it)
        }

        binding.iconView.setOnClickListener {
            onExportClicked(it)
        }
    }

    // -------------------------------------------------------------------------
    // Actions (Logic)
    // -------------------------------------------------------------------------

    private fun openCreateInvoice(view:View) {
        val intent = Intent(requireContext(), AEInvoiceAct::class.java).also {
            // The customer id goes under the key CustomerID; coming back from that activity runs
            // onResume again, which reloads the list.
            it.putExtra("CustomerID", customer.id)
        }
        startActivity(intent)

    }

    private fun onExportClicked(view:View) {
        createExportDialog().show()
    }

    // -------------------------------------------------------------------------
    // Data Loading
    // -------------------------------------------------------------------------

    private fun loadInvoices() {
        CoroutineScope(Dispatchers.IO).launch {
            // Each load replaces the whole list, so the title and adapter always reflect the
            // latest query.
            invoices = Invoice2.listByCustomer(customer.id)

            // Newest invoices first
            val byDateDesc = { a: Invoice2, b: Invoice2 -> b.date.compareTo(a.date) }
            // Comparing b to a gives descending order, so invoices dated 1, 3 and 2 end up as 3,
            // 2, 1.
            invoices.sortWith { a, b -> byDateDesc(a, b) }

            CoroutineScope(Dispatchers.Main).launch {
                // The fragment may have been detached or its view destroyed while the IO work ran,
                // and touching binding or getString then would fail.
                if (!isAdded || view == null) return@launch
                // For three invoices with balances 10, 20 and 5, the title gets the count 3 and
                // the total 35, formatted in the full currency form.
                binding.titleText.text = getString(
                    R.string.customer_invoice_title,
                    invoices.size,
                    Froosha.Companion.xCurrency.format(
                        invoices.sumOf { it.balance },
                        CurrencyFormatter.CurrencyForm.Full,
                        Froosha.Companion.xCurrency.selectCurrency(Locale.getDefault())
                    ).text
                )

                updateEmptyViews()

                // The first load builds the adapter with row callbacks that start activities or
                // reload this list; later loads reach only submitList.
                invoiceAdapter?.submitList(invoices) ?: run {
                    invoiceAdapter = InvoiceAdapter(
                        requireContext(),
                        {},
                        {},
                        {},
                        { startActivity(it) },
                        { loadInvoices() }
                    ).apply {
                        submitList(invoices)
                        setEnabled(false)
                    }

                    binding.recyclerView.adapter = invoiceAdapter
                }
                // If the view was recreated while the adapter object survived, the new recycler
                // view has no adapter yet, so it is attached again here.
                if (binding.recyclerView.adapter !== invoiceAdapter) {
                    binding.recyclerView.adapter = invoiceAdapter
                }


            }
        }
    }

    // -------------------------------------------------------------------------
    // Export PDF
    // -------------------------------------------------------------------------

    private fun createExportDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(requireContext(), null)

        // A single export action; its click handler receives this same dialog so it can close it
        // after starting the export.
        val item = ActionItem(
            requireContext(),
            getString(R.string.menu_EXPORT_BTN),
            { onExportOptionClicked(dialog, it) },
            null,
            false,
            "ExportPDF",
            15f,
            R.color.white
        )

        dialog.apply {
            setContainerVisible(true)
            setTitleColor(ContextCompat.getColor(requireContext(), R.color.red_900))
            setMessageVisible(false)
            setInputVisible(false)
            setTitle(getString(R.string.export))
            setMessageVisible(false)
            setItems(ArrayList(listOf(item)))
        }

        return dialog
    }

    private fun onExportOptionClicked(
        dialog: InputBottomSheetDialog,
        view: View,
    ) {
        // The loading dialog is shown on the UI thread and the PDF work goes to a background
        // thread, so the export sheet can close right away.
        val loadingDialog = ProductListFragment.createLoadingDialog(requireContext())

        (requireContext() as Activity).runOnUiThread { showDialogOnUi(loadingDialog) }

        Thread {
            exportInvoicesPdf(loadingDialog)
        }.start()

        dialog.dismiss()
    }

    private fun showDialogOnUi(dialog: Dialog) {
        dialog.show()
    }

    private fun exportInvoicesPdf(dialog: Dialog) {
        // If no load has finished yet, the list is fetched here and sorted with the same
        // newest-first order used on screen.
        val exportList = if (::invoices.isInitialized) invoices
        else Invoice2.listByCustomer(customer.id).apply { sortWith { a, b -> b.date.compareTo(a.date) } }
        // The callback receives the path of the generated file and hands it, with the loading
        // dialog, to showPdfViewer.
        InvoiceListPdf(
            requireContext(),
            exportList,
            null
        ) { showPdfViewer(dialog, it) }
    }

    private fun showPdfViewer(dialog: Dialog, path: String) {
        // The viewer gets the PDF type, the file path, a report title and an email message;
        // afterwards the loading dialog is closed on the UI thread, because this method can be
        // called off the main thread.
        X_DocumentViewerAct.start(
            requireContext(),
            X_DocumentViewerAct.DocumentType.PDF.value,
            path,
            requireContext().getString(R.string.invoice_list_reports_title),
            requireContext().getString(R.string.invoice_email_message),
            false
        )

        (requireContext() as Activity).runOnUiThread { dismissDialog(dialog) }
    }

    private fun dismissDialog(dialog: Dialog) = dialog.dismiss()

    // -------------------------------------------------------------------------

    companion object {

        private const val CUSTOMER_ID_ARGUMENT_KEY = "CustomerIdArgumentKey"

        // Stores the customer id in the argument bundle that onAttach reads back under the same
        // key.
        fun newInstance(customerId: Int): CustomerInvoicesFragment {
            val args = Bundle().apply {
                putInt(CUSTOMER_ID_ARGUMENT_KEY, customerId)
            }
            return CustomerInvoicesFragment().apply { arguments = args }
        }
    }
}
