/* Stand-in for the old PictureSelector 1.x's com.luck.picture.lib.model.PictureConfig, which no registry serves.
   The gallery and the camera are the device's, so the stand-in's gallery is a folder: galleryDir(context), i.e.
   <external files dir>/beerepair_gallery. openPhoto picks its pictures (jpg, jpeg, png, webp, bmp; gif when the
   options allow it) in name order after the already selected ones, skipping those already selected, up to the
   maximum count, compresses them as the options say (JPEG into the cache dir, lowering the quality until the file
   is within maxB) and hands the whole selection to the callback; with nothing new to pick the user backs out and
   the callback is not called. externalPicturePreview shows the picture full screen in a dialog (a tap closes it). */
package com.luck.picture.lib.model;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureConfig {

    private static PictureConfig sInstance;

    private FunctionOptions options = new FunctionOptions.Builder().create();

    public static PictureConfig getPictureConfig() {
        if (sInstance == null) {
            sInstance = new PictureConfig();
        }
        return sInstance;
    }

    public static File galleryDir(Context context) {
        return new File(context.getExternalFilesDir(null), "beerepair_gallery");
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Runs on the calling thread and calls back before it returns. PictureSelector instead opens
     * its picker screen and calls back only once the user confirms.
     */
    public void openPhoto(Context context, OnSelectResultCallback resultCallback) {
        List<LocalMedia> result = new ArrayList<>(options.selectMedia);
        List<String> selected = new ArrayList<>();
        for (LocalMedia media : result) {
            selected.add(media.getPath());
        }
        int max = options.selectMode == 2 ? 1 : options.maxSelectNum;
        File[] files = galleryDir(context).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (result.size() >= max) {
                    break;
                }
                String path = file.getAbsolutePath();
                if (!isPicture(file.getName()) || selected.contains(path)) {
                    continue;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setType(1);
                media.setPath(path);
                if (options.isCompress) {
                    media.setCompressPath(compress(context, file, bitmap));
                    media.setCompressed(true);
                }
                result.add(media);
            }
        }
        if (result.size() > options.selectMedia.size() && resultCallback != null) {
            resultCallback.onSelectSuccess(result);
        }
    }

    /**
     * Shows only the picture at position, and there is no swiping to the others in medias as
     * PictureSelector's preview screen allows.
     */
    public void externalPicturePreview(Context context, int position, List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Glide.with(context).load(medias.get(position).getPath()).into(imageView);
        dialog.setContentView(imageView);
        dialog.show();
    }

    private boolean isPicture(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".webp")
                || lower.endsWith(".bmp") || (options.isGif && lower.endsWith(".gif"));
    }

    private String compress(Context context, File file, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "picture_compress");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        int quality = options.compressQuality;
        try {
            do {
                FileOutputStream stream = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                stream.close();
                quality -= 10;
            } while (out.length() > options.maxB && quality > 0);
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
        return out.getAbsolutePath();
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }
}
