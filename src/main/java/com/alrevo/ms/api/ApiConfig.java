package com.alrevo.ms.api;

/** Endpoint URLs, on the hosts their callers use as base URL. Query-taking ones end in '?' or '='. */
public class ApiConfig {
    public static final String GET_MYTHEME = "https://f-api.newsapp.example/api/theme";
    /** followed by CommonUtil.getPreUrl(...) */
    public static final String GET_AD = "https://api.newsportal.example/api/ad?";
    public static final String GET_APPPOP = "https://f-api.appservice.example/api/apppop";
    /** followed by CommonUtil.getPreUrl(...) */
    public static final String SSWS_DETAIL = "https://f-api.legal-app.example/api/ssws?";
    public static final String MSG_LIST = "https://f-api.legal-portal.example/api/msglist?";
    public static final String MSG_DETAIL = "https://f-api.legal-portal.example/api/msgdetail?";
    public static final String MSG_ALL_READ = "https://f-api.legal-portal.example/api/msgallread?";
    public static final String PAY_RECORD_LIST = "https://api.legal-portal.example/api/payrecord?";
    public static final String NEWSPAPER_ARTICLE_DETAIL = "https://news-api.example/api/newspaper?article_id=";
}
