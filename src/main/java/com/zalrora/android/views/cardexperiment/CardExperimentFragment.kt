/*
 * Shows a draggable ticket image and two avatar images loaded from the signed-in user's profile
 * photo. Touching the ticket starts a platform drag that uses the ticket image as the drag shadow,
 * then hides the ticket. The ticket stays hidden until resetCard is called. The binding is created
 * in onCreateView and read by onActivityCreated and resetCard, so those only work once the view
 * exists. Two string arguments go from newInstance through the arguments bundle and are read back
 * in onCreate.
 */
package com.zalrora.android.views.cardexperiment

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.dev.databinding.FragmentCardExperimentBinding

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [CardExperimentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CardExperimentFragment : BaseFragment() {
    /**
     * Read from the arguments bundle in onCreate; these stay null when no arguments were set or a
     * key is absent.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView and null before then; every !! access below relies on the view
     * having been created first.
     */
    private var binding: FragmentCardExperimentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentCardExperimentBinding>(
            inflater,
            R.layout.fragment_card_experiment,
            container,
            false
        )

        // Only ACTION_DOWN starts a drag, but the listener returns true for every event, so the
        // ticket consumes the whole touch gesture.
        binding!!.imgTicket.setOnTouchListener { view, motionEvent ->
            if(motionEvent.action == MotionEvent.ACTION_DOWN) {
                val data = ClipData.newPlainText("", "")
                val shadowBuilder = View.DragShadowBuilder(binding!!.imgTicket)
                // startDragAndDrop exists from API 24; older releases get the same arguments
                // through startDrag. The ticket view is passed as local state, so a drop handler
                // can get it back from the DragEvent.
                if (Build.VERSION.SDK_INT >= 24) {
                    binding!!.imgTicket.startDragAndDrop(
                        data,
                        shadowBuilder,
                        binding!!.imgTicket,
                        0
                    );
                } else {
                    binding!!.imgTicket.startDrag(
                        data,
                        shadowBuilder,
                        binding!!.imgTicket,
                        0
                    );
                }
                // Hidden so that only the shadow appears to move during the drag; resetCard makes
                // it visible again.
                binding!!.imgTicket.visibility = View.INVISIBLE
            }
            true
        }
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both avatars load the same photoUrl. This needs a signed-in user and a non-null mContext
        // when it runs.
        Glide.with(mContext!!)
            .load(FirebaseAuth.getInstance().currentUser!!.photoUrl)
            .into(binding!!.avatar)
        Glide.with(mContext!!)
            .load(FirebaseAuth.getInstance().currentUser!!.photoUrl)
            .into(binding!!.avatar2)
    }

    fun resetCard(){
        binding!!.imgTicket.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CardExperimentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CardExperimentFragment().apply {
                // Keeping the values in the bundle means they are read back in onCreate, including
                // when the fragment is re-created.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
