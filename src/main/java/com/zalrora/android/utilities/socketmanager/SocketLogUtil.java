package com.zalrora.android.utilities.socketmanager;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A debug log of the connection events (socket, Apollo, Agora, Kin, web game): while enabled, each
 * line is appended with its time to socket_log.txt in the app's files folder. Off until
 * setEnable(true).
 */
public class SocketLogUtil {

    private final File file;
    private boolean enable;

    public SocketLogUtil(Context context) {
        file = new File(context.getFilesDir(), "socket_log.txt");
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public synchronized void log(String message) {
        if (!enable) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
