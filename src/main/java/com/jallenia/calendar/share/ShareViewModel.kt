/*
 * Holds the share bitmap loaded from the repository and builds the final image from it. Loading
 * runs in viewModelScope and posts the result into shareBitmap. Save and share both call
 * captureBottom, which draws the given view into a new bitmap and stacks it under the loaded one.
 * The result then goes to ImageSaver with a different flag for each action.
 */
package com.jallenia.calendar.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.wxapi.ImageSaver
import kotlinx.coroutines.launch

class ShareViewModel : BaseViewModel<ShareRepository>() {

    private val shareBitmap : MutableLiveData<Bitmap> = MutableLiveData()

    /**
     * 加载分享图片
     */
    fun loadShareBitmap() {
        viewModelScope.launch {
            val bitmap = mRepository.getBitmap()
            // Setting value needs the main thread; viewModelScope launches on the main dispatcher.
            shareBitmap.value = bitmap
        }
    }

    /**
     * 拼接bitmap
     */
    private fun captureBottom(bottomView: View): Bitmap? {
        val topBitmap = shareBitmap.value     // 你的成品图
        if (topBitmap == null || topBitmap.isRecycled) return null

        // 截取下方控件为 bitmap
        val bottomBitmap = Bitmap.createBitmap(
            bottomView.width,
            bottomView.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bottomBitmap)
        bottomView.draw(canvas)

        return concatBitmaps(topBitmap, bottomBitmap)
    }

    /**
     * 合并两个bitmap
     */
    private fun concatBitmaps(top: Bitmap, bottom: Bitmap): Bitmap? {
        if (top.isRecycled || bottom.isRecycled) return null

        // For a 1080x1500 top and a 720x200 bottom, the result is 1080x1700, with the bottom drawn
        // at y=1500 against the left edge and the rest of that strip left transparent.
        val width = maxOf(top.width, bottom.width)
        val height = top.height + bottom.height

        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        canvas.drawBitmap(top, 0f, 0f, null)
        canvas.drawBitmap(bottom, 0f, top.height.toFloat(), null)

        return result
    }

    /**
     * 获取bottomView截图
     */
    fun saveImage(context: Context, bottomView:View) {
        val bitmap = captureBottom(bottomView)
        val imageSaver = ImageSaver(context)
        // bitmap is null when no image has loaded yet or the loaded one was recycled.
        imageSaver.save(bitmap, true)
    }

    /**
     * 分享图片
     */
    fun shareImage(context: Context, bottomView:View) {
        val bitmap = captureBottom(bottomView)
        val imageSaver = ImageSaver(context)
        imageSaver.save(bitmap, false)
    }


    fun getShareBitmap(): MutableLiveData<Bitmap> {
        return shareBitmap
    }
}
