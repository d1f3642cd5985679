/*
 * Lets the user enter a topic and, once audio, camera and storage permissions are held, opens
 * InGameActivity on a channel named after that topic. The start button is enabled only while the
 * topic field has text. A tap checks every permission and either launches at once or asks the
 * system, with the launch then continuing from onRequestPermissionsResult. Before launching,
 * gotoActivity writes the channel name into the AgoraManager engine config and calls the
 * application's finishInGameInstance.
 */
package com.zalrora.android.views.main.rooms

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zalrora.android.R
import com.zalrora.android.core.BaseFragment
import com.zalrora.android.core.MightyApplication
import com.zalrora.android.dev.databinding.FragmentRoomsBinding
import com.zalrora.android.utilities.agoramanager.AgoraManager
import com.zalrora.android.viewmodels.main.rooms.RoomsViewModel
import com.zalrora.android.views.ingame.InGameActivity

class RoomsFragment : BaseFragment() {

    companion object {

        /**
         * 1 shl 4 is 16; onRequestPermissionsResult acts only on this code and ignores any other.
         */
        private const val PERMISSION_REQ_CODE = 1 shl 4

        @JvmStatic
        fun newInstance(): RoomsFragment {
            return RoomsFragment();
        }

    }

    /**
     * Every entry must be granted before the game opens, and the whole array is sent in each
     * system request, including ones already granted.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    private lateinit var mViewModel: RoomsViewModel

    private lateinit var binding: FragmentRoomsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container, because the fragment returns
        // the root for the framework to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rooms, container, false)
        return binding.root;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewModel = ViewModelProvider(this).get(RoomsViewModel::class.java)
        binding.middleLayout.visibility = View.GONE
        binding.topicEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Empty text disables the button. gotoActivity still repeats its own empty check.
                binding.startBroadcastButton.isEnabled = !TextUtils.isEmpty(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.startBroadcastButton.setOnClickListener {
            checkPermission()
        }
    }

    private fun checkPermission() {
        var patch = true
        // The loop stops at the first missing permission. For example, if RECORD_AUDIO is granted
        // and CAMERA is not, it breaks at CAMERA, and all three permissions are requested.
        for (perms in PERMISSIONS) {
            if (!permissionGranted(perms)) {
                patch = false
                break
            }
        }


        if (patch) {
            gotoActivity()
        } else {
            // The answer comes later through onRequestPermissionsResult, not as a return value
            // here.
            requestPermissions()
        }

    }

    private fun permissionGranted(permission: String): Boolean {
        // requireActivity throws if the fragment is no longer attached to an activity.
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions() {
        // The fragment's own requestPermissions is used, so the result is delivered to this
        // fragment's onRequestPermissionsResult.
        this.requestPermissions(
            PERMISSIONS,
            PERMISSION_REQ_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {

            PERMISSION_REQ_CODE -> {
                // An empty grantResults (an interrupted request) counts as denied. Otherwise the
                // loop stops at the first denial.
                var granted = grantResults.isNotEmpty()
                for (result in grantResults) {
                    granted = result == PackageManager.PERMISSION_GRANTED
                    if (!granted) break
                }
                if (granted) {
                    gotoActivity()
                } else {
                    toastNeedPermissions()
                }
                return
            }
        }
    }

    fun gotoActivity() {
        val channelName = binding.topicEdit.text.toString()
        // Returns after the toast without touching the engine config or starting anything.
        if (TextUtils.isEmpty(channelName)) {
            Toast.makeText(mContext, "The channel name is required!!!!", Toast.LENGTH_SHORT).show()
            return
        }
        // The shared engine config is changed before the activity starts, so the channel name is
        // already set when InGameActivity runs.
        val config = AgoraManager.getInstance(activity).engineConfig()
        config.channelName = channelName

        val url = binding.gameUrl.text.toString()

        val context = requireActivity()
        (context.application as MightyApplication).finishInGameInstance()

        val intent = Intent(activity, InGameActivity::class.java)
        // GATHERING_ID carries the channel name. GAME carries the gameUrl field's text, or a fixed
        // default address when that field is empty.
        intent.putExtra("GATHERING_ID", channelName)
        intent.putExtra(
            "GAME", if (TextUtils.isEmpty(url)) "https://games.example/"
            else url
        )
        startActivity(intent)
    }

    private fun toastNeedPermissions() {
        Toast.makeText(activity, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show()
    }
}
