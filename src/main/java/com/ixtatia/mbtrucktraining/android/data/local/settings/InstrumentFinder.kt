/*
 * Looks up the first Instrument whose instrumentType equals a requested type, in either a Root's
 * instrument list or a given list.
 */
package com.ixtatia.mbtrucktraining.android.data.local.settings

import com.ixtatia.mbtrucktraining.android.model.Instrument
import com.ixtatia.mbtrucktraining.android.model.InstrumentType
import com.ixtatia.mbtrucktraining.android.model.Root

class InstrumentFinder {

  companion object {

    /**
     * Yields null when nothing matches, including for an empty list.
     */
    fun findInstrument(instrumentType: InstrumentType?, rootData: Root): Instrument? =
      rootData.instruments.find { it.instrumentType == instrumentType }

    fun findInstrument(instrumentType: InstrumentType?, instruments: List<Instrument>): Instrument? =
      instruments.find { it.instrumentType == instrumentType }
  }

}
