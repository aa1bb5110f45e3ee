/*
 * Holds one row's display title, selection flag and language.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings

import com.ixtatia.mbtrucktraining.android.model.Language

class LanguageItem(var title: String, var isChosen: Boolean, var language: Language)
