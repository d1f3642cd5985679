/*
 * Shows the Kin wallet's backup warning and transaction history, and offers backup, restore, help
 * and back buttons. onCreate inflates the binding, takes the KinManager instance and builds a
 * BackupAndRestoreManager, registers the restore and backup callbacks, then starts a Firestore
 * listener for the history list and asks the server whether the wallet address is backed up.
 * Backup and restore leave the screen through the manager and come back through onActivityResult,
 * which passes the results on to the registered callbacks. Those callbacks and the server check
 * all set the same pair of views: the warning layout and the divider. onDestroy releases the
 * manager and removes the Firestore listener.
 */
package com.zalrora.android.views.kin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.zalrora.android.R
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityKinWalletManagerBinding
import com.zalrora.android.kin.model.response.ResponseKinBackup
import com.zalrora.android.models.kin.KinHistory
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.TrackingManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.apimanager.APIRequestController
import com.zalrora.android.utilities.kin.KinManager
import io.intercom.android.sdk.Intercom
import kin.backupandrestore.BackupAndRestoreManager
import kin.backupandrestore.BackupCallback
import kin.backupandrestore.RestoreCallback
import kin.backupandrestore.exception.BackupAndRestoreException
import org.kin.sdk.base.KinAccountContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class KinWalletManagerActivity : BaseActivity() {

    /**
     * These two request codes are given to BackupAndRestoreManager and are also checked in
     * onActivityResult, so both places must use the same values.
     */
    private val REQ_CODE_BACKUP = 9000
    private val REQ_CODE_RESTORE = 9001

    lateinit var binding: ActivityKinWalletManagerBinding
    var kinManager: KinManager? = null
    private var backupAndRestoreManager: BackupAndRestoreManager? = null

    private lateinit var historyAdapter: KinHistoryAdapter
    private lateinit var kinHistories: ArrayList<KinHistory>
    /**
     * onDestroy checks isInitialized on this field, so it is removed only if initKinHistoryUI got
     * far enough to assign it.
     */
    lateinit var listenerPaymentRegistration: ListenerRegistration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kin_wallet_manager)

        kinManager = KinManager.getInstance(context!!)
        backupAndRestoreManager = BackupAndRestoreManager(this, REQ_CODE_BACKUP, REQ_CODE_RESTORE)

        binding.run {
            btnBackup.setOnClickListener {
                // A backup starts only when an account exists and its id is non-null; otherwise
                // the click does nothing and shows no message.
                if (kinManager!!.hasAccount()) {
                    kinManager!!.getKinAccountId()?.let {
                        backupAndRestoreManager!!.backup(kinManager!!.getKinEnviroment(), it)
                    }
                }
            }

            btnRestore.setOnClickListener {
                backupAndRestoreManager!!.restore(kinManager!!.getKinEnviroment())
            }

            btnHelp.setOnClickListener {
                Intercom.client().displayMessenger()
            }

            btnBack.setOnClickListener {
                onBackPressed()
                finish()
            }
        }

        // The callbacks are registered here in onCreate, before any button click can start a
        // backup or restore.
        initRestore()
        initBackUp()

        initKinHistoryUI()

        // Inside run, getKinWalletAddress is called on the KinManager. checkBackup does nothing
        // when the address is null or empty, and then the warning keeps its layout default.
        kinManager!!.run {
            if (kinManager!!.hasAccount()) {
                checkBackup(getKinWalletAddress())
            }
        }

        TrackingManager.getInstance(context).track("Wallet Screen", null)
    }

    private fun initBackUp() {
        backupAndRestoreManager!!.registerBackupCallback(object : BackupCallback {
            override fun onSuccess() {
                LogManager.log(TAG, "KIN - Backup : onSuccess")
                // Every path keeps one rule: when the warning is visible the divider is gone, and
                // when the warning is gone the divider is visible.
                binding.layWarning.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
                // The successful backup is recorded in KinManager, in addition to the view change.
                kinManager!!.setBackupStatus()
            }

            override fun onFailure(e: BackupAndRestoreException?) {
                LogManager.log(TAG, "KIN - Backup : onFailure " + e!!.message)
            }

            override fun onCancel() {
                LogManager.log(TAG, "KIN - Backup : onCancel")
            }
        })
    }

    private fun initRestore() {
        backupAndRestoreManager!!.registerRestoreCallback(object : RestoreCallback {
            override fun onSuccess(kinAccountContext: KinAccountContext?) {
                LogManager.log(TAG, "KIN - Restore : onSuccess")
                binding.layWarning.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
                // Replace the current account with the restored one, then register it
                kinManager!!.deleteAccount {
                    kinManager!!.loadRestoreAccount(kinAccountContext!!, object : KinManager.KinAccountListener{
                        override fun onCreated(success: Boolean) {
                            if (success) {
                                kinManager!!.registerKinAccount()
                            } else {
                                LogManager.log(TAG, "KIN - Restore : account load failed")
                            }
                        }
                    })
                }

            }

            override fun onFailure(e: BackupAndRestoreException?) {
                LogManager.log(TAG, "KIN - Restore : onFailure " + e!!.message)
                // A failed restore shows the user a dialog, while a failed backup or any cancel is
                // only logged.
                showAlertDialog("Your wallet restore have problem. Please try again.")
            }

            override fun onCancel() {
                LogManager.log(TAG, "KIN - Restore : onCancel")
            }
        })
    }

    private fun initKinHistoryUI() {
        kinHistories = ArrayList()
        historyAdapter = KinHistoryAdapter(context!!, kinHistories)

        binding.listTransactions.run {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }


        // The query takes documents whose "uids" array contains the signed-in user's uid, newest
        // createdAt first, and at most 200 of them.
        val reference = FirebaseFirestore.getInstance().collection("kin3_transactions")
        val auth = FirebaseAuth.getInstance()
        val query = reference.whereArrayContains("uids", auth.currentUser!!.uid)
            .orderBy("createdAt", Query.Direction.DESCENDING).limit(200)

        listenerPaymentRegistration = query
            .addSnapshotListener(object : EventListener<QuerySnapshot> {
                override fun onEvent(
                    querySnapshot: QuerySnapshot?,
                    e: FirebaseFirestoreException?
                ) {
                    // On a listener error the method returns early, so the list keeps showing the
                    // last good snapshot.
                    if (e != null) {
                        return
                    }

                    // Each snapshot holds the full result set, so the adapter is cleared and
                    // rebuilt. With three matching documents, every event leaves exactly three
                    // items.
                    historyAdapter.clear()
                    for (document in querySnapshot!!.documents) {
                        val history = document.toObject(KinHistory::class.java)
                        // The Firestore document id is copied into transactionId, so each item
                        // carries its document key.
                        history!!.transactionId = document.id
                        historyAdapter.add(history)
                    }
                }
            })
    }

    private fun checkBackup(publicAddress: String?) {
        if (!TextUtils.isEmpty(publicAddress)) {
            LogManager.log(TAG, "checkBackup : $publicAddress")


            APIRequestController.getInstance(context)
                .getBackupStatus(publicAddress, object : Callback<ResponseKinBackup> {
                override fun onResponse(call: Call<ResponseKinBackup>, response: Response<ResponseKinBackup>) {
                    if (response.isSuccessful) {
                        LogManager.log(
                            TAG,
                            "getBackupStatus onResponse: " + Utils.gson.toJson(response.body())
                        )



                        // A backedUpAt greater than zero counts as backed up. For example, 0 shows
                        // the warning and any positive value hides it.
                        if (response.body()?.backedUpAt!! > 0) {
                            binding.layWarning.visibility = View.GONE
                            binding.divider.visibility = View.VISIBLE
                        }else{
                            binding.layWarning.visibility = View.VISIBLE
                            binding.divider.visibility = View.GONE
                        }

                    }else{
                        // A response that is not successful is treated like "not backed up", and
                        // so is a network failure in onFailure.
                        binding.layWarning.visibility = View.VISIBLE
                        binding.divider.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<ResponseKinBackup>, t: Throwable) {
                    LogManager.log(TAG, "getBackupStatus onFailure: " + t.message)
                    binding.layWarning.visibility = View.VISIBLE
                    binding.divider.visibility = View.GONE
                }
            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two codes given to the manager are passed on. Any other result is left to the
        // super call.
        if (requestCode == REQ_CODE_BACKUP || requestCode == REQ_CODE_RESTORE) {
            backupAndRestoreManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the manager here ends its use along with the activity. The Firestore listener
        // is removed next so snapshot events stop updating the adapter.
        backupAndRestoreManager!!.release()

        if (::listenerPaymentRegistration.isInitialized) {
            listenerPaymentRegistration.remove()
        }
    }
}
