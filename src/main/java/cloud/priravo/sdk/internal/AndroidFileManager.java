/*
 * Stores and loads objects as UTF-8 JSON through Gson, one file per name, in a cloud_priravo
 * folder of the app's private files directory. Both methods are synchronized on the instance, so a
 * read never interleaves with a write on the same manager.
 */
package cloud.priravo.sdk.internal;

import android.content.Context;

import cloud.priravo.sdk.Logger;
import cloud.priravo.sdk.internal.interfaces.FileManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Keeps objects as JSON files in the app's private files directory.
 */
public class AndroidFileManager implements FileManager {

    private final File directory;
    private final Gson gson;

    public AndroidFileManager(Context context, Gson gson) {
        this.directory = new File(context.getFilesDir(), "cloud_priravo");
        this.gson = gson;
    }

    @Override
    public synchronized <T> T read(String fileName, Class<T> type) {
        File file = new File(directory, fileName);
        // A file that was never written yields null without logging; parse or I/O failures below
        // are logged and also return null.
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            Logger.log.logError("could not read " + fileName, e);
            return null;
        }
    }

    @Override
    public synchronized void write(String fileName, Object content) {
        // The folder is created on every write because it may not exist yet. An existing file of
        // that name is truncated and replaced.
        directory.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(directory, fileName)), StandardCharsets.UTF_8)) {
            gson.toJson(content, writer);
        } catch (Exception e) {
            Logger.log.logError("could not write " + fileName, e);
        }
    }
}
