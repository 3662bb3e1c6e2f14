/*
 * Turns a JSON response into forum and home-page model objects by picking one nested object and
 * handing it to the matching model's parse method. Every list reader takes the "parts" object and
 * returns null when it is missing or parsing raises JSONException, so callers must check for null.
 * getThreadDatail reads "data" instead and returns an empty ThreadDetail on failure.
 */
package com.alrevo.ms.dao;

import com.alrevo.ms.model.bbsEntity.ForumThreadList;
import com.alrevo.ms.model.bbsEntity.HomeImageList;
import com.alrevo.ms.model.bbsEntity.HomeThreadList;
import com.alrevo.ms.model.bbsEntity.ImageThreadList;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadDao {

    public static ImageThreadList GetImageThreadList(JSONObject json) {
        try {
            JSONObject parts = json.getJSONObject("parts");
            return ImageThreadList.parse(parts);
        } catch (JSONException e) {
            // The exception is only printed; a missing "parts" key reaches the caller as a null
            // result.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * GetHomeThreadList, GetHomeHotThreadList and GetThreadReplyList parse identically through
     * HomeThreadList.parse; only the response passed in differs.
     */
    public static HomeThreadList GetHomeThreadList(JSONObject json) {
        try {
            JSONObject parts = json.getJSONObject("parts");
            return HomeThreadList.parse(parts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ForumThreadList GetForumThreadList(JSONObject json) {
        try {
            JSONObject parts = json.getJSONObject("parts");
            return ForumThreadList.parse(parts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static HomeImageList GetHomeImageListList(JSONObject json) {

        try {
            JSONObject parts = json.getJSONObject("parts");
            return HomeImageList.parse(parts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static ThreadDetail getThreadDatail(JSONObject json) {
        // Starts with an empty detail so a failed lookup or parse returns that object rather than
        // null, unlike the list readers.
        ThreadDetail threadDetail = new ThreadDetail();
        try {
            JSONObject parts = json.getJSONObject("data");
            threadDetail = ThreadDetail.parse(parts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return threadDetail;
    }


    public static HomeThreadList GetHomeHotThreadList(JSONObject json) {
        try {
            JSONObject parts = json.getJSONObject("parts");
            return HomeThreadList.parse(parts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static HomeThreadList GetThreadReplyList(JSONObject json) {
        try {
            JSONObject parts = json.getJSONObject("parts");
            return HomeThreadList.parse(parts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
