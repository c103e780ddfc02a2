/* Stand-in for the old PictureSelector 1.x's com.luck.picture.lib.model.FunctionOptions, which no registry serves:
   the picker's settings, made with its Builder. The stand-in picker (PictureConfig) uses the select mode, gif, the
   maximum count, the already selected pictures and the compression; the rest set the look of the picker screen, which the
   stand-in has not got, and are kept as given. */
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionOptions {

    int type = 1;
    int cropMode;
    boolean isCompress;
    boolean enablePixelCompress;
    boolean enableQualityCompress;
    int maxSelectNum = 9;
    int selectMode = 1;
    boolean isShowCamera;
    boolean enablePreview;
    boolean enableCrop;
    boolean isPreviewVideo;
    int checkedBoxDrawable;
    int recordVideoDefinition;
    int recordVideoSecond;
    boolean isGif;
    int maxB = 102400;
    int previewColor;
    int completeColor;
    int previewBottomBgColor;
    int bottomBgColor;
    int grade;
    boolean checkNumMode;
    int compressQuality = 100;
    int imageSpanCount = 4;
    List<LocalMedia> selectMedia = new ArrayList<>();
    int compressFlag = 1;
    int themeStyle;

    public static class Builder {

        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setCropMode(int cropMode) {
            options.cropMode = cropMode;
            return this;
        }

        public Builder setCompress(boolean isCompress) {
            options.isCompress = isCompress;
            return this;
        }

        public Builder setEnablePixelCompress(boolean enablePixelCompress) {
            options.enablePixelCompress = enablePixelCompress;
            return this;
        }

        public Builder setEnableQualityCompress(boolean enableQualityCompress) {
            options.enableQualityCompress = enableQualityCompress;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setShowCamera(boolean isShowCamera) {
            options.isShowCamera = isShowCamera;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            options.enablePreview = enablePreview;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            options.enableCrop = enableCrop;
            return this;
        }

        public Builder setPreviewVideo(boolean isPreviewVideo) {
            options.isPreviewVideo = isPreviewVideo;
            return this;
        }

        public Builder setCheckedBoxDrawable(int checkedBoxDrawable) {
            options.checkedBoxDrawable = checkedBoxDrawable;
            return this;
        }

        public Builder setRecordVideoDefinition(int recordVideoDefinition) {
            options.recordVideoDefinition = recordVideoDefinition;
            return this;
        }

        public Builder setRecordVideoSecond(int recordVideoSecond) {
            options.recordVideoSecond = recordVideoSecond;
            return this;
        }

        public Builder setGif(boolean isGif) {
            options.isGif = isGif;
            return this;
        }

        public Builder setMaxB(int maxB) {
            options.maxB = maxB;
            return this;
        }

        public Builder setPreviewColor(int previewColor) {
            options.previewColor = previewColor;
            return this;
        }

        public Builder setCompleteColor(int completeColor) {
            options.completeColor = completeColor;
            return this;
        }

        public Builder setPreviewBottomBgColor(int previewBottomBgColor) {
            options.previewBottomBgColor = previewBottomBgColor;
            return this;
        }

        public Builder setBottomBgColor(int bottomBgColor) {
            options.bottomBgColor = bottomBgColor;
            return this;
        }

        public Builder setGrade(int grade) {
            options.grade = grade;
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            options.checkNumMode = checkNumMode;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            options.compressQuality = compressQuality;
            return this;
        }

        public Builder setImageSpanCount(int imageSpanCount) {
            options.imageSpanCount = imageSpanCount;
            return this;
        }

        public Builder setSelectMedia(List<LocalMedia> selectMedia) {
            options.selectMedia = selectMedia != null ? selectMedia : new ArrayList<LocalMedia>();
            return this;
        }

        public Builder setCompressFlag(int compressFlag) {
            options.compressFlag = compressFlag;
            return this;
        }

        public Builder setThemeStyle(int themeStyle) {
            options.themeStyle = themeStyle;
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
