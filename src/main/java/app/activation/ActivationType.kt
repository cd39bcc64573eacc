package app.activation

/**
 * The module a licence activates. value is what the server and the stored licences carry in
 * "app_module"; upper-cased it gives the constant's name, which License reads back with valueOf.
 */
enum class ActivationType(val value: String) {
    APP_ACTIVATION("app_activation"),
    TEAM_ACTIVATION("team_activation"),
    TEMPLATE_ACTIVATION("template_activation");
}
