/*
 * Records short video in sections while the record button is held down, using
 * PLShortVideoRecorder. onCreate sets up the camera, microphone, encoders and record limits,
 * prepares the recorder on the preview surface, then wires a record-state listener and a touch
 * listener. On release, the touch handler ends the section and pushes the running recorded and
 * speed-adjusted totals onto two stacks, adding a break point to the progress bar. When a section
 * is deleted, the state listener pops both stacks. Both paths call onSectionCountChanged, which
 * enables the delete and concat buttons; the click handler switches camera, deletes, concatenates
 * and opens playback, or rotates the screen before the first section.
 */
package com.alrevo.ms.shortvideo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.R;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.Stack;

public class VideoCaptureActivity extends BaseActivity {
    @BindView(R.id.preview)
    SquareGLSurfaceView preview;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.record_progressbar)
    SectionProgressBar mSectionProgressBar;                   //录制小进度条
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.record)
    ImageView record;                                   //录制按钮
    @BindView(R.id.concat)
    ImageView concat;
    @BindView(R.id.recording_percentage)
    TextView recordingPercentage;                       //百分比
    @BindView(R.id.screen_rotate_button)
    ImageView screenRotateButton;                        //屏幕旋转按钮
    @BindView(R.id.capture_frame_button)
    ImageView captureFrameButton;                        //截取视频帧

    private PLRecordSetting mRecordSetting;                   //录制配置
    private PLShortVideoRecorder mShortVideoRecorder;    //录制

    /**
     * Time of the last percentage text update; 0 means never, which lets the first update through
     * the 100 ms throttle.
     */
    private long mLastRecordingPercentageViewUpdateTime = 0;
    /**
     * True between a successful beginSection on press and endSection on release; it blocks a
     * second begin and makes a release without a begin do nothing.
     */
    private boolean mSectionBegan;
    /**
     * Points at the activity so the anonymous listeners, where this is the inner object, can pass
     * it as a context.
     */
    private VideoCaptureActivity instance;

    /**
     * Each entry is the running total of real recording time in ms after one section, so the top
     * is the current total; one entry per section, popped when a section is deleted.
     */
    private Stack<Long> mDurationRecordStack = new Stack<>();
    /**
     * Same as the record stack but in output-video time, each section's real time divided by
     * mRecordSpeed; e.g. at speed 2 a 4000 ms hold adds 2000 ms.
     */
    private Stack<Double> mDurationVideoStack = new Stack<>();
    /**
     * Divisor applied to section durations and also passed to the progress bar as its proceeding
     * speed.
     */
    private double mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_capture_activity);
        ButterKnife.bind(this);

        instance = this;

        mShortVideoRecorder = new PLShortVideoRecorder();

        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P);

        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        //  Video 配置
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1);
        // 1024 * 1000 gives a target of 1,024,000 bits per second.
        videoEncodeSetting.setEncodingBitrate(1024 * 1000);
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);
        // Audio 配置
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        mRecordSetting = new PLRecordSetting();
        // 10 * 1000 = 10000 ms cap; it is also the denominator of the percentage and the clamp
        // value in onSectionIncreased.
        mRecordSetting.setMaxRecordDuration(10 * 1000);
        mRecordSetting.setVideoCacheDir("/sdcard");
        mRecordSetting.setVideoFilepath("/sdcard/record.mp4");

        // Called only after every setting object above is built; the recorder draws its camera
        // preview into the bound preview surface.
        mShortVideoRecorder.prepare(preview, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, mRecordSetting);

        // The 3000 ms first point matches the minimum total that onSectionCountChanged needs to
        // enable concat.
        mSectionProgressBar.setFirstPointTime(3000L);
        // With zero sections and zero time, delete and concat start disabled.
        onSectionCountChanged(0, 0);
        mSectionProgressBar.setProceedingSpeed(mRecordSpeed);
        mSectionProgressBar.setTotalTime(this, mRecordSetting.getMaxRecordDuration());

        mShortVideoRecorder.setRecordStateListener(new PLRecordStateListener() {
            @Override
            public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount) {
                KLog.e("sectionDurationMs: " + sectionDurationMs + "; videoDurationMs: " + videoDurationMs + "; sectionCount: " + sectionCount);
                // While a section runs, the percentage follows the whole-video duration the
                // recorder reports.
                updateRecordingPercentageView(videoDurationMs);
            }

            @Override
            public void onSectionIncreased(long sectionDurationMs, long videoDurationMs, int sectionCount) {
                // Reads the speed-adjusted total pushed on release; if that plus this section's
                // speed-adjusted length reaches the 10000 ms cap, the value is clamped, e.g. 8000
                // + 3000 / 1 = 11000 becomes 10000, otherwise the stack top is used as is.
                double videoDuration = mDurationVideoStack.isEmpty() ?
                        0 : mDurationVideoStack.peek();
                double incDuration = sectionDurationMs / mRecordSpeed;
                if (incDuration + videoDuration >= mRecordSetting.getMaxRecordDuration()) {
                    videoDuration = mRecordSetting.getMaxRecordDuration();
                }
                KLog.e("videoSectionDuration: " + videoDuration + "; incDuration: " + sectionDurationMs);
                onSectionCountChanged(sectionCount, (long) videoDuration);
            }

            @Override
            public void onSectionDecreased(long sectionDurationMs, long videoDurationMs, int sectionCount) {
                // Undoes one release: it removes the last break point and the top entry of both
                // stacks, so the new tops are the totals of the sections that remain, or 0 when
                // none do.
                mSectionProgressBar.removeLastBreakPoint();
                if (!mDurationVideoStack.isEmpty()) {
                    mDurationVideoStack.pop();
                }
                if (!mDurationRecordStack.isEmpty()) {
                    mDurationRecordStack.pop();
                }
                double videoDuration = mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek();
                onSectionCountChanged(sectionCount, (long) videoDuration);
                updateRecordingPercentageView((long) videoDuration);
            }

            @Override
            public void onRecordStarted() {

            }

            @Override
            public void onRecordStopped() {

            }

            @Override
            public void onReady() {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onRecordCompleted() {

            }

            @Override
            public void onDurationTooShort() {

            }
        });

        /**
         * 录制按钮
         */
        record.setOnTouchListener(new View.OnTouchListener() {
            // Wall-clock time of the press that began the current section.
            private long mSectionBeginTSMs;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press is refused when a section is already running or the recorder
                        // rejects beginSection; only the toast is shown and no state changes.
                        if (mSectionBegan || !mShortVideoRecorder.beginSection()) {
                            ToastUtil.shortToast(instance, "无法开始视频段录制");
                            break;
                        }

                        mSectionBegan = true;


                        mSectionBeginTSMs = System.currentTimeMillis();

                        // The progress bar switches to its running state, and the camera switch
                        // stays disabled until release.
                        mSectionProgressBar.setCurrentState(SectionProgressBar.State.START);
                        //更新按钮
                        updateRecordingBtns(true);

                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release or cancel with no section begun, e.g. after a refused press,
                        // is ignored.
                        if (!mSectionBegan) {
                            break;
                        }

                        // Section length is measured on the wall clock from press to release, not
                        // taken from the recorder. Example: with prior totals of 2000 ms recorded
                        // and 2000 ms video, a 1500 ms hold at speed 1 pushes 3500 and 3500.
                        long sectionDurationMs = System.currentTimeMillis() - mSectionBeginTSMs;
                        long currDuration = sectionDurationMs;
                        long currRecordDuration = mDurationRecordStack.isEmpty() ? 0 : mDurationRecordStack.peek();
                        double currVideoDuration = mDurationVideoStack.isEmpty() ? 0 : mDurationVideoStack.peek();
                        currRecordDuration += currDuration;
                        currVideoDuration += (currDuration / mRecordSpeed);
                        mDurationRecordStack.push(new Long(currRecordDuration));
                        mDurationVideoStack.push(new Double(currVideoDuration));

                        // With variable speed the break point sits at the speed-adjusted video
                        // time; otherwise it sits at the real recorded time.
                        if (mRecordSetting.IsRecordSpeedVariable()) {
                            KLog.e("SectionRecordDuration: " + sectionDurationMs
                                    + "; sectionVideoDuration: " + (currDuration / mRecordSpeed)
                                    + "; totalVideoDurationMs: " + currVideoDuration
                                    + "Section count: " + mDurationVideoStack.size());
                            mSectionProgressBar.addBreakPointTime((long) currVideoDuration);
                        } else {
                            mSectionProgressBar.addBreakPointTime(currRecordDuration);
                        }

                        mSectionProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);

                        // Both stacks are pushed before endSection is called; onSectionIncreased
                        // reads their tops.
                        mShortVideoRecorder.endSection();
                        updateRecordingBtns(false);

                        mSectionBegan = false;

                        break;

                    default:
                        break;
                }

                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * One handler for five buttons, dispatched on view id; the record button is absent because its
     * press and release go through the touch listener.
     */
    @OnClick({R.id.screen_rotate_button, R.id.switch_camera, R.id.delete, R.id.concat, R.id.capture_frame_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_camera:        //转换摄像头
                mShortVideoRecorder.switchCamera();
                break;
            case R.id.delete:               //回删（删除视频段）
                // Success only requests the deletion; the stacks and break point are rolled back
                // in onSectionDecreased.
                if (!mShortVideoRecorder.deleteLastSection()) {
                    ToastUtil.shortToast(VideoCaptureActivity.this, "回删视频段失败");
                }
                break;
            case R.id.concat:               //合并视频段，并保存录制功能
                // Joins the recorded sections into the configured output file; on success the
                // saved path is opened in PlaybackActivity.
                mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String s) {
                        KLog.e("保存路径====="+s);
                        // Passes 0 when the requested orientation is landscape and 1 otherwise.
                        int vis = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 0 : 1;
                        PlaybackActivity.start(instance, s, vis);
                    }

                    @Override
                    public void onSaveVideoFailed(int i) {
                        KLog.e("错误码   "+i);
                    }

                    @Override
                    public void onSaveVideoCanceled() {

                    }

                    @Override
                    public void onProgressUpdate(float v) {
                        KLog.e("保存进度:"+v);
                    }
                });
                break;
            case R.id.screen_rotate_button:             //旋转屏幕
                // onSectionCountChanged enables delete only while at least one section exists, so
                // rotation works only before the first section.
                if (delete.isEnabled()) {         //delete enabled 说明开始拍摄了... 不能执行了
                    ToastUtil.shortToast(VideoCaptureActivity.this, "已经开始拍摄，无法旋转屏幕。");
                    break;
                }
                // Toggles between portrait and landscape; any other requested orientation,
                // including the unspecified default, becomes portrait.
                setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.capture_frame_button:

                break;
        }
    }

    /**
     * 更新录制buttons
     *
     * @param isRecording
     */
    private void updateRecordingBtns(boolean isRecording) {
        // Camera switching is blocked during a section; the activated state changes how the record
        // button looks.
        switchCamera.setEnabled(!isRecording);
        record.setActivated(isRecording);
    }

    /**
     * 有改变时更新段数
     *
     * @param sectionCount
     */
    private void onSectionCountChanged(final int sectionCount, final long totalTime) {
        // Posted through runOnUiThread so recorder callbacks can call it; delete needs any
        // section, and concat needs a total of at least 3000 ms, so 2999 leaves it disabled.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //有段落 --  可以回删操作了
                delete.setEnabled(sectionCount > 0);
                //连接按钮  -->  需要保证有最小点.否则enable连接没有意义
                concat.setEnabled(totalTime >= 3000L);
            }
        });
    }

    /**
     * 更新视频的百分比进度条
     *
     * @param totalDuration
     */
    private void updateRecordingPercentageView(long totalDuration) {
        // Integer percent of the 10000 ms cap, e.g. 4567 ms gives 45; anything above the cap is
        // shown as 100.
        final int percentage = (int) (totalDuration * 100 / mRecordSetting.getMaxRecordDuration());
        final long currentTimeMillis = System.currentTimeMillis();
        // 每100ms更新一次视图
        if (mLastRecordingPercentageViewUpdateTime != 0 && currentTimeMillis - mLastRecordingPercentageViewUpdateTime < 100) {
            return;
        }

        runOnUiThread(() -> {
            recordingPercentage.setText(((percentage > 100 ? 100 : percentage) + "%"));
            mLastRecordingPercentageViewUpdateTime = currentTimeMillis;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder follows the activity lifecycle: resume and pause here, destroy in
        // onDestroy.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShortVideoRecorder.destroy();
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
