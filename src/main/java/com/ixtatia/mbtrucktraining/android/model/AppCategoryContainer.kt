/*
 * Plain holder that groups instruments, videos and training data, without data-class equality.
 */
package com.ixtatia.mbtrucktraining.android.model

class AppCategoryContainer(
        val instruments: List<Instrument>,
        val videos: List<Video>,
        val training: Training
)
