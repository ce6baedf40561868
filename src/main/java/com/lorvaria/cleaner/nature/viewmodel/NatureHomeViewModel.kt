/*
 * Gathers home-screen storage data and publishes it only through LiveData fields. refresh starts
 * four FileScanner scans, and each scan's callback posts a category count on the main thread.
 * After each count, the callback rebuilds four list rows with coloured counts, so rows show a
 * placeholder until their scan reports. getTotalStore publishes a storage-use percentage from the
 * IO dispatcher. queryRecentFiles reads recent entries from MediaStore on the caller's thread and
 * always posts a list, which may be partial or empty.
 */
package com.lorvaria.cleaner.nature.viewmodel

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.nature.bean.ItemBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ClassNameDecoder
import unnamed.FileScanner
import unnamed.FileSizeFormatter
import unnamed.MainThread
import unnamed.PercentageProvider
import unnamed.RecentFile

class NatureHomeViewModel : ViewModel() {
    /**
     * Holds the four rows built by createListRefreshData; each rebuild replaces the whole list
     * rather than editing it.
     */
    val mDatas = MutableLiveData<ArrayList<ItemBean>>()
    /**
     * In each row, the text around a count uses this grey and the count itself uses mRedColor.
     */
    val mGreyColor = Color.parseColor(ClassNameDecoder.decode(""))
    val mRedColor = Color.parseColor(ClassNameDecoder.decode(""))

    /**
     * Set by getTotalStore as the percentage truncated to an Int.
     */
    val usePercentage = MutableLiveData<Int>()
    /**
     * These four counts stay null until the matching scan reports; while null, a row shows a
     * placeholder string instead of a number.
     */
    val mPitureNumber = MutableLiveData<Int>()
    val mAudioNumber = MutableLiveData<Int>()
    val mDocumentNumber = MutableLiveData<Int>()
    val mVideoNumber = MutableLiveData<Int>()
    val recentFileLiveData = MutableLiveData<List<RecentFile>>()

    /**
     * getQuerySelection joins these values into the MediaStore filter, one quoted term per
     * element.
     */
    private val recentFileMimeTypes = arrayOf(
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
        ClassNameDecoder.decode(""),
    )

    /**
     * Expects epoch milliseconds, so callers with MediaStore seconds multiply by 1000 first. The
     * locale is pinned, so the text does not follow the device locale.
     */
    private fun getFileDate(lastModified: Long): String {
        return SimpleDateFormat(ClassNameDecoder.decode(""), Locale.CHINA).format(Date(lastModified))
    }

    /**
     * Image names are checked first through isImageType, then one more substring test, else a
     * default label. Matching looks for the text anywhere in the lowercased name, not only at its
     * end.
     */
    private fun getFileType(fileName: String) = if (isImageType(fileName)) {
        ClassNameDecoder.decode("")
    } else {
        val lowerCaseFileName = fileName.lowercase(Locale.ROOT)
        when {
            lowerCaseFileName.contains(ClassNameDecoder.decode("")) -> {
                ClassNameDecoder.decode("")
            }

            else -> {
                ClassNameDecoder.decode("")
            }
        }
    }

    /**
     * Builds the WHERE clause from a prefix, one connector and quoted term per MIME type, and a
     * trailing date bound. Any element equal to the last one, wherever it sits, takes the
     * last-element branch.
     */
    private fun getQuerySelection(): String {
        // 定义查询是的过滤条件
        val recentFileSelection = StringBuilder(ClassNameDecoder.decode(""))
        recentFileMimeTypes.forEach {
            if (it == recentFileMimeTypes[recentFileMimeTypes.size - 1]) {
                recentFileSelection.append(ClassNameDecoder.decode(""))
                recentFileSelection.append(ClassNameDecoder.decode("") + it + ClassNameDecoder.decode(""))
            } else {
                recentFileSelection.append(ClassNameDecoder.decode(""))
                recentFileSelection.append(ClassNameDecoder.decode("") + it + ClassNameDecoder.decode(""))
            }
        }
        // The bound is compared against getQueryStartDate, which is in seconds.
        recentFileSelection.append(ClassNameDecoder.decode("")).append(ClassNameDecoder.decode("")).append(getQueryStartDate())
        return recentFileSelection.toString()
    }

    /**
     * Goes back one calendar month from now and divides by 1000 to get seconds, the unit
     * MediaStore date columns use. For example, 1,700,000,000,000 ms minus a month, divided by
     * 1000, gives a value near 1,697,400,000.
     */
    private fun getQueryStartDate(): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        return calendar.timeInMillis / 1000
    }

    /**
     * Uses the same anywhere-in-name substring rule as getFileType, over four patterns.
     */
    private fun isImageType(fileName: String): Boolean {
        val lowerCaseFileName = fileName.lowercase(Locale.ROOT)
        return lowerCaseFileName.contains(ClassNameDecoder.decode("")) ||
                lowerCaseFileName.contains(ClassNameDecoder.decode("")) ||
                lowerCaseFileName.contains(ClassNameDecoder.decode("")) ||
                lowerCaseFileName.contains(ClassNameDecoder.decode(""))
    }

    /**
     * The lock covers only picking suffixes and the call to scanFiles. The callback's work is
     * posted to the main thread and runs outside the lock.
     */
    @Synchronized
    private fun scan(fileType: String, context: Context) {
        // Picks the suffix set for the requested type; any type not matched here uses the else
        // set.
        val suffixList = when (fileType) {
            ClassNameDecoder.decode("") -> {
                arrayOf(ClassNameDecoder.decode(""))
            }

            ClassNameDecoder.decode("") -> {
                arrayOf(ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""))
            }

            ClassNameDecoder.decode("") -> {
                arrayOf(ClassNameDecoder.decode(""), ClassNameDecoder.decode(""))
            }

            ClassNameDecoder.decode("") -> {
                arrayOf(ClassNameDecoder.decode(""))
            }

            ClassNameDecoder.decode("") -> {
                arrayOf(ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""))
            }

            ClassNameDecoder.decode("") -> {
                arrayOf(ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""))
            }

            ClassNameDecoder.decode("") -> {
                arrayOf(ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode("")
                , ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""))
            }

            else -> {
                arrayOf(ClassNameDecoder.decode(""), ClassNameDecoder.decode(""), ClassNameDecoder.decode(""))
            }
        }

        // A null result list is counted as 0 files.
        FileScanner(context) { mFileList ->
            MainThread.post {
                // Only four types update a counter; any other type just rebuilds the rows.
                when (fileType) {
                    ClassNameDecoder.decode("") -> {
                        mAudioNumber.value = mFileList?.size ?: 0
                    }

                    ClassNameDecoder.decode("") -> {
                        mPitureNumber.value = mFileList?.size ?: 0
                    }

                    ClassNameDecoder.decode("") -> {
                        mVideoNumber.value = mFileList?.size ?: 0
                    }

                    ClassNameDecoder.decode("") -> {
                        mDocumentNumber.value = mFileList?.size ?: 0
                    }

                    else -> {
                    }
                }

                // Rebuilding after every scan lets rows fill in one by one as each count arrives.
                createListRefreshData()
            }

        }.scanFiles(*suffixList)
    }

    /**
     * Each row reads its count from LiveData or falls back to a placeholder. postValue lets this
     * run off the main thread.
     */
    fun createListRefreshData() {
        val mList = ArrayList<ItemBean>()
        // Row order is fixed as audio, video, document, photo, whatever order the scans finish in.
        mList.add(
            ItemBean(
                R.drawable.ic_home_audio,
                ClassNameDecoder.decode(""),
                SpanUtils.with(null).append(ClassNameDecoder.decode(""))
                    .setForegroundColor(mGreyColor)
                    .append((mAudioNumber.value ?: ClassNameDecoder.decode("")).toString())
                    .setForegroundColor(mRedColor)
                    .append(ClassNameDecoder.decode("")).setForegroundColor(mGreyColor)
                    .create(),
                ClassNameDecoder.decode("")
            )
        )

        mList.add(
            ItemBean(
                R.drawable.ic_home_video,
                ClassNameDecoder.decode(""),
                SpanUtils.with(null).append(ClassNameDecoder.decode(""))
                    .setForegroundColor(mGreyColor)
                    .append((mVideoNumber.value ?: ClassNameDecoder.decode("")).toString())
                    .setForegroundColor(mRedColor)
                    .append(ClassNameDecoder.decode("")).setForegroundColor(mGreyColor)
                    .create(),
                ClassNameDecoder.decode("")
            )
        )

        mList.add(
            ItemBean(
                R.drawable.ic_home_document,
                ClassNameDecoder.decode(""),
                SpanUtils.with(null).append(ClassNameDecoder.decode(""))
                    .setForegroundColor(mGreyColor)
                    .append((mDocumentNumber.value ?: ClassNameDecoder.decode("")).toString())
                    .setForegroundColor(mRedColor)
                    .append(ClassNameDecoder.decode("")).setForegroundColor(mGreyColor)
                    .create(),
                ClassNameDecoder.decode("")
            )
        )

        mList.add(
            ItemBean(
                R.drawable.ic_home_photo,
                ClassNameDecoder.decode(""),
                SpanUtils.with(null).append(ClassNameDecoder.decode(""))
                    .setForegroundColor(mGreyColor)
                    .append((mPitureNumber.value ?: ClassNameDecoder.decode("")).toString())
                    .setForegroundColor(mRedColor)
                    .append(ClassNameDecoder.decode(""))
                    .setForegroundColor(mGreyColor).create(),
                ClassNameDecoder.decode("")
            )
        )

        mDatas.postValue(mList)
    }

    /**
     * The context is not used. toInt truncates toward zero, so 73.9 becomes 73.
     */
    fun getTotalStore(context: Context?) {
        viewModelScope.launch(Dispatchers.IO) {
            usePercentage.postValue(PercentageProvider.getPercentage().toInt())
        }
    }

    /**
     * Runs the query on the calling thread and walks the cursor from its last row toward its
     * first. Rows at the end of the query's sort order are therefore taken first.
     */
    fun queryRecentFiles(limitSize: Int = 3) {
        val recentFiles = arrayListOf<RecentFile>()
        var cursor: Cursor? = null
        try {
            val uri = MediaStore.Files.getContentUri(ClassNameDecoder.decode(""))
            // If the app or resolver is null, the cursor stays null and an empty list is posted.
            cursor = Utils.getApp()?.contentResolver?.query(
                uri,
                arrayOf(
                    ClassNameDecoder.decode(""),
                    ClassNameDecoder.decode(""),
                    ClassNameDecoder.decode(""),
                    ClassNameDecoder.decode("")
                ),
                getQuerySelection(),
                null,
                ClassNameDecoder.decode("")
            )
            // moveToLast returns false on an empty cursor, so nothing is read.
            if (cursor != null && cursor.moveToLast()) {
                // The loop stops on passing the first row or once limitSize entries exist. Because
                // the limit is checked only after a row is processed, a limitSize of 0 can still
                // yield one entry.
                do {
                    // getColumnIndex returns -1 for a missing column, which makes the getter
                    // throw; the catch below then ends the walk.
                    val filePath = cursor.getString(cursor.getColumnIndex(ClassNameDecoder.decode("")))
                    val fileSize = cursor.getLong(cursor.getColumnIndex(ClassNameDecoder.decode("")))
                    val fileCreateTime = cursor.getLong(cursor.getColumnIndex(ClassNameDecoder.decode("")))
                    // The folder path is cut at the first occurrence of the delimiter. If the
                    // delimiter is absent, indexOf gives -1, substring throws, and only the
                    // entries gathered so far are posted.
                    val folderPath = filePath.substring(0, filePath.indexOf(ClassNameDecoder.decode("")))
                    val folderName = folderPath.substring(folderPath.indexOf(ClassNameDecoder.decode("")) + 1, folderPath.length)
                    val fileSizeText = FileSizeFormatter.formatSize(fileSize)
                    val fileCreateTimeText = getFileDate(fileCreateTime * 1000)
                    // Zero-size rows are skipped and do not count toward limitSize.
                    if (fileSize > 0) {
                        val fileName = filePath.substring(filePath.indexOf(ClassNameDecoder.decode("")) + 1, filePath.length)
                        val fileType = getFileType(fileName)
                        // Only one entry per folder is kept for this type. A continue inside
                        // do-while still evaluates the loop condition, so the cursor keeps moving
                        // back.
                        if (fileType == ClassNameDecoder.decode("")) {
                            // only one entry per folder for this type
                            if (recentFiles.any { it.folderPath == folderPath }) {
                                continue
                            }
                        }
                        // For this type, images are counted only among the folder's direct files,
                        // not its subfolders, and at most three paths are kept as previews. A null
                        // listFiles result leaves the count at 0.
                        var originalCount = 0
                        val originalPreviewList = ArrayList<String>()
                        val folder = File(folderPath)
                        if (fileType == ClassNameDecoder.decode("") && folder.exists() && folder.isDirectory) {
                            folder.listFiles()?.forEach {
                                if (it.isFile) {
                                    if (isImageType(it.name)) {
                                        originalCount += 1
                                        if (originalPreviewList.size < 3) {
                                            originalPreviewList.add(it.absolutePath)
                                        }
                                    }
                                }
                            }
                        }
                        // 创建最近文件数据对象并添加到列表
                        recentFiles.add(
                            RecentFile(
                                fileType,
                                fileCreateTimeText,
                                fileName,
                                folderName,
                                fileSizeText,
                                originalCount,
                                folderPath,
                                filePath,
                                originalPreviewList
                            )
                        )
                    }
                } while (cursor.moveToPrevious() && recentFiles.size < limitSize)
            }
        } catch (e: Exception) {
            // Any failure is only printed, so callers see a shorter list rather than an error.
            e.printStackTrace()
        } finally {
            cursor?.close()
            // Posting in finally means observers always get a result, even after an exception.
            recentFileLiveData.postValue(recentFiles)
        }

    }

    /**
     * A null context starts nothing. Each of the four scans updates its own counter independently.
     */
    fun refresh(context: Context?) {
        if (context == null) return
        scan(ClassNameDecoder.decode(""), context)
        scan(ClassNameDecoder.decode(""), context)
        scan(ClassNameDecoder.decode(""), context)
        scan(ClassNameDecoder.decode(""), context)
    }
}
