package com.ixtatia.tss.acc.styleguide.utils

/** represents not visible */
const val TRANSPARENT = 0F

/** represents visible */
const val OPAQUE = 1F
