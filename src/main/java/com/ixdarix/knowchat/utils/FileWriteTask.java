/*
 * Writes a string to a named file as a Runnable, creating the directory chain and the file as
 * needed and replacing any existing contents. Construction captures the path, name and text, and
 * run performs the write, so the task can be handed to an executor or thread.
 */
package com.ixdarix.knowchat.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class FileWriteTask implements Runnable {

    final String directoryPath;
    final String fileName;
    final String content;

    FileWriteTask(String directoryPath, String fileName, String content) {
        this.directoryPath = directoryPath;
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public void run() {
        FileWriter fw = null;
        try {
            File dir = new File(directoryPath);
            dir.mkdirs();
            File file = new File(dir, fileName);
            if (!file.exists()) file.createNewFile();
            // Opening with append false truncates the file, so each run leaves exactly the given
            // content.
            fw = new FileWriter(file, false);
            final String content = this.content;
            fw.write(content);
        } catch (IOException e) {
            // I/O failures are only printed; whoever runs the task is not told whether the write
            // happened.
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
