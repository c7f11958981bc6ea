/*
 * Reads the ad-removal flag from the package-named preferences file, returning false when it was
 * never stored.
 */
package com.cyvonix.poems

import android.content.Context

object ConstantFile {

    fun loadData(c: Context): Boolean {
        val sharedPreferences = c.getSharedPreferences(c.packageName, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("removeads", false)
    }
}
