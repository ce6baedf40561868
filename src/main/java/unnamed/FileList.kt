/*
 * requestFileList runs the caller's block first, so onFileList has set the handler before any
 * listing happens. It then lists only the top level of shared storage, on the calling thread. It
 * calls the handler with one ZFileBean per entry, built from name, isFile, path and length. If the
 * folder can't be listed, the handler gets null. If no handler was set, the list is built and
 * dropped.
 */
package unnamed

import android.os.Environment
import com.zp.z_file.content.ZFileBean

/** A request for the file manager's file list; onFileList sets what gets the list. */
class FileListRequest internal constructor() {
    internal var onResult: ((List<ZFileBean>?) -> Unit)? = null
}

/**
 * Asks the file manager for its file list: the files of its start folder, the shared storage's root, are
 * handed to the request's onFileList.
 */
fun requestFileList(block: (FileListRequest) -> Unit) {
    val request = FileListRequest()
    block(request)
    val files = Environment.getExternalStorageDirectory().listFiles()?.map {
        ZFileBean(it.name, it.isFile, it.path, it.length())
    }
    request.onResult?.invoke(files)
}

fun FileListRequest.onFileList(block: (List<ZFileBean>?) -> Unit) {
    onResult = block
}
