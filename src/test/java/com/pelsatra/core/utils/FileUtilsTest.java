/*
 * Covers the media file helpers: zipping audio and images into encrypted archives in the app's
 * folders and extracting them into the cache directory. It also checks copying and deleting local
 * media, file names and size formatting, and the free-space and storage-state checks.
 */
package com.pelsatra.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.pelsatra.animalgame.AppTestCase;
import com.pelsatra.config.AppConfig;

import net.lingala.zip4j.core.ZipFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtilsTest extends AppTestCase {
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();

    /**
     * Creates the parent folders, then writes the text through FileUtils.copy, so the helper under
     * test also builds the fixtures.
     */
    private static File write(File file, String text) {
        file.getParentFile().mkdirs();
        FileUtils.copy(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), file);
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void mediaZipsAreMadeEncryptedAndExtractedIntoTheCache() throws Exception {
        File audioZip = FileUtils.getFile("moo.zip", AppConfig.getFolderAudio());
        // The target folders are created first so each archive can be written into them.
        audioZip.getParentFile().mkdirs();
        FileUtils.getFile("cow.zip", AppConfig.getFolderImage()).getParentFile().mkdirs();
        // Zipping moo.mp3 produces moo.zip in the audio folder, the file name with its extension
        // swapped for zip.
        FileUtils.createZipAudioFile("moo.mp3", write(new File(cache, "rec/moo.mp3"), "MOO"), ".mp3");
        assertTrue(new ZipFile(audioZip).isEncrypted());
        FileUtils.unzipAudioFile("moo.mp3", AppConfig.getFolderAudio());
        assertEquals("MOO", read(new File(cache, "moo.mp3")));
        File broken = write(FileUtils.getFile("bad.zip", AppConfig.getFolderAudio()), "not a zip");
        // An archive that cannot be opened as a zip is deleted rather than left in place.
        FileUtils.unzipAudioFile("bad.mp3", AppConfig.getFolderAudio());
        assertFalse(broken.exists());

        File photo = write(new File(cache, "rec/cow.jpg"), "COW");
        FileUtils.createZipImageFile("cow.jpg", photo, ".jpg");
        // unZip reads cow.zip from the cache, so it is copied there first; after extracting, the
        // cache copy is removed.
        FileUtils.copy(FileUtils.getFile("cow.zip", AppConfig.getFolderImage()), new File(cache, "cow.zip"));
        FileUtils.unZip("cow.jpg", ".jpg", AppConfig.getFolderImage());
        assertEquals("COW", read(new File(cache, "cow.jpg")));
        assertFalse(new File(cache, "cow.zip").exists());

        FileUtils.unZipImageFromAssets("dog.jpg");
        assertTrue(new File(cache, "dog.jpg").length() > 0);
    }

    @Test
    public void copyAndDeleteLocalMedia() throws Exception {
        File images = new File(FileUtils.getDiskDirFolderPath(), AppConfig.FOLDER_IMAGE);
        File photo = write(new File(images, "a/b/cat.jpg"), "CAT");
        FileUtils.copy(photo, new File(cache, "copy.jpg"));
        assertEquals("CAT", read(new File(cache, "copy.jpg")));
        File song = write(new File(FileUtils.getDiskDirFolderPath(), AppConfig.FOLDER_AUDIO + "x/cat.mp3"), "MEOW");
        // Each delete empties its folder, including the nested a/b and x folders, but keeps the
        // folder itself.
        FileUtils.deleteAllLocalImages();
        FileUtils.deleteAllLocalAudios();
        assertTrue(images.exists());
        assertEquals(0, images.list().length + song.getParentFile().getParentFile().list().length);
        FileUtils.deleteFile(new File(cache, "copy.jpg").getPath());
        assertFalse(FileUtils.isExistedFile(new File(cache, "copy.jpg").getPath()));
    }

    @Test
    public void namesAndSizes() {
        assertEquals("cat.jpg", FileUtils.getFileName("http://app.example/image/cat.jpg"));
        // A null URL gives an empty name; only the last extension is removed, and an empty name
        // gives no file.
        assertEquals("", FileUtils.getFileName(null));
        assertEquals("cat.big", FileUtils.removeExtOfFileName("cat.big.jpg"));
        assertNull(FileUtils.getFile("", AppConfig.FOLDER_IMAGE));
        assertEquals("512", FileUtils.formatSize(512));
        assertEquals("2KB", FileUtils.formatSize(2048));
        // 5368709120 bytes is 5 × 1024³, shown as 5,120 megabytes with a grouping comma rather
        // than in gigabytes; below 1024 bytes no unit is added.
        assertEquals("5,120MB", FileUtils.formatSize(5368709120L));
    }

    @Test
    public void freeSpaceChecksNeedTwoGigabytesOrAHundredAndOneMegabytes() {
        String path = cache.getPath();
        // ShadowStatFs uses 4096-byte blocks: 786432 free blocks are 3 GiB and pass, while 498073
        // are about 1.9 GiB and fail.
        ShadowStatFs.registerStats(path, 1000000, 786432, 786432);
        assertTrue(FileUtils.isAvailableSpaceOnDiskToDownload(path));
        ShadowStatFs.registerStats(path, 1000000, 498073, 498073);
        assertFalse(FileUtils.isAvailableSpaceOnDiskToDownload(path));
        // 25856 blocks are exactly 101 MiB and pass; one block fewer fails.
        ShadowStatFs.registerStats(path, 1000000, 25856, 25856);
        assertTrue(FileUtils.isAvailableSpaceOnDiskToDownloadAnItem(path));
        ShadowStatFs.registerStats(path, 1000000, 25855, 25855);
        assertFalse(FileUtils.isAvailableSpaceOnDiskToDownloadAnItem(path));
    }

    @Test
    public void storageStateIsReadUntilItIsAvailable() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // An instance reads the storage state until it sees storage available, then keeps that
        // reading. The read-only answer sticks, so this instance never reports writeable, while a
        // new one made after mounting does.
        StorageUtils storage = new StorageUtils();
        assertFalse(storage.isExternalStorageAvailable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertTrue(storage.isExternalStorageAvailable());
        assertFalse(storage.isExternalStorageAvailableAndWriteable());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertFalse(storage.isExternalStorageWriteable());
        assertTrue(new StorageUtils().isExternalStorageAvailableAndWriteable());
    }
}
