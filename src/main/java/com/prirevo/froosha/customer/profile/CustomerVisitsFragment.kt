/*
 * Shows one customer's visits in a list, opens a bottom sheet to add or edit a visit, and exports
 * the customer's visits to a PDF. onAttach loads the customer from the id in the arguments.
 * onCreateView wires the add and export buttons, and onResume posts a reload through the
 * main-looper handler. The reload queries the visits, builds a new adapter and sets the footer
 * count. A saved sheet calls refreshAll, which reloads and then calls refreshListener if one was
 * set. Export runs on a worker thread behind a loading dialog, and that dialog is dismissed
 * through the same handler.
 */
package com.prirevo.froosha.customer.profile

import androidx.core.content.ContextCompat
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.binding.ListScreenBinding
import com.prirevo.x_utils.activity.X_DocumentViewerAct
import app.contacts.Customer
import app.dialog.InputBottomSheetDialog
import app.invoice.pdf.VisitPdfWriter
import app.productlist.ProductListFragment
import app.text.StringResolver
import app.util.DigitConverter
import visit.list.VisitAdapter
import app.visit.Visit
import app.visit.sheet.VisitEditSheet

class CustomerVisitsFragment : BaseFragment() {

    companion object Factory {
        /**
         * The customer id travels in the argument bundle and onAttach reads it back.
         * refreshListener is set only on this instance, not in the bundle, and runs after every
         * add or edit; an instance the system recreates has none.
         */
        fun newInstance(customerId: Int, refreshListener: () -> Unit): CustomerVisitsFragment {
            val args = Bundle().apply {
                putInt("CustomerIdArgumentKey", customerId)
            }
            val fragment = CustomerVisitsFragment().apply {
                arguments = args
            }
            fragment.refreshListener = refreshListener
            return fragment
        }
    }

    /**
     * Holds the sheet most recently opened for adding or editing; each open replaces it.
     */
    private var visitDialog: VisitEditSheet? = null
    /**
     * Set only by loadVisitsAndBind, so updateEmptyViews must not run before the first load.
     */
    private lateinit var allVisits: ArrayList<Visit>

    private lateinit var binding: ListScreenBinding
    private lateinit var visitAdapter: VisitAdapter
    private lateinit var customer: Customer
    /**
     * Bound to the main looper, so work posted here from the export thread or from callbacks runs
     * on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    lateinit var refreshListener: () -> Unit

    /**
     * A new menu is built on each export-icon click, with one action that receives the menu so it
     * can close it.
     */
    private fun buildExportMenu(): InputBottomSheetDialog {
        val menu = InputBottomSheetDialog(requireContext(), null)

        val itemsList = arrayListOf(
            ActionItem(
                requireContext(),
                getString(2131821080),
                View.OnClickListener { v -> exportPdf(menu, v) },
                null,
                false,
                "ExportPDF",
                15.0f,
                2131099690
            )
        )

        menu.apply {
            setContainerVisible(true)
            setTitleColor(ContextCompat.getColor(requireContext(), 2131099676))
            setMessageVisible(false)
            setInputVisible(false)
            setTitle(getString(2131820927))
            setMessageVisible(false)
            setItems(itemsList)
        }
        return menu
    }

    /**
     * Runs on the thread started by exportPdf. The loading dialog is dismissed through the
     * main-looper handler because views may only be touched on the UI thread.
     */
    private fun chooseVisitForExport(dialog: Dialog) {
        val ctx = context
        if (ctx == null) {
            handler.post { dialog.dismiss() }
            return
        }
        // The callback opens the viewer only while the fragment is still added. The loading dialog
        // is dismissed in either case.
        VisitPdfWriter(ctx, Visit.DAO.getVisitsByCustomer(customer), null) { filePath ->
            if (isAdded) {
                X_DocumentViewerAct.start(
                    ctx,
                    X_DocumentViewerAct.DocumentType.PDF.value,
                    filePath,
                    ctx.getString(2131821612),
                    ctx.getString(2131820763),
                    false
                )
            }
            handler.post { dialog.dismiss() }
        }
    }

    /**
     * The cast means the host context must be an Activity. The menu closes at once, and the export
     * keeps running on its own thread.
     */
    private fun exportPdf(menu: InputBottomSheetDialog, v: View) {
        val dialog = ProductListFragment.createLoadingDialog(requireContext())
        (requireContext() as Activity).runOnUiThread { dialog.show() }

        // run the export in a separate thread
        Thread(Runnable { chooseVisitForExport(dialog) }).start()
        menu.dismiss()
    }

    /**
     * Zero visits show the toolbar and hide the list; one or more visits do the reverse.
     */
    private fun updateEmptyViews() {
        binding.toolbar.visibility = if (allVisits.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (allVisits.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Posting defers the load to the main queue, so a reload asked for from an adapter callback
     * runs after that callback returns.
     */
    private fun reloadVisits() {
        val runnable = Runnable { loadVisitsAndBind() }
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    /**
     * A new adapter replaces the old one on every load. A click opens the visit for editing, the
     * selection flag is ignored, and a removal triggers another reload.
     */
    private fun loadVisitsAndBind() {
        allVisits = Visit.DAO.getVisitsByCustomerId(customer.id)
        updateEmptyViews()
        visitAdapter = VisitAdapter(
            requireContext(),
            { v -> showVisitDetails(v) },
            { inSelect -> onFlagChanged(inSelect) },
            { removedVisit -> reloadVisits() },
            {},
            false
        )

        visitAdapter.replaceVisits(allVisits, false)

        binding.recyclerView.adapter = visitAdapter
        // The count is read after replaceVisits, and its digits are turned into Persian digits.
        binding.footerText.text = DigitConverter.latinToPersianDigits("${visitAdapter.itemCount} ${getString(2131820544)}")
    }

    /**
     * Saving the edited visit goes through refreshAll, just as adding does.
     */
    private fun showVisitDetails(visit: Visit) {
        visitDialog = VisitEditSheet(requireContext(), visit) { updated -> onVisitSaved(updated) }
        visitDialog!!.show(parentFragmentManager, null)
    }

    private fun onVisitSaved(updated: Visit) { refreshAll() }
    private fun onFlagChanged(flag: Boolean) {}

    private fun setupListeners() {
        binding.addButton.setOnClickListener { v -> onAddVisitClick(v) }
        binding.footerIcon.setOnClickListener { v -> onExportMenuClick(v) }
    }

    private fun onAddVisitClick(v: View) {
        // cusId ties the new visit to this customer, which onAttach loaded.
        val visit = Visit().apply {
            cusId = this@CustomerVisitsFragment.customer.id
        }

        visitDialog = VisitEditSheet(
            requireContext(),
            visit
        ) { newVisit ->
            onVisitAdded(newVisit)
        }

        visitDialog!!.show(parentFragmentManager, null)

    }

    private fun onVisitAdded(newVisit: Visit) { refreshAll() }
    private fun onExportMenuClick(v: View) { buildExportMenu().show() }
    private fun refreshAll() {
        reloadVisits()
        // The isInitialized check lets a recreated instance without a listener still refresh
        // itself.
        if (::refreshListener.isInitialized) refreshListener()
    }

    /**
     * No data is loaded here. The first list comes from onResume, and the empty panel stays
     * hidden, with updateEmptyViews toggling the toolbar and list instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding.inflate(inflater)

        val title = getString(2131820979)
        setPageTitle(StringResolver.resolve(title))


        setupListeners()

        binding.emptyPanel.visibility = View.GONE
        binding.footerPanel.visibility = View.VISIBLE
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from any other screen.
        reloadVisits()
    }

    override fun onPageAction() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The customer is loaded before the view exists. requireArguments throws if the fragment
        // was made without the bundle that newInstance sets.
        customer = Customer.DAO.findById(
            requireArguments().getInt(
                "CustomerIdArgumentKey"
            )
        )

    }

}
