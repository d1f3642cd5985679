/*
 * A lobby carousel card that shows one table: its title, a game icon, up to six participant
 * avatars and a comma-separated list of participant names. The host must call setListener before
 * the view is created and bindData before onStart, because onViewCreated and onStart dereference
 * listener and gatheringModel with !!. setGame only stores the icon URL, which is used on the next
 * render. Both bindData and onStart go through showData, which draws only once binding exists, so
 * a table bound before inflation is rendered when the fragment starts. showData passes the table's
 * active users to bindStageUsers, which loads their avatars, blanks the unused slots and fills in
 * the names.
 */
package com.zalrora.android.views.lobby.carousel.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalrora.android.R
import com.zalrora.android.constains.Contains
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentTableBinding
import com.zalrora.android.models.UserModel
import com.zalrora.android.models.lobby.TableModel
import com.zalrora.android.utilities.LogManager
import com.zalrora.android.utilities.Utils

class TableFragment : BaseFragment() {

    private var binding: FragmentTableBinding? = null
    var isCheckGameAttribute: Boolean = false
    /**
     * Read only in onViewCreated, so it must be set before the view exists. True makes both
     * background and gradient INVISIBLE, and false makes both VISIBLE, so the two views always
     * toggle together.
     */
    var hideBackground: Boolean = false
    /**
     * The table on display. Only bindData sets it, and the title, the avatars and the join
     * callback all read it.
     */
    private var gatheringModel: TableModel? = null
    private var iconUrl: String? = null
    private var listener: PageListener? = null
    /**
     * True from onPause until the next onResume.
     */
    private var isInBackground = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attach leaves attaching the root to the fragment machinery, while the
        // container still supplies layout params.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_table, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            background.visibility = if (hideBackground) View.INVISIBLE else View.VISIBLE
            gradient.visibility = if (!hideBackground) View.VISIBLE else View.INVISIBLE
            // Runs each time the view is created, before the join click handler exists, and throws
            // if setListener was not called first.
            listener!!.onStart()
            // Clips the background's drawing to its outline, so a shaped background drawable also
            // trims the image inside it.
            background.clipToOutline = true
            txtAction.setOnClickListener {
                // Reads gatheringModel when tapped, so a later bindData changes which table is
                // joined without re-registering the handler.
                listener!!.onJoin(gatheringModel!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        LogManager.log(TAG, "onStart ${gatheringModel!!.title}")
        // Renders again on every start; this covers a table bound while binding was still null.
        showData()
    }


    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    fun setGame(iconUrl: String) {
        this.iconUrl = iconUrl
    }


    /**
     * Renders at once if the view exists; otherwise showData finds a null binding and onStart
     * draws later.
     */
    fun bindData(gatheringModel: TableModel) {
        this.gatheringModel = gatheringModel
        LogManager.log(TAG, "bindData ${gatheringModel.title}")
        showData()
    }

    private fun showData() {
        try {
            // Before onCreateView nothing is drawn. Any exception inside the block is dropped, so
            // the card keeps whatever was set before the failure.
            binding?.let { binding ->
                binding.txtTable.text =
                    gatheringModel!!.title

                // mContext comes from BaseFragment. The launcher icon stands in while loading and
                // on failure.
                Glide.with(mContext!!)
                    .load(iconUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    )
                    .into(binding.icGame)

                LogManager.log(
                    TAG,
                    "showData ${gatheringModel!!.title}"
                )
                // Passes the model's own id, so the id check at the top of bindStageUsers always
                // passes on this path.
                bindStageUsers(
                    gatheringModel!!.activeUsers,
                    gatheringModel!!.id
                )
            }
        } catch (e: Exception) {}
    }


    private fun bindStageUsers(users: ArrayList<UserModel>?, id: String) {
        // Ids are compared ignoring case; on a mismatch no view is touched.
        if (!gatheringModel!!.id.equals(id, true)) return
        if (users != null && users.size > 0) {
            LogManager.log(
                TAG,
                "bindStageUsers ${users.size} -> ${gatheringModel!!.title}"
            )
            // Indices 0 to 5 map to avatar slots 1 to 6. A seventh or later user matches no branch
            // and gets no avatar, but still appears in the name list.
            for (i in users.indices) {
                // Catching per user means one failed avatar, such as a null profileUser, does not
                // stop the remaining users from loading.
                try {
                    when (i) {
                        0 -> {
                            binding!!.imgAvatar1.visibility = View.VISIBLE
                            Glide.with(mContext!!)
                                .load(
                                    Utils.cdnImageURL(
                                        users[i].profileUser!!.photoURL,
                                        Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL,
                                        "fill", "auto"
                                    )
                                )
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                )
                                .into(binding!!.imgAvatar1)
                        }
                        1 -> {
                            binding!!.imgAvatar2.visibility = View.VISIBLE
                            Glide.with(mContext!!)
                                .load(
                                    Utils.cdnImageURL(
                                        users[i].profileUser!!.photoURL,
                                        Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL,
                                        "fill", "auto"
                                    )
                                )
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                )
                                .into(binding!!.imgAvatar2)
                        }
                        2 -> {
                            binding!!.imgAvatar3.visibility = View.VISIBLE
                            Glide.with(mContext!!)
                                .load(
                                    Utils.cdnImageURL(
                                        users[i].profileUser!!.photoURL,
                                        Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL,
                                        "fill", "auto"
                                    )
                                )
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                )
                                .into(binding!!.imgAvatar3)
                        }
                        3 -> {
                            binding!!.imgAvatar4.visibility = View.VISIBLE
                            Glide.with(mContext!!)
                                .load(
                                    Utils.cdnImageURL(
                                        users[i].profileUser!!.photoURL,
                                        Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL,
                                        "fill", "auto"
                                    )
                                )
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                )
                                .into(binding!!.imgAvatar4)
                        }
                        4 -> {
                            binding!!.imgAvatar5.visibility = View.VISIBLE
                            Glide.with(mContext!!)
                                .load(
                                    Utils.cdnImageURL(
                                        users[i].profileUser!!.photoURL,
                                        Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL,
                                        "fill", "auto"
                                    )
                                )
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                )
                                .into(binding!!.imgAvatar5)
                        }
                        5 -> {
                            binding!!.imgAvatar6.visibility = View.VISIBLE
                            Glide.with(mContext!!)
                                .load(
                                    Utils.cdnImageURL(
                                        users[i].profileUser!!.photoURL,
                                        Contains.IMAGE_SIZE_SMALL, Contains.IMAGE_SIZE_SMALL,
                                        "fill", "auto"
                                    )
                                )
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.fake_user_icon).error(R.mipmap.fake_user_icon)
                                )
                                .into(binding!!.imgAvatar6)
                        }
                    }
                } catch (e: Exception) {

                }
                // Writes the names of every user in the list, not only the six with avatars.
                showNames(users)
            }
            if (users.size < 6) {
                // Slot numbers here are 1-based. With 4 users, i runs from 5 to 6, so slots 5 and
                // 6 get the empty-seat image. With 6 or more users this loop is skipped.
                for (i in (users.size + 1)..6) {
                    when (i) {
                        1 -> binding!!.imgAvatar1.setImageResource(R.mipmap.bg_empty_user)
                        2 -> binding!!.imgAvatar2.setImageResource(R.mipmap.bg_empty_user)
                        3 -> binding!!.imgAvatar3.setImageResource(R.mipmap.bg_empty_user)
                        4 -> binding!!.imgAvatar4.setImageResource(R.mipmap.bg_empty_user)
                        5 -> binding!!.imgAvatar5.setImageResource(R.mipmap.bg_empty_user)
                        6 -> binding!!.imgAvatar6.setImageResource(R.mipmap.bg_empty_user)
                    }
                }
            }
        } else {
            // A null or empty list resets all six slots to the empty-seat image and clears the
            // names. Nothing happens before the view exists.
            binding?.apply {
                imgAvatar1.setImageResource(R.mipmap.bg_empty_user)
                imgAvatar2.setImageResource(R.mipmap.bg_empty_user)
                imgAvatar3.setImageResource(R.mipmap.bg_empty_user)
                imgAvatar4.setImageResource(R.mipmap.bg_empty_user)
                imgAvatar5.setImageResource(R.mipmap.bg_empty_user)
                imgAvatar6.setImageResource(R.mipmap.bg_empty_user)
                txtUsers.text = ""
            }
        }
    }

    private fun showNames(users: ArrayList<UserModel>) {
        val s = StringBuilder()
        // The separator goes before every name but the last, so users named A and B give "A, B". A
        // null profileUser throws here, and the exception is caught by showData's try.
        for ((index, user) in users.withIndex()) {
            s.append(user.profileUser!!.displayName)
            if (index < users.size - 1)
                s.append(", ")
        }
        binding!!.txtUsers.text = s.toString()
    }


    /**
     * onStart is fired from onViewCreated, and onJoin fires when txtAction is tapped, carrying the
     * bound table.
     */
    interface PageListener {
        fun onStart()
        fun onJoin(stage: TableModel)
    }

    companion object {
        fun newInstance(): TableFragment {
            // The arguments bundle is left empty. The listener, the icon URL, the table and the
            // flags all arrive through setters after construction.
            val args = Bundle()
            val fragment = TableFragment()

            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        LogManager.log(TAG, "onResume")
        // Cleared when the fragment becomes interactive again.
        isInBackground = false
    }

    override fun onPause() {
        super.onPause()
        LogManager.log(TAG, "onPause")
        // Set as soon as the fragment leaves the foreground.
        isInBackground = true
    }


}
