/*
 * Shows a spinning loading header and then, if the network is available, fetches products through
 * PaymentApi; if there is no network or the fetch fails, it shows an error status instead. Fetched
 * products go into the shared `products` list, and the next step depends on
 * LicenseManager.appSource. Google Play installs a BillingManager and opens the list at once.
 * Bazaar binds a login-check service whose answer arrives in onLoginStatus. Myket and CharKhoone
 * build a PaymentClient whose callback opens the list. onAttach must run first, because it sets
 * mContext and storeName, which the view code relies on.
 */
package app.auth.phone

import com.prirevo.froosha.R

import app.store.StoreType
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.fragment.app.Fragment
import app.binding2.ButtonRowBinding
import app.license.LicenseManager
import app.license.Product
import app.login.LoginServiceConnection
import app.payment.PaymentApi
import app.util.AppHelper
import billing.BillingManager
import com.prirevo.x_payment3.views.PaymentAct
import app.client.PaymentClient

/**
 * Loads products, then sets up the client for LicenseManager.appSource. Once that store is ready, it
 * opens ProductListFragment with the loaded products.
 */
class PaymentMethodFragment : Fragment(), app.login.LoginServiceConnection.LoginListener {
    private lateinit var binding: ButtonRowBinding
    private lateinit var mContext: Context
    private var loginConnection: app.login.LoginServiceConnection? = null
    private var loggedIn = false
    /**
     * Filled in onAttach from the current store and put in place of every "#" in the login hint
     * and not-logged-in texts.
     */
    private var storeName = ""

    /**
     * This same instance is handed to ProductListFragment, so items that fragment merges in, or
     * its clear(), change this list too.
     */
    private val products: ArrayList<Product> = ArrayList<Product>()

    /**
     * Turns the icon 180 degrees about its centre over 500 ms. onAnimationEnd starts the same
     * animation again, so it spins in a loop.
     */
    private fun startRotateAnimation() {
        val rotate: RotateAnimation = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.setDuration(500)
        rotate.setInterpolator(LinearInterpolator())
        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.iconImage.startAnimation(rotate)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.iconImage.startAnimation(rotate)
    }

    /**
     * Replaces the loading state with a status icon and text. The action button appears only when
     * showLoginNeeded is true, and it gets a click handler only for Bazaar.
     */
    private fun showStatus(statusText: String?, showLoginNeeded: Boolean) {
        binding.titleText.setTextColor(mContext.getResources().getColor(R.color.statusText))
        binding.titleText.setText(statusText)
        binding.iconImage.setAnimation(null)
        binding.iconImage.setImageResource(R.drawable.status_icon)

        if (showLoginNeeded) {
            binding.actionButton.visibility = View.VISIBLE
            var hintText = getString(R.string.loginHint)
            hintText = hintText.replace("#", storeName)
            binding.actionButton.setText(hintText)
            if (LicenseManager.appSource == StoreType.Bazaar) {
                binding.actionButton.setOnClickListener(this::openBazaarLogin)
            }
        }
    }

    /**
     * Opens Bazaar's login screen through a deep link that is limited to the Bazaar package.
     */
    private fun openBazaarLogin(view: View?) {
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.setData(Uri.parse("bazaar://login"))
        myIntent.setPackage("com.farsitel.bazaar")
        startActivity(myIntent)
    }

    private fun loadPurchases() {
        // The success callback passes the list on to handlePurchases; the failure callback shows
        // the load-error status.
        PaymentApi.INSTANCE.getProducts(mContext, LicenseManager.appModuleType2, { newProducts: List<Product> ->
            run {
                handlePurchases((newProducts as ArrayList<Product>?)!!)
            }
        }, { showLoginPrompt() })
    }

    private fun handlePurchases(newProducts: ArrayList<Product>) {
        // Appends to the list rather than replacing it, then picks a payment client according to
        // the store.
        products.addAll(newProducts)
        when (LicenseManager.appSource) {
            StoreType.GooglePlay -> {
                // The BillingManager stored here is the LicenseManager.listener that
                // ProductListFragment later uses to connect and query products.
                LicenseManager.listener = BillingManager(
                    mContext,
                    LicenseManager.purchaseResult
                )
                openProductList()
            }

            StoreType.Bazaar -> bindBazaarService()
            // Myket: the third constructor argument is the callback that opens the product list.
            StoreType.Myket -> LicenseManager.paymentInfo = PaymentClient(
                mContext, null,
                { openProductList() }
            )

            // CharKhoone: the list opens only once the ServiceConnection passed as the second
            // argument reports that it is connected; a disconnect is ignored.
            StoreType.CharKhoone -> LicenseManager.paymentInfo =
                PaymentClient(mContext, object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        openProductList()
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                    }
                }, null)
        }
    }

    //Bazaar service
    private fun bindBazaarService() {
        // This fragment is the LoginListener, so the result of the login check comes back through
        // onLoginStatus.
        loginConnection = app.login.LoginServiceConnection(this)
        val intent = Intent("com.farsitel.bazaar.service.LoginCheckService.BIND")
        intent.setPackage("com.farsitel.bazaar")
        if (loginConnection != null) {
            // BIND_AUTO_CREATE starts the service if it is not running. If the fragment is
            // detached, context is null and nothing is bound.
            context?.bindService(intent, loginConnection!!, Context.BIND_AUTO_CREATE)
        }
    }

    private fun checkLogin() {
        if (AppHelper.helper.isNetworkAvailable(mContext)) {
            loadPurchases()
        } else {
            showLoginPrompt()
        }
    }

    /**
     * Resets the header to loading: the loading icon, a badge per store (transparent for Google
     * Play), a hidden action button and the spin. It is called on view creation and again after a
     * successful Bazaar login.
     */
    private fun updateHeader() {
        binding.iconImage.setImageResource(R.drawable.loading_icon)
        binding.badgeImage.setImageResource(
            when (LicenseManager.appSource) {
                StoreType.GooglePlay -> android.R.color.transparent
                StoreType.Bazaar -> R.drawable.img_logo_bazaar
                StoreType.Myket -> R.drawable.img_logo_myket
                StoreType.CharKhoone -> R.drawable.img_logo_charkhoone
            }
        )
        binding.actionButton.visibility = View.INVISIBLE
        startRotateAnimation()
    }

    /**
     * Shows the loadError text without the action button.
     */
    private fun showLoginPrompt() {
        val subTitle = mContext.getString(R.string.loadError)
        showStatus(subTitle, false)
    }

    /**
     * The host activity must be PaymentAct. The new fragment gets the shared products list itself.
     */
    private fun openProductList() {
        (requireActivity() as PaymentAct).showFragment(
            ProductListFragment(products)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ButtonRowBinding.inflate(inflater, container, false)

        // The header is set before checkLogin so that a later showStatus call replaces the loading
        // state.
        updateHeader()
        checkLogin()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs only if the Bazaar service was bound. The field is cleared so that a later call
        // does not unbind again.
        loginConnection?.let {
            context?.unbindService(it)
            loginConnection = null
        }
    }

    /**
     * Logged in: restore the loading header, create a PaymentClient with no connection or
     * callback, and open the list. Not logged in: show the message with the store name and the
     * Bazaar login button.
     */
    override fun onLoginStatus(status: Boolean) {
        loggedIn = status
        if (status) {
            updateHeader()
            LicenseManager.paymentInfo = PaymentClient(mContext, null, null)
            openProductList()
        } else {
            var message = getString(R.string.notLoggedIn)
            message = message.replace("#", storeName)
            showStatus(message, true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both values are set here because onCreateView, which runs after onAttach, reads them.
        this.mContext = context
        storeName = StoreType.getStoreName(context, LicenseManager.appSource)
    }
}
