/*
 * Manages one Kin wallet for the app on top of the Kin SDK. It builds a main-net Agora environment
 * with file storage, then opens, creates, restores or imports an account. Once the account is
 * fetched, it saves the address, notifies the account listener, watches the balance and payments,
 * and pushes each balance to the balance listeners and the backend. Tips look up the recipient
 * over GraphQL, send Kin, then register the transaction with the backend, retrying after a delay.
 * Purchases fetch an invoice from the backend and pay it. An account context must be set by one of
 * the load paths before sending or paying, and failures are recorded to Crashlytics with custom
 * keys.
 */
package com.zalrora.android.utilities.kin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.RegisterKinAccountMutation
import com.zalrora.android.SetPrimaryKinAccountMutation
import com.zalrora.android.kin.model.KinItem
import com.zalrora.android.kin.model.KinPaymentModel
import com.zalrora.android.kin.model.request.RequestAccountAddress
import com.zalrora.android.kin.model.request.RequestKinPurchase
import com.zalrora.android.kin.model.request.RequestRegisterTransaction
import com.zalrora.android.kin.model.response.ResponseKinPurchase
import com.zalrora.android.kin.model.response.ResponseWhitelistTransaction
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.kin.KinHistoryDetail
import com.zalrora.android.models.kin.response.JWTOfferResponse
import com.zalrora.android.models.request.RequestTrackWallet
import com.zalrora.android.models.response.BaseResponse
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.PrefManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.apimanager.APIRequestController
import com.zalrora.android.utilities.apollo.ApolloController
import com.zalrora.android.utilities.manager.UserManager
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlin.Pair
import kotlin.reflect.KFunction2
import org.kin.sdk.base.KinAccountContext
import org.kin.sdk.base.KinEnvironment
import org.kin.sdk.base.ObservationMode
import org.kin.sdk.base.models.AppIdx
import org.kin.sdk.base.models.AppInfo
import org.kin.sdk.base.models.AppUserCreds
import org.kin.sdk.base.models.Invoice
import org.kin.sdk.base.models.InvoiceList
import org.kin.sdk.base.models.Key
import org.kin.sdk.base.models.KinAccount
import org.kin.sdk.base.models.KinAmount
import org.kin.sdk.base.models.KinBinaryMemo
import org.kin.sdk.base.models.KinMemo
import org.kin.sdk.base.models.KinPayment
import org.kin.sdk.base.models.LineItem
import org.kin.sdk.base.models.SKU
import org.kin.sdk.base.network.services.AppInfoProvider
import org.kin.sdk.base.stellar.models.NetworkEnvironment
import org.kin.sdk.base.storage.KinFileStorage
import org.kin.sdk.base.tools.Base58
import org.kin.sdk.base.tools.DisposeBag
import org.kin.sdk.base.tools.Optional
import retrofit2.Call
import retrofit2.Callback

/**
 * Holds at most one account context at a time; the create, restore and import paths each replace
 * kinAccountContext and then rely on getKinAccountInfo to refresh the address, id and observers.
 */
class KinManager(private val applicationContext: Context) {

    private val TAG = "KinManager"

    /**
     * Built once, when the manager is constructed, so every account context made later shares this
     * environment and its storage directory.
     */
    private val environment: KinEnvironment.Agora = getEnvironment()
    /**
     * Null until one of the load paths has run; sendKin and payInvoice dereference it directly, so
     * they need a context to be set first.
     */
    private var kinAccountContext: KinAccountContext? = null

    /**
     * Base58 form of the current account id; null or empty means hasAccount returns false.
     * initKinBase sets it from storage, and getKinAccountInfo overwrites it from the fetched
     * account.
     */
    private var kinWalletAddress: String? = null
    /**
     * Set only after getAccount succeeds, so it stays null while the first fetch is pending or
     * after it fails.
     */
    private var kinID: KinAccount.Id? = null

    private var kinAccountListener: KinAccountListener? = null
    private var kinPurchaseListener: KinPurchaseListener? = null
    private var kinTipListener: KinTipListener? = null
    /**
     * Last known balance in whole Kin. It is -1 before any balance has arrived and -2 while a
     * restored account is loading, and listeners receive these values unchanged.
     */
    private var kinAmount = -1
    /**
     * Notified in registration order on the main thread by the balance observer, and directly on
     * the caller's thread by addBalanceListener.
     */
    private var kinBalanceListeners = ArrayList<KinBalanceListener>()
    var kinWalletStatus = 0

    companion object {
        var instance: KinManager? = null
        val DEMO_APP_ACCOUNT_ID = KinAccount.Id("")
        val APP_INDEX = 122
        val APP_IDX = AppIdx(APP_INDEX)

        /**
         * Creates the instance on the first call, using the context given then; later calls return
         * that same instance and ignore the context they pass.
         */
        fun getInstance(context: Context): KinManager? {
            if (instance == null) {
                instance = KinManager(context)
            }
            return instance
        }
    }

    /**
     * Builds the main-net environment whose provider always returns one fixed AppInfo. Account
     * files live under the app's files directory plus "/kin", so a filesDir of /data/files gives
     * /data/files/kin.
     */
    private fun getEnvironment(): KinEnvironment.Agora {
        val rootPath = applicationContext.filesDir.toString() + "/kin"
        return KinEnvironment.Agora.Builder(NetworkEnvironment.MainNet)
            .setAppInfoProvider(object : AppInfoProvider {
                // Created once per provider and returned unchanged by every getAppInfo call.
                private val appInfo = AppInfo(
                    appIdx = APP_IDX,
                    kinAccountId = DEMO_APP_ACCOUNT_ID,
                    name = "Mighty",
                    icon = R.mipmap.ic_launcher
                )

                override fun getAppInfo(): AppInfo {
                    return appInfo
                }

                override fun getPassthroughAppUserCredentials(): AppUserCreds {
                    return AppUserCreds("", "")
                }
            })
            .setStorage(KinFileStorage.Builder(rootPath)).build()
    }

    /**
     * Lists the stored account ids asynchronously. When any exist, only the first id is used to
     * open a context and fetch the account; otherwise both fields are cleared. hasAccount reflects
     * the result only after this callback has run.
     */
    fun initKinBase() {
        environment.allAccountIds().then { accountIds ->
            LogManager.log(TAG, "KIN - Account count: ${accountIds.size}")
            if (accountIds.isNotEmpty()) {
                kinWalletAddress = accountIds[0].base58Encode()
                LogManager.log(TAG, "KIN - kinWalletAddress $kinWalletAddress")
                kinAccountContext = getKinContext(kinWalletAddress!!)
                getKinAccountInfo()
            } else {
                kinWalletAddress = null
                kinAccountContext = null
            }
        }
    }

    /**
     * Wraps the string in KinAccount.Id as it is, without the Base58 decoding that kinAccount
     * tries first.
     */
    private fun getKinContext(accountId: String): KinAccountContext {
        return KinAccountContext.Builder(environment)
            .useExistingAccount(KinAccount.Id(accountId))
            .build()
    }

    fun getKinEnviroment(): KinEnvironment {
        return environment
    }

    /**
     * True only when an address is present and non-empty, which depends on initKinBase or
     * getKinAccountInfo having completed.
     */
    fun hasAccount(): Boolean {
        return !TextUtils.isEmpty(kinWalletAddress)
    }

    /**
     * Callers must check hasAccount first, because a null address throws here.
     */
    fun getKinWalletAddress(): String {
        return kinWalletAddress!!
    }

    /**
     * The listener is stored before the fetch so that getKinAccountInfo can report success or
     * failure through onCreated.
     */
    fun createNewAccount(listener: KinAccountListener) {
        LogManager.log(TAG, "KIN - createNewAccount")
        this.kinAccountListener = listener
        kinAccountContext = KinAccountContext.Builder(environment)
            .createNewAccount()
            .build()
        getKinAccountInfo()
    }

    /**
     * Clears the SDK storage of the current context and calls back with null on success or when
     * there is no context, or with the error otherwise. The in-memory address and context are left
     * as they are; removeAccount drops those.
     */
    fun deleteAccount(completed: (Throwable?) -> Unit) {
        if (kinAccountContext != null) {
            LogManager.log(TAG, "KIN - deleteAccount")
            kinAccountContext!!.clearStorage().then({ status ->
                LogManager.log(TAG, "KIN - ClearStorage $status")
                completed(null)
            },
                {
                    LogManager.log(TAG, "KIN - ClearStorage ERROR ${it.message}")
                    completed(it)
                })

        } else {
            completed(null)
        }
    }

    /**
     * Forgets the current account in memory only; nothing in SDK storage is touched here.
     */
    fun removeAccount() {
        kinWalletAddress = null
        kinAccountContext = null
    }

    /**
     * Sets kinAmount to -2 and posts it to every balance listener before switching to the restored
     * context. The posted block reads kinAmount when it runs, so a balance that arrives first
     * would be delivered in place of -2.
     */
    fun loadRestoreAccount(restoreAccount: KinAccountContext, listener: KinAccountListener) {
        LogManager.log(TAG, "KIN - loadRestoreAccount")
        kinAmount = -2
        Handler(Looper.getMainLooper()).post {
            kinBalanceListeners.forEach { listener ->
                listener.onChanged(
                    kinAmount
                )
            }

        }
        this.kinAccountListener = listener
        kinAccountContext = restoreAccount
        getKinAccountInfo()
    }

    /**
     * Imports the key into environment storage, then opens the account named by accountIdString
     * and fetches it. On rejection, only a start error carrying that account id is recorded, and
     * no account listener is called.
     */
    fun loadWallet(privateKey: String, accountIdString: String) {
        LogManager.log(
            TAG,
            "KIN - loadAccount: $accountIdString - importPrivateKey"
        )
        environment.importPrivateKey(Key.PrivateKey(privateKey)).then({
            LogManager.log(TAG, "KIN - importPrivateKey: $it")

            kinAccountContext = KinAccountContext.Builder(environment)
                .useExistingAccount(KinAccount.Id(accountIdString))
                .build()
            getKinAccountInfo()
        }, {
            LogManager.log(TAG, "KIN - onRejected: ${it.message}")
            trackKinStartError(it.message!!, accountIdString)
        })
    }

    /**
     * Shared final step of every load path: it fetches the account, records its id and address,
     * stores the address in preferences under "WALLET", reports onCreated(true) and starts both
     * observers. A rejected fetch reports onCreated(false) and a start error with no wallet value.
     */
    private fun getKinAccountInfo() {
        if (kinAccountContext != null) {
            kinAccountContext?.getAccount()?.then({
                LogManager.log(
                    TAG,
                    "KIN - id: ${it.id.stellarBase32Encode()} - balance: ${it.balance.amount.value.toInt()} - status: ${it.status.value}"
                )
                kinID = it.id
                // Replaces any address set earlier, so the saved preference and later backend
                // calls use the address of the account actually fetched.
                kinWalletAddress = kinID!!.base58Encode()
                LogManager.log(TAG, "KIN - kinWalletAddress: $kinWalletAddress")
                PrefManager.saveValue(applicationContext, "WALLET", kinWalletAddress)
                kinAccountListener?.onCreated(true)

                startObserveBalance()
                startObservePayment()
            }, {
                LogManager.log(TAG, "KIN - onRejected: ${it.message}")
                kinAccountListener?.onCreated(false)
                trackKinStartError(it.message!!, "")
            })
        }
    }

    /**
     * Subscribes in Active mode. Each update truncates the balance for listeners but sends the
     * full value to the backend, so 12.75 Kin is shown as 12 while syncWallet receives 12.75. The
     * listener loop is posted to the main looper because updates may arrive on another thread.
     */
    fun startObserveBalance() {
        kinAccountContext?.let { kC ->
            LogManager.log(TAG, "KIN - startObserveBalance")
            val bag = DisposeBag()
            kC.observeBalance(ObservationMode.Active).add { accounts ->
                LogManager.log(
                    TAG,
                    "KIN - observeBalance: ${accounts.amount.value}"
                )
                kinAmount = accounts.amount.value.toInt()
                syncWallet(kinWalletAddress!!, accounts.amount.value.toDouble())
                Handler(Looper.getMainLooper()).post {
                    kinBalanceListeners.forEach { listener ->
                        listener.onChanged(
                            kinAmount
                        )
                    }

                }
            }.disposedBy(bag)
        }
    }

    /**
     * Calls the new listener at once with the current value, which may still be -1 or -2.
     */
    fun addBalanceListener(listener: KinBalanceListener) {
        kinBalanceListeners.add(listener)
        listener.onChanged(kinAmount)
    }

    fun removeBalanceListener(listener: KinBalanceListener) {
        kinBalanceListeners.remove(listener)
    }

    fun setKinTipListener(listener: KinTipListener) {
        kinTipListener = listener
    }

    fun setKinPurchaseListener(listener: KinPurchaseListener) {
        kinPurchaseListener = listener
    }

    /**
     * Tries to decode the address as Base58 first; if decoding throws, the raw string goes to the
     * KinAccount.Id string constructor instead.
     */
    private fun kinAccount(accountId: String): KinAccount.Id {
        return try {
            KinAccount.Id(Base58.decode(accountId))
        } catch (exception: Exception) {
            KinAccount.Id(accountId)
        }
    }

    fun getKinAccountId(): KinAccount.Id? {
        return kinID
    }

    /**
     * Does nothing when there is no address. Otherwise it registers the address through a GraphQL
     * mutation and, on any response, marks it primary. The Intercom attribute is updated straight
     * away, whatever the mutation's outcome.
     */
    fun registerKinAccount() {
        if (!TextUtils.isEmpty(kinWalletAddress)) {
            LogManager.log(TAG, "KIN - registerKinAccount :$kinWalletAddress")
            ApolloController.getInstance(applicationContext).registerKinAccount(
                kinWalletAddress,
                object : ApolloCall.Callback<RegisterKinAccountMutation.Data>() {
                    override fun onResponse(response: Response<RegisterKinAccountMutation.Data>) {
                        LogManager.log(
                            TAG,
                            "KIN - registerKinAccount - onResponse ${Utils.gson.toJson(response.data)}"
                        )
                        LogManager.log(
                            TAG,
                            "KIN - registerKinAccount - onResponse errors: ${
                                Utils.gson.toJson(response.errors)
                            }"
                        )

                        // Runs even when the response carries GraphQL errors, since those are only
                        // logged.
                        syncKinWalletPrimary()
                    }

                    override fun onFailure(e: ApolloException) {
                        LogManager.log(TAG, "KIN - registerKinAccount - onFailure ${e.message}")
                    }

                })
            val userAttributes = UserAttributes.Builder()
                .withCustomAttribute("public wallet address", kinWalletAddress)
                .build()
            Intercom.client().updateUser(userAttributes)
        }
    }

    /**
     * Marks the current address as the user's primary Kin account; both the result and any failure
     * are only logged.
     */
    fun syncKinWalletPrimary() {
        if (!TextUtils.isEmpty(kinWalletAddress)) {
            ApolloController.getInstance(applicationContext).setPrimaryKinAccount(
                kinWalletAddress,
                object : ApolloCall.Callback<SetPrimaryKinAccountMutation.Data>() {
                    override fun onResponse(response: Response<SetPrimaryKinAccountMutation.Data>) {
                        LogManager.log(
                            TAG,
                            "KIN - setPrimaryKinAccount - onResponse ${Utils.gson.toJson(response.data)}"
                        )
                        LogManager.log(
                            TAG,
                            "KIN - setPrimaryKinAccount - onResponse errors: ${
                                Utils.gson.toJson(response.errors)
                            }"
                        )
                    }

                    override fun onFailure(e: ApolloException) {
                        LogManager.log(
                            TAG,
                            "KIN - setPrimaryKinAccount - onFailure ${e.message}"
                        )
                    }

                })
        }
    }

    /**
     * Reports the address and balance to the backend; the response is logged without inspecting
     * its status or body.
     */
    fun syncWallet(walletAddress: String, balance: Double) {
        APIRequestController.getInstance(applicationContext)
            .trackWallet(RequestTrackWallet(walletAddress, balance), object :
                Callback<BaseResponse> {
                override fun onResponse(
                    call: Call<BaseResponse>,
                    response: retrofit2.Response<BaseResponse>
                ) {
                    LogManager.log(
                        TAG,
                        "trackWallet - onResponse"
                    )
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    LogManager.log(
                        TAG,
                        "trackWallet - onFailure ${t.message}"
                    )
                }

            })
    }

    /**
     * Reports the current address to the backend's backup status call, so an address must already
     * be loaded; the outcome is only logged.
     */
    fun setBackupStatus() {
        APIRequestController.getInstance(applicationContext)
            .setBackupStatus(RequestAccountAddress(kinWalletAddress!!), object :
                Callback<ResponseWhitelistTransaction> {
                override fun onResponse(
                    call: Call<ResponseWhitelistTransaction>,
                    response: retrofit2.Response<ResponseWhitelistTransaction>
                ) {
                    LogManager.log(
                        TAG,
                        "setBackupStatus - onResponse"
                    )
                }

                override fun onFailure(call: Call<ResponseWhitelistTransaction>, t: Throwable) {
                    LogManager.log(
                        TAG,
                        "setBackupStatus - onFailure ${t.message}"
                    )
                }

            })
    }

    /**
     * Tip flow. It signals onStart, then looks up the recipient's public data. It continues only
     * when the recipient has a non-empty solanaAddress, while the payment itself is addressed with
     * a KinAccount.Id built from stellarAddress. Success is reported only after the transaction
     * has been registered with the backend.
     */
    fun sendKin(user: UserModel, amount: Int) {
        kinTipListener?.onStart()
        UserManager.getUserPublicData(
            applicationContext,
            user.uid,
            object : ApolloCall.Callback<QueryUserQuery.Data>() {
                override fun onResponse(response: Response<QueryUserQuery.Data>) {
                    LogManager.log(
                        TAG,
                        "KIN - getUserPublicData: ${Utils.gson.toJson(response.data)}"
                    )
                    if (response.data?.user != null && !TextUtils.isEmpty(response.data!!.user!!.kinAccount?.solanaAddress)) {
                        LogManager.log(
                            TAG,
                            "KIN - sendKinPayment To solanaAddress:${response.data!!.user!!.kinAccount!!.solanaAddress}" +
                                    "|stellarAddress: ${response.data!!.user!!.kinAccount!!.stellarAddress}"
                        )
                        kinAccountContext!!.sendKinPayment(
                            KinAmount(amount),
                            KinAccount.Id(response.data!!.user!!.kinAccount!!.stellarAddress)
                        ).then({
                            LogManager.log(
                                TAG,
                                "KIN - sendKinPayment: COMPLETE ${it.id.transactionHash}"
                            )
                            // Needs a signed-in Firebase user, because the description is built
                            // from the current user's display name and the recipient's display
                            // name.
                            val kinHistoryDetail = KinHistoryDetail(
                                "Give love, get love",
                                "${FirebaseAuth.getInstance().currentUser!!.displayName} gave ${user.profileUser.displayName} a tip"
                            )
                            val requestRegisterTransaction = RequestRegisterTransaction(
                                it.id.transactionHash.toString(),
                                user.uid,
                                kinHistoryDetail,
                                amount
                            )
                            // Hands off to the backend registration; the tip listener's success
                            // call comes from there, not from this payment callback.
                            retryRegisterTransaction(requestRegisterTransaction)
                        }, {
                            LogManager.log(
                                TAG,
                                "KIN - sendKinPayment: ERROR ${it.message}"
                            )
                            // A failed payment ends the tip with false and records the error as
                            // coming from the Kin side, with the recipient's stellarAddress.
                            kinTipListener?.onResult(false)
                            trackKinTipError(
                                it.message!!,
                                kinWalletAddress!!,
                                "",
                                "Kin API",
                                response.data!!.user!!.kinAccount!!.stellarAddress
                            )
                        })
                    } else {
                        LogManager.log(
                            TAG,
                            "KIN - sendKinPayment ERROR: User don't have wallet or No solana Address"
                        )
                        kinTipListener?.onResult(false)
                    }
                }

                // A failed recipient lookup ends the tip with false before any Kin is sent.
                override fun onFailure(e: ApolloException) {
                    LogManager.log(
                        TAG,
                        "KIN - getUserPublicData: onFailure${e.message}"
                    )
                    kinTipListener?.onResult(false)
                    trackKinTipError(e.message!!, kinWalletAddress!!, "", "Mighty API", "")
                }

            })


    }

    /**
     * Each pair is a line-item title and amount. The total paid is the sum of the amounts, and the
     * invoice is attached and referenced by hash in the memo. For example, [("a", 10.0), ("b",
     * 2.5)] sends 12.5 Kin with a two-line invoice. The callback gets either the payment or the
     * error, and it is skipped when left null.
     */
    fun sendKin(
        paymentItems: List<Pair<String, Double>>,
        address: String,
        paymentType: KinBinaryMemo.TransferType,
        paymentSucceeded: KFunction2<KinPayment?, Throwable?, Unit>? = null
    ) {

        val destinationKinAccountId = kinAccount(address)
        val invoice = buildInvoice(paymentItems)
        val amount = invoiceTotal(paymentItems)

        kinAccountContext!!.sendKinPayment(
            KinAmount(amount),
            destinationKinAccountId,
            memo = buildMemo(invoice, paymentType),
            invoice = Optional.of(invoice)
        ).then({ payment ->
            paymentSucceeded?.invoke(payment, null)

        }, { error ->
            paymentSucceeded?.invoke(null, error)
        })
    }

    /**
     * Sums the second element of each pair starting from 0.0, so an empty list gives 0.0, and
     * [10.0, 2.5] gives 12.5.
     */
    private fun invoiceTotal(paymentItems: List<Pair<String, Double>>): Double {
        return paymentItems.fold(0.0) { s, item ->
            s + item.second
        }
    }

    /**
     * Wraps the single invoice in an InvoiceList and puts that list's hash in the binary memo's
     * foreign key, next to APP_INDEX and the transfer type.
     */
    private fun buildMemo(invoice: Invoice, transferType: KinBinaryMemo.TransferType): KinMemo {
        val invoiceList = InvoiceList.Builder().addInvoice(invoice).build()
        return KinBinaryMemo.Builder(APP_INDEX)
            .setTranferType(transferType)
            .setForeignKey(invoiceList.id.invoiceHash.decode())
            .build()
            .toKinMemo()
    }

    /**
     * Adds one line item per pair, in list order, with the amount passed to KinAmount unrounded.
     */
    private fun buildInvoice(paymentItems: List<Pair<String, Double>>): Invoice {
        val invoiceBuilder = Invoice.Builder()

        paymentItems.forEach { paymentItem ->
            invoiceBuilder.addLineItems(
                listOf(
                    LineItem.Builder(
                        paymentItem.first,
                        KinAmount(paymentItem.second)
                    ).build()
                )
            )
        }

        return invoiceBuilder.build()
    }

    /**
     * Only logs the id and status of the first payment in each non-empty batch; nothing else
     * reacts to payments.
     */
    private fun startObservePayment() {
        kinAccountContext?.let { kC ->
            LogManager.log(TAG, "KIN - startObservePayment")
            val bag = DisposeBag()
            kC.observePayments().add { payments ->
                if (payments.isNotEmpty()) {
                    LogManager.log(
                        TAG,
                        "KIN - observePayments: ${payments[0].id.transactionHash} - status: ${payments[0].status.value}"
                    )
                }
            }.disposedBy(bag)
        }
    }

    /**
     * Starts a purchase of one ticket item with a default payment model; the outcome arrives
     * through kinPurchaseListener.
     */
    fun buyTicket() {
        val item = KinItem(
            app_offer_id = "playalong-ticket",
            offer_type = "inventory_item",
            quantity = 1
        )
        val kinPaymentModel = KinPaymentModel()
        val listInvoice = ArrayList<KinItem>()
        listInvoice.add(item)
        purchaseItem(kinPaymentModel, listInvoice)
    }

    /**
     * Builds a one-line invoice whose SKU is the UTF-8 bytes of sku, the default charset of
     * Kotlin's toByteArray.
     */
    fun createInvoice(title: String, amount: Long, sku: String): Invoice {
        return Invoice.Builder()
            .addLineItem(
                LineItem.Builder(
                    title = title,
                    amount = KinAmount(amount)
                ).setSKU(SKU(sku.toByteArray())).build()
            ).build()
    }

    /**
     * Pays through the SDK with APP_IDX. Success reports true with an empty message, and failure
     * reports false with the error message and records a purchase error for the ticket.
     */
    fun payInvoice(invoice: Invoice, destinationKinAccountId: KinAccount.Id) {

        kinAccountContext!!.payInvoice(
            invoice,
            destinationKinAccountId,
            APP_IDX
        ).then({ payment ->
            LogManager.log(
                TAG,
                "KIN - payInvoice: COMPLETE ${payment.id.transactionHash}"
            )
            kinPurchaseListener?.onResult(true, "")
        }, { error ->
            LogManager.log(
                TAG,
                "KIN - payInvoice: ERROR ${error.message}"
            )
            kinPurchaseListener?.onResult(false, error.message!!)
            trackKinPurchaseError(error.message!!, kinWalletAddress!!, "", "ticket")
        })


    }

    /**
     * Signals onStart and asks the backend for an invoice. Only the first returned item is paid,
     * to the response's paymentAddress. When the body, invoice or item list is missing or empty,
     * no onResult call follows.
     */
    private fun purchaseItem(kinPayment: KinPaymentModel, kinItems: ArrayList<KinItem>) {
        kinPurchaseListener?.onStart()
        APIRequestController.getInstance(applicationContext)
            .purchase(RequestKinPurchase(kinPayment, kinItems), object :
                Callback<ResponseKinPurchase> {
                override fun onResponse(
                    call: Call<ResponseKinPurchase>,
                    response: retrofit2.Response<ResponseKinPurchase>
                ) {
                    if (response.body() != null && response.body()!!.invoice != null && response.body()!!.invoice!!.items != null && response.body()!!.invoice!!.items!!.size > 0) {
                        val item = response.body()!!.invoice!!.items!![0]
                        // The item amount is converted to Long for KinAmount.
                        val invoice = createInvoice(item.title, item.amount.toLong(), item.sku)
                        payInvoice(
                            invoice,
                            KinAccount.Id(response.body()!!.paymentAddress)
                        )
                    }
                }

                override fun onFailure(call: Call<ResponseKinPurchase>, t: Throwable) {
                    if (kinPurchaseListener != null) {
                        kinPurchaseListener?.onResult(false, t.message!!)
                    }
                    trackKinPurchaseError(t.message!!, kinWalletAddress!!, "", "ticket")
                }

            })
    }

    /**
     * Counts delayed retries per transaction id so that each transaction has its own limit.
     */
    private val transactionIdsRetry = HashMap<String, Int>()
    /**
     * Registers a completed tip with the backend. Only HTTP 200 counts as success, and any other
     * status schedules a delayed retry.
     */
    fun retryRegisterTransaction(requestRegisterTransaction: RequestRegisterTransaction) {
        APIRequestController.getInstance(applicationContext)
            .registerTransaction(requestRegisterTransaction, object : Callback<JWTOfferResponse> {
                override fun onResponse(
                    call: Call<JWTOfferResponse>,
                    response: retrofit2.Response<JWTOfferResponse>
                ) {
                    if (response.code() == 200) {
                        LogManager.log(
                            TAG,
                            "KIN - retryRegisterTransaction SUCCESS"
                        )
                        kinTipListener?.onResult(true)
                    } else {
                        // Retry every 3 seconds, giving up after 10 attempts per transaction
                        Handler().postDelayed({
                            // The first failure finds no entry and stores 1. Each later failure
                            // reads the stored count and stores that value plus one, so time runs
                            // 1, 1, 2, 3 and so on. The request is sent again until a failure
                            // reads 10.
                            var time = 1
                            transactionIdsRetry[requestRegisterTransaction.transactionId]?.let {
                                time = it
                                transactionIdsRetry[requestRegisterTransaction.transactionId] =
                                    time + 1
                            } ?: kotlin.run {
                                transactionIdsRetry[requestRegisterTransaction.transactionId] =
                                    time
                            }
                            // Once the limit is hit, the error is recorded with the transaction id
                            // and recipient uid, and the tip ends with false.
                            if (time < 10) {
                                retryRegisterTransaction(requestRegisterTransaction)
                            } else {
                                trackKinTipError(
                                    "Retry registerTransaction api over 10 times still failed",
                                    kinWalletAddress!!,
                                    requestRegisterTransaction.transactionId,
                                    "Mighty API",
                                    requestRegisterTransaction.recipientUid
                                )
                                kinTipListener?.onResult(false)
                            }
                        }, 3000)
                    }
                }

                // A transport failure ends the tip with false at once; only non-200 responses are
                // retried.
                override fun onFailure(call: Call<JWTOfferResponse>, t: Throwable) {
                    kinTipListener?.onResult(false)
                }

            })
    }

    /**
     * Sets Crashlytics keys, then records a Throwable carrying the message. A signed-out user
     * makes currentUser!! throw, and the catch turns that into a log entry, so nothing is recorded
     * in that case.
     */
    private fun trackKinStartError(error: String, walletAddress: String) {
        LogManager.log(TAG, "trackKinStartError - $error")
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("issueName", "Kin Start Error")
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Username",
                FirebaseAuth.getInstance().currentUser!!.displayName ?: ""
            )
            FirebaseCrashlytics.getInstance().setCustomKey("Error Message", error)
            if (!TextUtils.isEmpty(walletAddress)) {
                FirebaseCrashlytics.getInstance().setCustomKey("User Wallet", walletAddress)
            }
            FirebaseCrashlytics.getInstance().recordException(Throwable(error))
        } catch (exception: Exception) {
            LogManager.log(exception)
        }
    }

    /**
     * Same recording pattern, but each optional key is set only when its value is non-empty. The
     * last argument is stored under "recipientUid"; callers pass either the recipient's
     * stellarAddress or their uid.
     */
    fun trackKinTipError(
        error: String,
        walletAddress: String,
        transactionId: String,
        errorFrom: String,
        userWallet: String
    ) {
        LogManager.log(TAG, "trackKinTipError - $error")
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("issueName", "Kin Tip Error")
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Username",
                FirebaseAuth.getInstance().currentUser!!.displayName ?: ""
            )
            FirebaseCrashlytics.getInstance().setCustomKey("Error Message", error)
            if (!TextUtils.isEmpty(walletAddress)) {
                FirebaseCrashlytics.getInstance().setCustomKey("User Wallet", walletAddress)
            }
            if (!TextUtils.isEmpty(transactionId)) {
                FirebaseCrashlytics.getInstance().setCustomKey("Kin Transaction", transactionId)
            }
            if (!TextUtils.isEmpty(errorFrom)){
                FirebaseCrashlytics.getInstance().setCustomKey("Error from", errorFrom)
            }
            if (!TextUtils.isEmpty(userWallet)) {
                FirebaseCrashlytics.getInstance().setCustomKey("recipientUid", userWallet)
            }
            FirebaseCrashlytics.getInstance().recordException(Throwable(error))
        } catch (exception: Exception) {
            LogManager.log(exception)
        }
    }

    /**
     * Records a purchase failure; the "Purchase Item" key is always set, while the wallet and
     * transaction keys are set only when non-empty.
     */
    private fun trackKinPurchaseError(
        error: String,
        walletAddress: String,
        transactionId: String,
        item: String
    ) {
        LogManager.log(TAG, "trackKinPurchaseError - $error")
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("issueName", "Kin Purchase Error")
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Username",
                FirebaseAuth.getInstance().currentUser!!.displayName ?: ""
            )

            FirebaseCrashlytics.getInstance().setCustomKey("Error Message", error)
            if (!TextUtils.isEmpty(walletAddress)) {
                FirebaseCrashlytics.getInstance().setCustomKey("User Wallet", walletAddress)
            }
            if (!TextUtils.isEmpty(transactionId)) {
                FirebaseCrashlytics.getInstance().setCustomKey("Kin Transaction", transactionId)
            }
            FirebaseCrashlytics.getInstance().setCustomKey("Purchase Item", item)
            FirebaseCrashlytics.getInstance().recordException(Throwable(error))
        } catch (exception: Exception) {
            LogManager.log(exception)
        }
    }

    /**
     * Receives the balance in whole Kin, or the -1 and -2 values described on kinAmount.
     */
    interface KinBalanceListener {
        fun onChanged(amount: Int)
    }

    /**
     * Called with true after the account fetch succeeds and false when it is rejected.
     */
    interface KinAccountListener {
        fun onCreated(success: Boolean)
    }

    /**
     * Within the tip flow, each sendKin(user) call signals onStart once, and every path through
     * lookup, payment and registration ends in exactly one onResult call.
     */
    interface KinTipListener {
        fun onStart()
        fun onResult(success: Boolean)
    }

    /**
     * onResult carries an empty message on success and the error message on failure.
     */
    interface KinPurchaseListener {
        fun onStart()
        fun onResult(success: Boolean, error: String)
    }
}
