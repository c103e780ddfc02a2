/*
 * Image helpers for photos: getDegress reads the EXIF rotation, getImage decodes a file scaled
 * down by a power of two, rotateBitmap turns a bitmap by a given angle, and compressImage lowers
 * JPEG quality until the encoded size fits a limit. The methods share no state, and getDegress
 * returns angles in the form rotateBitmap takes.
 */
package com.selbelor.beerepair_worker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 拍照、相册图片的读取、旋转、压缩
 */
public class BitmapHelper {

    //读取图片时长边不超过的像素
    private static final int MAX_SIDE = 1280;

    /**
     * 照片（EXIF）记录的需要顺时针旋转的角度，0、90、180、270
     */
    public static int getDegress(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped or transposed EXIF orientations also fall here and are treated as no
                // rotation.
                default:
                    return 0;
            }
        } catch (IOException e) {
            LgU.e("读取图片角度失败：" + e);
            return 0;
        }
    }

    /**
     * 按比例缩小读取图片（长边不超过 MAX_SIDE），读不出时为 null
     */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the bounds pass cannot read the file, the out sizes are not positive, sample stays 1
        // and the second decode returns null.
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: for a 4000x3000 photo, 4000/1 and 4000/2 are above 1280 but 4000/4 = 1000 is
        // not, so sample is 4 and the result is about 1000x750.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 顺时针旋转 degrees 度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Negative multiples such as -360 also return the same bitmap, while -90 still rotates,
        // counter-clockwise.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 逐步降低 JPEG 质量，直到不超过 maxKB（质量最低到 10）
     */
    public static Bitmap compressImage(Bitmap image, int maxKB) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer KB division rounds down, so up to 1023 extra bytes pass; quality steps 100, 90
        // and so on down to 10, and stops there even if the image is still too big.
        while (baos.size() / 1024 > maxKB && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        return bitmap == null ? image : bitmap;
    }
}
