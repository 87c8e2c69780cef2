package com.cleversolutions.ads;

/**
 * Options of the consent dialog.
 */
public final class ConsentFlow {
}
