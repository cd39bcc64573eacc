package types

/**
 * The page PaymentAct opens first (extra KEY_PAYMENT_FRG): INFO_RECOVERY_MODE recovers a licence
 * by phone, PURCHASE_MODE lists the products to buy.
 */
enum class PaymentFragment {
    PURCHASE_MODE,
    INFO_RECOVERY_MODE;
}
