/*
 * Helper that creates a file along with any missing parent folders.
 */
package com.jallenia.base.util

import java.io.File
import java.io.IOException

object FileUtil {

    /**
     * True when the file exists afterwards; missing parent folders are created.
     */
    fun createOrExistsFile(filePath: String): Boolean {
        val file = File(filePath)
        // An existing path counts only if it is a file, so an existing directory gives false.
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            // An IOException from createNewFile, for example when permission is missing, is
            // reported as false.
            false
        }
    }
}
