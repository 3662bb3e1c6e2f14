/*
 * Base thread that adds itself to a shared static list when run starts and carries a cancel flag,
 * which cancelAllThread sets on every listed thread.
 */
package com.alrevo.ms.commontools;

import java.util.ArrayList;

public class BaseBussinessThread extends Thread {
	public static ArrayList<BaseBussinessThread> mThreads = new ArrayList<BaseBussinessThread>();
	protected boolean mFlag = false;

	@Override
	public void run() {
		synchronized (mThreads) {
			mThreads.add(this);
		}
	}

	public void setCanceled() {
		this.mFlag = true;
	}
}
