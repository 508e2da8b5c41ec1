/*
 * Downloads a file from a URL into an Emote folder under the shared Download directory after
 * asking for storage permissions, and reports true or false to a callback for each request. init
 * must run first: it starts Aria, empties a private cache folder on a background thread, registers
 * this object for task events and creates two wallpaper folders. startDownload stores the callback
 * under the URL once Aria accepts a task. The task-end methods then remove that entry and report
 * the result.
 */
package com.jallenia.tools.download

import android.Manifest
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.arialyy.aria.core.Aria
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.wallpaper.DialogFactory
import com.didichuxing.doraemonkit.util.FileUtils
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import com.jallenia.tools.util.ToastUtil
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask

class FileDownloader : DownloadTaskListener {
    private val tag = FileDownloader::class.java.simpleName

    private var emoteDir = ""
    private var cacheDir = ""
    private var wallpaperImageDir = ""  //壁纸图片缓存目录
    private var wallpaperVideoDir = ""  //壁纸视频缓存目录

    /**
     * Callbacks for running downloads, keyed by URL and looked up by task.key. A second request
     * for the same URL replaces the earlier entry, so the first callback is never called.
     */
    private val callbacks = HashMap<String, DownloadCallback>()


    fun init(context: Context) {
        Aria.init(context)
        // For example "<app cache>/download_file/", with a trailing separator.
        cacheDir = context.cacheDir.absolutePath + File.separator + "download_file" + File.separator
        val cachePath = File(cacheDir)
        FileUtils.createOrExistsDir(cachePath)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The listing is recursive, but only files are deleted, so subfolders remain;
                // errors are only printed and do not stop init.
                val files = FileUtils.listFilesInDir(cachePath, true)
                if (null != files && files.size > 0) {
                    for (file in files) {
                        if (file.isFile) {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Without this registration, the onTask* methods below would not receive Aria's events.
        Aria.download(this).register()

        // 壁纸图片缓存目录
        wallpaperImageDir = context.filesDir.absolutePath + File.separator + "selectWallpaperImage" + File.separator
        // 壁纸视频缓存目录
        wallpaperVideoDir = context.filesDir.absolutePath + File.separator + "selectWallpaperVideo" + File.separator
        FileUtils.createOrExistsDir(wallpaperImageDir)
        FileUtils.createOrExistsDir(wallpaperVideoDir)
    }


    /**
     * 开始下载
     */
    fun startDownload(context: BaseLibActivity<*>, url: String, fileName: String, callback: DownloadCallback) {
        // The tips dialog stays up while the system asks for permission, and it is dismissed in
        // both the granted and the denied branch.
        val dialog = DialogFactory.showPermissionTipsDialog(context)
        PermissionX.init(context)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .request { isAllGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (isAllGranted) {
                    // 所有申请的权限都已通过
                    dialog.dismiss()
                    val downloadRoot =
                        "${Environment.getExternalStorageDirectory().absoluteFile.absolutePath}${File.separator}Download${File.separator}"
                    val state = Environment.getExternalStorageState()
                    // emoteDir is set only when external storage is mounted. A value from an
                    // earlier call stays in the field, so the empty check below fails only if no
                    // call has set it.
                    if (state == Environment.MEDIA_MOUNTED) {
                        emoteDir = "${downloadRoot}Emote${File.separator}"
                        FileUtils.createOrExistsDir(emoteDir)
                    }
                    if (TextUtils.isEmpty(emoteDir)) {
                        ToastUtil.show("获取存储目录失败")
                        callback.onResult(false)

                    } else {
                        try {
                            val path = File(emoteDir, fileName)
                            // A file with the same name counts as already downloaded and succeeds
                            // at once; its content is not checked.
                            if (path.exists()) {
                                callback.onResult(true)

                            } else {
                                val id = Aria.download(this)
                                    .load(url)
                                    .ignoreFilePathOccupy()
                                    .ignoreCheckPermissions()
                                    .setFilePath(path.absolutePath)
                                    .create()
                                // -1 means Aria did not create the task. The caller is then told
                                // false straight away and the callback is never stored.
                                if (id != -1L) {
                                    callbacks[url] = callback

                                } else {
                                    callback.onResult(false)
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onResult(false)
                        }

                    }
                } else {
                    dialog.dismiss()
                    callback.onResult(false)
                }
            }

    }

    // Aria task events (this instance is registered in init): report the end of a task to its callback.
    override fun onTaskComplete(task: DownloadTask) {
        // remove drops the entry before reporting, so each callback fires at most once; events for
        // unknown keys do nothing.
        callbacks.remove(task.key)?.onResult(true)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        callbacks.remove(task.key)?.onResult(false)
    }

    override fun onTaskCancel(task: DownloadTask) {
        callbacks.remove(task.key)?.onResult(false)
    }

    override fun onWait(task: DownloadTask) {}
    override fun onPre(task: DownloadTask) {}
    override fun onTaskPre(task: DownloadTask) {}
    override fun onTaskResume(task: DownloadTask) {}
    override fun onTaskStart(task: DownloadTask) {}
    override fun onTaskStop(task: DownloadTask) {}
    override fun onTaskRunning(task: DownloadTask) {}
    override fun onNoSupportBreakPoint(task: DownloadTask) {}

    companion object {
        /**
         * Created on first use, under a lock, so every caller shares one downloader and one
         * callback map.
         */
        val instance: FileDownloader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileDownloader() }
    }

}
