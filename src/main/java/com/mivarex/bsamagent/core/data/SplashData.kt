/*
 * An immutable set of route, tab, package, link and page values that @Parcelize lets pass through
 * a Parcel; as a plain class, instances compare by identity.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class SplashData(val type: Int,
                 val routeSource: String,
                 val tabLocation: String,
                 val autoInstall: Boolean,
                 val pkgName: String,

                 val url: String,
                 val floorPageType: Int,
                 val rankId: Int,
                 val title: String,
                 val deepLink: String,
                 val deepLinkPkgName: String
) : Parcelable
