/*
 * Three public flags, all false at start, that the consent flow sets and reads.
 */
package com.cleversolutions.internal.consent;

/**
 * State of the consent flow: set up once, presented when the settings ask for it, active while
 * the dialog waits for the user.
 */
public final class ConsentManager {

    public boolean configured;
    public boolean shouldPresent;
    public boolean active;
}
