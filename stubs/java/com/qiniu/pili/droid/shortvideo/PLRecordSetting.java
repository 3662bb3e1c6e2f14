// Stand-in for Qiniu's PLRecordSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private long maxRecordDuration = 10 * 1000;
    private String videoCacheDir;
    private String videoFilepath;
    /**
     * This flag is never set here, so IsRecordSpeedVariable always returns false; Qiniu's class
     * has a setter for it.
     */
    private boolean recordSpeedVariable;

    public void setMaxRecordDuration(long durationMs) {
        maxRecordDuration = durationMs;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public void setVideoCacheDir(String dir) {
        videoCacheDir = dir;
    }

    public void setVideoFilepath(String path) {
        videoFilepath = path;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }

    public boolean IsRecordSpeedVariable() {
        return recordSpeedVariable;
    }
}
