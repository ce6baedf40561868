// Stand-in for z_file's ZFileBean (the z_file file-manager library is not served): one file of a list.
package com.zp.z_file.content

data class ZFileBean(val fileName: String, val isFile: Boolean, val filePath: String, val originaSize: Long)
