/*
 * Writes a Bitmap to storage as PNG or JPEG. The directory-and-name overload creates the
 * directory, builds a path ending in ".png" and delegates to the full-path overload. That overload
 * checks the SD card, clamps the quality and compresses the image.
 */
package com.cyralor.common.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片处理辅助类
 * 
 * 
 */
public class ImageUtil {

	/**
	 * 图片类型
	 * 
	 */
	public enum ImageType {
		JPEG, PNG
	}

	/**
	 * 保存一张图片到一个目录下，文件名为 fileName
	 * 
	 * @param bmp 位图
	 * @param dirPath 目录
	 * @param fileName 文件名称
	 * @return 是否保存成功
	 */
	public static boolean saveImage(Bitmap bmp, String dirPath, String fileName) {

		boolean result = false;

		// Returns false for a null directory or file name. The ".png" extension is added here, so
		// fileName should be given without one.
		if (dirPath != null && fileName != null) {
			File dir = new File(dirPath);

			if (!dir.exists()) {
				dir.mkdirs();
			}

			String fullPath = dirPath + File.separator + fileName + ".png";
			result = saveImage(bmp, fullPath, ImageType.PNG, 100);
		}
		return result;
	}

	/**
	 * 将图片保存到指定路径下
	 * 
	 * @param bmp 位图
	 * @param fullPath 全路径
	 * @param type 图片类型
	 * @param quality 图片质量，0～100.
	 * @return 是否保存成功.
	 */
	public static boolean saveImage(final Bitmap bmp, final String fullPath, final ImageType type,
			int quality) {
		boolean isSuccess = false;

		// Returns false without writing when the SD card is unavailable or the bitmap is null.
		if (SdCardUtil.isAvailable() && bmp != null) {
			try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fullPath))) {

				// Quality is clamped to 0–100; for example, 150 becomes 100 and -5 becomes 0. PNG
				// compression is lossless and does not use the value.
				if (quality > 100) {
					quality = 100;
				} else if (quality < 0) {
					quality = 0;
				}

				if (type == ImageType.PNG) {
					bmp.compress(Bitmap.CompressFormat.PNG, quality, bos);
				} else {
					bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				}
				bos.flush();
				bos.close();
				isSuccess = true;
			} catch (Exception e) {
				LogUtil.error("saveImage error.", e);
			}
		}
		return isSuccess;
	}
}
