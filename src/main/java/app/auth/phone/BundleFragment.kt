/*
 * Shows the apps listed in a product's first bundle group and asks the package manager whether
 * each is installed and at what version. The purchase button is enabled only when every enabled
 * app is installed at or above its required version. In onResume a ProductAdapter is created with
 * this fragment as its listener. Binding each row calls queryInstallInfo, which writes isSelected
 * and statusMessage onto the shared AppInfo items. Binding the last row calls
 * onInstallStatusChanged, which reads those fields to enable or disable the action button;
 * clicking that button asks the hosting PaymentAct to show a PaymentFragment for the same product.
 */
package app.auth.phone

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ButtonDetailBinding
import app.binding2.FragmentBundleBinding
import app.license.AppInfo
import app.license.ImageGroup
import app.license.Product
import com.prirevo.froosha.R
import com.squareup.picasso.Picasso
import com.prirevo.x_payment3.views.PaymentAct
import listeners.AppInstallListener
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/**
 * The fragment is its own click listener for the action button and the install listener handed to
 * its adapter.
 */
class BundleFragment(private val prd: Product) : Fragment(), AppInstallListener,
    View.OnClickListener {

    // fields
    private lateinit var mContext: Context
    /**
     * Assigned in onCreateView; onResume and setPurchaseEnabled read it, so they must not run
     * before the view exists.
     */
    private lateinit var binding: FragmentBundleBinding
    private var adapter: ProductAdapter? = null
    /**
     * Read once at construction from the first bundle entry, so a product whose bundles list is
     * empty, or whose first entry is not an ImageGroup, fails when the fragment is created.
     */
    private val products: ArrayList<AppInfo> = (prd.bundles[0] as ImageGroup).items

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the layout manager, the package manager lookups and the color resource used
        // while binding rows.
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        binding = FragmentBundleBinding.inflate(inflater, container, false)
            .apply {
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
                // attach item click listener
                actionButton.setOnClickListener(this@BundleFragment)

            }

        return binding.root
    }

    /**
     * A new adapter is set on every resume, so all rows rebind and re-query install state, for
     * example after the user returns from installing an app.
     */
    override fun onResume() {
        super.onResume()
        // load products
        adapter = ProductAdapter(this)
        binding.recyclerView.adapter = adapter

    }

    /////////////////////////////////////////////////////////////////////////
    // Override Methods (AppInstallListener)
    /////////////////////////////////////////////////////////////////////////

    override fun onInstallStatusChanged() {
        // Starts at true and only AND-ed with enabled items, so an empty list, or one with no
        // enabled items, leaves the button enabled.
        var coins = true
        for (product in products) {
            // An enabled item counts only if it is installed and its installed version string is
            // not less than the required one under plain character-by-character String comparison,
            // e.g. "2.0" against "1.5" passes.
            if (product.isEnabled) coins =
                coins and product.isSelected and (product.statusMessage.compareTo(product.requiredVersion) >= 0)
        }
        setPurchaseEnabled(coins)
    }

    /////////////////////////////////////////////////////////////////////////
    // Override Methods (OnClickListener)
    /////////////////////////////////////////////////////////////////////////

    override fun onClick(view: View?) {
        (context as PaymentAct).showFragment(PaymentFragment(prd))
    }

    /////////////////////////////////////////////////////////////////////////
    // Private Methods
    /////////////////////////////////////////////////////////////////////////

    private fun setPurchaseEnabled(enabled: Boolean) {
        // The background drawable is swapped alongside the enabled flag, so the button's look
        // matches its state.
        binding.actionButton.isEnabled = enabled
        if (enabled) binding.actionButton.setBackgroundResource(R.drawable.button_enabled_background)
        else binding.actionButton.setBackgroundResource(R.drawable.button_disabled_background)
    }

    /**
     * Returns a positive value when a is the higher version. Parts split on dots are compared one
     * by one; a missing part counts as "0", and parts compare as numbers when both parse as
     * integers, otherwise as strings. For example, "1.2" against "1.10" gives 2 < 10, so negative,
     * and "1.0" against "1" gives 0.
     */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".")
        val y = b.split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrElse(i) { "0" }
            val q = y.getOrElse(i) { "0" }
            val n = p.toIntOrNull()
            val m = q.toIntOrNull()
            val c = if (n != null && m != null) n.compareTo(m) else p.compareTo(q)
            if (c != 0) return c
        }
        return 0
    }

    /////////////////////////////////////////////////////////////////////////
    // Private Methods (Queries)
    /////////////////////////////////////////////////////////////////////////

    private fun queryInstallInfo(product: AppInfo) {
        // request package information
        val packageManager = mContext.packageManager

        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // next line means the app is installed.
        try {
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(product.bundle, PackageManager.GET_ACTIVITIES)
            // isSelected doubles as the installed flag and statusMessage holds the installed
            // version name, both read by the row binder and by onInstallStatusChanged.
            product.isSelected = true
            product.statusMessage = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            product.isSelected = false
            // Cleared so a row rebound after an uninstall does not keep a stale version.
            product.statusMessage = ""
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Product Adapter
    /////////////////////////////////////////////////////////////////////////

    inner class ProductAdapter(val appInstallListener: AppInstallListener) :
        RecyclerView.Adapter<ProductAdapter.ProductHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
            return ProductHolder(
                ButtonDetailBinding.inflate(
                    layoutInflater,
                    parent, false
                )

            )
        }

        override fun onBindViewHolder(holder: ProductAdapter.ProductHolder, position: Int) {
            val productDetail = products[position]
            holder.bindProduct(productDetail)
        }

        override fun getItemCount(): Int {
            return products.size
        }

        inner class ProductHolder(private val binding: ButtonDetailBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Order matters: queryInstallInfo must run before the label, color and click handler
             * are chosen, since all three read the fields it sets. The background drawable is
             * mutated before recoloring so the tint stays with this row's button, and the cast
             * expects that background to be a GradientDrawable.
             */
            fun bindProduct(bundleProduct: AppInfo) {
                // read product detail
                binding.apply {
                    detailText.text = bundleProduct.title
                    titleText.text = bundleProduct.slogan
                    Picasso.get().load(bundleProduct.icon)
                        .into(iconImage)
                    // query installation
                    queryInstallInfo(bundleProduct)
                    // bind status button
                    actionButton.text = if (bundleProduct.isSelected) {
                        // check version for product
                        if (compareVersions(bundleProduct.requiredVersion, bundleProduct.statusMessage) > 0) {
                            // A positive result means the required version is higher than the
                            // installed one, e.g. required "2.1" against installed "2.0", so the
                            // row offers an update.
                            getString(
                                R.string.updateApp
                            )
                        } else {
                            getString(
                                R.string.appInstalled
                            )
                        }
                    } else {
                        // A missing package gets the install label and the not-installed color.
                        getString(R.string.installApp)
                    }
                    (actionButton.background.mutate() as GradientDrawable).setColor(
                        if (bundleProduct.isSelected) Color.parseColor("#00dd80") else mContext.resources.getColor(
                            R.color.notInstalledColor
                        )
                    )

                    // Shared by the update and install branches; it opens the item's link with
                    // ACTION_VIEW.
                    val clickListener = {
                        // fetch product action
                        Intent(Intent.ACTION_VIEW, Uri.parse(bundleProduct.smartLink)).apply {
                            startActivity(this)
                        }
                    }
                    when {
                        // Each branch sets both the subtitle visibility and the click listener,
                        // because recycled holders would otherwise keep the previous row's values.
                        bundleProduct.isSelected -> // check version for product
                            if (compareVersions(bundleProduct.requiredVersion, bundleProduct.statusMessage) > 0) {
                                // user may have an older version installed
                                subtitleText.visibility = View.VISIBLE
                                // The "#" in the message text is replaced with the required
                                // version.
                                subtitleText.text = getString(R.string.requiredVersionMessage)
                                    .replace("#", bundleProduct.requiredVersion)
                                // attach action
                                actionButton.setOnClickListener { clickListener() }
                            } else {
                                // product is installed and up to date
                                subtitleText.visibility = View.GONE
                                // The listener is cleared so an up-to-date row is not left with a
                                // recycled row's store action.
                                actionButton.setOnClickListener(null)
                            }

                        else -> {
                            // product is not installed
                            subtitleText.visibility = View.VISIBLE
                            // Not-installed rows always show the subtitle and get the same link
                            // action as the update case.
                            subtitleText.text = getString(R.string.notInstalledMessage)
                            // attach action
                            actionButton.setOnClickListener { clickListener() }

                        }
                    }
                    // once the last item is bound, re-evaluate the purchase button
                    if (layoutPosition == itemCount - 1) {
                        // The purchase button state is recomputed only when the row at the last
                        // position is bound, and it uses whatever install state earlier bindings
                        // have written into the items.
                        appInstallListener.onInstallStatusChanged()
                    }
                }
            }
        }
    }
}
