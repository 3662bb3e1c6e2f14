/*
 * Holds a list of audio items and a cursor into it, and moves the cursor one step forward or back
 * without wrapping; PlayerService builds one from fetched data and plays whichever item the cursor
 * points to.
 */
package com.tortemex.phoenixfmsdk.model;

import java.io.Serializable;
import java.util.List;

public class PlayList implements Serializable {

	private static final long serialVersionUID = -4512284394949797742L;

	public final List audioList;

	public int playIndex;

	public PlayList(List audioList, int playIndex) {
		this.audioList = audioList;
		this.playIndex = playIndex;
	}

	public AudioItem getcurrentAudio() {

		AudioItem audio = null;
		if (audioList == null || audioList.size() <= 0) {
			return audio;
		}

		audio = (AudioItem) audioList.get(playIndex);

		return audio;

	}

	/**
	 * Returns false at the last index, so the list never wraps around to the first item.
	 */
	public boolean toNextAudio() {
		boolean rst = false;
		if (audioList == null || audioList.size() <= 0) {
			return rst;
		}

		if(playIndex == (audioList.size()-1)){
			return rst;
		}
		
		if (playIndex < (audioList.size() - 1)) {
			playIndex++;
			rst = true;
		}

		return rst;

	}
	
	public boolean toPreviousAudio() {
		boolean rst = false;
		// Stepping back needs at least two items; with one item or at index 0 it returns false and
		// leaves the index unchanged.
		if (audioList == null || audioList.size() <= 1) {
			return rst;
		}
		
		if(playIndex == 0){
			return rst;
		}

		if (playIndex > 0) {
			playIndex--;
			rst = true;
		}

		return rst;

	}

}
