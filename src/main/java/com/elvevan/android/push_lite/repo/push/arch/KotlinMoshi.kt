package com.elvevan.android.push_lite.repo.push.arch

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The library's one Moshi: Kotlin classes are read by reflection (no adapters are generated here). */
internal val kotlinMoshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
