/*
 * Serves as the shared parent for screens, giving every subclass one set of dialog helpers built
 * on MaterialDialog and reporting foreground state to SocketDataManager on each resume and pause.
 * onCreate must run first because it fills the lateinit context and TAG that the lifecycle
 * callbacks and subclasses read. Only two dialogs are kept in fields so they can be reused and
 * dismissed later: progressDialog, created once and re-shown with a new message, and alertDialog,
 * shared by two alert helpers. Every other helper builds a throwaway dialog, and most helpers
 * catch any exception and pass it to LogManager instead of rethrowing.
 */
package com.zalrora.android.core

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.zalrora.android.R
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.socketmanager.SocketDataManager

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created by the first showProgressDialog call and then reused, so every overload updates the
     * same dialog and hideProgressDialog can close whichever one is showing.
     */
    protected var progressDialog: MaterialDialog? = null

    /**
     * Set only by showAlertDialog(String?) and showAlertConfirmDialog, so isAlertDialogShowing
     * reports on this instance alone, not on dialogs from the other helpers.
     */
    protected var alertDialog: MaterialDialog? = null
    protected val mDisplayMetrics = DisplayMetrics()

    /**
     * Assigned in onCreate; reading it earlier, for example from a subclass field initializer,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var TAG: String
    var enteringMethod: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the runtime class name, so each subclass gets its own tag without overriding
        // anything.
        TAG = this::class.java.simpleName
        context = this
    }

    override fun onResume() {
        super.onResume()
        // When one BaseActivity opens another, the old one's onPause runs before the new one's
        // onResume, so the flag ends on false.
        SocketDataManager.getInstance(context).setAppInBackground(false)
    }

    override fun onPause() {
        super.onPause()
        SocketDataManager.getInstance(context).setAppInBackground(true)
    }

    //get this class's application class object
    protected open fun application(): MightyApplication {
        // The cast throws ClassCastException if the manifest's application class is not
        // MightyApplication.
        return application as MightyApplication
    }

    //get the screen dimensions (in pixels)
    private fun getDisplayMetrics() {
        windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
    }

    /**
     * Title and message are string resource ids; the dialog is not stored, so nothing here can
     * dismiss it later, and a failure while building it is only logged.
     */
    open fun showAlertDialog(title: Int, message: Int) {
        try {
            MaterialDialog(this).show {
                title(title)
                message(message)

            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    open fun showAlertDialog(title: Int, message: String?) {
        try {
            MaterialDialog(this).show {
                title(title)
                message(text = message)

            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    open fun showAlertDialog(title: String?, message: String?) {
        try {
            MaterialDialog(this).show {
                title(text = title)
                message(text = message)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }
    }
    /**
     * The OK button passes the dialog itself to dialogCallback; closing by back press or an
     * outside tap skips the callback, because cancelable is left at its default.
     */
    open fun showAlertDialog(title: String?, message: String?,dialogCallback: (MaterialDialog) -> Unit) {
        try {
            MaterialDialog(this).show {
                title(text = title)
                message(text = message)
                positiveButton (text = "OK",click = dialogCallback)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }
    }

    open fun showAlertDialog(message: Int) {
        try {
            MaterialDialog(this).show {
                message(message)

            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    open fun showAlertDialog(message: String?) {
        try {
            // alertDialog is shared with showAlertConfirmDialog, so a fresh instance replaces it
            // and settings applied there, such as cancelable(false) and the OK button, are dropped.
            alertDialog?.dismiss()
            alertDialog = MaterialDialog(this)
            alertDialog!!.show {
                message(text=message)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    open fun showAlertConfirmDialog(message: String?, dialogCallback: (MaterialDialog) -> Unit) {
        try {
            // Reuses whatever instance is stored, including one made by showAlertDialog(String?),
            // and builds a new one only when none exists yet.
            if (alertDialog == null) {
                alertDialog = MaterialDialog(this)
            }
            alertDialog!!.show {
                cancelOnTouchOutside(false)
                // With both cancel routes off, the OK button is the only user action that closes
                // this dialog.
                cancelable(false)
                message(text = message)
                positiveButton ( text ="OK",click = dialogCallback)
            }

        } catch (e: Exception) {
            LogManager.log(e)
        }

    }


    open fun isAlertDialogShowing(): Boolean {
        // Returns false both for a dialog never created and for one already dismissed, so callers
        // may use it before any alert was shown.
        if (alertDialog == null || !alertDialog!!.isShowing) {
            return false
        }

        return true
    }

    open fun showProgressDialog(message: Int) {
        try {
            if (progressDialog == null) {
                // The custom layout is inflated once here; later calls only rewrite the text of
                // its txt_message view.
                progressDialog = MaterialDialog(this).customView(R.layout.dialog_progress)
            }
            progressDialog!!.show {
                // This resolves to the Int overload of TextView.setText, so message is treated as
                // a string resource id.
                getCustomView().findViewById<TextView>(R.id.txt_message)
                    .setText(message)
                cancelOnTouchOutside(false)
                cancelable(false)
            }

        } catch (e: Exception) {
            LogManager.log(e)
        }

    }


    open fun showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = MaterialDialog(this).customView(R.layout.dialog_progress)
            }
            progressDialog!!.show {
                getCustomView().findViewById<TextView>(R.id.txt_message)
                    .setText("")
                cancelOnTouchOutside(false)
                cancelable(false)
            }

        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    open fun showProgressDialog(message: String?) {
        try {
            if (progressDialog == null) {
                progressDialog = MaterialDialog(this).customView(R.layout.dialog_progress)
            }
            progressDialog!!.show {
                getCustomView().findViewById<TextView>(R.id.txt_message)
                    .setText(message)
                cancelOnTouchOutside(false)
                cancelable(false)
            }

        } catch (e: Exception) {
            LogManager.log(e)
        }

    }


    open fun hideProgressDialog() {
        try {
            // Skipped while the activity is finishing; the dialog object stays in progressDialog
            // either way, so the next show call reuses it.
            if (progressDialog != null && !isFinishing) {
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }


    /**
     * The negative button gets no click handler, so only the positive choice reaches
     * dialogCallback.
     */
    open fun showConfirmDialog(title: String, positiveText: Int, negativeText: Int, dialogCallback: (MaterialDialog) -> Unit) {
        try {
            MaterialDialog(this).show {
                title(text = title)
                positiveButton (res = positiveText,click = dialogCallback)
                negativeButton ( res = negativeText)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    open fun showConfirmDialog(title: String, message: String, positiveText: Int, negativeText: Int, dialogCallback: (MaterialDialog) -> Unit) {
        try {
            MaterialDialog(this).show {
                title(text = title)
                message(text = message)
                positiveButton (res = positiveText,click = dialogCallback)
                negativeButton ( res = negativeText)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    /**
     * Same layout as the first overload, but each button gets its own callback.
     */
    open fun showConfirmDialog(title: String, positiveText: Int, negativeText: Int,positiveCallback: (MaterialDialog) -> Unit,negativeCallback: (MaterialDialog) -> Unit) {
        try {
            MaterialDialog(this).show {
                title(text = title)
                positiveButton (res = positiveText,click = positiveCallback)
                negativeButton ( res = negativeText,click = negativeCallback)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }
    open fun showConfirmDialog(title: String, positiveText: String, negativeText: String,positiveCallback: (MaterialDialog) -> Unit,negativeCallback: (MaterialDialog) -> Unit) {
        try {
            MaterialDialog(this).show {
                title(text = title)
                // Unlike the other confirm overloads, back press and outside taps are disabled, so
                // the user must pick one of the two buttons.
                cancelable(false)
                cancelOnTouchOutside(false)
                positiveButton (text = positiveText,click = positiveCallback)
                negativeButton ( text = negativeText,click = negativeCallback)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    /**
     * All four texts here are string resource ids.
     */
    open fun showConfirmDialog(title: Int, message: Int, positiveText: Int, negativeText: Int, dialogCallback: (MaterialDialog) -> Unit) {
        try {
            MaterialDialog(this).show {
                title(res=  title)
                message(res = message)
                positiveButton ( res = positiveText,click=dialogCallback )
                negativeButton ( res = negativeText)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }

    open fun showConfirmDialog(title: String, positiveText: Int, negativeText: Int, dialogCallback: (MaterialDialog) -> Unit, option: String,toggle : ((Boolean) -> Unit)?) {
        try {
            MaterialDialog(this).show {
                title(text = title)
                positiveButton (res = positiveText,click = dialogCallback)
                negativeButton ( res = negativeText)
                // The box starts unchecked and toggle fires with the new state on each change;
                // dialogCallback receives only the dialog, so a caller that needs the state must
                // record it from toggle.
                checkBoxPrompt(text=option, isCheckedDefault = false, onToggle = toggle)
            }
        } catch (e: Exception) {
            LogManager.log(e)
        }

    }
    open fun showListDialog(title: String, myItems:ArrayList<String>, itemListener: ((MaterialDialog, Int, CharSequence) -> Unit)?){
        // Not wrapped in try/catch like the alert helpers, so an exception while building or
        // showing reaches the caller; itemListener gets the dialog, the index into myItems and
        // that item's text.
        MaterialDialog(this).show {
            title(text = title)
            listItems(items = myItems,selection = itemListener)
        }
    }
    open fun showListDialog( myItems:ArrayList<String>, itemListener: ((MaterialDialog, Int, CharSequence) -> Unit)?){
        MaterialDialog(this).show {
            listItems(items = myItems,selection = itemListener)
        }
    }

    open fun showInputDialog(callback: ((MaterialDialog, CharSequence) -> Unit)?) {
        MaterialDialog(this).show {
            // allowEmpty = true keeps Done enabled when the field is blank, so callback can
            // receive an empty string; the hint is fixed whatever the caller asks for.
            input(hint = "Game Url",allowEmpty = true,callback = callback)
            positiveButton(res = R.string.done)
        }
    }
}
