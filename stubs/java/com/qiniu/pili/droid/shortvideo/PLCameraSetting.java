// Stand-in for Qiniu's PLCameraSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK, CAMERA_FACING_FRONT
    }

    /**
     * These enums hold only the constants shown, while Qiniu's define further preview ratios and
     * size levels.
     */
    public enum CAMERA_PREVIEW_SIZE_RATIO {
        RATIO_4_3
    }

    public enum CAMERA_PREVIEW_SIZE_LEVEL {
        PREVIEW_SIZE_LEVEL_480P
    }

    private CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.CAMERA_FACING_BACK;
    private CAMERA_PREVIEW_SIZE_RATIO sizeRatio = CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3;
    private CAMERA_PREVIEW_SIZE_LEVEL sizeLevel = CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P;

    public void setCameraId(CAMERA_FACING_ID id) {
        cameraId = id;
    }

    public CAMERA_FACING_ID getCameraId() {
        return cameraId;
    }

    public void setCameraPreviewSizeRatio(CAMERA_PREVIEW_SIZE_RATIO ratio) {
        sizeRatio = ratio;
    }

    public void setCameraPreviewSizeLevel(CAMERA_PREVIEW_SIZE_LEVEL level) {
        sizeLevel = level;
    }
}
