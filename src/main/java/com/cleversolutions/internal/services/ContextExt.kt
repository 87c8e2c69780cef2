/*
 * Reads this app's own package info with the flags in the form the running API level expects, and
 * folds blank text into null.
 */
package com.cleversolutions.internal.services

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/** This app's package info; API 33 and later take the flags as PackageInfoFlags. */
internal fun Context.getPackageInfoFlagNotNull(flags: Int): PackageInfo =
    if (Build.VERSION.SDK_INT >= 33) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        packageManager.getPackageInfo(packageName, flags)
    }

/** The text, or null when it is missing or blank. */
internal fun String?.verifyOrNull(): String? = if (isNullOrBlank()) null else this
