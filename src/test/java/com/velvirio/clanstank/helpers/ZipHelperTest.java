/*
 * Tests ZipHelper.UnZip against archives built on the fly with zip4j, one plain and one using
 * standard zip encryption. Each archive holds a folder "ads" with a.txt and sub/b.txt, and each
 * file's content equals its own relative path. Comparing bytes after extraction therefore shows
 * that both the path and the data survived.
 */
package com.velvirio.clanstank.helpers;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String zip(String password) throws Exception {
        // newFolder("ads", "sub") creates ads/sub, and its parent is the ads folder, so addFolder
        // stores entries under ads/; that is why extracted files are read from target/ads/.
        File dir = tmp.newFolder("ads", "sub").getParentFile();
        for (String name : new String[] {"a.txt", "sub/b.txt"})
            Files.write(new File(dir, name).toPath(), name.getBytes());
        ZipParameters parameters = new ZipParameters();
        if (password != null) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            parameters.setPassword(password);
        }
        File file = new File(tmp.getRoot(), "ads.zip");
        new ZipFile(file).addFolder(dir, parameters);
        return file.getPath();
    }

    private void assertUnzips(String zip, String passwd) throws Exception {
        File target = tmp.newFolder();
        ZipHelper.UnZip(zip, target.getPath(), passwd);
        for (String name : new String[] {"a.txt", "sub/b.txt"})
            assertEquals(name, new String(Files.readAllBytes(new File(target, "ads/" + name).toPath())));
    }

    @Test
    public void plainArchiveUnzipsWithEmptyPasswd() throws Exception {
        assertUnzips(zip(null), "");
    }

    @Test
    public void encryptedArchiveUnzipsOnlyWithItsPassword() throws Exception {
        String zip = zip("secret");
        // Both a wrong password and an empty one must raise ZipException, and each attempt
        // extracts into a fresh target folder.
        assertThrows(ZipException.class, () -> assertUnzips(zip, "wrong"));
        assertThrows(ZipException.class, () -> assertUnzips(zip, ""));
        assertUnzips(zip, "secret");
    }
}
