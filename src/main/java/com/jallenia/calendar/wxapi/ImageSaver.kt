/*
 * Writes a bitmap as a PNG into the shared MediaStore image collection. It then either confirms
 * the save with a toast or opens a chooser that shares the new content uri. Every failure path
 * shows a toast and returns null, so callers only need to check the returned uri.
 */
package com.jallenia.calendar.wxapi

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.jallenia.base.util.ToastUtil

/**
 * Puts a picture in the album (toAlbum) or hands it to a share sheet (stands in for the WeChat
 * share of the original).
 */
class ImageSaver(private val context: Context) {

    /** The album uri of the picture, or null when there is no picture or it could not be written. */
    fun save(bitmap: Bitmap?, toAlbum: Boolean): Uri? {
        if (bitmap == null || bitmap.isRecycled) {
            ToastUtil.showShort("图片生成失败")
            return null
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "weather_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        // insert can return null, and then the && stops before any stream is opened.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // written is true only when a stream opened and compress reported success; use closes the
        // stream in every case.
        val written = uri != null && resolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        } == true
        if (!written) {
            ToastUtil.showShort("保存失败")
            return null
        }
        if (toAlbum) {
            ToastUtil.showShort("已保存到相册")
        } else {
            val send = Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // NEW_TASK is added because the stored context need not be an Activity.
            context.startActivity(Intent.createChooser(send, "分享天气").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return uri
    }
}
