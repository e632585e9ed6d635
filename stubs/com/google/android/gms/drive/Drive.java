/*
 * Stand-in for Google Drive's API entry (com.google.android.gms.drive): only the file scope the
 * game asks of the stand-in account; nothing is stored on a drive.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public class Drive {

    public static final Scope SCOPE_FILE = new Scope("drive.file");

    private Drive() {
    }
}
