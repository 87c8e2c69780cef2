/*
 * Restores Material library saved-state objects from a Parcel through one creator object. The kind
 * given at construction picks the type for all three methods.
 */
package com.cleversolutions.internal.consent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

/**
 * One Parcelable creator serves two types, chosen by kind: 1 gives ParcelableSparseArray, and any
 * other value gives ExtendableSavedState.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;


    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        return switch (kind) {
            case 1
                    -> new ParcelableSparseArray(parcel, loader);
            default
                    -> ((Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR).createFromParcel(parcel, loader);
        };
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return switch (kind) {
            case 1
                    -> new ParcelableSparseArray(parcel, (ClassLoader) null);
            default
                    -> ExtendableSavedState.CREATOR.createFromParcel(parcel);
        };
    }

    @Override
    public final Object[] newArray(int size) {
        return switch (kind) {
            case 1
                    -> new ParcelableSparseArray[size];
            default
                    -> new ExtendableSavedState[size];
        };
    }
}
