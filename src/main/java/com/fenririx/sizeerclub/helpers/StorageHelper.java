/*
 * File-system helpers: create a directory tree, read a text file into a string, and test whether a
 * path exists.
 */
package com.fenririx.sizeerclub.helpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class StorageHelper {

    public static void createDirIfNotExist(String path) {
        File folder = new File(path);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
    }

    public static String readTextFromFile(String path) {

        StringBuilder text = new StringBuilder();

        try {
            BufferedReader br = new BufferedReader(new FileReader(path));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                // Every line gets a trailing newline, the last one too; an IOException returns
                // whatever was read so far, possibly an empty string.
                text.append('\n');
            }

            br.close();
        } catch (IOException e) {
        }

        return text.toString();
    }

    public static boolean isFileExist(String path) {
        File file = new File(path);
        if(file.exists())
            return true;
        else
            return false;
    }
}
