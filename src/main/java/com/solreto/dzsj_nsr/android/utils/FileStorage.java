package com.solreto.dzsj_nsr.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.solreto.dzsj_nsr.android.model.FileData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件存储：下载目录、已下载证明目录，保存与打开文件
 */
public final class FileStorage {

    /**
     * One shared instance. It holds no state, because every directory is resolved on each call.
     */
    private static final FileStorage instance = new FileStorage();

    public static FileStorage getInstance() {
        return instance;
    }

    private static File dir(String name) {
        // Every directory is <external storage>/dzsj_nsr/<name>.
        File dir = new File(new File(Environment.getExternalStorageDirectory(), "dzsj_nsr"), name);
        // Runs on every call. An existing directory is left as is, and the File is returned either
        // way.
        dir.mkdirs();
        return dir;
    }

    /** 已下载的证明文件 */
    public File getDirectory() {
        return dir("file");
    }

    /** 安装包下载 */
    public File getDownloadDir() {
        return dir("download");
    }

    public static String saveFile(Context context, byte[] bytes, String name, String ext) {
        // Writes into the certificate directory "file".
        return save(getInstance().getDirectory(), bytes, name, ext);
    }

    /** 图片等缓存文件，返回保存路径 */
    public static String saveFile(byte[] bytes, String name, String ext) {
        // Writes into the "image" directory.
        return save(dir("image"), bytes, name, ext);
    }

    public static String saveBytes(byte[] bytes, String name, String ext) {
        return saveFile(bytes, name, ext);
    }

    private static String save(File dir, byte[] bytes, String name, String ext) {
        // A file with the same name and extension is overwritten.
        File file = new File(dir, name + "." + ext);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Returns null if the file cannot be opened or written.
            return null;
        } finally {
            // close() failures are ignored. The return value was already decided in the try block.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static List<FileData> listFiles(String path) {
        List<FileData> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        // listFiles() gives null when the path is not a readable directory. The result is then an
        // empty list.
        if (files == null) {
            return list;
        }
        // File sorts by path name, so the list comes out alphabetical.
        Arrays.sort(files);
        for (File file : files) {
            // Subdirectories are skipped.
            if (file.isFile()) {
                FileData data = new FileData();
                data.name = file.getName();
                data.path = file.getAbsolutePath();
                list.add(data);
            }
        }
        return list;
    }

    public static void openFile(Context context, File file) {
        String name = file.getName();
        // The extension is the text after the last dot. A name with no dot passes the whole name,
        // and the type may then be null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows a non-Activity context to start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type);
        context.startActivity(intent);
    }
}
