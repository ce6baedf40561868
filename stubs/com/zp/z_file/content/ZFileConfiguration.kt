// Stand-in for z_file's ZFileConfiguration (the z_file file-manager library is not served): the settings
// its builder is given. The builder's members keep the names that the app calls them by.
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

        /** boxStyle */
        fun oOoOoo00(boxStyle: Int) = apply { this.boxStyle = boxStyle }

        /** sortordBy */
        fun o0oO0O0O(sortordBy: Int) = apply { this.sortordBy = sortordBy }

        /** maxLength */
        fun o0OoOO(maxLength: Int) = apply { this.maxLength = maxLength }

        /** maxLengthStr */
        fun o0OO00O0(maxLengthStr: String) = apply { this.maxLengthStr = maxLengthStr }

        /** authority */
        fun o000O0o(authority: String) = apply { this.authority = authority }

        /** build */
        fun oo00Ooo0() = ZFileConfiguration(boxStyle, sortordBy, maxLength, maxLengthStr, authority)
    }

    companion object {
        /** a new builder */
        fun o000O0o() = Build()
    }
}
