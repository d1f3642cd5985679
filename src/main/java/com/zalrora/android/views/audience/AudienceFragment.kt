/*
 * Shows the people of one gathering in three views: a four-column grid of users who are present, a
 * list of friends who are not here that can be shown more or less, and a search list that replaces
 * both while the search field has focus. The view model fetches and holds the data. The fragment
 * observes its toastEvent, loadMoreEvent, friendListEvent and searchEvent streams and draws what
 * they send. The host pushes the presence list, stage items and Agora data through the public
 * methods, and page visibility from setMenuVisibility decides when the grid is filled. Clicks go
 * back to the host through listener, and join first asks the server which gathering the friend is
 * in.
 */
package com.zalrora.android.views.audience

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.UserInsideGatheringQuery
import com.zalrora.android.beta.dev.component.audience.AudienceInteractInterface
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentAudienceBinding
import com.zalrora.android.models.PresenceUserModel
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.ingame.StageItemModel
import com.zalrora.android.models.livedata.StateData
import com.zalrora.android.utilities.CustomGridLayoutManager
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.agoramanager.AgoraAudioVideoModal
import com.zalrora.android.utilities.apollo.ApolloController
import com.zalrora.android.viewmodels.audience.AudienceViewModel
import com.zalrora.android.views.main.friends.adapters.FriendsAdapter

import java.util.ArrayList
import java.util.HashMap

class AudienceFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every method that touches a view depends on that having run, since
     * a lateinit read before then throws.
     */
    private lateinit var binding: FragmentAudienceBinding
    /**
     * Created in onActivityCreated; setAudiences, refreshNotHereList, onResume and onPause
     * dereference it with !!, so they need that step to have happened.
     */
    private var mViewModel: AudienceViewModel? = null

    /**
     * Set only by newInstance and not put in the arguments bundle, which stays empty;
     * onActivityCreated copies it into the view model.
     */
    private var gatheringId: String? = null

    /**
     * Grid adapter for present users; it stays null until onActivityCreated, which is why the
     * update methods below check it first.
     */
    private var hereAdapter: AudienceAdapter? = null
    /**
     * Built on the first non-empty friendListEvent and reused for every later one.
     */
    var notHereAdapter: FriendsAdapter? = null
    /**
     * Built on the first searchEvent; later events only ask it to redraw.
     */
    var searchAdapter: FriendsAdapter? = null

    /**
     * Every click handler reads it with !!, so it must be set, as newInstance does.
     */
    var listener: AudienceInteractInterface? = null

    /**
     * Becomes true only after the first successful displayAudiences. Before that,
     * setMenuVisibility triggers the display; afterwards setAudiences does, and so does
     * setMenuVisibility when the page becomes visible.
     */
    private var initial = false
    /**
     * Holds the last value given to setMenuVisibility; displayAudiences fills the grid only while
     * it is true.
     */
    private var isUIVisible = false

    companion object {
        /**
         * The Bundle carries nothing; both values are written straight to the new instance's
         * fields.
         */
        fun newInstance(gatheringId: String,messageInterface: AudienceInteractInterface): AudienceFragment {
            val args = Bundle()

            val fragment = AudienceFragment()
            fragment.arguments = args
            fragment.gatheringId = gatheringId
            fragment.listener = messageInterface
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_audience, container, false
        )
        binding.swipeContainer.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // Four columns, scrolling vertically, in the order the adapter supplies.
        binding.recyclerView.layoutManager = CustomGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every cell gets spacing only on its right and bottom, so the first column and
                // first row sit flush with the edges; if audience_padding resolves to 8px, each
                // cell is outset by 8px right and 8px below.
                val borderSpacing = resources.getDimensionPixelSize(R.dimen.audience_padding)
                outRect.set(0, 0, borderSpacing, borderSpacing)
            }
        })

        binding.listNotHere.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.listSearch.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the same view model survives configuration changes for as
        // long as the fragment lives.
        mViewModel = ViewModelProvider(this).get(AudienceViewModel::class.java)
        mViewModel!!.context = this.mContext
        mViewModel!!.gatheringId = gatheringId

        // Assumes a signed-in Firebase user; with none, the !! throws here.
        mViewModel!!.userId = FirebaseAuth.getInstance().currentUser!!.uid

        // LOADING and COMPLETE open and close the progress dialog, and SUCCESS shows the data text
        // in a snackbar. ERROR shows an alert only for a non-empty message but always stops the
        // swipe spinner. Any other status is ignored.
        mViewModel!!.toastEvent.observe(viewLifecycleOwner, object : Observer<StateData<String?>> {
            override fun onChanged(stateData: StateData<String?>) {
                when (stateData.status) {
                    StateData.DataStatus.LOADING -> showProgressDialog()
                    StateData.DataStatus.COMPLETE -> hideProgressDialog()
                    StateData.DataStatus.SUCCESS -> {
                        Snackbar.make(binding.root!!, stateData.data!!, Snackbar.LENGTH_LONG).show()
                    }
                    StateData.DataStatus.ERROR -> {
                        if (!TextUtils.isEmpty(stateData.error)) {
                            showAlertDialog(stateData.error)
                        }
                        binding.swipeContainer.isRefreshing = false
                    }
                    else -> {}
                }
            }
        })

        // Codes from the view model: 0 hides the button, 1 shows it as "show less", and 2 shows it
        // as "show more". Null or any other value leaves the button as it was.
        mViewModel!!.loadMoreEvent.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(value: Int?) {
                if (value != null && value == 0) {
                    binding.btnShowAction.visibility = View.GONE
                } else if (value != null && value == 1) {
                    binding.btnShowAction.visibility = View.VISIBLE
                    binding.btnShowAction.setText(R.string.show_less)
                } else if (value != null && value == 2) {
                    binding.btnShowAction.visibility = View.VISIBLE
                    binding.btnShowAction.setText(R.string.show_more)
                }
            }
        })

        // Each delivery ends both the swipe refresh and the load-more spinner. A non-empty list
        // replaces the adapter's rows. An empty list only hides listNotHere, and the adapter keeps
        // its old rows.
        mViewModel!!.friendListEvent.observe(viewLifecycleOwner, object : Observer<ArrayList<UserModel>> {
            override fun onChanged(value: java.util.ArrayList<UserModel>) {
                binding.swipeContainer.isRefreshing = false
                binding.progressBarShowAction.visibility = View.GONE
                LogManager.log(TAG, "Display Not Here : " + value.size)
                if (value.size > 0) {
                    binding.listNotHere.visibility = View.VISIBLE
                    if (notHereAdapter == null) {
                        notHereAdapter = FriendsAdapter(mContext, object : FriendsAdapter.ItemInteractListener {
                            override fun onAvatarClick(userModel: UserModel) {
                                listener!!.onAvatarClick(userModel)
                            }

                            override fun onJoinClick(userId: String, gatheringId: String) {
                                join(userId, gatheringId)
                            }

                            override fun onWaveClick(userModel: UserModel) {
                                // Waving only shows a snackbar with the friend's username; nothing
                                // is sent from here.
                                Snackbar.make(binding.root!!, context!!.getString(R.string.f_wave_friend, userModel.profileUser.username), Snackbar.LENGTH_LONG).show()
                            }

                        })
                        binding.listNotHere.adapter = notHereAdapter
                    }
                    notHereAdapter!!.setNewData(value)
                } else {
                    binding.listNotHere.visibility = View.GONE
                }
            }
        })

        // Pulling to refresh goes through refreshNotHereList, so wave state is cleared before the
        // list reloads.
        binding.swipeContainer.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                refreshNotHereList()
            }

        })

        // The button is hidden and the spinner shown before checking the lock. While
        // lockButtonShowMore is true, a click starts no request, and the spinner stays until the
        // next friendListEvent hides it. isFullList picks between fetching more (getFriends) and
        // reloading (refreshGetFriendList).
        binding.btnShowAction.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                binding.btnShowAction.visibility = View.GONE
                binding.progressBarShowAction.visibility = View.VISIBLE
                if (!mViewModel!!.lockButtonShowMore) {
                    mViewModel!!.lockButtonShowMore = true
                    if (!mViewModel!!.isFullList) {
                        mViewModel!!.getFriends()
                    } else {
                        mViewModel!!.refreshGetFriendList()
                    }
                }
            }

        })

        // Only the first event hands a list to the adapter. Later values are not passed in;
        // notifyDataSetChanged just redraws whatever list the adapter was built with.
        mViewModel!!.searchEvent.observe(viewLifecycleOwner, object : Observer<ArrayList<UserModel>> {
            override fun onChanged(value: java.util.ArrayList<UserModel>?) {
                if (searchAdapter == null) {
                    searchAdapter = FriendsAdapter(mContext, value, object : FriendsAdapter.ItemInteractListener {
                        override fun onAvatarClick(userModel: UserModel) {
                            listener!!.onAvatarClick(userModel)
                        }

                        override fun onJoinClick(userId: String, gatheringId: String) {
                            join(userId, gatheringId)
                        }

                        override fun onWaveClick(userModel: UserModel) {
                            Snackbar.make(binding.root!!, context!!.getString(R.string.f_wave_friend, userModel.profileUser.username), Snackbar.LENGTH_LONG).show()
                        }
                    })
                    binding.listSearch.adapter = searchAdapter
                } else {
                    searchAdapter!!.notifyDataSetChanged()
                }
            }
        })

        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Every change that leaves text resets the paging index to 0, empties the previous
            // results and redraws, so stale rows disappear before searchFriends runs with the new
            // query. Emptying the field swaps back to the regular font and resets the same state,
            // but it does not hide the search list; focus controls that.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    binding.edtSearch.setCustomFont(mContext!!, "ProximaNova-Black.otf")
                    mViewModel!!.search = s.toString()
                    mViewModel!!.indexSearch = 0
                    mViewModel!!.searchResult.clear()
                    if (searchAdapter != null) {
                        searchAdapter!!.notifyDataSetChanged()
                    }
                    mViewModel!!.searchFriends(mViewModel!!.search)

                    binding.btnCancel.visibility = View.VISIBLE
                    // Forces the search list to show even if the field already had focus, because
                    // the focus listener fires only on a change.
                    setSearchUIVisible(true)
                    binding.viewSearch.setBackgroundResource(R.drawable.bg_corner_4_stroke_tertiary_02)
                } else {
                    binding.edtSearch.setCustomFont(mContext!!, "ProximaNova.otf")
                    mViewModel!!.search = ""
                    mViewModel!!.indexSearch = 0
                    mViewModel!!.searchResult.clear()
                    if (searchAdapter != null) {
                        searchAdapter!!.notifyDataSetChanged()
                    }
                    binding.viewSearch.setBackgroundResource(R.drawable.bg_corner_4_neutral_08)
                }
            }

        })

        // setText("") already runs the empty branch of onTextChanged. After the keyboard closes,
        // clearFocus drops focus because the field is now empty, and the focus listener then swaps
        // the audience container back in.
        binding.btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.edtSearch.setText("")
                Utils.hideSoftKeyboard(mContext, binding.edtSearch)
                binding.btnCancel.visibility = View.GONE
                mViewModel!!.search = ""
                mViewModel!!.indexSearch = 0
                mViewModel!!.searchResult.clear()
                if (searchAdapter != null) {
                    searchAdapter!!.notifyDataSetChanged()
                }
                clearFocus()
            }
        })

        // Focus alone decides which of the search list and the audience container is visible.
        binding.edtSearch.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setSearchUIVisible(hasFocus)
            }

        })

        // Tapping a present user goes straight to the host with its PresenceUserModel.
        hereAdapter = AudienceAdapter(mContext, object : AudienceAdapter.AudienceInteractListener{
            override fun onClickItem(model: PresenceUserModel) {
                listener!!.onItemClick(model)
            }
        })
        binding.recyclerView.adapter = hereAdapter
        // The page may already be the visible one (setMenuVisibility came before hereAdapter existed).
        displayAudiences()
        // Starts the first load of the not-here list; its result arrives through friendListEvent.
        mViewModel!!.getFriends()
    }

    /**
     * If the user is already inside gatherings, the first one is joined; otherwise the given
     * gatheringId is used. A null user or null insideGatherings joins nothing, and a failure hides
     * the dialog and shows an alert.
     */
    fun join(userId: String, gatheringId: String) {
        this.showProgressDialog()
        ApolloController.getInstance(mContext).getUserInGathering(userId, object : ApolloCall.Callback<UserInsideGatheringQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                hideProgressDialog()
                showAlertDialog("Whoops, something went wrong. Please try back in a bit")
            }

            override fun onResponse(response: Response<UserInsideGatheringQuery.Data>) {
                hideProgressDialog()
                if (response.data?.user != null && response.data!!.user!!.insideGatherings != null) {
                    // Example: if the friend is inside gatherings [A, B], A is joined, whatever
                    // gatheringId the caller passed.
                    if (!response.data!!.user!!.insideGatherings.isEmpty()) {
                        listener!!.joinPopin(response.data!!.user!!.insideGatherings[0].id!!)
                    } else {
                        listener!!.joinPopin(gatheringId)
                    }
                }
            }
        })
    }

    /**
     * The list is always stored in the view model, so a deferred display loses nothing;
     * displayAudiences later reads mViewModel.hereList rather than this argument.
     */
    fun setAudiences(audienceUsers: ArrayList<PresenceUserModel>) {
        LogManager.log(TAG, "setAudiences " + audienceUsers.size)
        mViewModel!!.setAudienceList(audienceUsers)
        if (initial) {
            displayAudiences()
        }
    }

    /**
     * The view model keeps the list when this returns early: until hereAdapter exists and while
     * the page is not visible.
     */
    private fun displayAudiences() {
        // Both conditions must hold; on success the loading indicator is hidden and initial
        // becomes true, which switches later updates over to setAudiences.
        if (hereAdapter != null && isUIVisible) {
            LogManager.log(TAG, "displayAudiences " + mViewModel!!.hereList.size)
            binding.progressHere.visibility = View.GONE
            hereAdapter!!.setNewData(mViewModel!!.hereList)
            initial = true
        } else {
            LogManager.log(TAG, "NOT displayAudiences " + (hereAdapter != null).toString() + " - " + isUIVisible)
        }
    }

    /**
     * Does nothing until hereAdapter exists; stage data sent earlier is dropped, not stored.
     */
    fun updateOnStageList(stageItems: HashMap<String, StageItemModel>) {
        if (hereAdapter != null) {
            hereAdapter!!.setOnStageList(stageItems)
        }
    }

    /**
     * Same guard as above: Agora data passed before onActivityCreated is discarded.
     */
    fun updateAgoraUserData(videosData: HashMap<String, AgoraAudioVideoModal>) {
        if (hereAdapter != null) {
            hereAdapter!!.setAgoraUserData(videosData)
        }
    }

    /**
     * Asks the adapter to redraw what it shows for this uid; with no adapter yet, the call is
     * ignored.
     */
    fun notifyAgoraUserDataChange(uid: String) {
        if (hereAdapter != null) {
            hereAdapter!!.notifyAgoraUserDataChange(uid)
        }
    }

    /**
     * No-op until the first non-empty friend list has built notHereAdapter.
     */
    private fun clearWaveList() {
        if (notHereAdapter != null) {
            notHereAdapter!!.clearWaveList()
        }
    }

    /**
     * Called by the swipe listener and open to the host. The wave list is cleared before the
     * reload so the reloaded rows start without it.
     */
    fun refreshNotHereList() {
        LogManager.log(TAG, "refreshNotHereList")
        clearWaveList()
        mViewModel!!.refreshGetFriendList()
    }

    /**
     * The two views always swap as a pair, so exactly one of the search list and the audience
     * container is visible after each call.
     */
    fun setSearchUIVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.listSearch.visibility = View.VISIBLE
            binding.containerAudience.visibility = View.GONE
        } else {
            binding.listSearch.visibility = View.GONE
            binding.containerAudience.visibility = View.VISIBLE
        }
    }

    /**
     * Emptying the field runs the empty branch of onTextChanged. Any exception is swallowed, for
     * example the lateinit binding being read before onCreateView.
     */
    fun clearSearch() {
        try {
            Utils.hideSoftKeyboard(mContext, binding.edtSearch)
            binding.edtSearch.setText("")
        } catch (ignored: Exception) {
        }
    }

    fun hideSearchBar() {
        try {
            // Scroll positions below 25dp jump to 50dp; a view already scrolled 25dp or more is
            // left where it is.
            if (binding.scrollView.getScrollY() < Utils.convertDpIntoPx(mContext, 25F)) {
                binding.scrollView.scrollTo(0, Utils.convertDpIntoPx(mContext, 50F))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Focus is kept while the field has text, so a typed query keeps the search list visible.
     */
    fun clearFocus() {
        try {
            if (TextUtils.isEmpty(binding.edtSearch.getText())) {
                binding.edtSearch.clearFocus()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Wave state in the not-here list is cleared on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        mViewModel!!.onResume()

        clearWaveList()
    }

    override fun onPause() {
        super.onPause()
        mViewModel!!.onPause()
    }

    /**
     * isUIVisible is set before displayAudiences runs so that the call sees the new value. Until
     * the first successful display, every visibility change tries again. After that, only becoming
     * visible redraws, and hiding the page leaves the grid as it was. For example,
     * setMenuVisibility(true) before onActivityCreated only logs, because hereAdapter is still
     * null.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        LogManager.log(TAG, "menuVisible: " + menuVisible)
        isUIVisible = menuVisible
        if (!initial || menuVisible) {
            displayAudiences()
        }
    }


}
