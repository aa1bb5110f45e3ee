/*
 * Fieldless Content; as a plain class, instances equal only themselves.
 */
package com.ixtatia.mbtrucktraining.android.model

class Unknown : Content
