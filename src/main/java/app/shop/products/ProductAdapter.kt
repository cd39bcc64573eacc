/*
 * Lists shop products in a RecyclerView, with one layout for each product type. getItemViewType
 * returns the product type's id, onCreateViewHolder turns that id into one of three holders, and
 * onBindViewHolder casts the holder by the same product type, so the two mappings must stay in
 * step. The product and bundle holders fill in a title, a struck-through old price, an HTML
 * description, a formatted price and an optional colored ribbon, and the bundle holder also loads
 * its first bundle's image. Each holder sends clicks to the matching ProductClickListener method.
 */
package app.shop.products

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BarrierRowBinding
import app.binding2.ProductItemBinding
import app.binding2.TwoTextBinding
import app.license.LicenseManager
import app.license.Product
import app.util.CurrencyFormatter
import app.util.DigitConverter
import com.squareup.picasso.Picasso
import app.listeners.ProductClickListener

internal class ProductAdapter(val context: Context,
                              private val products: ArrayList<Product>,
                              val clickListener: ProductClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    //----------------------------functions
    private fun isHttpLink(desc: String) = desc.startsWith("http")
    //----------------------------show product data
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes the holder was created for this position's view type; a holder of any
        // other class here throws ClassCastException.
        when(products[position].type) {
            Product.ProductType.Product -> (holder as ProductViewHolder).bind(products[position])
            Product.ProductType.BundleProduct -> (holder as BundleProductViewHolder).bind(products[position])
            Product.ProductType.GoogleIAP -> (holder as GoogleIapViewHolder).bind(products[position])
        }
    }
    //----------------------------override list
    override fun getItemCount() = products.size
    override fun getItemViewType(position: Int): Int {
        return products[position].type.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ids that match no known type fall back to the plain product layout.
        if (viewType == Product.ProductType.Product.id) { //----------------------------product type
            val binding = ProductItemBinding.inflate(inflater, parent, false)
            return ProductViewHolder(binding)
        } else if (viewType == Product.ProductType.BundleProduct.id) { //----------------------------bundle type
            val binding = BarrierRowBinding.inflate(inflater, parent, false)
            return BundleProductViewHolder(binding)
        } else if (viewType == Product.ProductType.GoogleIAP.id) { //----------------------------google product type
            val binding = TwoTextBinding.inflate(inflater, parent, false)
            return GoogleIapViewHolder(binding)
        } else {
            val binding = ProductItemBinding.inflate(inflater, parent, false)
            return ProductViewHolder(binding)
        }
    }

    /**
     * Binds a plain product into ProductItemBinding; the click listener is replaced on each bind,
     * so it always carries the product that was bound last.
     */
    inner class ProductViewHolder(private val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(product: Product) {
            //----------------------------bind name
            binding.titleText.text = product.title
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // titleColor and the other color fields must hold values such as "#RRGGBB".
            binding.titleText.setTextColor(Color.parseColor(product.titleColor))
            //----------------------------bind striketrhough
            binding.oldPrice.text = DigitConverter.latinToPersianDigits(product.strikethroughText)
            // The strike-through flag is ORed in, which keeps the view's other paint flags.
            binding.oldPrice.paintFlags = binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            //----------------------------bind description
            binding.descriptionText.text = Html.fromHtml(product.description, Html.FROM_HTML_MODE_COMPACT)
            // The link movement method is set only when the whole description starts with "http";
            // a description that starts with other text does not get it, even if it contains an
            // anchor.
            if (isHttpLink(product.description)) {
                binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.descriptionText.setTextColor(Color.parseColor(product.descriptionColor))
            //----------------------------bind price
            binding.priceText.text = if (product.isGoogleIap) product.price else LicenseManager.xCurrency
                .format(product.price.toDouble() / 10, CurrencyFormatter.CurrencyForm.Full,
                    CurrencyFormatter.CurrencyInfo(context, CurrencyFormatter.CurrencyType.Toman)).text
            //----------------------------bind ribbon
            if (product.ribbon.isNotEmpty() || product.ribbonBackColor.isNotEmpty()) { //ribbons have title and backcolor
                // The ribbon shows when it has text or a background color; with only a color, it
                // appears as an empty colored tab.
                binding.ribbon.visibility = View.VISIBLE
                binding.ribbon.text = product.ribbon
                if (product.ribbonTitleColor.isNotEmpty())
                    binding.ribbon.setTextColor(Color.parseColor(product.ribbonTitleColor))//set ribbon text a color
                // The background is cast to GradientDrawable, so the ribbon view's background
                // drawable must be one for the color to apply.
                if (product.ribbonBackColor.isNotEmpty())
                    (binding.ribbon.background as GradientDrawable).setColor(Color.parseColor(product.ribbonBackColor))//set ribbon text background
            } else {
                // INVISIBLE hides the ribbon but keeps its space in the layout.
                binding.ribbon.visibility = View.INVISIBLE
            }
            //----------------------------bind click
            itemView.setOnClickListener { clickListener.onProductClick(product) }
        }
    }

    /**
     * Binds a bundle into BarrierRowBinding, with fields in the same roles as the product card:
     * textFour holds the title, textOne the old price, titleText the description, textTwo the
     * price and textThree the ribbon.
     */
    inner class BundleProductViewHolder(private val binding: BarrierRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            //----------------------------bind name
            binding.textFour.text = product.title
            binding.textFour.setTextColor(Color.parseColor(product.titleColor))
            //----------------------------bind striketrhough
            binding.textOne.text = DigitConverter.latinToPersianDigits(product.strikethroughText)
            binding.textOne.paintFlags = binding.textOne.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            //----------------------------bind description
            binding.titleText.text = Html.fromHtml(product.description, Html.FROM_HTML_MODE_COMPACT)
            if (isHttpLink(product.description)) {
                binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.titleText.setTextColor(Color.parseColor(product.descriptionColor))
            //----------------------------bind price
            binding.textTwo.text = if (product.isGoogleIap) product.price else LicenseManager.xCurrency
                .format(product.price.toDouble() / 10, CurrencyFormatter.CurrencyForm.Full,
                    CurrencyFormatter.CurrencyInfo(context, CurrencyFormatter.CurrencyType.Toman)).text
            //----------------------------bind ribbon
            if (product.ribbon.isNotEmpty() || product.ribbonBackColor.isNotEmpty()) { //ribbons have title and backcolor
                binding.textThree.visibility = View.VISIBLE
                binding.textThree.text = product.ribbon
                if (product.ribbonTitleColor.isNotEmpty())
                    binding.textThree.setTextColor(Color.parseColor(product.ribbonTitleColor))//set ribbon text a color
                if (product.ribbonBackColor.isNotEmpty())
                    (binding.textThree.background as GradientDrawable).setColor(Color.parseColor(product.ribbonBackColor))//set ribbon text background
            } else {
                binding.textThree.visibility = View.INVISIBLE
            }
            //----------------------------bind image
            val image = product.bundles[0].image
            // Only the first bundle's image is used, so bundles must have at least one entry or
            // the index throws. An empty URL sets the image view to GONE, which frees its space;
            // otherwise Picasso loads the image into the view.
            if (image.isNotEmpty()) {
                binding.iconImage.visibility = View.VISIBLE
                Picasso.get().load(image).into(binding.iconImage)
            } else {
                binding.iconImage.visibility = View.GONE
            }
            //----------------------------bind click
            binding.root.setOnClickListener { clickListener.onBundleClick(product) }
        }
    }

    /**
     * Google in-app products show only the title and the price text as given, with no currency
     * formatting and no ribbon.
     */
    inner class GoogleIapViewHolder(private val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(product: Product) {
            //----------------------------bind name
            binding.subtitleText.text = product.title
            //----------------------------bind price
            binding.titleText.text = product.price
            // Clicks go to onIapClick, while the other holders use onProductClick and
            // onBundleClick.
            binding.root.setOnClickListener { clickListener.onIapClick(product) }
        }
    }
}
