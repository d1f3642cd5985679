/*
 * Shows an update screen whose one button opens the store link saved in PrefManager under
 * "googleStoreLink", using an ACTION_VIEW intent.
 */
package com.zalrora.android.views.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalrora.android.R
import com.zalrora.android.core.BaseActivity
import com.zalrora.android.utilities.PrefManager

class UpdateVersionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_version)
        val buttonUpdate = findViewById<TextView>(R.id.button_update)
        buttonUpdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The link is read at tap time, so a value saved after the screen opened is still
                // picked up.
                val link: String = PrefManager.getValue(this@UpdateVersionActivity, "googleStoreLink")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                startActivity(intent)
            }
        })

    }
}
