/*
 * Wraps the platform BiometricPrompt. from() builds a manager whose constructor checks
 * availability first, so callers get either a usable manager or an IllegalStateException.
 * authenticate() shows a fingerprint prompt with a password button and maps the platform callbacks
 * onto the app's own interface.
 */
package com.alrevo.ms.biometriclib;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/** Fingerprint prompt over the platform BiometricPrompt (API 28+); from() throws where no enrolled fingerprint can be used. */
public class BiometricPromptManager {

    /**
     * Callbacks from the prompt, each delivered on the activity's main executor, including the
     * password button.
     */
    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    private final Activity mActivity;

    private BiometricPromptManager(Activity activity) {
        mActivity = activity;
        // Runs after mActivity is set, because isBiometricPromptEnable reads the system service
        // through it.
        if (!isBiometricPromptEnable()) {
            throw new IllegalStateException("指纹不可用");
        }
    }

    public static BiometricPromptManager from(Activity activity) {
        return new BiometricPromptManager(activity);
    }

    /** API 28+ with fingerprint hardware and at least one enrolled fingerprint. */
    @SuppressWarnings("deprecation")
    public boolean isBiometricPromptEnable() {
        // Below API 28 the check reports unavailable, since authenticate relies on
        // BiometricPrompt, which needs API 28.
        if (Build.VERSION.SDK_INT < 28) return false;
        FingerprintManager fm = mActivity.getSystemService(FingerprintManager.class);
        return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
    }

    public void authenticate(final OnBiometricIdentifyCallback callback) {
        BiometricPrompt prompt = new BiometricPrompt.Builder(mActivity)
                .setTitle("指纹验证")
                .setDescription("请验证已有指纹")
                .setNegativeButton("使用密码", mActivity.getMainExecutor(), (dialog, which) -> callback.onUsePassword())
                .build();
        // onAuthenticationFailed means a finger was read but not matched while the prompt stays
        // open, and onAuthenticationError ends the prompt.
        prompt.authenticate(new CancellationSignal(), mActivity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The system's cancel and the user's cancel both map to onCancel, so callers see
                // one cancel path. Other codes pass through with their message as text.
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(errorCode, String.valueOf(errString));
                }
            }
        });
    }
}
