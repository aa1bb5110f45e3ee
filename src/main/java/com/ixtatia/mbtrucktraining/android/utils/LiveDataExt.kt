/*
 * Helpers that limit or combine LiveData observations. observeOnce removes its wrapper after the
 * first value. The zip functions feed a MediatorLiveData of pairs from closure variables that hold
 * each source's latest value. The two zip variants differ only in whether a pair may be emitted
 * before both sides have a value.
 */
package com.ixtatia.mbtrucktraining.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Without a lifecycle owner, the wrapper stays registered until a value arrives.
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}

fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().also { result ->
        var lastA: A? = null
        var lastB: B? = null

        // emits on every change, even while the other side has no value yet
        @Suppress("UNCHECKED_CAST")
        fun update() {
            // The null casts are unchecked, so if a emits 1 first, the pair is (1, null) even when
            // B is non-null.
            result.value = Pair(lastA as A, lastB as B)
        }

        result.addSource(a, object : Observer<A> {
            override fun onChanged(t: A) {
                lastA = t
                update()
            }
        })
        result.addSource(b, object : Observer<B> {
            override fun onChanged(t: B) {
                lastB = t
                update()
            }
        })
    }
}

fun <A, B> zipLatestLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().also { result ->
        var lastA: A? = null
        var lastB: B? = null

        fun update() {
            var localLastA = lastA
            var localLastB = lastB
            // Example: a emits 1 and nothing is emitted; b emits 2 and (1, 2) is emitted; a emits
            // 3 and (3, 2) is emitted. A null value holds back emission until a non-null value
            // replaces it.
            if (localLastA != null && localLastB != null)
                result.value = Pair(localLastA, localLastB)
        }

        result.addSource(a, object : Observer<A> {
            override fun onChanged(t: A) {
                lastA = t
                update()
            }
        })
        result.addSource(b, object : Observer<B> {
            override fun onChanged(t: B) {
                lastB = t
                update()
            }
        })
    }
}

fun <A, B> LiveData<A>.zip(b: LiveData<B>): LiveData<Pair<A, B>> = zipLiveData(this, b)
fun <A, B> LiveData<A>.zipLatest(b: LiveData<B>): LiveData<Pair<A, B>> = zipLatestLiveData(this, b)
