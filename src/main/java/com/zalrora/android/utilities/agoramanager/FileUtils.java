/*
 * Builds the path of the Agora engine log inside a "log" folder under the app's external documents
 * directory, creating that folder when it is missing. The file itself is not created here.
 */
package com.zalrora.android.utilities.agoramanager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    private static final String LOG_FOLDER_NAME = "log";
    public static final String LOG_FILE_NAME = "agora-rtc.log";

    public static String initializeLogFile(Context context, String fileName) {
        File logFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), LOG_FOLDER_NAME);
        if(!logFile.exists()) {
            // mkdir creates only the last directory level; if that fails, an empty string is
            // returned in place of a path.
            if(!logFile.mkdir()) {
                return "";
            }
        }

        return new File(logFile, fileName).getAbsolutePath();
    }
}
