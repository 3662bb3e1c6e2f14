/*
 * Holds one content piece made of an image reference and a text, parsed from a JSON object with
 * both fields defaulting to the empty string.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.utils.JSONUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgAndTxtEntity implements Serializable{

	String img = "";
	String txt = "";
	
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getTxt() {
		return txt;
	}
	// appends to the existing text
	public void setTxt(String txt) {
		this.txt += txt;
	}
	
    /**
     * Because txt starts empty and setTxt is called once, the parsed text equals the JSON value; a
     * missing "txt" key leaves it empty.
     */
    public static ImgAndTxtEntity parse(JSONObject obj) throws JSONException {
    	ImgAndTxtEntity imgTxt = new ImgAndTxtEntity();
    	imgTxt.setImg(JSONUtils.getString(obj, "img", ""));
    	imgTxt.setTxt(JSONUtils.getString(obj, "txt", ""));
		return imgTxt;

    }
	
	@Override
	public String toString() {
		return "ImgAndTxtEntity [img=" + img + ", txt=" + txt + "]";
	}
	
	
}
