// Stand-in for Qiniu's PLShortVideoRecorder (com.qiniu.pili.droid.shortvideo): no camera/microphone here; sections are timed and concat writes a placeholder file.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.alrevo.ms.utils.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {
    private static final int ERROR_NO_SECTION = -1;
    private static final int ERROR_WRITE = -2;
    // An MP4 "ftyp" box: the placeholder stands where the encoded video would be.
    private static final byte[] PLACEHOLDER = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLCameraSetting cameraSetting;
    private PLRecordSetting recordSetting;
    private PLRecordStateListener listener;
    private boolean prepared;
    private boolean ready;
    private long sectionStart = -1;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long section = System.currentTimeMillis() - sectionStart;
            if (listener != null) listener.onSectionRecording(section, total() + section, sections.size() + 1);
            if (total() + section >= recordSetting.getMaxRecordDuration()) {
                endSection();
                if (listener != null) listener.onRecordCompleted();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * The preview view and the microphone, video and audio settings are ignored, while Qiniu's
     * recorder draws into the view and captures and encodes with those settings.
     */
    public void prepare(GLSurfaceView preview, PLCameraSetting camera, PLMicrophoneSetting microphone,
                        PLVideoEncodeSetting video, PLAudioEncodeSetting audio, PLRecordSetting record) {
        cameraSetting = camera;
        recordSetting = record;
        prepared = true;
    }

    public void setRecordStateListener(PLRecordStateListener stateListener) {
        listener = stateListener;
    }

    public void resume() {
        if (prepared && !ready) {
            ready = true;
            if (listener != null) listener.onReady();
        }
    }

    public void pause() {
        endSection();
        ready = false;
    }

    public void destroy() {
        handler.removeCallbacks(ticker);
        sectionStart = -1;
        sections.clear();
        prepared = ready = false;
    }

    private long total() {
        long sum = 0;
        for (long d : sections) sum += d;
        return sum;
    }

    public boolean beginSection() {
        if (!ready || sectionStart >= 0 || total() >= recordSetting.getMaxRecordDuration()) return false;
        sectionStart = System.currentTimeMillis();
        if (listener != null) listener.onRecordStarted();
        handler.postDelayed(ticker, 100);
        return true;
    }

    public void endSection() {
        if (sectionStart < 0) return;
        handler.removeCallbacks(ticker);
        long duration = Math.min(System.currentTimeMillis() - sectionStart, recordSetting.getMaxRecordDuration() - total());
        sectionStart = -1;
        sections.add(duration);
        if (listener != null) {
            listener.onRecordStopped();
            listener.onSectionIncreased(duration, total(), sections.size());
        }
    }

    public boolean deleteLastSection() {
        if (sectionStart >= 0 || sections.isEmpty()) return false;
        long duration = sections.remove(sections.size() - 1);
        if (listener != null) listener.onSectionDecreased(duration, total(), sections.size());
        return true;
    }

    public void switchCamera() {
        cameraSetting.setCameraId(cameraSetting.getCameraId() == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                ? PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK : PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
    }

    /**
     * This runs synchronously on the caller's thread and reports progress once, at 1f, while
     * Qiniu's recorder merges the sections asynchronously.
     */
    public void concatSections(PLVideoSaveListener saveListener) {
        if (sections.isEmpty()) {
            saveListener.onSaveVideoFailed(ERROR_NO_SECTION);
            return;
        }
        // "/sdcard" is the device's shared storage, which Environment names on this host.
        String path = recordSetting.getVideoFilepath();
        File out = path.startsWith("/sdcard/")
                ? new File(Environment.getExternalStorageDirectory(), path.substring(8)) : new File(path);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(PLACEHOLDER);
        } catch (IOException e) {
            KLog.e("concatSections: " + e.getMessage());
            saveListener.onSaveVideoFailed(ERROR_WRITE);
            return;
        }
        saveListener.onProgressUpdate(1f);
        saveListener.onSaveVideoSuccess(out.getAbsolutePath());
    }
}
