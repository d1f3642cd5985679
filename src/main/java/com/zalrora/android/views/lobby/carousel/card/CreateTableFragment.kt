/*
 * Shows a lobby carousel card with a game's name and icon and a create button that forwards clicks
 * to the listener. The listener must be set before the view is created and started, because the
 * click handler and onStart call it through a non-null assertion. setStatus decides whether the
 * button shows. Both setters do nothing, without error, if the view is not yet inflated.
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
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentCreateTableBinding

class CreateTableFragment : BaseFragment() {
    private var listener: PageListener? = null
    companion object {
        /**
         * Builds the fragment with an empty argument bundle.
         */
        fun newInstance(): CreateTableFragment {
            val args = Bundle()
            val fragment = CreateTableFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: FragmentCreateTableBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_create_table, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.btnCreate.setOnClickListener {
            listener!!.onCreate()
        }
    }

    override fun onStart() {
        super.onStart()
        listener!!.onStart()
        // Clips the background to its outline shape each time the card starts.
        binding!!.background.clipToOutline = true
    }

    fun setListener(listener: PageListener) {
        this.listener = listener
    }

    interface PageListener {
        fun onCreate()
        fun onStart()
    }

    /**
     * Shows the placeholder icon while loading and on failure, and ignores any exception, such as
     * a null binding before inflation.
     */
    fun setGame(name: String, iconUrl: String) {
        try {
            binding!!.txtGame.text = name
            Glide.with(mContext!!).load(iconUrl).apply(
                RequestOptions()
                    .placeholder(R.mipmap.fake_user_icon)
                    .error(R.mipmap.fake_user_icon)
            )
                .into(binding!!.icGame)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Only a phase equal to "started", ignoring case, shows the button. "winding_down" and every
     * other value hide it with GONE, so it takes no layout space.
     */
    fun setStatus(phase: String) {
        try {
            if (phase.equals("started",true)) {
                binding!!.btnCreate.visibility = View.VISIBLE
            } else if (phase.equals("winding_down",true)) {
                binding!!.btnCreate.visibility = View.GONE
            } else {
                binding!!.btnCreate.visibility = View.GONE
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
