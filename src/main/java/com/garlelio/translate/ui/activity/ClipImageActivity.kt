/*
 * Cuts the avatar picked on the account screen to a square: it reads the image file named by the
 * "file" extra, keeps its centred square, writes that as a JPEG beside it and returns the new
 * file's uri as the result data. A missing or unreadable file ends the screen cancelled.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream

class ClipImageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("file")
        val source = if (path == null) null else BitmapFactory.decodeFile(path)
        if (source == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val side = minOf(source.width, source.height)
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        val out = File(File(path!!).parentFile, "avatar_clip.jpg")
        FileOutputStream(out).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(out)))
        finish()
    }
}
