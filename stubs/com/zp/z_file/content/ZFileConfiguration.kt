// Stand-in for z_file's ZFileConfiguration (the z_file file-manager library is not served): the settings
// its builder (ZFileConfiguration.Build) is given.
package com.zp.z_file.content

class ZFileConfiguration private constructor(
    val boxStyle: Int,
    val sortordBy: Int,
    val maxLength: Int,
    val maxLengthStr: String,
    val authority: String
) {

    class Build {
        private var boxStyle = 0
        private var sortordBy = 0
        private var maxLength = 0
        private var maxLengthStr = ""
        private var authority = ""

        fun boxStyle(boxStyle: Int) = apply { this.boxStyle = boxStyle }

        fun sortordBy(sortordBy: Int) = apply { this.sortordBy = sortordBy }

        fun maxLength(maxLength: Int) = apply { this.maxLength = maxLength }

        fun maxLengthStr(maxLengthStr: String) = apply { this.maxLengthStr = maxLengthStr }

        fun authority(authority: String) = apply { this.authority = authority }

        fun build() = ZFileConfiguration(boxStyle, sortordBy, maxLength, maxLengthStr, authority)
    }

    companion object {
        const val STYLE1 = 1
        const val BY_DEFAULT = 0x1000
    }
}
