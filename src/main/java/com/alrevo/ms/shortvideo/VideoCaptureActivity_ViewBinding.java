/*
 * Connects the activity's view fields and click handler to views in its layout. The constructor
 * looks up each required view by id, either in the given source or in the window's decor view, and
 * casts it to the field's type. Five buttons also get a debouncing click listener that forwards to
 * onViewClicked, and those views are kept so unbind can detach the listeners. unbind clears the
 * activity fields and listeners and may be called only once.
 */
package com.alrevo.ms.shortvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrevo.ms.R;

public class VideoCaptureActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private VideoCaptureActivity target;

    public VideoCaptureActivity_ViewBinding(VideoCaptureActivity target) {
        // Binds against the whole window, so the content view must already be set, as onCreate
        // does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public VideoCaptureActivity_ViewBinding(final VideoCaptureActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", SquareGLSurfaceView.class);
        View view;
        // The same view serves as field and click source; it is also kept in
        // screenRotateButtonView because unbind needs it after the activity field is cleared.
        view = Utils.findRequiredView(source, R.id.screen_rotate_button, "field 'screenRotateButton' and method 'onViewClicked'");
        target.screenRotateButton = Utils.castView(view, R.id.screen_rotate_button, "field 'screenRotateButton'", ImageView.class);
        screenRotateButtonView = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.capture_frame_button, "field 'captureFrameButton' and method 'onViewClicked'");
        target.captureFrameButton = Utils.castView(view, R.id.capture_frame_button, "field 'captureFrameButton'", ImageView.class);
        captureFrameButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onViewClicked'");
        target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
        switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSectionProgressBar = Utils.findRequiredViewAsType(source, R.id.record_progressbar, "field 'mSectionProgressBar'", SectionProgressBar.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The record button gets only a field and no click listener; the activity's touch listener
        // handles its press and release.
        target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.concat, "field 'concat' and method 'onViewClicked'");
        target.concat = Utils.castView(view, R.id.concat, "field 'concat'", ImageView.class);
        concatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recordingPercentage = Utils.findRequiredViewAsType(source, R.id.recording_percentage, "field 'recordingPercentage'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoCaptureActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.preview = null;
        target.screenRotateButton = null;
        target.captureFrameButton = null;
        target.switchCamera = null;
        target.mSectionProgressBar = null;
        target.delete = null;
        target.record = null;
        target.concat = null;
        target.recordingPercentage = null;

        // Listeners are removed from the kept views so those views stop holding the activity
        // through target.
        screenRotateButtonView.setOnClickListener(null);
        screenRotateButtonView = null;
        captureFrameButtonView.setOnClickListener(null);
        captureFrameButtonView = null;
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        concatView.setOnClickListener(null);
        concatView = null;
    }

    /**
     * The views that carry click listeners, held only so unbind can detach them.
     */
    private View screenRotateButtonView;
    private View captureFrameButtonView;
    private View switchCameraView;
    private View deleteView;
    private View concatView;
}
