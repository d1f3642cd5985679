/*
 * Gives fragments a shared base that caches the context when the fragment is created. It forwards
 * alert, progress and confirm dialog requests to the hosting activity, but only when that host is
 * a BaseActivity. Otherwise, including when the fragment is detached, each request is dropped
 * without any effect.
 */
package com.zalrora.android.core

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog

open class BaseFragment : Fragment() {
     /**
      * Null until onCreate runs, where requireContext fills it, so reading it earlier gives null.
      */
     @JvmField var mContext: Context? = null
     /**
      * javaClass resolves on the actual instance, so this holds the subclass's simple name, not
      * BaseFragment.
      */
     @JvmField var TAG = this.javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
    }

    fun showAlertDialog(title: String?, message: String?){
        val activity = activity
        if (activity is BaseActivity){
            activity.showAlertDialog(title, message)
        }
    }
    fun showAlertDialog(message: String?){
        val activity = activity
        if (activity is BaseActivity){
            activity.showAlertDialog(message)
        }
    }

    fun showProgressDialog(){
        val activity = activity
        if (activity is BaseActivity){
            activity.showProgressDialog("")
        }
    }

    fun showProgressDialog(message: String?){
        val activity = activity
        if (activity is BaseActivity){
            activity.showProgressDialog(message)
        }
    }
    fun hideProgressDialog(){
        val activity = activity
        if (activity is BaseActivity){
            activity.hideProgressDialog()
        }
    }
    /**
     * title, positiveText and negativeText must be non-null when the host is a BaseActivity, since
     * the !! checks throw NullPointerException before the activity is called.
     */
    fun showConfirmDialog(title: String?, positiveText:String?, negativeText:String?, positiveCallback: (dialog: MaterialDialog) -> Unit,
                           negativeCallback: (dialog: MaterialDialog) -> Unit){
        val activity = activity
        if (activity is BaseActivity){
            activity.showConfirmDialog(title!!, positiveText!!, negativeText!!, positiveCallback, negativeCallback)
        }
    }
}
