package com.ixtatia.tss.acc.styleguide

/**
 * Styleguides supported by this component.
 */
enum class StyleguideType { MERCEDES_BENZ }
