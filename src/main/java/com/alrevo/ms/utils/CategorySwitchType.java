package com.alrevo.ms.utils;

/**
 * 类型切换标识
 **/
public class CategorySwitchType {
	// 用户中心
	public static final int USER_CENTER = 1;

	// 历史消息
	public final static int HISTYOR_RECORD = 2;

	// 我的收藏
	public final static int MY_COLLECT = 3;

	// 常用工具
	public final static int COMMON_UTIL = 4;

	// 我的设置
	public final static int MY_SETTING = 5;

	// 登录
	public final static int MY_LOGIN = 6;

	// 注册
	public final static int MY_REGISTER = 7;

	// 分享
	public final static int MY_SHARE = 8;

	// 我的中心
	public final static int MY_CENTER = 9;
	
	// 首页
	public final static int type_news = 11;
	
	// 新闻资讯
	public final static int type_ziliao = 12;
	
	// 我的资讯
	public final static int type_zixun = 13;
	
	// 我的咨询
	public final static int MY_CONSULT = 14;
	
	// 三审终审
	public static final int type_sszn = 15;
	// 程序问题
	public static final int type_cjwt = 16;
	// 本地法院
	public static final int type_localCourt = 17;
	// 最高人民法院
	public static final int type_supremeCourt = 18;
	// 立法政治-全国人民代表大会官网
	public static final int type_lfzz = 19;
	// 国家立法法规
	public static final int type_gjflfg = 20;
	// 地方法规
	public static final int type_dffg = 21;
	// 司法解释
	public static final int type_sfjs = 22;
	// 指导案例
	public static final int type_zdal = 23;
	// 服务中心
	public final static int type_consult = 24;
	// 在线劝诫
	public final static int type_expostulation = 25;
	//在线投诉
	public final static int type_complaint = 26;
	// 在线求助
	public final static int type_seekhelp = 27;
	// 在线感谢
	public final static int type_thanks = 28;
	//所有留言
	public final static int type_ly_all = 29;
	//已回复留言
	public final static int type_ly_reply = 30;
	//未回复留言
	public final static int type_ly_unreply = 31;
}
