package com.zalrora.android.views.lobby

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.QueryEventFollowersQuery
import com.zalrora.android.QueryUserQuery
import com.zalrora.android.R
import com.zalrora.android.constains.GatheringActionEnum
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.dev.databinding.ActivityLobbyBinding
import com.zalrora.android.models.ProfileUser
import com.zalrora.android.models.UserModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils
import com.zalrora.android.utilities.apollo.ApolloController
import com.zalrora.android.utilities.manager.EventDataManager
import com.zalrora.android.utilities.manager.UserManager
import com.zalrora.android.utilities.socketmanager.SocketDataManager
import com.zalrora.android.viewmodels.lobby.LobbyViewModel
import com.zalrora.android.views.customviews.CurvedLayoutManager
import com.zalrora.android.views.lobby.adapter.ScreenSlidePagerAdapter
import com.zalrora.android.views.lobby.adapter.SubscriberAdapter
import com.zalrora.android.views.lobby.carousel.card.CountDownFragment
import com.zalrora.android.views.lobby.carousel.card.CreateTableFragment
import com.zalrora.android.views.lobby.carousel.card.LeaderBoardFragment
import com.zalrora.android.views.lobby.carousel.card.LiveGameFragment
import com.zalrora.android.views.lobby.carousel.card.MatchMakingFragment
import com.zalrora.android.views.lobby.carousel.card.ScoreFragment
import com.zalrora.android.views.lobby.carousel.card.TableFragment

class LobbyActivity : BaseActivity() {

    private lateinit var viewModel: LobbyViewModel
    private var binding: ActivityLobbyBinding? = null
    private var subscriberAdapter: SubscriberAdapter? = null

    private var eventId: String? = null

    private val adapter = ScreenSlidePagerAdapter(this)
    private val scoreFragment = ScoreFragment()
    private val leaderBoardFragment = LeaderBoardFragment()
    private val liveGameFragment = LiveGameFragment()
    private var createTableFragment: CreateTableFragment? = null
    private var countDownFragment: CountDownFragment? = null
    private var matchMakingFragment: MatchMakingFragment? = null
    private var isCollapsed = false

    /**
     * The position of a fragment in this list is its page index in the carousel.
     */
    private var carouselFragments = ArrayList<Fragment>()

    private fun showNewIncomingMessage(incomingMessage: com.zalrora.android.models.chat.Message) {
        // Shown only while collapsed and when no banner is already visible. Messages arriving
        // during the 3-second display are not queued.
        if (binding!!.layNewComingMessage.container.visibility ==  View.GONE && isCollapsed) {
            binding!!.layNewComingMessage.txtMessage.text = incomingMessage.text
            // When the account is not attached it is fetched and stored on the message. The banner
            // text is set and shown before the avatar arrives.
            if (incomingMessage.account == null) {
                UserManager.getUserPublicData(context, incomingMessage.userId, object : ApolloCall.Callback<QueryUserQuery.Data?>() {
                    override fun onResponse(response: Response<QueryUserQuery.Data?>) {
                        incomingMessage.account = ProfileUser.fromApollo(response.data!!.user)
                        // Accounts whose display name contains "banned" fall through to the
                        // placeholder avatar.
                        if (incomingMessage.account != null && !incomingMessage.account.displayName.contains("banned")) {
                            try {
                                Glide.with(context!!)
                                        .load(Utils.cdnImageURL(incomingMessage.account.photoURL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                                        .apply(RequestOptions()
                                                .placeholder(R.mipmap.fake_user_icon)
                                                .error(R.mipmap.fake_user_icon))
                                        .into(binding!!.layNewComingMessage.imgAvatarLeft)
                            } catch (e: Exception) {
                            }
                            return
                        }
                        // missing or banned accounts get the placeholder avatar
                        binding!!.layNewComingMessage.imgAvatarLeft.setImageResource(R.mipmap.fake_user_icon)
                    }

                    // On failure the avatar view keeps whatever image it already had.
                    override fun onFailure(e: ApolloException) {
                    }
                })
            } else {
                try {
                    Glide.with(context!!)
                            .load(Utils.cdnImageURL(incomingMessage.account.photoURL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, com.zalrora.android.constains.Contains.IMAGE_SIZE_SMALL, "fill", "auto"))
                            .apply(RequestOptions()
                                    .placeholder(R.mipmap.fake_user_icon)
                                    .error(R.mipmap.fake_user_icon))
                            .into(binding!!.layNewComingMessage.imgAvatarLeft)
                } catch (e: Exception) {
                }
            }
            // Only showing is animated: a 1-second slide up from the bottom. Hiding after 3
            // seconds is immediate.
            val transition: Transition = Slide(Gravity.BOTTOM)
            transition.duration = 1000
            transition.addTarget(binding!!.layNewComingMessage.container)

            TransitionManager.beginDelayedTransition(binding!!.containerBottomBar, transition)
            binding!!.layNewComingMessage.container.visibility = View.VISIBLE
            // Handler() binds to the calling thread's looper, which must therefore have one.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    binding!!.layNewComingMessage.container.visibility = View.GONE
                }
            }, 3000)
        }
    }

    private fun initSubscriber() {
        binding!!.listSubscriber.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // the subscriber strip scrolls by itself, so touches are swallowed
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        binding!!.listSubscriber.layoutManager = CurvedLayoutManager(resources, Utils.getScreenWidth(this))
        subscriberAdapter = SubscriberAdapter(context)
        binding!!.listSubscriber.adapter = subscriberAdapter
        this.getSubscribers()
        autoScroll()
    }

    private fun getSubscribers() {
        if (!SocketDataManager.getInstance(this).isAppInBackground) {
            // Fetches only the first 50 followers (offset 0) and replaces the adapter data with
            // them on each poll.
            ApolloController.getInstance(context).queryEventFollowers(viewModel.eventId, 50, 0, object : ApolloCall.Callback<QueryEventFollowersQuery.Data?>() {
                override fun onResponse(response: Response<QueryEventFollowersQuery.Data?>) {
                    if (response.data != null) {
                        if (response.data!!.event != null) {
                            if (response.data!!.event!!.followers != null) {
                                LogManager.log(TAG, "queryEventFollowers " + response.data!!.event!!.followers.size)
                                val temp = ArrayList<UserModel>()
                                for (subscriber in response.data!!.event!!.followers) {
                                    // Each entry carries only the uid and photoURL.
                                    val account = UserModel()
                                    account.uid = subscriber.user!!.uid
                                    account.profileUser = ProfileUser()
                                    account.profileUser.photoURL = subscriber.user!!.public_.photoURL
                                    temp.add(account)
                                }
                                subscriberAdapter!!.setNewData(temp)
                            }
                        }
                    }
                }

                override fun onFailure(e: ApolloException) {
                    LogManager.log(e)
                }
            })
        }
        // The check repeats every 10 seconds for as long as the activity is not finishing. While
        // the app is in the background only the query is skipped, not the rescheduling, so polling
        // picks up again on return.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                if (!isFinishing) {
                    getSubscribers()
                }
            }
        }, 10000)
    }

    private fun autoScroll() {
        val myHandler = Handler(Looper.getMainLooper())
        // Scrolls 3px every 25ms, about 120px per second. The loop re-posts itself until the
        // activity is finishing.
        myHandler.postDelayed(object : Runnable {
            override fun run() {
                if (!isFinishing) {
                    binding!!.listSubscriber.scrollBy(3, 0)
                    myHandler.postDelayed(this, 25)
                }
            }
        }, 0)
    }

    fun initCarousel() {
        LogManager.log(TAG, "initCarousel")
        if (viewModel.checkUserPermission(GatheringActionEnum.createSubgathering)) {
            createTableFragment = CreateTableFragment.newInstance()
            carouselFragments.add(createTableFragment!!)
            this.createTableFragment!!.setListener(object : CreateTableFragment.PageListener {
                override fun onStart() {
                }

                override fun onCreate() {
                    viewModel.createSubGathering(viewModel.eventId)
                }
            })
        }
        // The countdown card and the matchmaking card never appear together. Countdown wins
        // whenever stateUIHint is "countdown", whatever matchmakingEnable says.
        if (viewModel.stateUIHint.equals("countdown", ignoreCase = true)) {
            countDownFragment = CountDownFragment()
            this.countDownFragment!!.setCountdownEndAt(viewModel.countdownEndAt)
            carouselFragments.add(this.countDownFragment!!)
            this.countDownFragment!!.setListener(object : CountDownFragment.PageListener {
                override fun onStart() {
                    countDownFragment!!.setGame(viewModel.activityName, viewModel.smallIconUrl)
                }
            })
        } else {
            if (viewModel.matchmakingEnable) {
                matchMakingFragment = MatchMakingFragment()
                matchMakingFragment!!.setName(viewModel.activityName)
                matchMakingFragment!!.setIconUrl(viewModel.smallIconUrl)
                matchMakingFragment!!.setPhase(viewModel.stateUIHint)
                carouselFragments.add(matchMakingFragment!!)
                this.initMatchMarkingCard()
            }
        }
        // The final order is: create table (optional), countdown or matchmaking (optional), score,
        // leaderboard, live game (optional). Score and leaderboard are always present.
        carouselFragments.add(scoreFragment)
        carouselFragments.add(leaderBoardFragment)
        // The live game card is added only in "LIST" mode. Its listener is still set below whether
        // or not the card is shown.
        if (viewModel.subGatheringViewMode.equals("LIST", ignoreCase = true)) {
            carouselFragments.add(liveGameFragment)
        }
        leaderBoardFragment.setListener(object : LeaderBoardFragment.PageListener {
            override fun onStart() {

            }

            override fun onExpand() {
                showDialogLeaderBoard()
            }
        })
        liveGameFragment.setItemListener(object : LiveGameFragment.ItemListener {
            override fun onStart() {

            }

            override fun onExpand() {
                showDialogLiveGame()
            }
        })

        adapter.setData(carouselFragments)
        // Keeps up to 3 cards on each side of the current one alive, so every card in a full
        // carousel stays created.
        binding!!.list.offscreenPageLimit = 3
        binding!!.list.adapter = adapter
        binding!!.list.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogManager.log(TAG, "Carousel onPageSelected $position")
                // Skips positions that fall outside carouselFragments.
                if (carouselFragments.size > position) {
                    // mustQuery is true only while the selected card is a LiveGameFragment or a
                    // TableFragment. Every other card sets it back to false.
                    EventDataManager.getInstance(context!!).mustQuery = carouselFragments[position] is LiveGameFragment || carouselFragments[position] is TableFragment
                    LogManager.log(TAG, "Carousel onPageSelected " + EventDataManager.getInstance(context!!).mustQuery)
                }
            }
        })

        val pageMarginPx =  resources.getDimensionPixelOffset(R.dimen.pageMargin).toFloat()
        val offsetPx =  resources.getDimensionPixelOffset(R.dimen.offset).toFloat()
        binding!!.list.setPageTransformer(object : ViewPager2.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                // pull neighbouring cards in so they peek from the sides
                page.translationX = position * -(2 * offsetPx + pageMarginPx)
            }
        })
        if (viewModel.checkUserPermission(GatheringActionEnum.createSubgathering)) {
            binding!!.list.setCurrentItem(1)
        }
    }

}
