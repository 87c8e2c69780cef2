/*
 * Callback interface with one method that receives each ServiceResponse event.
 */
package com.cleversolutions.internal.services;

public interface EventListener {

    void onEvent(ServiceResponse event);
}
