/*
 * Caches Serializable objects on disk under FileUtils.CACHE_DIR/data, one file per key, named by
 * the key's String.hashCode(); keys with equal hash codes therefore share a file. putObject
 * serializes to memory and writeBytes saves the bytes, after which DiskCache.addFile accounts the
 * file and may evict older ones. getObject reads the file back, deletes it when
 * CommonUtils.isExpired says so, strips a header for the format CommonUtils.isTrialFormat
 * recognises, and deserializes the rest. Instances are shared per directory and process id through
 * a static map, and each one holds its own DiskCache.
 */
package com.garreza.zznovel.helper;

import android.os.Process;

import app.reader.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;

public final class ObjectDiskCache {
    public DiskCache fileCache;
    /**
     * Keyed by the absolute cache path, an underscore and the process id.
     */
    public static final HashMap<String, ObjectDiskCache> instances = new HashMap<>();

    public static ObjectDiskCache getInstance() {
        File file = new File(FileUtils.CACHE_DIR, "data");
        // File.toString on the absolute file gives the same text as getAbsolutePath, so this
        // lookup key matches the key stored below.
        String key = new StringBuilder().append(file.getAbsoluteFile()).append("_").append(Process.myPid()).toString();
        ObjectDiskCache imageDiskCache = instances.get(key);
        if (imageDiskCache != null) {
            return imageDiskCache;
        }
        ObjectDiskCache imageDiskCache2 = new ObjectDiskCache();
        try {
            // A directory that cannot be created is only logged, because the exception is caught
            // right away; a DiskCache is still built over the path.
            if (!file.exists() && !file.mkdirs()) {
                String str = "can't make dirs in " + file.getAbsolutePath();
                throw new RuntimeException(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each new instance builds a DiskCache, which starts its own thread and begins with zero
        // totals.
        imageDiskCache2.fileCache = new DiskCache(file);
        instances.put(file.getAbsolutePath() + "_" + Process.myPid(), imageDiskCache2);
        return imageDiskCache2;
    }

    public Object getObject(String str) {
        byte[] data = null;
        RandomAccessFile randomAccessFile = null;
        try {
            DiskCache imageDiskCache = this.fileCache;
            // A null key throws here and lands in the outer catch, so getObject returns null.
            File obtainFile = new File(imageDiskCache.cacheDir, "" + str.hashCode());
            long accessTime = System.currentTimeMillis();
            if (obtainFile.exists()) {
                // Reading refreshes both the file time and the DiskCache entry, so an object that
                // was just read becomes the last candidate for eviction.
                obtainFile.setLastModified(accessTime);
                imageDiskCache.lastModifiedByFile.put(obtainFile, accessTime);
                randomAccessFile = new RandomAccessFile(obtainFile, "r");
                // The whole file is read into one array sized by the file's length.
                data = new byte[(int) randomAccessFile.length()];
                randomAccessFile.read(data);
                int length = data.length;
                if (!CommonUtils.isExpired(data)) {
                    if (CommonUtils.isTrialFormat(data)) {
                        // Skip the header, which ends at the first space.
                        int end = length;
                        int start = 0;
                        // Example: a 3-byte header followed by a space at index 3 stops the loop
                        // with start 3; adding 1 gives 4, so bytes 4 to the end are kept. With no
                        // space, start becomes -1 and then 0, so the whole array is kept.
                        while (true) {
                            if (start >= end) {
                                start = -1;
                                break;
                            } else if (data[start] == 32) {
                                break;
                            } else {
                                start += 1;
                            }
                        }
                        start += 1;
                        data = CommonUtils.copyByteRange(data, start, end);
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // An expired file is closed first, then removed from the DiskCache map and
                    // deleted, and data is set to null so the method returns null.
                    DiskCache expiredCache = this.fileCache;
                    File expiredFile = new File(expiredCache.cacheDir, "" + str.hashCode());
                    long deleteTime = System.currentTimeMillis();
                    expiredFile.setLastModified(deleteTime);
                    expiredCache.lastModifiedByFile.remove(expiredFile);
                    expiredFile.delete();
                    data = null;
                }
            } else if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ObjectInputStream objectInputStream = null;
            ByteArrayInputStream byteArrayInputStream = null;
            // A missing file also leaves data null, so absent, expired and unreadable entries all
            // come back as null.
            if (data == null) {
                return null;
            }
            try {
                byteArrayInputStream = new ByteArrayInputStream(data);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // Deserialization errors, including a class that cannot be found, are logged and
                // return null; both streams are closed on every path.
                Object object = objectInputStream.readObject();
                if (byteArrayInputStream != null) {
                    try {
                        byteArrayInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                if (byteArrayInputStream != null) {
                    try {
                        byteArrayInputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                return null;
            } catch (Throwable th) {
                if (byteArrayInputStream != null) {
                    try {
                        byteArrayInputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th2) {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th2;
        }
    }

    public void putObject(String str, Serializable serializable) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Serializing into memory first means an object that fails to serialize writes nothing
            // to disk.
            objectOutputStream.writeObject(serializable);
            writeBytes(str, byteArrayOutputStream.toByteArray());
            try {
                objectOutputStream.close();
            } catch (IOException e) {
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            try {
                objectOutputStream.close();
            } catch (IOException closeError) {
            }
        } catch (Throwable th) {
            try {
                objectOutputStream.close();
            } catch (IOException closeError) {
            }
            throw th;
        }
    }

    public void writeBytes(String str, byte[] bArr) {
        DiskCache imageDiskCache = this.fileCache;
        File file = new File(imageDiskCache.cacheDir, "" + str.hashCode());
        String str2 = FileUtils.CACHE_DIR;
        try {
            // A missing parent directory is created first; failures creating the directory or the
            // file are only logged, and the write below is still tried.
            if (!file.getParentFile().exists()) {
                FileUtils.ensureDir(file.getParentFile().getAbsolutePath());
                file.createNewFile();
            } else {
                file.createNewFile();
                str2 = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileOutputStream fileOutputStream = null;
        try {
            // FileOutputStream truncates an existing file, so writing an existing key replaces its
            // previous contents.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bArr);
            try {
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            DiskCache.addFile(imageDiskCache, file);
            throw th;
        }
        // Reached after a normal write and after a caught write error. The Throwable path above
        // also calls addFile before rethrowing, so every attempt ends with the file tracked,
        // possibly evicting older files to keep the total within the size bound.
        DiskCache.addFile(imageDiskCache, file);
    }
}
