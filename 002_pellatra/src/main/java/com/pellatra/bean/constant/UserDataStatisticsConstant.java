package com.pellatra.bean.constant;

/**
 * <p>
 *  用户统计数据常量类
 * </p>
 */
public interface UserDataStatisticsConstant {

    /**
     *页面停留时间
     */
    String PAGE_VIEW = "page_view";

    /**
     * 新增用户
     */
    String USER_LOGIN_ADD = "user_login_add";

    /**
     * 新增自找到用户
     */
    String USER_LOGIN_ADD_ZZD = "user_login_add_zzd";


    /**
     * 测土配方更新
     */
    String PREVENTION_UPDATE = "1";

    /**
     * 配方表更新
     */
    String FORMULA_UPDATE = "2";

    /**
     * 固定设备地址
     */
    String DEVICE_TYPE_4 = "4";

    /**
     * 用于用户统计屏蔽指定设备列表，该列表内设备数据免疫统计
     */
    String DEVICES_LIST = "18059,18060,18061,18062,18091,18092,18093,18094,17844,19087,19088,19089";

}
