/*
 * Zips a file or folder into one archive and extracts an archive into a folder. zipPath checks its
 * paths, deletes any archive already at the target name, opens a CRC32-checked ZipOutputStream and
 * passes the source to addFileToZip. addFileToZip walks folders recursively and writes each file
 * as an entry named relative to the parent path. unzipFile can create a subfolder named after the
 * archive, refuses entries that would land outside the target folder, and writes each entry,
 * replacing existing files.
 */
package com.ixdarix.knowchat.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * 向压缩文件中添加文件
     *
     * @param parentPath    父级路径（用于构建相对路径）
     * @param file          待添加的文件
     * @param zos           压缩文件流
     */
    private static void addFileToZip(String parentPath, File file, ZipOutputStream zos) throws Exception {
        if(file == null) { return; }
        // Only regular files become entries, so empty folders leave no trace in the archive.
        if(file.isFile()) {
            byte[] bytes = new byte[1024];
            int length; //用来读取内容
            // 获取入zip文件的相对路径（相对于待压缩文件夹）
            String fileAbsolutePath = file.getAbsolutePath();
            String zipEntryName = fileAbsolutePath;
            // The name is the path after parentPath and one separator: parent "/a/b" and file
            // "/a/b/c/d.txt" give "c/d.txt". If parentPath is absent, the full absolute path is
            // used.
            if(fileAbsolutePath.indexOf(parentPath) != -1) {
                zipEntryName = fileAbsolutePath.substring(parentPath.length() + File.separator.length());
            }
            ZipEntry zipEntry = new ZipEntry(zipEntryName);
            zos.putNextEntry(zipEntry); // 打包添加zipEntry
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            try {
                // The file is copied in 1 KB chunks into the entry that is currently open.
                while ((length = bis.read(bytes, 0, bytes.length)) != -1) {
                    zos.write(bytes, 0, length);
                }
            } finally {
                bis.close();
            }
            zos.closeEntry();
        } else {
            File[] files = file.listFiles();
            // Every child, file or folder, is passed down with the same parentPath, so nested
            // files keep their subfolder prefix in the entry name.
            for(File innerFile : files) {
                int subLength = innerFile.getAbsolutePath().indexOf(file.getAbsolutePath());
                addFileToZip(parentPath, innerFile, zos);
            }
        }
    }

    /**
     * 压缩文件
     *
     * @param sourcePath   待压缩路径
     * @param targetPath   压缩文件保存路径
     * @param zipName      压缩文件名称（含.zip后缀）
     */
    public static void zipPath(String sourcePath, String targetPath, String zipName) throws Exception {
        // Any empty argument makes the call return silently and write nothing.
        if(StringUtils.isEmpty(sourcePath) || StringUtils.isEmpty(targetPath) || StringUtils.isEmpty(zipName)) {
            return;
        }
        ZipOutputStream zos = null;
        try {
            File target;
            File sourceFile = new File(sourcePath);
            // Zipping a folder into a target path that contains the source path text would make
            // the archive include itself, so the call returns; "/data/x" into "/data/x/out" is
            // refused.
            if(sourceFile.isDirectory() && targetPath.indexOf(sourcePath) != -1) {
                return; // 当目标文件夹位于待压缩文件夹中时，不能进行压缩操作
            }
            File targetDir = new File(targetPath);
            if(!targetDir.exists() || !targetDir.isDirectory()) { // 目标路径不存在时
                targetDir.mkdirs();
            }
            String targetName = targetPath + File.separator + zipName; // 组装目标文件路径
            target = new File(targetName);
            // An archive already at the target name is removed first, so the result never carries
            // old entries.
            if(target.exists()) {
                SecurityManager manager = new SecurityManager();
                manager.checkDelete(targetName);
                target.delete();
            }

            // Every byte of the archive file passes through a CRC32 checker on its way to disk.
            final CheckedOutputStream checksum = new CheckedOutputStream(new FileOutputStream(target), new CRC32());
            zos = new ZipOutputStream(checksum);
            // Making the path absolute lets it match the getAbsolutePath() values of the children
            // in addFileToZip.
            sourcePath = sourceFile.getAbsolutePath();
            // 待压缩路径为文件，则更改sourcePath(parent)为子文件路径，后续组装相对路径时使用
            if(sourceFile.isFile()) {
                // For a single file, the parent becomes its folder, so "/a/b/c.txt" is stored as
                // the entry "c.txt". For a folder, entries are named relative to the folder
                // itself, without its own name.
                int lastSplit = sourcePath.lastIndexOf(File.separator);
                if(lastSplit != -1) {
                    sourcePath = sourcePath.substring(0, lastSplit);
                }
            }
            addFileToZip(sourcePath, sourceFile, zos);
            zos.flush();
        } catch (Exception e) {
            // The exception is rethrown to the caller after the finally block closes the stream.
            throw e;
        } finally {
            if(zos != null) {
                try {
                    // Closing the stream writes the archive's central directory. Failures at this
                    // step are only printed.
                    zos.close();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解压文件（读取Zip输入流）
     *
     * @param zipName       被压缩文件名称
     * @param targetDir     被压缩文件解压缩后的目标路径
     * @param needSubDir    是否创建一个子目录保存被压缩文件（如果不创建子目录，那么解压缩的文件可能散落在解压目录当中）
     */
    public static void unzipFile(String zipName, String targetDir, boolean needSubDir) throws Exception {
        // An empty archive name or target folder makes the call return and extract nothing.
        if(StringUtils.isEmpty(zipName) || StringUtils.isEmpty(targetDir)) { return; }
        File zipFile = new File(zipName);
        if(needSubDir) { // 需要创建一个子文件夹
            // Only the last extension is removed: "/sd/pack.zip" into "/sd/out" extracts to
            // "/sd/out/pack", and "a.b.zip" gives the folder "a.b".
            String folderName = zipFile.getName();
            if(StringUtils.isNotEmpty(folderName) && folderName.lastIndexOf(".") != -1) {
                folderName = folderName.substring(0, folderName.lastIndexOf("."));
            }
            targetDir = targetDir + File.separator + folderName;
        }
        File sourceDir = new File(targetDir);
        if(!sourceDir.exists() || !sourceDir.isDirectory()) { sourceDir.mkdirs(); } // 目标文件夹不存在，则新建
        // The trailing separator stops a sibling folder such as "/sd/out2" from passing the prefix
        // check for "/sd/out".
        String targetCanonicalPath = sourceDir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[1024];
        int length;
        // The archive is opened before the try, so if opening fails there is nothing to close.
        ZipFile zf = new ZipFile(zipFile);
        try {
        Enumeration<? extends ZipEntry> entries = zf.entries();
        while(entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String unZipFileName  = targetDir + File.separator + entry.getName();
            // 拒绝写到目标文件夹之外的条目
            if(!new File(unZipFileName).getCanonicalPath().startsWith(targetCanonicalPath)) {
                // The finally below closes the archive. Files already extracted from earlier
                // entries stay on disk.
                throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
            }
            // The parent folder is created first, so a nested file still extracts when the archive
            // has no separate entry for its folder.
            int lastSplit = unZipFileName.lastIndexOf(File.separator);
            String potentialParentDir = "";
            if(lastSplit != -1) {
                 potentialParentDir = unZipFileName.substring(0, lastSplit);
            }
            File potentialDir = new File(potentialParentDir); // 目录路径
            if(!potentialDir.exists() || !potentialDir.isDirectory()) { potentialDir.mkdirs(); }
            // Directory entries only create their folder and write no data.
            if(entry.isDirectory()) { new File(unZipFileName).mkdirs(); continue; }
            File unZipFile = new File(unZipFileName); // 文件路径
            // A file already at that path is deleted and then rewritten from the entry.
            if(unZipFile.exists()) {
                SecurityManager manager = new SecurityManager();
                manager.checkDelete(unZipFileName);
                unZipFile.delete();
            }
            //写入文件
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(unZipFile));
            try {
                BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(entry));
                try {
                    while ((length = bis.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, length);
                    }
                    bos.flush();
                } finally {
                    bis.close();
                }
            } finally {
                bos.close();
            }
        }
        } finally {
            // The archive is closed whether extraction finishes or stops on an exception.
            zf.close();
        }
    }
}
