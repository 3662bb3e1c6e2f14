/*
 * Gathers shared names and codes: file and cache names, cache keys, channel ids, and integer codes
 * for list items, live states and sections. out_trade_no and noticeID are mutable statics that
 * start empty, so they hold one process-wide value that every caller shares. Codes repeat across
 * groups, so a value has meaning only within its own group.
 */
package com.alrevo.ms.api;

public class Constants {
    /**
     * The names derived from type are built once when the class loads, and reassigning type later
     * leaves them unchanged. For example, FILE_COLLECT is "alrevo_Collect.tx2" but
     * FILE_HISTORY has no separator: "chinacourtbbsHistory.tx2".
     */
    public static String type = "alrevo";
	public static String CacheName = type + "_cache";
	public static String offLine_file = type;
	public static String FILE_COLLECT = type + "_Collect.tx2";
	public static String FILE_HISTORY = type + "bbsHistory.tx2";
	public static String FILE_TREE = type + "bbsTree.tx2";
	public static String FILE_ZIXUN = type + "bookCollect.tx2";
	public static String FILE_ZIXUN_HISTORY = type + "bookHistory.tx2";
	/**
	 * FILE and offLine_file both equal "alrevo", the same string CacheName is built from.
	 */
	public static String FILE = type;
	public static String USER_FILE = type + "token_store";
	public static int DataVersion = 10;
	public static int dataNum = 3402;
	public static final String COLLECTS_LIST = "collects_list";// 收藏缓存key
	public static final String LIVE_LIST = "live_list";// 直播缓存key
	public static String PICTURE_PATH = "alrevoPic";
	public static final String ROOT_PATH = "alreVo/";// 根目录
	public static final String COURT_HISTORY = "court_history";// 法庭浏览历史文件

	public static final String NEWS_LIST = "news_list";// 新闻缓存KEY
	public static final String NEWS_IMAGE_LIST = "news_image_list";// 图集缓存KEY

	public static final String NEWS_VIDEO_LIST = "news_video_list";// 视频缓存KEY
	public static final String MAIN_LIST = "main_list";// 首页缓存KEY
	public static final String MAIN_IMAGE_LIST = "main_image_list";// 首页图集缓存KEY
	public static final String AD_CACHE = "ad_cache";// 广告缓存KEY

	public static final String REFEREE_DOCUMENT_MAIN = "referee_document_main";
	public static final String REFEREE_DOCUMENT_LIST = "referee_document_list";

	
	/**
	 * Both are shared static state, so any code that reads them gets whatever value was last
	 * assigned anywhere in the process.
	 */
	public static String out_trade_no = "";
	public static String noticeID = "";

	/**
	 * The first three ids have the same length and differ in a single digit: 7, 8 and 9.
	 * CHANNEL_TSZB is "-1" and does not follow that form.
	 */
	public final static String CHANNEL_AREA = "00100x007000000000000000000000000000000000000";
	public final static String CHANNEL_VIDEO = "00100x008000000000000000000000000000000000000";
	public final static String CHANNEL_TUJI = "00100x009000000000000000000000000000000000000";
	public final static String CHANNEL_TSZB = "-1";

	// WebViewContentActivity 中
	public static final int LS_WSMB = 100;

	public static final int TSZB = 20;
	public static final int ZBYG = 21;
	public static final int ZBHG = 22;
	public static final int ZBLOCAL = 23;//前台计算直播

	/**
	 * These values are not in declaration order: INDICATOR is 2 while NORMALNEWS is 3, and
	 * PICNEWS1 to PICNEWS3 take 4 to 6. TUJI carries the same note as PICNEWS0 but has the value
	 * 9.
	 */
	public static final int JRTT=1;
	public static final int NORMALNEWS=3;
	public static final int INDICATOR=2;//栏目栏
	public static final int PICNEWS0=0;//图集
	public static final int PICNEWS1=4;//这四个是热图列表
	public static final int PICNEWS2=5;
	public static final int PICNEWS3=6;
	public static final int VIDEONEWS=7;//视频
	public static final int HD=8;//大图

	public static final int TUJI=9;//图集

	/**
	 * These section codes run from 1 to 14 without gaps and overlap the item codes above, so
	 * LS_KTGG and JRTT are both 1. LS_WSMB, at 100, lies outside this run.
	 */
	public static final int LS_KTGG = 1;//开庭公告
	public static final int LS_CPWS = 2;
	public static final int LS_BZXR = 3;// 失信JS
	public static final int LS_SXBZXR = 4;// 失信JS
	public static final int LS_XZGXF = 5;// jsws
	public static final int LS_AJQL = 6;
	public static final int LS_SFPM = 7;// 拍卖
	public static final int LS_ZDAL = 8;// zdal
	public static final int LS_YZXX = 9;// jzyy 焦点新闻
	public static final int LS_SSZY = 10;// 审判执行
	public static final int LS_SFJS = 11;// 司法解释
	public static final int LS_FLFG = 12;// 法律法规
	public static final int LS_DFGLY = 13;// 法官语录
	public static final int LS_DFGLY_MY = 14;// 法官语录--我的法官语录列表
}
