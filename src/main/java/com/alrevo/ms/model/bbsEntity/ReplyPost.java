/*
 * Carries a reply being composed: its text, thread id, quoted floor, user token and uid, plus up
 * to three bitmaps. Bitmaps are transient, so writeObject appends each one after the default
 * fields as a length-prefixed PNG, and readObject reads them back. The order is fixed as mImage,
 * mImage1, then mImage2, and the two methods must keep the same order. A null bitmap is written as
 * length -1 and comes back as null.
 */
package com.alrevo.ms.model.bbsEntity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ReplyPost implements Serializable{
	
	private int mThreadID;
	
	private int mPostID;
	
	/**
	 * Stays -1 unless the quoting constructor or setQuotedFloor sets it; the uid constructor
	 * leaves it -1.
	 */
	private int mQuotedFloor = -1;
	
	private String mContent = null;
	
	private String mUserToken = null;
	
	private String mUid = null;  
	
	/**
	 * Left out of default serialization; writeBitmap and readBitmap carry it instead.
	 */
	private transient Bitmap mImage = null;
	
	private transient Bitmap mImage1 = null;
	
	private transient Bitmap mImage2 = null;
	
	/**
	 * new String(userToken) throws NullPointerException when userToken is null. This constructor
	 * leaves mUid null.
	 */
	public ReplyPost(int quotedFloor, String content, int threadID, String userToken) {
		this.setQuotedFloor(quotedFloor);
		this.setContent(content);
		this.mThreadID = threadID;
		this.setUserToken(new String(userToken));
	}
	
	
	/**
	 * Both token and uid are dereferenced by new String, so a null for either throws
	 * NullPointerException.
	 */
	public ReplyPost(String content, int threadID, String userToken, String uid) {
		this.setContent(content);
		this.mThreadID = threadID;
		this.setUserToken(new String(userToken));
		this.setmUid(new String(uid));
	}
	
	public void setThreadID(int threadID) {
		this.mThreadID = threadID;
	}
	
	public int getThreadID() {
		return this.mThreadID;
	}
	
	public String getmUid() {
		return mUid;
	}

	public void setmUid(String mUid) {
		this.mUid = mUid;
	}

	public void setPostID(int postID) {
		this.mPostID = postID;
	}
	
	public int getPostID() {
		return this.mPostID;
	}

	
	public Bitmap getImage() {
		return mImage;
	}

	
	public void setImage(Bitmap mImage) {
		this.mImage = mImage;
	}

	
	
	public Bitmap getImage1() {
		return mImage1;
	}

	
	public void setImage1(Bitmap mImage1) {
		this.mImage1 = mImage1;
	}

	
	
	public Bitmap getImage2() {
		return mImage2;
	}

	
	public void setImage2(Bitmap mImage2) {
		this.mImage2 = mImage2;
	}

	public void setQuotedFloor(int quotedFloorNum) {
		this.mQuotedFloor = quotedFloorNum;
	}
	
	public int getQuotedFloor() {
		return this.mQuotedFloor;
	}
	
	public void setContent(String content) {
		this.mContent = content;
	}
	
	public String getContent() {
		return this.mContent;
	}
	
	public void setUserToken(String userToken) {
		this.mUserToken = userToken;
	}
	
	public String getUserToken() {
		return this.mUserToken;
	}
	
	/**
	 * Must write the images in the same order readObject reads them, or the images land in the
	 * wrong fields.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		writeBitmap(out, mImage);
		writeBitmap(out, mImage1);
		writeBitmap(out, mImage2);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		mImage = readBitmap(in);
		mImage1 = readBitmap(in);
		mImage2 = readBitmap(in);
	}
	
	/**
	 * Writes -1 for a null bitmap. Otherwise it compresses the bitmap to PNG in memory so the
	 * length is known, writes that byte count as an int, and then writes the bytes.
	 */
	private static void writeBitmap(ObjectOutputStream out, Bitmap bitmap) throws IOException {
		if (bitmap == null) {
			out.writeInt(-1);
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		out.writeInt(bytes.size());
		bytes.writeTo(out);
	}
	
	/**
	 * A negative length is taken as a null bitmap. readFully reads exactly length bytes or throws
	 * EOFException, and decodeByteArray returns null if the bytes cannot be decoded.
	 */
	private static Bitmap readBitmap(ObjectInputStream in) throws IOException {
		int length = in.readInt();
		if (length < 0) {
			return null;
		}
		byte[] data = new byte[length];
		in.readFully(data);
		return BitmapFactory.decodeByteArray(data, 0, length);
	}
}
