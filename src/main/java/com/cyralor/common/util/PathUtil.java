/*
 * Hands the name to StorageUtil.getDirectory, which also creates the folder.
 */
package com.cyralor.common.util;

/**
 * Folder paths (same folders as StorageUtil).
 */
public class PathUtil {

    public static String getDir(String name) {
        return StorageUtil.getDirectory(name);
    }
}
