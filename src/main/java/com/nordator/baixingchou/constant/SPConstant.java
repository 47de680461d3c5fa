/*
 * Defines the string key names used for login info, the Qiniu upload token and URL, the user's id,
 * token, phone and avatar, and a project's title, content and money. Each constant is a plain
 * literal with no behaviour, so renaming a value changes the key under which anything is written
 * or read elsewhere.
 */
package com.nordator.baixingchou.constant;

public class SPConstant {

    //登录信息
    public static final String LOGIN_INFO = "login_info";

    //token
    public static final String QINIU_TOKEN = "qiniu_token";

    //url
    public static final String QINIU_URL = "qiniu_url";

    //用户id
    public static final String USER_ID="user_id";

    //用户token
    public static final String USER_TOKEN="user_token";

    //用户电话
    public static final String USER_TEL="user_tel";

    //用户头像
    public static final String USER_AVATAR="user_avatar";

    //项目标题
    public static final String PROJECT_TITLE="project_title";

    //项目内容
    public static final String PROJECT_CONTENT="project_content";

    //项目金额
    public static final String PROJECT_MONEY="project_money";
}
