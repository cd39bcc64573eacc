/*
 * Runs the Google Drive backup screen. It signs the user in through BackupManager, then builds a
 * DriveBackupHelper over the local database and uses it to start backups, list backups for restore
 * and prune older automatic ones. Auto-backup, period and maximum-file-count settings are read
 * from AppPreferences in populateViews and written back by the switch and the bottom-sheet
 * dialogs, each under a fixed preference key. Sign-in starts in onCreate and its result reaches
 * onSignInResult, which on success calls onSignedIn to store the account and create the helper, so
 * backup and restore depend on that order having completed. Progress arrives through the observed
 * DriveBackupHelper.progress value and drives the header progress bar, while the static
 * BackupManager.fileManager gates restore and is cleared on sign-out.
 */
package com.prirevo.froosha.setting.backup_and_recovery

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.prirevo.froosha.R
import com.prirevo.froosha.app.BaseAct
import com.prirevo.froosha.app.Froosha
import app.binding.DetailRowsBinding
import app.binding.DownloadPageBinding
import app.binding.ProgressRowBinding2
import app.db.AppDatabase
import app.dialog.InputBottomSheetDialog
import app.license.License
import app.util.AppHelper
import app.util.AppPreferences
import app.util.ConfirmDialog
import app.util.DigitConverter
import app.activation.ActivationType
import app.date.DateFormatter
import app.date.DateValue
import app.drivebackup.BackupItem
import app.drivebackup.BackupManager
import app.drivebackup.DriveBackupHelper
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView as ActionItem
import java.io.File
import java.util.Date
import kotlin.math.ceil

/**
 * Acts as the BackupManager listener, so BackupManager reports sign-out back to this screen
 * through onSignedOut.
 */
class GoogleDriveAct : BaseAct(), BackupManager.Listener {


    private lateinit var binding: DownloadPageBinding
    /**
     * Assigned only in onSignedIn. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why onRestoreClicked checks isInitialized before using the sign-in state.
     */
    private lateinit var account: GoogleSignInAccount

    /**
     * Created in onCreate before sign-in starts; it owns the sign-in and sign-out flow and
     * receives the account in onSignedIn.
     */
    private lateinit var googleServices : BackupManager
    /**
     * Assigned only in onSignedIn, so backup, restore listing and pruning can only run after a
     * successful sign-in has built it.
     */
    private lateinit var backupManager : DriveBackupHelper

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Every sign-in result, whether from onCreate or the footer, is
     * routed to onSignInResult.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onSignInResult(this, result)
        }


    private fun onMaximumCountClicked(act: GoogleDriveAct, it: View) {
        act.buildMaximumCountDialog().show()
    }

    /**
     * Each item is marked selected by comparing the stored BACKUP_MAXIMUM_FILE_COUNT with that
     * item's value string. The value strings "1", "5", "10" and "50" must match the cases in
     * onMaximumCountSelected and populateViews, and "1" is shown with the unlimited label.
     */
    private fun buildMaximumCountDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(this, null)
        val itemClick = View.OnClickListener { onMaximumCountSelected(this, dialog, it) }

        val maximumCounts = arrayOf(
            ActionItem(this, resources.getString(R.string.unlimited), itemClick,
                "MaximumCount", (AppPreferences.getPreference("BACKUP_MAXIMUM_FILE_COUNT") == "1"), "1",
                15f, R.color.colorPrimary),
            ActionItem(this, resources.getString(R.string.five), itemClick,
                "MaximumCount", (AppPreferences.getPreference("BACKUP_MAXIMUM_FILE_COUNT") == "5"), "5",
                15f, R.color.colorPrimary),
            ActionItem(this, resources.getString(R.string.ten), itemClick,
                "MaximumCount", (AppPreferences.getPreference("BACKUP_MAXIMUM_FILE_COUNT") == "10"), "10",
                15f, R.color.colorPrimary),
            ActionItem(this, resources.getString(R.string.fifty), itemClick,
                "MaximumCount", (AppPreferences.getPreference("BACKUP_MAXIMUM_FILE_COUNT") == "50"), "50",
                15f, R.color.colorPrimary))

        dialog.inputVisible = false
        dialog.title = resources.getString(R.string.maximum_number_of_file)
        dialog.titleColor = ContextCompat.getColor(this, R.color.colorPrimary)
        dialog.messageVisible = false
        dialog.items = maximumCounts.toCollection(ArrayList())
        return dialog
    }

    /**
     * Matches the clicked view's tag as a string. Only the four known values save the preference,
     * update valueText and close the dialog; any other tag leaves both the preference and the
     * dialog unchanged.
     */
    private fun onMaximumCountSelected(
        activity: GoogleDriveAct,
        dialog: InputBottomSheetDialog,
        it: View
    ) {
        when (it.tag.toString()) {
            "1" -> {
                AppPreferences.setPreference("BACKUP_MAXIMUM_FILE_COUNT", "1")
                activity.binding.valueText.setText(R.string.unlimited)
                dialog.dismiss()
            }
            "5" -> {
                AppPreferences.setPreference("BACKUP_MAXIMUM_FILE_COUNT", "5")
                activity.binding.valueText.setText(R.string.five)
                dialog.dismiss()
            }
            "10" -> {
                AppPreferences.setPreference("BACKUP_MAXIMUM_FILE_COUNT", "10")
                activity.binding.valueText.setText(R.string.ten)
                dialog.dismiss()
            }
            "50" -> {
                AppPreferences.setPreference("BACKUP_MAXIMUM_FILE_COUNT", "50")
                activity.binding.valueText.setText(R.string.fifty)
                dialog.dismiss()
            }
        }
    }


    override fun onReady() {
    }

    /**
     * 显示登录错误消息。
     * 使用 AppHelper 显示提示信息。
     */
    fun showSignInError() {
        // Called from the failure listener in onSignInResult when the returned sign-in intent
        // cannot be turned into an account.
        AppHelper.helper.showToast(
            this,
            getString(R.string.google_drive_sign_in_error), // 错误消息资源
            AppHelper.ToastType.NORMAL,                      // Toast 类型
            AppHelper.ToastGravity.CENTER                    // Toast 位置
        )
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. The spinner is hidden on both branches. Account
     * extraction runs asynchronously, so onSignedIn or showSignInError runs later, after this
     * method has returned.
     */
    private fun onSignInResult(activity: GoogleDriveAct, result: ActivityResult) {
        if (result.resultCode == -1 && result.data != null) {
            activity.binding.loadingSpinner.visibility = View.GONE
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            task.addOnSuccessListener { googleAccount: GoogleSignInAccount -> activity.onSignedIn(googleAccount) }
                .addOnFailureListener { exception: Exception -> activity.showSignInError() }
        } else {
            activity.binding.loadingSpinner.visibility = View.GONE
            AppHelper.helper.showToast(
                activity,
                activity.getString(R.string.google_drive_signIn_failed),
                AppHelper.ToastType.NORMAL,
                AppHelper.ToastGravity.CENTER
            )
        }
    }
    /**
     * The order matters. The account is stored first so later reads of account succeed. It is then
     * handed to googleServices, and only then is the helper built over the absolute path that
     * getDatabasePath gives for the database file.
     */
    fun onSignedIn(googleAccount: GoogleSignInAccount) {
        account = googleAccount
        googleServices.setAccount(googleAccount)
        backupManager = DriveBackupHelper(this,getDatabasePath("Froosha.db").absolutePath,
            "Froosha.db","Froosha.db",resources.getString(R.string.app_preferences_name),
            Froosha.appVersion,Froosha.fileExtension,"frs",Froosha.imageDefaultPath,false)
        // A null email becomes an empty string, so the title shows the prefix with no name rather
        // than failing.
        showSignedInState(googleAccount.email.orEmpty())
    }

    /**
     * Disabling footerLayout stops its sign-in click from firing while signed in. The last-backup
     * label is refreshed here because a backup time may already be stored from an earlier session.
     */
    private fun showSignedInState(accountName: String) {
        binding.chartLayout.visibility = View.VISIBLE
        binding.detailLayout.visibility = View.VISIBLE
        binding.footerLayout.isEnabled = false
        binding.titleText.text = resources.getString(R.string.signed_in_as) + " " + accountName
        updateLastBackupTime()
    }

    /**
     * Clearing the static fileManager makes onRestoreClicked treat the user as signed out until a
     * new sign-in sets it again.
     */
    override fun onSignedOut() {
        BackupManager.fileManager = null
        showSignedOutState()
    }

    /**
     * Mirrors showSignedInState: hides the signed-in sections and re-enables footerLayout so the
     * user can sign in again.
     */
    private fun showSignedOutState() {
        binding.chartLayout.visibility = View.GONE
        binding.detailLayout.visibility = View.GONE
        binding.footerLayout.isEnabled = true
        binding.titleText.setText(R.string.sign_in_to_google)
    }

    /**
     * Same pattern as the maximum-count dialog. The stored BACKUP_PERIOD is compared with "Daily",
     * "Weekly" or "Monthly" to mark the selected item, and these strings must match
     * onPeriodSelected and populateViews.
     */
    private fun buildPeriodDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(this, null)
        val itemClick = View.OnClickListener { onPeriodSelected(this, dialog, it) }

        val periods = arrayOf(
            ActionItem(this, resources.getString(R.string.daily), itemClick,
                "Period", (AppPreferences.getPreference("BACKUP_PERIOD") == "Daily"), "Daily",
                15f, R.color.colorPrimary),
            ActionItem(this, resources.getString(R.string.weekly), itemClick,
                "Period", (AppPreferences.getPreference("BACKUP_PERIOD") == "Weekly"), "Weekly",
                15f, R.color.colorPrimary),
            ActionItem(this, resources.getString(R.string.monthly), itemClick,
                "Period", ( AppPreferences.getPreference("BACKUP_PERIOD") == "Monthly"), "Monthly",
                15f, R.color.colorPrimary))

        dialog.inputVisible = false
        dialog.title = resources.getString(R.string.backup_period)
        dialog.titleColor = ContextCompat.getColor(this, R.color.colorPrimary)
        dialog.messageVisible = false
        dialog.items = periods.toCollection(ArrayList())
        return dialog
    }

    /**
     * An unknown tag does nothing and leaves the dialog open. Each known tag saves the period,
     * shows its label in statusText and dismisses the dialog.
     */
    private fun onPeriodSelected(
        activity: GoogleDriveAct,
        dialog: InputBottomSheetDialog,
        it: View
    ) {
        when (it.tag.toString()) {
            "Daily" -> {
                AppPreferences.setPreference("BACKUP_PERIOD", "Daily")
                activity.binding.statusText.setText(R.string.daily)
                dialog.dismiss()
            }
            "Monthly" -> {
                AppPreferences.setPreference("BACKUP_PERIOD", "Monthly")
                activity.binding.statusText.setText(R.string.monthly)
                dialog.dismiss()
            }
            "Weekly" -> {
                AppPreferences.setPreference("BACKUP_PERIOD", "Weekly")
                activity.binding.statusText.setText(R.string.weekly)
                dialog.dismiss()
            }
        }
    }

    /**
     * The license notice does not block the change. Both preferences are written whether or not
     * the notice was shown, and BACKUP_LAST_TIME is set to the current epoch milliseconds on every
     * toggle.
     */
    private fun onAutoBackupToggled(
        activity: GoogleDriveAct,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (!License.isActive(ActivationType.APP_ACTIVATION)) {
            ConfirmDialog(activity, "توجه",
                "پشتیبان گیری اتوماتیک فقط در نسخه نامحدود امکان پذیر است",
                "باشه",false
            ).show()
        }
        AppPreferences.setPreference("GOOGLE_DRIVE_AUTO_BACKUP",isChecked.toString())
        AppPreferences.setPreference("BACKUP_LAST_TIME",Date().time.toString())
    }

    /**
     * A non-null value is treated as a fraction of completion; null means the operation has ended.
     */
    private fun onBackupProgress(activity: GoogleDriveAct, it: Double?) {
        if (it != null) {
            val maxProgress: Int = activity.binding.downloadProgress.max
            // Depends on downloadProgress.max being 100, as populateViews sets it. For example,
            // 0.25 gives ceil(0.75 * 100) = 75 and 100 - 75 = 25; 1.0 gives 100.
            val progressPercentage: Int = maxProgress - ceil((1 - it) * 100).toInt()
            activity.binding.downloadProgress.progress = progressPercentage
            // While progress runs, detailLayout, which starts a backup, is disabled and dimmed so
            // a second backup cannot be started.
            activity.binding.headerLayout.visibility = View.VISIBLE
            activity.binding.detailLayout.isEnabled = false
            activity.binding.detailLayout.alpha = 0.5f
        } else {
            // Hiding is posted 500 ms later on the main looper, so the bar stays briefly visible
            // after the final update.
            Handler(Looper.getMainLooper()).postDelayed({hideProgressDelayed(activity)}, 500)
        }
    }

    /**
     * Undoes what onBackupProgress set while running: hides the header and restores detailLayout's
     * enabled state and full opacity.
     */
    private fun hideProgressDelayed(act : GoogleDriveAct){
        act.binding.headerLayout.visibility = View.GONE
        act.binding.detailLayout.isEnabled = true
        act.binding.detailLayout.alpha = 1f
    }

    /**
     * "0" means no backup time has been stored, and the label is then left as it is. Any other
     * value must parse as epoch milliseconds for toLong to succeed.
     */
    private fun updateLastBackupTime() {
        val lastBackupTime = AppPreferences.getPreference("BACKUP_LAST_TIME")
        if (lastBackupTime != "0") {
            val char = DateFormatter("H:i Y/m/d").format(DateValue(lastBackupTime.toLong()))
            // The label string is joined directly to the formatted date with no separator, then
            // passed through DigitConverter before display.
            val text = resources.getString(R.string.last_backup_time) + char
            binding.lastBackupText.text = DigitConverter.toDisplayText(text)
        }
    }

    override fun refreshState() {

    }

    /**
     * Binding names do not describe their roles: detailLayout starts a backup, footerLayout signs
     * in, buttonLayout sets the period, summaryLayout sets the count, extraLayout restores,
     * bottomLayout signs out and iconImage closes.
     */
    private fun bindClickListeners() {
        binding.detailLayout.setOnClickListener { onBackupNowClicked(this,it) }
        binding.footerLayout.setOnClickListener { onSignInClicked(this,it) }
        binding.buttonLayout.setOnClickListener { onPeriodClicked(this,it) }
        binding.summaryLayout.setOnClickListener { onMaximumCountClicked(this, it) }
        binding.extraLayout.setOnClickListener { onRestoreClicked(this, it) }
        binding.bottomLayout.setOnClickListener { onSignOutClicked(this, it) }
        binding.iconImage.setOnClickListener { onCloseClicked(this, it) }
    }

    /**
     * Checks run in order: network first, then sign-in, shown by both an initialized account and a
     * non-null fileManager. The spinner stays visible until the listing callback runs.
     */
    private fun onRestoreClicked(activity: GoogleDriveAct, it: View?) {
        if (AppHelper.helper.isNetworkAvailable(activity)) {
            if (activity::account.isInitialized && BackupManager.fileManager != null) {
                activity.binding.loadingSpinner.visibility = View.VISIBLE

                activity.backupManager.listBackups (BackupManager.fileManager!!, object : DriveBackupHelper.FileListCallback {
                    override fun onFilesListed(returnedMetaDataArray: ArrayList<BackupItem>) {
                        if(returnedMetaDataArray.size > 0){
                            for (i in 0 until returnedMetaDataArray.size){
                                // With no nameFilter, a file matches only when its name contains
                                // the app's file extension. With a filter, it matches when it
                                // contains either the extension or the filter text.
                                val extensionObtained = when(activity.backupManager.nameFilter){
                                    null -> returnedMetaDataArray[i].name.contains(Froosha.fileExtension)
                                    else ->{
                                        when{
                                            returnedMetaDataArray[i].name.contains(Froosha.fileExtension) -> true
                                            else -> returnedMetaDataArray[i].name.contains(activity.backupManager.nameFilter!!)
                                        }
                                    }
                                }
                                if(extensionObtained){
                                    // The whole returned list, not only the matching item, is
                                    // passed to RecoveryAct. The loop breaks after the first
                                    // match, so at most one recovery screen starts.
                                    val intent = Intent(activity,RecoveryAct::class.java).apply {
                                        putParcelableArrayListExtra("metadataArrayList", returnedMetaDataArray)
                                    }
                                    activity.startActivity(intent)
                                    break
                                }
                            }
                        }else{
                            // Shown only when the listing is empty. A non-empty list with no
                            // matching names opens nothing and shows no message.
                            ConfirmDialog(activity,
                                activity.resources.getString(R.string.important_note),
                                activity.resources.getString(R.string.no_backups_are_available_for_recovery),
                                activity.resources.getString(R.string.ok_key), false
                            ).show()
                        }
                        // Runs on every callback path, so the spinner is always hidden once the
                        // listing arrives.
                        activity.binding.loadingSpinner.visibility = View.GONE
                    }
                })
            } else {
                AppHelper.helper.showToast(
                    activity,
                    activity.getString(R.string.please_login_first),
                    AppHelper.ToastType.NORMAL,
                    AppHelper.ToastGravity.CENTER
                )
            }
        } else {
            AppHelper.helper.showToast(
                activity,
                activity.getString(R.string.internet_connection_required_for_recovery),
                AppHelper.ToastType.NORMAL,
                AppHelper.ToastGravity.CENTER
            )
        }
    }

    private fun onSignOutClicked(activity: GoogleDriveAct, it: View?) {
        activity.buildSignOutDialog().show()
    }

    private fun onCloseClicked(activity: GoogleDriveAct, it: View?) {
        activity.finish()
    }

    /**
     * Checks run in order: network, license and stored records, and a backup starts only when all
     * three pass. An unlicensed user is sent to the payment license check instead of getting an
     * error.
     */
    private fun onBackupNowClicked(activity: GoogleDriveAct, it: View?) {
        if (AppHelper.helper.isNetworkAvailable(activity)) {
            val activated: Boolean = License.isActive(ActivationType.APP_ACTIVATION)
            if (activated) {
                val dataBaseFound: Boolean = AppDatabase.Companion.hasRecords()
                if (dataBaseFound) {
                    // Reads backupManager and fileManager directly, so it relies on onSignedIn
                    // having run. On success, clearCacheAndBackup receives the string from
                    // startBackup; on failure, onBackupFailed receives the exception.
                    backupManager.startBackup( BackupManager.fileManager!!,
                        {s -> activity.clearCacheAndBackup(activity,s)},
                        {e -> activity.onBackupFailed(activity,e) },
                        true)
                } else {
                    AppHelper.helper.showToast(
                        activity,
                        activity.getString(R.string.no_database_was_found_for_backup),
                        AppHelper.ToastType.NORMAL,
                        AppHelper.ToastGravity.CENTER
                    )
                }
            } else {
                Froosha.payment.checkLicense(activity, ActivationType.APP_ACTIVATION,null)
            }
        } else {
            AppHelper.helper.showToast(
                activity,
                activity.getString(R.string.enable_network_first),
                AppHelper.ToastType.NORMAL,
                AppHelper.ToastGravity.CENTER
            )
        }
    }

    /**
     * Runs once from onCreate. Unrecognized stored values leave statusText and valueText at their
     * layout defaults.
     */
    private fun populateViews() {
        //read preference for populate views
        binding.toggleSwitch.isChecked = AppPreferences.getPreference("GOOGLE_DRIVE_AUTO_BACKUP").toBoolean()
        // onBackupProgress's percentage formula assumes this maximum of 100.
        binding.downloadProgress.max = 100
        when (AppPreferences.getPreference("BACKUP_PERIOD")) {
            "Daily" -> {
                binding.statusText.text = resources.getString(R.string.daily)
            }
            "Monthly" -> {
                binding.statusText.text = resources.getString(R.string.monthly)
            }
            "Weekly" -> {
                binding.statusText.text = resources.getString(R.string.weekly)
            }
        }
        when (AppPreferences.getPreference("BACKUP_MAXIMUM_FILE_COUNT")) {
            "1" -> {
                binding.valueText.text = resources.getString(R.string.unlimited)
            }
            "5" -> {
                binding.valueText.text = resources.getString(R.string.five)
            }
            "10" -> {
                binding.valueText.text = resources.getString(R.string.ten)
            }
            "50" -> {
                binding.valueText.text = resources.getString(R.string.fifty)
            }
        }
        // The listener is attached only after isChecked is set from preferences, so restoring the
        // saved state does not call onAutoBackupToggled or rewrite its preferences.
        binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onAutoBackupToggled(this, buttonView, isChecked) }
        //observer
        DriveBackupHelper.progress.observe(this){onBackupProgress(this,it)}
    }

    /**
     * Runs as the backup success callback. It first empties the cache directory, then stamps and
     * shows the backup time, and finally lists remote backups to prune the automatic ones.
     */
    private fun clearCacheAndBackup(activity: GoogleDriveAct,backupName: String){
        // Clear cache after backup
        val cacheDir = activity.cacheDir
        // listFiles returns null when cacheDir is not a readable directory. File.delete also fails
        // on non-empty subdirectories, so only top-level files and empty folders are removed.
        val files: Array<File> = cacheDir.listFiles()!!
        for (file:File in files) {
            file.delete()
        }
        // Update backup times
        AppPreferences.setPreference("BACKUP_LAST_TIME",Date().time.toString())

        activity.updateLastBackupTime()

        activity.backupManager.listBackups (BackupManager.fileManager!!, object : DriveBackupHelper.FileListCallback {
            override fun onFilesListed(returnedMetaDataArray: ArrayList<BackupItem>) {
                var autoBackupFiles = ArrayList<BackupItem>()
                for(i in 0..returnedMetaDataArray.size - 1){
                    // Only names ending in _AUTO_android followed by the file extension count as
                    // automatic backups; other backups are never pruned here.
                    if (returnedMetaDataArray[i].name.endsWith("_AUTO_android${Froosha.fileExtension}")){
                        autoBackupFiles.add(returnedMetaDataArray.get(i))
                    }
                }
                // toInt throws NumberFormatException if the stored count is not numeric.
                val maximumCount = AppPreferences.getPreference("BACKUP_MAXIMUM_FILE_COUNT").toInt()
                // Removes every auto backup beyond the maximum, from the end of the order
                // listBackups returned (the oldest). "1" stands for unlimited.
                if(maximumCount != 1){
                    // With 7 automatic backups and a maximum of 5, this deletes indices 6 and 5
                    // and keeps 5. When there are no more than the maximum, the range is empty and
                    // nothing is deleted.
                    for (i in autoBackupFiles.size - 1 downTo maximumCount)
                        BackupManager.fileManager!!.deleteBackup(activity, autoBackupFiles[i].id)
                }
            }
        })
    }

    /**
     * The exception is neither shown nor logged, and the toast reuses the sign-in-failed string
     * with the FAILED style.
     */
    private fun onBackupFailed(activity : GoogleDriveAct, error: Exception) {
        AppHelper.helper.showToast(
            activity,
            activity.getString(R.string.google_drive_signIn_failed),
            AppHelper.ToastType.FAILED,
            AppHelper.ToastGravity.CENTER
        )
    }

    /**
     * Reuses the same launcher as onCreate, so the result again flows through onSignInResult and
     * onSignedIn.
     */
    private fun onSignInClicked(act: GoogleDriveAct, it: View?) {
        googleServices.signIn(signInLauncher)
    }

    private fun onPeriodClicked(act: GoogleDriveAct, it: View?) {
        act.buildPeriodDialog().show()
    }

    /**
     * Builds a one-button confirmation. Each "#" in the message resource is replaced with the
     * account email, and account.email!! requires both a completed sign-in and a non-null email.
     */
    private fun buildSignOutDialog(): InputBottomSheetDialog {
        val dialog = InputBottomSheetDialog(this, null)
        val itemClick = View.OnClickListener { onSignOutConfirmed(this, dialog, it) }
        val signOutButton = ActionItem(this, resources.getString(R.string.sign_out), itemClick,
            null, false, "SignOut",
            15f, R.color.colorAccent)

        dialog.containerVisible = false
        dialog.inputVisible = false
        dialog.message = Regex("#").replace(resources.getString(R.string.couldreset_google_drive_back_up), account.email!!)
        dialog.messageColor = ContextCompat.getColor(this, R.color.colorContent)
        dialog.items = arrayListOf(signOutButton)
        return dialog
    }

    /**
     * The dialog is dismissed right after signOut is requested; the UI returns to the signed-out
     * layout only when onSignedOut is called.
     */
    private fun onSignOutConfirmed(
        activity: GoogleDriveAct,
        dialog: InputBottomSheetDialog,
        it: View
    ) {
        googleServices.signOut()
        dialog.dismiss()
    }

    /**
     * The order matters. Listeners are bound once the binding exists, and the BackupManager is
     * created and given this activity as its listener before sign-in starts, so callbacks have a
     * target. Sign-in begins automatically each time the screen is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClickListeners()

        googleServices = BackupManager(this,resources.getString(R.string.googleBackupCenterID))
        googleServices.setListener(this) // Use this activity as the listener
        googleServices.signIn(signInLauncher) // Start the sign-in process
        populateViews()
        updateLastBackupTime()
    }







    /**
     * The theme is chosen from DARK_THEME when the dialog is constructed. The dialog cannot be
     * cancelled, so whoever shows it must also dismiss it.
     */
    class ProgressDialog(private val mContext: Context, isBackUp: Boolean) :
        Dialog(
            mContext,
            if (AppPreferences.getPreference("DARK_THEME").toBoolean()) R.style.BottomSheetDialogDark else R.style.BottomSheetDialogLight) {
        private val binding: ProgressRowBinding2 = ProgressRowBinding2.inflate(LayoutInflater.from(mContext))

        init {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)

            // Set dialog layout params
            window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)

            // Set dialog title based on operation (backup or recovery)
            binding.label.text =
                context.resources.getString(if (isBackUp) R.string.backup_in_progress else R.string.recovery_in_progress)

            // Set progress bar maximum
            binding.progressBar.max = 100
        }

        /**
         * Uses the same fraction-to-percent formula as onBackupProgress; for example, 0.5 gives
         * 100 - 50 = 50. The cast requires mContext to be an Activity, and the bar is updated
         * through runOnUiThread so this can be called from any thread.
         */
        fun updateProgress(currentProgress: Double) {
            // Calculate the progress percentage
            val progressPercentage: Int =
                binding.progressBar.max - ceil((1 - currentProgress) * 100).toInt()

            // Run on the UI thread to update the progress bar
            (mContext as Activity).runOnUiThread {
                progressPercentage.let {
                    binding.progressBar.progress = it
                }
            }
        }
    }

    /**
     * Builds the message dialog for a backup or restore.
     */
    companion object DialogFactory {
        /**
         * Builds a fixed-width completion dialog whose text depends on isBackup; in the restore
         * case the text is drawn in red. Tapping the first view dismisses the dialog and finishes
         * the activity, so context must be an Activity or the cast throws.
         */
        fun createDialog(context: Context, isBackup: Boolean): Dialog {
            val binding =
                DetailRowsBinding.inflate(LayoutInflater.from(context))
            val dialog: Dialog = Dialog(context, if (AppPreferences.getPreference("DARK_THEME").toBoolean()) R.style.BottomSheetDialogDark
            else R.style.BottomSheetDialogLight)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)

            // Set dialog layout parameters
            dialog.window!!.setLayout(
                context.resources.getDimension(R.dimen.dialog_width).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Set success or failure message
            if (isBackup) {
                binding.second.setText(R.string.your_database_saved_in_backup_box_correctly)
            } else {
                binding.second.setText(R.string.your_database_imported_correctly)
                binding.second.setTextColor(Color.RED)
            }

            // Set click listener for button
            binding.first.setOnClickListener { v: View? ->
                dialog.dismiss()
                (context as Activity).finish()
            }

            return dialog
        }
    }
}
