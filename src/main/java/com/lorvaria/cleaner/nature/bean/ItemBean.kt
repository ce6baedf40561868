package com.lorvaria.cleaner.nature.bean

/**
 * A file category on the home screen: its icon, title, the line that counts its files, and its type.
 */
class ItemBean(val iconRes: Int, val title: String, val desc: CharSequence, val type: String)
