package listeners

/** Told when the installed state of the apps of a bundle has been read again. */
interface AppInstallListener {
    fun onInstallStatusChanged()
}
