// Stand-in for Qiniu's PLAudioEncodeSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private boolean hwCodecEnabled;

    /**
     * The flag is only stored, and no encoding happens here.
     */
    public void setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
    }
}
