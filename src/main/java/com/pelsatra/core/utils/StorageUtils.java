/*
 * Reports whether external storage is mounted and writable. It does this through one lazily
 * created shared instance that caches the state flags.
 */
package com.pelsatra.core.utils;

import android.os.Environment;

/**
 * Checks the state of the external storage
 */
public class StorageUtils {
    static StorageUtils instance;
    private boolean externalStorageAvailable;// External storage is available
    private boolean externalStorageWriteable;// External storage is available and can be written

    public static StorageUtils getInstance() {
        if (instance == null) {
            instance = new StorageUtils();
        }
        return instance;
    }

    /**
     * Queries the storage state only while externalStorageAvailable is false. Once that flag is
     * true the cached flags are reused, so a later change from read-only to writable is not seen.
     */
    private void checkStorage() {
        if (!externalStorageAvailable) {
            String state = Environment.getExternalStorageState();
            // Mounted means available and writable, and read-only mounted sets only the
            // availability flag. Any other state clears both flags.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                externalStorageAvailable = externalStorageWriteable = true;
            } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                externalStorageAvailable = true;
                externalStorageWriteable = false;
            } else {
                externalStorageAvailable = externalStorageWriteable = false;
            }
        }
    }

    public boolean isExternalStorageAvailable() {
        checkStorage();
        return externalStorageAvailable;
    }

    public boolean isExternalStorageWriteable() {
        checkStorage();
        return externalStorageWriteable;
    }

    /**
     * True only for a volume that is mounted with write access.
     */
    public boolean isExternalStorageAvailableAndWriteable() {
        checkStorage();
        return (externalStorageAvailable && externalStorageWriteable);
    }
}
