// Stand-in for ImagePicker 1.x (com.github.dhaval2404.imagepicker), not served here. with(fragment)...start() opens
// ImagePickerActivity for a result; the fragment's onActivityResult then gets RESULT_OK with the picked image's file
// (getFilePath), Activity.RESULT_CANCELED, or RESULT_ERROR with a message (getError).
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {
    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64

        internal const val EXTRA_MAX_SIZE = "extra.max_size"
        internal const val EXTRA_CROP_SQUARE = "extra.crop_square"
        internal const val EXTRA_FILE_PATH = "extra.file_path"
        internal const val EXTRA_ERROR = "extra.error"

        fun with(fragment: Fragment): Builder = Builder(fragment)

        fun getFilePath(data: Intent?): String? = data?.getStringExtra(EXTRA_FILE_PATH)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val fragment: Fragment) {
        private var maxSize = 0L
        private var cropSquare = false

        /** The saved image is made to fit in maxSize KB. */
        fun compress(maxSize: Int): Builder = apply { this.maxSize = maxSize * 1024L }

        fun cropSquare(): Builder = apply { cropSquare = true }

        fun start() {
            val intent = Intent(fragment.requireActivity(), ImagePickerActivity::class.java)
                .putExtra(EXTRA_MAX_SIZE, maxSize)
                .putExtra(EXTRA_CROP_SQUARE, cropSquare)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
