/*
 * Content item with a title, an optional subtitle and a list of bullet strings.
 */
package com.ixtatia.mbtrucktraining.android.model

data class ExpandList(var title: String, var subTitle: String?, var bulletPoints: List<String>) : Content
