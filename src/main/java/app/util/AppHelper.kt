/*
 * Gathers Android helpers in the companion of an abstract class: sharing files, images and text
 * through a chooser, toasts drawn inside the activity, locale and number formatting, millisecond
 * ranges for a day, month or year, bitmap saving and scaling, analytics logging and a device
 * identifier. The companion holds no fields besides its own aliases. A few helpers chain:
 * shareImage copies through copyFile before sharing, openChat reports failure through showToast,
 * and buildAppIdentifier builds on getMacAddress and falls back to a UUID kept in AppPreferences.
 * The alias functions near the top forward to these implementations, so changing an implementation
 * changes every alias.
 */
package app.util

import com.prirevo.froosha.R

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.core.content.FileProvider

import com.google.firebase.analytics.FirebaseAnalytics

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

import databinding.ToastBinding
import analytics.AnalyticsEvent
import keyboard.KeyboardUtils
import app.date.DateValue

/**
 * Never instantiated for its behaviour; everything lives in the companion named Helpers and in the
 * nested enums, so callers write AppHelper.showToast(...) or reach the companion through the
 * fields below.
 */
abstract class AppHelper {

	companion object Helpers {

		// The names callers reach this companion by.
		@JvmField val helper = this
		@JvmField val companion = this
		@JvmField val Companion = this

		// The other names callers use for these helpers.
		fun showMessage(context: Context, description: String, toastType: ToastType, toastGravity: ToastGravity = ToastGravity.CENTER) =
			showToast(context, description, toastType, toastGravity)
		/**
		 * Forwards to codePointToString, so a code point above 0xFFFF comes back as a two-char
		 * surrogate pair.
		 */
		fun getEmojiByUnicode(code: Int): String = codePointToString(code)
		@JvmStatic fun isNetworkConnected(context: Context): Boolean = isNetworkAvailable(context)
		fun monthRange(todayTimeInMillis: Long, offsetToGoNextMonth: Int): LongArray = getMonthRangeMillis(todayTimeInMillis, offsetToGoNextMonth)
		fun yearRange(offsetToGoNextMonth: Int): LongArray = getYearRangeMillis(offsetToGoNextMonth)
		fun getTodayRange(): LongArray = getTodayRangeMillis()
		fun formatPrice(value: Double, includeGrouping: Boolean, locale: String? = null, digits: Int = 2): String = formatNumber(value, includeGrouping, locale, digits)
		/**
		 * This name, openHelp and shareToCategory all open the same chat page; none of them logs
		 * an analytics event.
		 */
		fun trackEvent(context: Context, category: ShareCategory, mobile: String, pushToken: String) = openChat(context, category, mobile, pushToken)
		fun openHelp(context: Context, category: ShareCategory, mobile: String, pushToken: String) = openChat(context, category, mobile, pushToken)
		fun shareToCategory(context: Context, category: ShareCategory, mobile: String, pushToken: String) = openChat(context, category, mobile, pushToken)
		fun setLocale(activity: Activity, language: String) = setAppLanguage(activity, language)

		/**
		 * Reads only the interface named wlan0; any other interface is skipped, a wlan0 without a
		 * hardware address gives an empty string, and any exception or a missing wlan0 gives the
		 * fixed fallback at the end.
		 */
		private fun getMacAddress(): String {
			try {
				for (networkInterface in Collections.list(
					NetworkInterface.getNetworkInterfaces()
				)) {
					if (!networkInterface.name.equals("wlan0", ignoreCase = true)) {
						continue
					}

					val hardwareAddress = networkInterface.hardwareAddress ?: return ""

					val macAddressBuilder = StringBuilder()
					for (byteValue in hardwareAddress) {
						// Byte.toInt sign-extends, so a byte 0x80 gives "ffffff80" and keeps "80"
						// after the cut below, while 0x0A gives "00a" and keeps "0a"; every byte
						// ends as exactly two lowercase hex digits.
						var formattedMacByte =
							"00" + Integer.toHexString(
								byteValue.toInt()
							)
						if (formattedMacByte.length > 2) {
							formattedMacByte =
								formattedMacByte.substring(formattedMacByte.length - 2)
						}
						macAddressBuilder.append("${formattedMacByte}:")
					}
					// Drops the trailing colon left by the loop, so six bytes give the form
					// aa:bb:cc:dd:ee:ff.
					if (macAddressBuilder.isNotEmpty()) {
						macAddressBuilder.deleteCharAt(macAddressBuilder.length - 1)
					}

					return macAddressBuilder.toString()
				}
			} catch (e: java.lang.Exception) {
				// ignored; falls back to the placeholder address below
			}
			return "02:00:00:00:00:00"
		}

		fun isValidPhoneNumber(phoneNumber: String): Boolean {
			// The whole string must match: a leading 0 then exactly ten digits, eleven characters
			// in all, so "09123456789" passes and spaces, a plus sign or twelve digits fail.
			val regex = Regex("^0\\d{10}$")
			return regex.matches(phoneNumber)
		}

		interface Callback { fun run() }

		fun shareImage(context: Context, imagePath: String) {
			// A VmPolicy built with no detect calls replaces the process-wide VM policy with one
			// that detects nothing, and it stays in force after this method returns.
			val policy: StrictMode.VmPolicy = StrictMode.VmPolicy.Builder().build()

			StrictMode.setVmPolicy(policy)
			val imgFile = File(imagePath)
			// The timestamp makes each shared copy a new file in the external cache, so an earlier
			// share still being read is not overwritten; the source file is never modified.
			val fileName =
				"shareImage_" + Date().time + "." + imgFile.extension
			val file = File(context.externalCacheDir, fileName)

			try {
				// A failed copy is logged, and the chooser is not opened.
				copyFile(imgFile, file)
			} catch (e: IOException) {
				e.printStackTrace()
				return
			}
			val intent = Intent(Intent.ACTION_SEND)
			// The authority is the package name plus ".provider", which has to match a
			// FileProvider declared under that name, and the file has to lie in a path that
			// provider exposes, or getUriForFile throws.
			intent.putExtra(
				Intent.EXTRA_STREAM, FileProvider.getUriForFile(
				context,
				context.packageName + ".provider",
				file
			)
			)
			intent.type = "image/*"
			// Lets the app picked in the chooser read the content URI without holding a storage
			// permission.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			context.startActivity(Intent.createChooser(intent, "Share by"))
		}

		fun shareFile(context: Context, filePath: String) {
			val policy: StrictMode.VmPolicy = StrictMode.VmPolicy.Builder().build()

			StrictMode.setVmPolicy(policy)
			// Unlike shareImage, the file is shared in place, with no copy, under the same
			// provider authority rules.
			val intent = Intent(Intent.ACTION_SEND)
			intent.putExtra(
				Intent.EXTRA_STREAM, FileProvider.getUriForFile(
				context,
				context.packageName + ".provider",
				File(filePath)
			)
			)
			intent.type = "application/*"
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			context.startActivity(Intent.createChooser(intent, "Share by"))
		}

		fun shareText(context: Context, text: String) {
			// The dialog is shown and dismissed within this same call, before the chooser starts.
			val loadingDialog = createLoadingDialog(context)
			loadingDialog.show()
			val intent = Intent(Intent.ACTION_SEND)
			intent.type = "text/plain"
			intent.putExtra(Intent.EXTRA_TEXT, text)
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			loadingDialog.dismiss()
			context.startActivity(Intent.createChooser(intent, "Share by"))
		}

		fun openChat(context: Context, category: ShareCategory, mobile: String, pushToken: String) {
			try {
				// The values are put into the query string as they are, without URL encoding; the
				// category is the enum constant's name, such as PAYMENT.
				val chatUrl = "https://chat.example/${AppInfo.getAppId()}" +
					"?category=${category.name}" +
					"&mobile=${mobile}" +
					"&version=${AppInfo.getAppVersion()}" +
					"&firebase_token=${pushToken}"

				// Failure to start the view activity, such as no app able to open the link, lands
				// in the catch and shows a failure toast instead of throwing.
				context.startActivity(Intent(
					Intent.ACTION_VIEW).setData(Uri.parse(chatUrl))
				)
			} catch (e: Exception) {
				e.printStackTrace()
				showToast(context, context.getString(R.string.open_chat_failed), ToastType.FAILED)
			}
		}

		fun setAppLanguage(activity: Activity, language: String) {

			// On API 24 exactly, only the activity's own resources are updated; on every other
			// level the base context and the application context both get the new configuration,
			// so strings loaded through either one follow the language.
			if (Build.VERSION.SDK_INT == 24) {
				val locale = Locale(language)
				Locale.setDefault(locale)
				val config: Configuration = activity.resources.configuration
				config.setLocale(locale)
				activity.resources.updateConfiguration(
					config,
					activity.resources.displayMetrics
				)
			} else {
				val locale = Locale(language)
				Locale.setDefault(locale)
				val config: Configuration = activity.baseContext.resources.configuration
				config.setLocale(locale)
				activity.baseContext.resources.updateConfiguration(
					config,
					activity.baseContext.resources.displayMetrics
				)
				activity.baseContext.applicationContext.resources.updateConfiguration(
					config,
					activity.baseContext.resources.displayMetrics
				)
				// The context created here is not kept; the language takes effect through the two
				// updateConfiguration calls above.
				activity.baseContext.createConfigurationContext(config)
			}
		}

		fun formatFileSize(size: Double): String {
			// Below 1000 the size is printed raw, so 512 gives "512.0 B".
			if (size < 1000) {
				return size.toString() + " B"
			}
			// Decimal units of 1000: 1500 gives ln 1500 / ln 1000 ≈ 1.06, so exp is 1, the prefix
			// is 'k' and the result is "1.5 kB"; 2500000 gives exp 2 and "2.5 MB". String.format
			// uses the default locale, so the decimal separator follows it.
			val exp: Int = (ln(size) / ln(1000.toDouble())).toInt()
			val pre: String = ("kMGTPE")[exp - 1].toString() + ""
			return String.format("%.1f %sB", size / 1000.toDouble().pow(exp.toDouble()), pre)
		}

		fun hideKeyboard(act: Activity) {
			KeyboardUtils.hide(act)
		}

		fun saveBitmap(
			bitmap: Bitmap,
			filePath: String,
			fileName: String,
			format: Bitmap.CompressFormat,
			quality: Int,
		): File {
			// Forces the extension to match the format by keeping only the text before the first
			// dot: "photo.webp" as PNG becomes "photo.png" and "my.photo.jpeg" as JPEG becomes
			// "my.jpg"; other formats keep the name unchanged.
			val name: String = when (format) {
				Bitmap.CompressFormat.PNG -> if (!fileName.endsWith(".png")) fileName.split(".")[0] + ".png" else fileName
				Bitmap.CompressFormat.JPEG -> if (!fileName.endsWith(".jpg")) fileName.split(".")[0] + ".jpg" else fileName
				else -> fileName
			}
			val file = File(filePath, name)
			try {
				file.createNewFile()
				// The whole image is compressed into memory first, so the file is opened only once
				// the bytes are ready, and an existing file of the same name is overwritten.
				val bos = ByteArrayOutputStream()
				bitmap.compress(format, quality, bos)
				val bitmapdata: ByteArray = bos.toByteArray()
				FileOutputStream(file).use { fos ->
					fos.write(bitmapdata)
					fos.flush()
				}
			} catch (e: IOException) {
				e.printStackTrace()
				file.delete()
			}
			// The File is returned even if writing failed; it is then deleted and does not exist.
			return file
		}

		fun loadBitmap(filePath: String): Bitmap? {
			// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
			return BitmapFactory.decodeFile(filePath)
		}

		@Throws(IOException::class)
		fun copyFile(src: File, dst: File) {
			val `in`: InputStream = FileInputStream(src)
			`in`.use {
				val out: OutputStream = FileOutputStream(dst)
				out.use {
					val buf = ByteArray(1024)
					var len: Int
					// read returns -1 at end of stream, which ends the loop; each chunk of up to
					// 1024 bytes is written with its real length. Both streams are closed by use
					// even when a read or write throws, and the IOException reaches the caller.
					while (`in`.read(buf).also { len = it } > 0) {
						out.write(buf, 0, len)
					}
				}
			}
		}

		@JvmStatic
		fun showToast(context: Context, description: String, toastType: ToastType, toastGravity: ToastGravity = ToastGravity.CENTER) {
			// The toast is a view in the activity's content frame, so a call from a worker thread
			// (a PDF export's failure) is handed to the main thread.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				Handler(Looper.getMainLooper()).post { showToast(context, description, toastType, toastGravity) }
				return
			}
			// Only one wrapper level is unwrapped; an application context or a wrapper whose base
			// is not an Activity makes the call return silently and show nothing.
			val activity = when (context) {
				is Activity -> context
				is ContextWrapper -> context.baseContext as? Activity ?: return
				else -> return
			}

			// A finishing or destroyed activity gets no view, so a late call from a background
			// result does nothing.
			if (activity.isFinishing || activity.isDestroyed) return

			val decorView = activity.window?.decorView as? ViewGroup ?: return
			// Prefers the content frame so the toast sits above the layout but inside the window;
			// the decor view is used only if that frame is absent.
			val container = decorView.findViewById<ViewGroup>(android.R.id.content) ?: decorView

			val inflater = activity.layoutInflater
			val binding = ToastBinding.inflate(inflater, container, false)

			when (toastType) {
				ToastType.SUCCESS ->
					binding.container.setBackgroundResource(
						R.drawable.sh_toast_success
					)

				ToastType.FAILED ->
					binding.container.setBackgroundResource(
						R.drawable.sh_toast_error
					)

				ToastType.NORMAL ->
					binding.container.setBackgroundResource(
						R.drawable.sh_toast_normal
					)
			}
			binding.message.text = description
			val layoutGravity = when (toastGravity) {
				ToastGravity.CENTER -> Gravity.CENTER
				ToastGravity.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
				ToastGravity.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
			}
			// The 64 offsets are in dp and become pixels through the density below: at density 2.0
			// a TOP toast gets a 128 px top margin and a BOTTOM toast a 128 px bottom margin;
			// CENTER gets neither.
			val yOffset =
				when (toastGravity) {
					ToastGravity.TOP -> 64
					else -> 0
				}
			val bottomOffset = if (toastGravity == ToastGravity.BOTTOM) 64 else 0

			val scale = activity.resources.displayMetrics.density
			val toastView = binding.root
			val params = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
			).apply {
				this.gravity = layoutGravity
				topMargin = (yOffset * scale).toInt()
				bottomMargin = (bottomOffset * scale).toInt()
			}

			// Each call adds its own view, so toasts shown close together stack in the same
			// container rather than replacing one another.
			container.addView(toastView, params)

			val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 200 }
			toastView.startAnimation(fadeIn)

			val handler = Handler(Looper.getMainLooper())
			val fadeOutRunnable = Runnable {
				val fadeOut = AlphaAnimation(1f, 0f).apply {
					duration = 200
					setAnimationListener(
						object : Animation.AnimationListener {
							override fun onAnimationStart(animation: Animation) {}
							override fun onAnimationRepeat(animation: Animation) {}
							override fun onAnimationEnd(animation: Animation) {
								container.removeView(toastView)
							}
						}
					)
				}
				toastView.startAnimation(fadeOut)
			}
			// The toast fades in over 200 ms, starts fading out after 2000 ms and is removed from
			// the container only when the 200 ms fade-out ends, about 2.2 s in all.
			handler.postDelayed(fadeOutRunnable, 2000)
		}

		fun setAnalyticsUserProperties(
			context: Context,
			appSource: String,
			installReferrer: String,
			isPurchased: Boolean,
			userNumber: String,
		) {
			val preferences = AppPreferences.companion

			// A stored time of 0 or less leaves the property as "0"; a positive time is formatted
			// as yyyy.MM.dd with an English locale, so the digits stay Latin whatever the device
			// language.
			val backupLastTime = preferences.getPreference("BACKUP_LAST_TIME").toLong()
			var formattedDate = "0"

			if (backupLastTime > 0) {
				val backupDate = Calendar.getInstance()
				backupDate.timeInMillis = backupLastTime
				formattedDate = SimpleDateFormat("yyyy.MM.dd", Locale("en")).format(backupDate.timeInMillis)
			}

			val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

			// The user id comes from the stored TX_USER_NUMBER preference, while x_username takes
			// the userNumber argument, so the two can differ.
			firebaseAnalytics.setUserId(preferences.getPreference("TX_USER_NUMBER"))
			firebaseAnalytics.setUserProperty("x_appsource", appSource)
			firebaseAnalytics.setUserProperty("x_backup_date", formattedDate)
			firebaseAnalytics.setUserProperty("x_install_referrer", installReferrer)
			firebaseAnalytics.setUserProperty("x_purchased", if (isPurchased) "1" else "0")
			firebaseAnalytics.setUserProperty("x_username", userNumber)
		}

		fun logFirebaseEvent(context: Context, firebaseEventType: AnalyticsEvent) {
			val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
			// Every event carries the same three parameters, source, username and version, and its
			// name comes from the event's value.
			val bundle = Bundle()
			bundle.putString("source", AppInfo.getAppSource())
			bundle.putString(
				"username",
				AppPreferences.getPreference("TX_USER_NUMBER")
			)
			bundle.putString("version", AppInfo.getAppVersion())

			firebaseAnalytics.logEvent(firebaseEventType.value, bundle)
		}

		fun buildPermissionMessage(
			context: Context,
			PermissionName: String,
			appName: String,
			feature: String,
		): String {
			// Each placeholder word in the permission_message string is replaced at every
			// occurrence, in the order shown.
			return context.resources.getString(R.string.permission_message)
				.replace("PERMISSION_NAME".toRegex(), PermissionName)
				.replace("APP_NAME".toRegex(), appName)
				.replace("FEATURE".toRegex(), feature)
		}

		/**
		 * Gives today's start at 00:00:00 and its end at 23:59:59 as two millis values, in that
		 * order.
		 */
		fun getTodayRangeMillis(): LongArray {
			val calendar = DateValue()
			calendar.setHour(0)
			calendar.setMinute(0)
			calendar.setSecond(0)
			val from: Long = calendar.time

			calendar.setHour(23)
			calendar.setMinute(59)
			calendar.setSecond(59)

			return longArrayOf(from, calendar.time)
		}

		fun formatNumber(value: Double, includeGrouping: Boolean, locale: String? = null, digits: Int = 2): String {
			val formatter: DecimalFormat = (
				if (!locale.isNullOrEmpty()) {
					NumberFormat.getNumberInstance(
						Locale(locale)
					)
				}
				else {
					NumberFormat.getInstance()
				}
			) as DecimalFormat

			// digits adds that many optional places: with grouping and 2 digits the pattern is
			// "#,###.##", so 1234.5 prints "1,234.5" and 1234.0 prints "1,234"; 0 digits gives no
			// decimal part at all.
			var pattern = if (includeGrouping) "#,###" else "#"

			var decimalPattern = ""
			for (i in 0 until digits) {
				if (i == 0) decimalPattern += "."
				decimalPattern += "#"
			}

			if (decimalPattern.isNotEmpty()) pattern += decimalPattern

			formatter.applyPattern(pattern)
			// A negative value is prefixed with U+200E, a left-to-right mark, so the minus sign
			// stays on the left when the text sits inside right-to-left text.
			val prefix = if (value < 0) "\u200E" else ""

			return prefix + formatter.format(value)
		}

		fun codePointToString(code: Int): String {
			return String(Character.toChars(code))
		}

		private fun createLocalizedConfiguration(context: Context, locale: Locale): Configuration {
			// Copies the configuration, so the context's own resources keep their locale and only
			// the returned context sees the new one.
			val config = Configuration(context.resources.configuration)
			config.setLocale(locale)
			return config
		}

		fun getLocalizedString(context: Context, resId: Int, locale: Locale): String {
			val localizedConfig = createLocalizedConfiguration(context, locale)
			val localizedContext = context.createConfigurationContext(localizedConfig)
			return localizedContext.resources.getString(resId)
		}

		fun getMonthRangeMillis(todayTimeInMillis: Long, offsetToGoNextMonth: Int): LongArray {
			val range = LongArray(2)
			try {
				val date = DateValue(todayTimeInMillis)
				date.setHour(0)
				date.setMinute(0)
				date.setSecond(0)

				val year = date.getYear()
				// Months are handled here as 1-based from DateValue: getMonth minus 1 plus the
				// offset gives a zero-based month that may run past either end of the year.
				val month0 = (date.getMonth() - 1) + offsetToGoNextMonth
				// floor moves the year for negative months too: January (month0 0) with offset -1
				// gives month0 -1, floor(-1/12) is -1, so the year drops by one, and ((-1 % 12) +
				// 12) % 12 is 11, which setMonth receives as 12, December.
				val floorYear = (year.toDouble() + floor(month0 / 12f)).toInt()
				val month1 = ((month0 % 12) + 12) % 12

				var currenDate = DateValue(date.time)
				currenDate.setYear(floorYear)
				// The day is set to 15 before the month changes, so the month is changed while the
				// day is one every month has, and only then moved to the 1st.
				currenDate.setDayOfMonth(15)
				currenDate.setMonth(month1 + 1)
				currenDate.setDayOfMonth(1)
				range[0] = currenDate.time

				// The end is the 1st of the month after the start month, built the same way, so
				// the range runs from one month start to the next.
				val monthNext0 = month0 + 1
				val yearNext0 = (year.toDouble() + floor(monthNext0 / 12f)).toInt()
				val monthNext1 = ((monthNext0 % 12) + 12) % 12

				currenDate = DateValue(date.time)
				currenDate.setYear(yearNext0)
				currenDate.setDayOfMonth(15)
				currenDate.setMonth(monthNext1 + 1)
				currenDate.setDayOfMonth(1)

				range[1] = currenDate.time
			} catch (exp: Exception) {
				// ignored; whatever was computed so far is returned
			}

			return range

		}

		fun scaleBitmap(image: Bitmap, maskSize: Int): Bitmap {
			val width = image.width
			val height = image.height
			// An image already within maskSize on both sides is returned as the same instance, not
			// a copy.
			if (width <= maskSize && height <= maskSize) {
				return image
			}
			val ratio = width.toFloat() / height
			var resizedWidth = maskSize
			var resizedHeight = maskSize
			// The longer side becomes maskSize and the other keeps the aspect ratio: 2000x1000
			// with maskSize 500 gives 500x250, and 1000x2000 gives 250x500.
			if (ratio > 1) {
				resizedHeight = (maskSize / ratio).toInt()
			} else {
				resizedWidth = (maskSize * ratio).toInt()
			}
			return Bitmap.createScaledBitmap(image, resizedWidth, resizedHeight, true)
		}

		fun getYearRangeMillis(offsetToGoNextMonth: Int): LongArray {
			val fromCalendar = DateValue()
			fromCalendar.setHour(0)
			fromCalendar.setMinute(0)
			fromCalendar.setSecond(0)

			// The start is January 1 of the current year at 00:00:00; the end is that same date
			// with the offset added to the year, so an offset of 1 gives January 1 of the next
			// year.
			val currenDate = DateValue(fromCalendar.time)
			currenDate.setMonth(1)
			currenDate.setDayOfMonth(1)
			val from: Long = currenDate.time
			currenDate.setYear(currenDate.getYear() + offsetToGoNextMonth)

			return longArrayOf(from, currenDate.time)
		}

		fun isDarkMode(activity: Activity): Boolean {
			// Masks out only the night bits of uiMode, so the other UI mode bits do not affect the
			// answer.
			return (activity.resources
				.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
		}


		@JvmStatic
		fun isNetworkAvailable(context: Context): Boolean {
			val connectivityManager =
				context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			// activeNetworkInfo is null when there is no default network, which counts as offline.
			val activeNetworkInfo = connectivityManager.activeNetworkInfo
			return activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
		}

		fun createLoadingDialog(context: Context):Dialog {
			val dialog = Dialog(context)
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
			dialog.setContentView(R.layout.dialog_loading)
			dialog.setCanceledOnTouchOutside(false)

			// A transparent window background leaves only the dialog_loading layout visible;
			// touches outside do not close the dialog.
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

			return dialog
		}

		fun buildAppIdentifier(
			appNameUpperCase: String,
		): String {
			// Each character's position in the first alphabet selects the character at the same
			// position in the second one; every character of an uppercased hex MAC occurs in the
			// first alphabet.
			val originalString = "abcdefghijklmnopqrstuvwxyz0123456789".uppercase()
			val shuffledString = "012345abcdef6789ghmrijklstuvwnopqxyz".uppercase()

			var macAddress = getMacAddress().uppercase()
			Log.i("macAddress", macAddress)
			macAddress = macAddress.replace(":".toRegex(), "")
			Log.i("macAddress", "Without ':' is $macAddress")

			// Map every character through the shuffled alphabet
			for (i in 0..<macAddress.length) {
				val originalIndex = originalString.indexOf(macAddress[i])
				val tempMacAddress = StringBuilder(macAddress)
				tempMacAddress[i] = shuffledString[originalIndex]
				macAddress = tempMacAddress.toString()
			}
			Log.i("macAddress", "Generated macAddress is $macAddress")
			// An empty result arises only when wlan0 had no hardware address; then a random UUID
			// is used, stored on first use, so later calls return the same identifier.
			if (macAddress.isEmpty()) {
				val preferences = AppPreferences.companion
				var defaultGenerated =
					preferences.getPreference("DEVICE_GENERATED_UUID")
				if (defaultGenerated.isEmpty()) {
					defaultGenerated = UUID.randomUUID().toString().uppercase()
					preferences.setPreference("DEVICE_GENERATED_UUID", defaultGenerated)
				}
				macAddress = "$appNameUpperCase$defaultGenerated"
			} else {
				// Either way the identifier is the given app name followed directly by the mapped
				// MAC or the stored UUID, with no separator.
				macAddress = "$appNameUpperCase$macAddress"
			}
			Log.i("macAddress", "Final macAddress with appName is $macAddress")
			return macAddress
		}
	}

	/**
	 * Each constant selects a different toast background drawable in showToast.
	 */
	enum class ToastType {
		NORMAL,
		SUCCESS,
		FAILED
	}

	/**
	 * Selects the layout gravity and the 64 dp top or bottom margin in showToast.
	 */
	enum class ToastGravity {
		CENTER,
		BOTTOM,
		TOP,
	}

	/**
	 * The constant's name is sent as the category parameter of the chat URL built in openChat.
	 */
	enum class ShareCategory {
		WEBSHOP,
		PAYMENT,
		SETTINGS,
	}
}
