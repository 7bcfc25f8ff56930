/*
 * Helpers for the app's private files directory: free-space checks and size formatting, path
 * building under per-type folders, stream copying, deletion, and packing audio and image files
 * into password-protected zip archives and unpacking them again. Archives sit in the audio or
 * image folder under the files directory and are named like the media file, with .mp3 or .jpg
 * replaced by .zip. Extraction always goes to the cache directory. Asset archives are first copied
 * into the cache directory and then handed to unZip, which extracts them and deletes the copy.
 * Most I/O and zip failures are caught and only printed or dropped, not thrown.
 */
package com.pelsatra.core.utils;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.pelsatra.config.AppConfig;
import com.pelsatra.core.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class FileUtils {
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Size of the buffer makeSampleFile fills: 128 * 1024 = 131072 bytes, which is exactly 512
     * runs of 256.
     */
    private static final int BUFFER_SIZE = 128 * 1024;
    /**
     * Path of the files directory, read on the first getDiskDirFolderPath call and reused after
     * that.
     */
    private static String diskFolderPath;

    /**
     * Free bytes are available blocks times block size. API 18 and later use the long getters;
     * older versions cast to long before multiplying so the product does not overflow int.
     */
    public static long getFreeMemory(String path) {
        StatFs stats = new StatFs(path);
        long result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            result = stats.getAvailableBlocksLong() * stats.getBlockSizeLong();
        } else {
            result = (long) stats.getAvailableBlocks() * stats.getBlockSize();
        }
        return result;
    }

    /**
     * Scales bytes to KB and then MB by integer division, at most twice, and then adds thousands
     * commas. For example, 3,221,225,472 bytes → 3,145,728 KB → 3072 MB → "3,072MB", while 500
     * stays "500" with no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Inserts a comma every three digits from the right: for "1234567", offsets 4 and then 1
        // give "1,234,567". The loop stops at offset 0, so there is never a leading comma.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * Converts free bytes to whole gigabytes by way of KB and MB, and gig stays 0 below 1 GB. For
     * example, 5,368,709,120 bytes → 5,242,880 KB → 5120 MB → 5 GB. Returns true only when gig is
     * strictly above the configured threshold.
     */
    public static boolean isAvailableSpaceOnDiskToDownload(String path) {
        long size = getFreeMemory(path);
        long gig = 0;

        if (size >= 1024) {
            size /= 1024;
            if (size >= 1024) {
                size /= 1024;
            }
            if (size >= 1024) {
                size /= 1024;
                gig = size;
            }
        }
        // At this point size is in whichever unit the last division reached: KB, MB or GB.
        Log.e("Disk size", gig + "GB/" + size);

        return gig > AppConfig.SPACE_DISK_AVAILABLE_DOWNLOAD;
    }

    /**
     * Same idea in whole megabytes, where mb stays 0 below 1 MB. For example, 209,715,200 bytes →
     * 204,800 KB → 200 MB. Returns true only when mb is strictly above the per-item threshold.
     */
    public static boolean isAvailableSpaceOnDiskToDownloadAnItem(String path) {
        long size = getFreeMemory(path);
        long mb = 0;

        if (size >= 1024) {
            size /= 1024;
            if (size >= 1024) {
                size /= 1024;
                mb = size;
            }
        }
        Log.e("Disk size", mb + "MB/" + size);
        Log.e("Disk size", mb + "MB");

        return mb > AppConfig.SPACE_DISK_AVAILABLE_DOWNLOAD_AN_ITEM;
    }

    /**
     * Creates the files directory on every call if it is missing, but reads its path only once and
     * keeps it in diskFolderPath.
     */
    public static String getDiskDirFolderPath() {
        File file = App.getContext().getFilesDir();
        if (!file.exists()) {
            file.mkdirs();
        }
        if (TextUtils.isEmpty(diskFolderPath)) {
            diskFolderPath = file.getPath();
        }
        return diskFolderPath;
    }

    /**
     * Returns null for an empty name; otherwise builds <files dir>/<folderName>/<fileName>, so
     * ("a.zip", "x") gives files/x/a.zip. Nothing is created on disk.
     */
    public static File getFile(String fileName, String folderName) {
        return TextUtils.isEmpty(fileName) ? null : new File(getDiskDirFolderPath(), String.format("%s%s%s", folderName, File.separator, fileName));
    }

    /**
     * Copies byte for byte in 1 KB chunks and closes both streams in finally. A missing source or
     * an unwritable target is printed, and the method returns without rethrowing.
     */
    public static void copy(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            // copy until end of stream
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * False both when the path does not exist and when building or checking the File throws, as it
     * does for a null path.
     */
    public static boolean isExistedFile(String pathName) {
        boolean isExisted = false;
        try {
            File file = new File(pathName);
            isExisted = file.exists();
        } catch (Exception e) {
        }
        return isExisted;
    }

    /**
     * Does nothing for an empty path or a file that is already gone. The boolean result of delete
     * is not checked, so a failed delete gives no signal.
     */
    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the text after the last '/', so "dir/sub/a.mp3" → "a.mp3". A name without '/' comes
     * back unchanged, and empty or null gives "".
     */
    public static String getFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int lastIndex = fileName.lastIndexOf("/");
        if (lastIndex != -1) {
            fileName = fileName.substring(lastIndex + 1);
        }
        return fileName;
    }

    /**
     * Cuts at the last '.', so "a.tar.gz" → "a.tar". A name with no dot comes back unchanged.
     */
    public static String removeExtOfFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int lastIndex = fileName.lastIndexOf(".");
        if (lastIndex != -1) {
            fileName = fileName.substring(0, lastIndex);
        }
        return fileName;
    }

    // builds a buffer of 512 runs of 256 bytes; the step between bytes grows by stepStep after each run
    static byte[] makeSampleFile(int stepStep) throws IOException {
        // 128K buffer
        final byte[] audio1 = new byte[BUFFER_SIZE];
        // state and increment are bytes, so each addition wraps modulo 256 instead of overflowing.
        byte state = 0;
        byte increment = 1;
        int cursor = 0;

        // 512 runs × 256 bytes = 131072 writes, which fills BUFFER_SIZE exactly; a larger count
        // would run past the end of the array.
        for (int k = 0; k < 512; k++) {
            for (int i = 0; i < 256; ++i) {
                audio1[cursor++] = state;
                state += increment;
            }
            // With stepStep 1 the runs step by 1, 2, 3 and so on. increment also wraps as a byte.
            increment += stepStep;
        }
        return audio1;
    }

    /**
     * Empties the image folder under the files directory but keeps the folder itself. Each
     * subfolder is cleared through the path overload before it is deleted, because File.delete
     * cannot remove a directory that still has entries.
     */
    public static void deleteAllLocalImages() {
        File file = new File(getDiskDirFolderPath(), AppConfig.getFolderImage());
        File[] listFiles = file.listFiles();
        // listFiles is null when the folder is missing or is not a directory, and the call then
        // does nothing.
        if (listFiles != null) {
            for (File file1 : listFiles) {
                if (file1.isDirectory()) {
                    deleteAllLocalImages(file1.getPath());
                    file1.delete();
                } else {
                    if (file1.exists()) {
                        file1.delete();
                    }
                }
            }
        }
    }

    /**
     * Works depth-first: each subdirectory is emptied recursively and then deleted, while rootPath
     * itself is left in place.
     */
    public static void deleteAllLocalImages(String rootPath) {
        File file = new File(rootPath);
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file1 : listFiles) {
                if (file1.isDirectory()) {
                    deleteAllLocalImages(file1.getPath());
                    file1.delete();
                } else {
                    if (file1.exists()) {
                        file1.delete();
                    }
                }
            }
        }
    }

    /**
     * Does the same clearing for the audio folder. Subdirectories go through the path-based
     * deleteAllLocalImages, which does not depend on the file type.
     */
    public static void deleteAllLocalAudios() {
        File file = new File(getDiskDirFolderPath(), AppConfig.getFolderAudio());
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file1 : listFiles) {
                if (file1.isDirectory()) {
                    deleteAllLocalImages(file1.getPath());
                    file1.delete();
                } else {
                    if (file1.exists()) {
                        file1.delete();
                    }
                }
            }
        }
    }

    /**
     * Extracts the archive for an .mp3 name into the cache directory, unless a file with that name
     * is already there. The archive is the .zip-named file in the audio folder, and the fixed
     * password is set only when zip4j reports the archive as encrypted.
     */
    public static void unzipAudioFile(String fileName, String folderName) {
        try {
            File tempDir = App.getContext().getCacheDir();

            File otherAudioPath = new File(String.format("%s/%s", tempDir.getPath(), fileName));
            if (!otherAudioPath.exists()) {
                File audioFile = getFile(fileName.replace(".mp3", ".zip"), AppConfig.getFolderAudio());
                if (null != audioFile) {
                    ZipFile zipFile = new ZipFile(audioFile);
                    if (zipFile.isEncrypted()) {
                        zipFile.setPassword("uy1234");
                    }
                    // extractAll writes every entry of the archive into the cache directory, not
                    // only the one that was asked for.
                    zipFile.extractAll(tempDir.getPath());
                }
            }
        } catch (ZipException e) {
            // On a ZipException the broken archive in the audio folder is removed, if present.
            // Other exceptions propagate.
            File audioFile = getFile(fileName.replace(".mp3", ".zip"), AppConfig.getFolderAudio());
            if (null != audioFile && audioFile.exists()) {
                audioFile.delete();
            }
            e.printStackTrace();
        }
    }

    /**
     * Copies the asset image/<name>.zip into the cache directory; unZip then extracts it there and
     * deletes the copy. A failure to open the asset is printed.
     */
    public static void unZipImageFromAssets(String fileName) {
        try {
            File tempDir = App.getContext().getCacheDir();
            String fileImageZip = fileName.replace(".jpg", ".zip");
            File fileZip = new File(tempDir, fileImageZip);
            copy(App.getContext().getAssets().open("image/" + fileImageZip), fileZip);
            unZip(fileName, ".jpg", AppConfig.getFolderImage());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Audio counterpart of unZipImageFromAssets, reading the asset audio/<name>.zip. Here an
     * IOException from opening the asset is dropped without any output.
     */
    public static void unZipAudioFromAssets(String fileName) {
        try {
            File tempDir = App.getContext().getCacheDir();
            String fileAudioZip = fileName.replace(".mp3", ".zip");
            File fileZip = new File(tempDir, fileAudioZip);
            copy(App.getContext().getAssets().open("audio/" + fileAudioZip), fileZip);
            unZip(fileName, ".mp3", AppConfig.getFolderAudio());

        } catch (IOException e) {
        }
    }

    /**
     * Derives the archive name by replacing fileExt with .zip, so ("a.mp3", ".mp3") → cache/a.zip.
     * It extracts all entries into the cache directory and then deletes the archive.
     */
    public static void unZip(String fileName, String fileExt, String folder) {
        try {
            File tempDir = App.getContext().getCacheDir();
            String zipFileName = fileName.replace(fileExt, ".zip");
            File fileZip = new File(tempDir, zipFileName);
            if (null != fileZip) {
                ZipFile zipFile = new ZipFile(fileZip);
                if (zipFile.isEncrypted()) {
                    zipFile.setPassword("uy1234");
                }
                zipFile.extractAll(tempDir.getPath());
            }
            // Reached only after a successful extract; on a ZipException the archive stays in the
            // cache directory.
            fileZip.delete();
        } catch (ZipException e) {
        }
    }

    /**
     * Stores storedFile as one entry, with standard zip encryption and normal deflate, in the
     * .zip-named archive in the audio folder. An archive that already exists is left untouched, so
     * the first call wins.
     */
    public static void createZipAudioFile(String fileName, File storedFile, String fileExt) {
        try {
            File audioZip = getFile(fileName.replace(".mp3", ".zip"), AppConfig.getFolderAudio());
            if (null != audioZip && !audioZip.exists()) {
                ZipFile zipFile = new ZipFile(audioZip);
                ZipParameters parameters = new ZipParameters();
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                parameters.setPassword("uy1234");
                parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                // The entry takes the archive's .zip name, not the .mp3 name of the source.
                parameters.setFileNameInZip(fileName.replace(".mp3", ".zip"));
                zipFile.createZipFile(storedFile, parameters);
            }
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    /**
     * Image twin of createZipAudioFile, except that here any exception is swallowed, not only
     * ZipException.
     */
    public static void createZipImageFile(String fileName, File storedFile, String fileExt) {
        File imageZip = getFile(fileName.replace(".jpg", ".zip"), AppConfig.getFolderImage());
        if (null != imageZip && !imageZip.exists()) {
            try {
                ZipFile zipFile = new ZipFile(imageZip);
                ZipParameters parameters = new ZipParameters();
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                parameters.setPassword("uy1234");
                parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                parameters.setFileNameInZip(fileName.replace(".jpg", ".zip"));
                zipFile.createZipFile(storedFile, parameters);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the bundled audio asset to audiosFilePath only once; later calls find the file and do
     * nothing. If the asset cannot be opened, the IOException goes to the caller.
     */
    public static void prepareAudioFiles(File audiosFilePath) throws IOException {
        if (!audiosFilePath.exists()) {
            copy(App.getContext().getAssets().open(AppConfig.AUDIO_FILE_NAME), audiosFilePath);
        }
    }

    /**
     * Closes the given input stream as well as the file it writes, so the caller must not reuse in
     * afterwards.
     */
    public static void copy(InputStream in, File dst) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Closes both streams when done, even after a failure, so callers hand over ownership of both.
     */
    public static void copy(InputStream in, OutputStream out) {
        try {
            byte[] buf = new byte[1024];
            int len;
            // copy until end of stream
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

}
