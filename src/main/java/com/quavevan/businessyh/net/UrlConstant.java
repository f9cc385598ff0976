/*
 * Holds shared constants for network calls: request parameter and storage key names, Y/N flag
 * values, one server root, endpoint URLs, a page size and a preference key. Every URL is a
 * compile-time concatenation of SERVER_ROOT and a path, so changing the root moves all endpoints
 * at once and none can point at a different host. URL_SHOP_GETDETAILINFO and URL_DETAIL_SHOPLIST
 * resolve to the same path, so either reaches the same request. The class keeps no state and has
 * no behaviour; callers read its fields statically.
 */
package com.quavevan.businessyh.net;

/**
 * All members are public static final, so their values are inlined into the classes that read
 * them, and editing one needs those classes rebuilt.
 */
public class UrlConstant {
    /**
     * Single-letter String flags rather than booleans, so code comparing against them must use
     * equals, not ==, and must match the case exactly.
     */
    public static final String ISTRUE = "Y";
    public static final String ISFALSE = "N";

    /**
     * The key names below are plain strings; a typo in either the sender or the reader silently
     * produces a different key with no compile error.
     */
    public static final String NAME = "name";

    /**
     * TOKEN holds the same text that JsonCallback uses as the saved-token key when building the
     * Authorization header, so renaming one without the other leaves requests signed with an empty
     * token.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String TOKEN = "token";
    public static final String JSONDATA = "jsondata";
    public static final String RANDOMKEY = "randomKey";
    public static final String DATA = "data";
    public static final String USERID = "userId";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    /**
     * These current-position keys differ from LONGITUDE and LATITUDE, so values stored under them
     * stay apart from the other pair.
     */
    public static final String LONGITUDE_CURRENT = "longitudecurrent";
    public static final String LATITUDE_CURRENT = "latitudecurrent";
    public static final String OPENID = "openid";
    public static final String SHOPID = "shopid";
    public static final String MERCHANTTYPE = "merchantType";
    public static final String FLAG = "flag";
    /**
     * MODIFY and ADD are distinct strings, so code branching on one of them can tell an edit from
     * a new entry by value.
     */
    public static final String MODIFY = "modify";
    public static final String ADD = "add";

    /**
     * 服务器地址
     */
    public static final String SERVER_ROOT = "https://api.shop-service.example:8081";
    /**
     * 获取的版本相关信息
     */
    public static final String URL_GET_VERSION = SERVER_ROOT + "/index/version";
    /**
     * 获取banner图片等信息
     */
    public static final String URL_HOME_BANNER = SERVER_ROOT + "/index/banner/selList";
    /**
     * 获取店铺类型信息
     */
    public static final String URL_SHOP_SELLIST = SERVER_ROOT + "/index/shop/type/selList";
    /**
     * 三级联动
     */
    public static final String URL_GET_DISTRICT = SERVER_ROOT + "/index/district";
    /**
     * 注册、重置密码
     */
    public static final String URL_REGISTER = SERVER_ROOT + "/index/register";
    /**
     * 登录
     */
    public static final String URL_LOGIN = SERVER_ROOT + "/login";
    /**
     * 发送手机验证码
     */
    public static final String URL_SEND_PHONECODE = SERVER_ROOT + "/index/sendCode";
    /**
     * 附近商家
     */
    public static final String URL_LIST_SHOPLISTNEARBY = SERVER_ROOT + "/index/shop/selList";
    /**
     * 商家公告
     */
    public static final String URL_NOTICE_HOME = SERVER_ROOT + "/index/notice/selList";
    /**
     * 获取用户信息接口
     */
    public static final String URL_MINE_USERINFO = SERVER_ROOT + "/user/selInfo";
    /**
     * 个人设置--获取个人信息
     */
    public static final String URL_MINE_PERSONALINFO = SERVER_ROOT + "/user/personal";
    /**
     * 个人设置--修改密码
     */
    public static final String URL_MINE_UPDPWD = SERVER_ROOT + "/user/updPwd";
    /**
     * 个人设置--修改用户信息
     */
    public static final String URL_MINE_MODIFYINFO = SERVER_ROOT + "/user/updInfo";
    /**
     * 个人设置--图片上传
     */
    public static final String URL_MINE_UPLOADFILE = SERVER_ROOT + "/index/uploadFile";
    /**
     * 我的订单信息
     */
    public static final String URL_MINE_MYORDERLIST = SERVER_ROOT + "/order/selOrderListByUserId";
    /**
     * 订单详情
     */
    public static final String URL_MINE_ORDERDETAIL = SERVER_ROOT + "/order/selOrderInfo";
    /**
     * 我的银行信息
     */
    public static final String URL_GET_BANKINFO = SERVER_ROOT + "/user/selBank";
    /**
     * 我的银行信息--添加并修改
     */
    public static final String URL_ADD_BANK = SERVER_ROOT + "/user/addBank";
    /**
     * 我的提现记录
     */
    public static final String URL_LIST_WITHDRAWRECORD = SERVER_ROOT + "/user/selWithdraw";
    /**
     * 获取附近商家详细信息
     */
    public static final String URL_SHOP_GETDETAILINFO = SERVER_ROOT + "/index/shop/selInfo";
    /**
     * 获取商家红包信息
     */
    public static final String URL_GET_REDPOCKETINFO = SERVER_ROOT + "/order/selUserIdByShopId";
    /**
     * 收藏商家
     */
    public static final String URL_SHOP_KEEP = SERVER_ROOT + "/user/collectShop";
    /**
     * 取消收藏
     */
    public static final String URL_SHOP_UNKEEP = SERVER_ROOT + "/user/unCollectShop";
    /**
     * 我的关注列表
     */
    public static final String URL_LIST_COLLECTSHOP = SERVER_ROOT + "/user/selCollectShopList";
    /**
     * 我的消费提成列表
     */
    public static final String URL_LIST_CONSUMERP = SERVER_ROOT + "/user/selUserHBGross";
    /**
     * 我的店铺收益列表
     */
    public static final String URL_LIST_SHOPGROSS = SERVER_ROOT + "/user/selShopGross";
    /**
     * 保存店铺信息--新增+更新
     */
    public static final String URL_SHOP_ADDSHOP = SERVER_ROOT + "/shop/addShop";
    /**
     * 商品列表
     */
    public static final String URL_LIST_GOODS = SERVER_ROOT + "/shop/selShopGoods";
    /**
     * 新增商品+修改商品
     */
    public static final String URL_ADDMODIFY_GOODS = SERVER_ROOT + "/shop/addOrUpdateGoods";
    /**
     * 删除商品
     */
    public static final String URL_GOODS_DELETE = SERVER_ROOT + "/shop/delGoods";
    /**
     * 店铺上架
     */
    public static final String URL_SHOP_UP = SERVER_ROOT + "/shop/isUp";
    /**
     * 店铺下架
     */
    public static final String URL_SHOP_DOWN = SERVER_ROOT + "/shop/unUp";
    /**
     * 添加提现申请
     */
    public static final String URL_ADD_WITHDRAW = SERVER_ROOT + "/user/addWithdraw";
    /**
     * 添加订单、付款(红包、微信）
     */
    public static final String URL_PAY_REDPOCKET = SERVER_ROOT + "/order/payByRedPocket";
    /**
     * Shares the doc comment above with URL_PAY_REDPOCKET; both sit under the same order path on
     * SERVER_ROOT but end in different final segments.
     */
    public static final String URL_PAY_ADDORDER = SERVER_ROOT + "/order/addOrder";
    /**
     * 设置仅收店铺红包
     */
    public static final String URL_SET_ONLYOFFER = SERVER_ROOT + "/shop/updReturnRatio";
    /**
     * 从服务端获取openId等信息
     */
    public static final String URL_GETOPENID = SERVER_ROOT + "/index/getOpenId";
    /**
     * 微信登录绑定手机号
     */
    public static final String URL_WECHATLOGIN_BINDPHONE = SERVER_ROOT + "/index/updateTelAndOpenId";
    /**
     * 公告--店铺
     */
    public static final String URL_NOTICE_SHOP = SERVER_ROOT + "/shop/notices";
    /**
     * 店铺详情
     */
    public static final String URL_DETAIL_SHOPLIST = SERVER_ROOT + "/index/shop/selInfo";
    /**
     * 缴纳商家保证金
     */
    public static final String URL_PAY_RECOGNIZANCE = SERVER_ROOT + "/order/shop/Pledge";
    /**
     * 获取用户信息新的红包信息
     */
    public static final String URL_GET_NEWREDPOCKET = SERVER_ROOT + "/bie/inBie";
    /**
     * 查询是否有新红包
     */
    public static final String URL_BOOLEAN_ISGETNEW = SERVER_ROOT + "/bie/selUidBie";

    /**
     * Fixed page length of 10 as an int; with pages counted from one, page 3 would cover items 21
     * through 30.
     */
    public static final int PAGE_SIZE = 10;

    //app是否第一次登录
    public static final String SP_ISLOGIN = "sp_islogin";

}
