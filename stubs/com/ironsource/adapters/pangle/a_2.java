// Stand-in for the ironSource mediation SDK's Pangle adapter, which is not served here.
package com.ironsource.adapters.pangle;

/** A Pangle ad load listener. */
public class a_2 {
}
