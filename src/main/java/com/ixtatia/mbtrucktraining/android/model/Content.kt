/*
 * Common type for content items such as Body, Header and ExpandList; Gson reads it through
 * CustomJSONDeserializer.
 */
package com.ixtatia.mbtrucktraining.android.model

interface Content
