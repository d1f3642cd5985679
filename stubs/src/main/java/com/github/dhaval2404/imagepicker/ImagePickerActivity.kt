// Stand-in for ImagePicker 1.x's screen (com.github.dhaval2404.imagepicker.ImagePickerActivity). It asks the system
// for an image (ACTION_GET_CONTENT), crops it to the centre square if asked, saves it as a JPEG under the app's files
// (lowering the quality until it fits the size asked for) and returns that file's path.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The library also offers the camera unless set to gallery only; this stub opens only
            // the system's image picker.
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(pick, PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED, Intent().putExtra(ImagePicker.EXTRA_ERROR, "Task Cancelled"))
        } else {
            try {
                val file = save(uri)
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(file))
                    .putExtra(ImagePicker.EXTRA_FILE_PATH, file.absolutePath))
            } catch (e: Exception) {
                setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, e.message))
            }
        }
        finish()
    }

    private fun save(uri: Uri): File {
        var bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Not an image: $uri")
        if (intent.getBooleanExtra(ImagePicker.EXTRA_CROP_SQUARE, false)) {
            // The library lets the user frame the square in a crop screen; this stub cuts the
            // centred one: 4000x3000 gives 3000x3000 from x=500, y=0.
            val side = minOf(bitmap.width, bitmap.height)
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        val maxSize = intent.getLongExtra(ImagePicker.EXTRA_MAX_SIZE, 0)
        val file = File(getExternalFilesDir(null) ?: filesDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        var quality = 100
        do {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (maxSize > 0 && file.length() > maxSize && quality > 0)
        return file
    }

    private companion object {
        const val PICK_IMAGE = 1
    }
}
