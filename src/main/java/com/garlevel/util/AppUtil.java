/*
 * Wraps RMS so each named store is used for a single record: readRecord returns record 1 or null,
 * writeRecord overwrites record 1 or adds the first one, and both close the store in finally. It
 * also tells whether a key code is the left or right soft key that Platform found.
 */
package com.garlevel.util;

import javax.microedition.rms.RecordStore;

/**
 * Keeps one record a store, and names the Facebook promo's keys.
 */
public final class AppUtil {

    /**
     * The store's record, or null when it holds none.
     */
    public static byte[] readRecord(String name) {
        RecordStore store = null;
        try {
            // Passing true creates a missing store, so a first read makes an empty store and
            // returns null.
            store = RecordStore.openRecordStore(name, true);
            return store.getNumRecords() > 0 ? store.getRecord(1) : null;
        } catch (Exception e) {
            // Any failure reads as no record.
            return null;
        } finally {
            close(store);
        }
    }

    public static void writeRecord(String name, byte[] data) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            // Write failures are only printed; the caller is not told.
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    private static void close(RecordStore store) {
        try {
            // The store stays null when opening failed, so there is nothing to close.
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    public static boolean isOpenKey(int keyCode) {
        return keyCode == Platform.leftSoftKey;
    }

    public static boolean isLikeKey(int keyCode) {
        return keyCode == Platform.rightSoftKey;
    }
}
