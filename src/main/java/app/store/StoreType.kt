package app.store

import android.content.Context
import com.prirevo.froosha.R

/**
 * The store the app was installed from. idStr is the "source" sent to the payment server; nameFa
 * is the store's Persian name.
 */
enum class StoreType(val idStr: String, val nameFa: String, private val nameRes: Int, private val titleRes: Int) {
    GooglePlay("google", "گوگل‌پلی", R.string.store_name_google_play, R.string.store_title_google_play),
    Bazaar("bazaar", "بازار", R.string.store_name_bazaar, R.string.store_title_bazaar),
    Myket("myket", "مایکت", R.string.store_name_myket, R.string.store_title_myket),
    CharKhoone("charkhoone", "چارخونه", R.string.store_name_charkhoone, R.string.store_title_charkhoone);

    companion object {
        /** The store's name in the app's language, as it fills "#" in the payment messages. */
        @JvmStatic
        fun getStoreName(context: Context, store: StoreType): String = context.getString(store.nameRes)

        /** The store as the payment screen's header names the source of this copy. */
        @JvmStatic
        fun getTitle(context: Context, store: StoreType): String = context.getString(store.titleRes)
    }
}
