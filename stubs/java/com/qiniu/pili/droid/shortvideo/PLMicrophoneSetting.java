// Stand-in for Qiniu's PLMicrophoneSetting (com.qiniu.pili.droid.shortvideo): defaults only.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
}
