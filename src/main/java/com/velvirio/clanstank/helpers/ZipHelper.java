/*
 * Extracts a whole zip archive into a target directory with zip4j, setting a password only when
 * the archive is encrypted.
 */
package com.velvirio.clanstank.helpers;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;

//Zip解压缩帮助类
public class ZipHelper {
    public final static String TAG = "ZIP";

    /**
     * 解压缩
     */
    public static void UnZip(String zipFile, String targetPath, String passwd) throws Exception {
        File file = new File(zipFile);
        ZipFile zFile = new ZipFile(file);
        // A null passwd throws only for encrypted archives, since && skips isEmpty() when
        // isEncrypted() is false.
        if (zFile.isEncrypted() && !passwd.isEmpty())
            zFile.setPassword(passwd);
        zFile.extractAll(targetPath);
    }
}
