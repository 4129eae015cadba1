/*
 * Holds every server endpoint the app calls as a public static final String, so the rest of the
 * code reads a URL from one place instead of spelling it out. A few base strings are declared
 * first, such as SERVER_ADDRESS, SERVER_ADDRESS_IMAGE, TRADE_URL, FORWARD_TRADE_URL, JCCE_URL,
 * SPOT_DELIVERY and URL_RZ. Most later fields are one of those bases with a path appended, so
 * moving a backend usually means editing its base alone. Some endpoints repeat a base's host as a
 * literal and must be edited on their own. The class has no methods or mutable state, and
 * URL_APP_CREAM_PATH is the only field whose value is worked out at run time.
 */
package com.brilaria.yumi.apps.utils;

import android.os.Environment;

/**
 * Serves purely as a namespace for constants. Every field except URL_APP_CREAM_PATH is a constant
 * variable, so javac copies its value into each class that reads it. After a value is edited,
 * every class using it has to be recompiled, or it keeps the old string. No constructor is
 * declared, so the compiler supplies a public no-argument one, but nothing here needs an instance.
 */
public class AndroidAPIConfig {
	/**
	 * 重要的 services
	 */

	// 外网服务器地址
	public static final String SERVER_ADDRESS = "http://api.exchange.example:8082";
	/**
	 * Ends with a slash, so every path built on it (the spot/... family below) is appended with no
	 * leading slash. SERVER_ADDRESS has no trailing slash, so its suffixes begin with /api.
	 * Joining a suffix in one style to a base in the other either doubles the slash or runs two
	 * segments together, so match the base's style when adding endpoints.
	 */
	public static final String SERVER_ADDRESS_IMAGE = "http://xh.exchange.example:8085/";// 电商图片
	/**
	 * Already ends in a trade segment. The futures calls further down append /trade/... to it.
	 * URL_TRADE_LOGIN, for example, resolves to this base followed by /trade/login?, so the
	 * segment appears twice in the final path.
	 */
	public static final String TRADE_URL = "http://zyq.exchange.example:8081/trade";// 交易版本
	/**
	 * Base for the third-party futures calls and for URL_BANK_LIST. It has no trailing slash, so
	 * each suffix starts with a slash. The bank-transfer group near the end spells out this same
	 * value as literals instead of concatenating it, so an edit here does not reach them.
	 */
	public static final String FORWARD_TRADE_URL = "http://203.0.113.10:8080/deal";
	/**
	 * The trailing slash lets the warehouse constants append bare segments such as
	 * warehouseType/getContent.
	 */
	public static final String JCCE_URL = "http://www.exchange.example:8083/";// 金玉米
	public static final String DEPOT_SYS_URL = "http://jk.exchange.example:8088/";
	/**
	 * Has a trailing slash, so URL_DEPOT_LOGIN appends its path directly and gets a single
	 * separator.
	 */
	public static final String URL_DEPOT = "http://jk.exchange.example:9023/";//登录入金库
	/**
	 * TEST_URL and TEST_URL2 repeat SERVER_ADDRESS as literals, one followed by /api and one by a
	 * bare slash. They keep their values if SERVER_ADDRESS is changed.
	 */
	public static final String TEST_URL = "http://api.exchange.example:8082/api";
	public static final String TEST_URL2 = "http://api.exchange.example:8082/";

	// 现货地址
	public static final String TEST_XH_TRADE = "http://xh.exchange.example:8085/spot/commodity/";
	/**
	 * TEST_XH_TRADE and this field share SERVER_ADDRESS_IMAGE's host and port but are written out
	 * in full. The first is this one plus commodity/, which is the same prefix the URL_GOOD_*
	 * endpoints reach through the base.
	 */
	public static final String TEST_XH_TRADE2 = "http://xh.exchange.example:8085/spot/";

	// 现货交割地址
	public static final String SPOT_DELIVERY = "http://api.exchange.example:8089/";

	//大豆竞价系统
	public static final String URL_BID_PRODUCT = "http://console.exchange.example:8086/bid/product?";
	/**
	 * The bid endpoints carry their own literal host. Those ending in ? already include the
	 * separator, so query parameters go straight after them with no extra character.
	 */
	public static final String URL_BID_ATTEN = "http://console.exchange.example:8086/bid/productAttention/edit?";
	public static final String URL_BID_LOG = "http://console.exchange.example:8086/bid/log?";
	/**
	 * Ends with a slash instead of ?, so whatever is appended becomes a further path segment, not
	 * a query string.
	 */
	public static final String URL_BID = "http://console.exchange.example:8086/bid/";
	public static final String URL_GET_SESSION_ID = "http://console.exchange.example:8086/bid/demonstration/getSessionid?";
	//竞价登录地址
	public static final String URL_BIDDING_LOGIN = "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet";

	/**
	 * Names a complete page, not an API base. No other constant in the class is built on it.
	 */
	public static final String BIDDING_DELIVERY_URL = "http://www.exchange.example:9013/jcce_biddingDelivery/index.html";

	//api新地址
	public static final String HOST_API = "https://m-futures.futures-partner.example";

	//推送绑定
	public static final String URL_TUISONG_MESSAGE = SERVER_ADDRESS + "/api/bindGexin";


	/**
	 * 现货交易
	 */

	//入金库登录地址
	public static final String URL_DEPOT_LOGIN = URL_DEPOT + "ymbLogin";

	//现货交易
	public static final String URL_XH_LOGIN = SERVER_ADDRESS_IMAGE + "login?";//登录
	/**
	 * Equal to SERVER_ADDRESS_IMAGE with nothing appended. The per-user logout call is
	 * URL_USER_LOG_OUT, which adds logout? to the same base.
	 */
	public static final String URL_XH_LOGIN_OUT = SERVER_ADDRESS_IMAGE;//退出登录 
	public static final String URL_USER_LOG_OUT = SERVER_ADDRESS_IMAGE + "logout?";//用户退出
	/**
	 * Has no trailing ?, unlike most of its neighbours. Any query string appended to it has to
	 * supply its own separator.
	 */
	public static final String URL_USER_MSG =SERVER_ADDRESS_IMAGE + "spot/user";//获取用户信息
	/**
	 * URL_GOOD_LIST and URL_TRADE_GOOD_LIST resolve to the identical string. They are separate
	 * constants, so editing one leaves the other as it is.
	 */
	public static final String URL_GOOD_LIST = SERVER_ADDRESS_IMAGE + "spot/commodity/list?";//商品列表
	public static final String URL_TRADE_GOOD_LIST = SERVER_ADDRESS_IMAGE + "spot/commodity/list?";//交易商品列表
	public static final String URL_GOOD_DETAIL = SERVER_ADDRESS_IMAGE + "spot/commodity/getDetail?";//商品详情
	public static final String URL_GOOD_DEAL = SERVER_ADDRESS_IMAGE + "spot/commodity/deal?";//商品购买
	public static final String URL_GOOD_ENTRY = SERVER_ADDRESS_IMAGE + "spot/commodity/edit?";//商品入场
	public static final String URL_GOOD_DELETE = SERVER_ADDRESS_IMAGE + "spot/commodity/delete?";//商品删除
	public static final String URL_GOOD_REPLY = SERVER_ADDRESS_IMAGE + "spot/commodityBargain/bargainList?";//商品还价列表
	public static final String URL_EDIT_BARGAIN = SERVER_ADDRESS_IMAGE + "spot/commodityBargain/edit?";//还价编辑
	public static final String URL_YIJIA_DEAL = SERVER_ADDRESS_IMAGE + "spot/commodityBargain/confirmBargain?";//一口价购买
	public static final String URL_REPLY_DELETE =SERVER_ADDRESS_IMAGE + "spot/commodityBargain/failure?";//还价撤销
	public static final String URL_HISTORY_ORDER = SERVER_ADDRESS_IMAGE + "spot/contract/dealList?";//成交历史
	public static final String URL_BARGAIN_LIST = SERVER_ADDRESS_IMAGE + "spot/commodityBargain/list?";//我的还价
	public static final String URL_APPLY_LIST = SERVER_ADDRESS_IMAGE + "spot/commodityBack/list?";//质检申请列表
	public static final String URL_APPLY_DELETE = SERVER_ADDRESS_IMAGE + "spot/commodityBack/delete?";//质检申请 删除
	public static final String URL_APPLY_BACK = SERVER_ADDRESS_IMAGE + "spot/commodityBack/apply?";//质检申请
	public static final String URL_APPLY_AGREE = SERVER_ADDRESS_IMAGE + "spot/commodityBack/buyBackDeal?";//同意
	public static final String URL_CONTRACT_ASSIGNMENT = SERVER_ADDRESS_IMAGE + "spot/contract/assigned?";//转单
	public static final String URL_DELIVERY_METHOD = SERVER_ADDRESS_IMAGE + "spot/group?";//提货方式
	public static final String URL_CODE_LIST = SERVER_ADDRESS_IMAGE + "spot/code/list?";//代码列表
	/**
	 * Built on FORWARD_TRADE_URL, not SERVER_ADDRESS_IMAGE, so it follows the futures base even
	 * though it sits among the spot endpoints.
	 */
	public static final String URL_BANK_LIST = FORWARD_TRADE_URL + "/reqQryContractBank?";//签约银行查询
	public static final String URL_CONTRACT_LIST = SERVER_ADDRESS_IMAGE + "spot/contract/list?";//合同列表查询
	public static final String URL_CHD_CONFIRM = SERVER_ADDRESS_IMAGE + "spot/contract/platformOrderConfirm?";//电子合同确认
	public static final String URL_CONTRACT_DETAIL = SERVER_ADDRESS_IMAGE + "spot/contract/getDetail?";//合同明细查询
	public static final String URL_CONTRACT_EDIT = SERVER_ADDRESS_IMAGE + "spot/contract/edit?";//签订合同
	/**
	 * These two supervisor-change URLs write out the same host and port that URL_RZ holds, and
	 * their paths extend URL_CONTRACT_LOAN's financing/contractPledge. An initializer may not read
	 * a static field by simple name before that field's declaration. Any constant built on URL_RZ
	 * must therefore sit below it, and as written these two do not change when URL_RZ does.
	 */
	public static final String URL_CHG_CONTRACT_SUPERVISOR = "http://api.exchange.example:8088/financing/contractPledge/switchoverAll";  //修改仓单批量监管商
	public static final String URL_CHG_CONTRACT_ITEM_SUPERVISOR = "http://api.exchange.example:8088/financing/contractPledge/switchover";  //修改仓单单个监管商

	/**
	 * The contract preview and confirmation calls share the spot/contract/ prefix with the list,
	 * detail and edit calls above. Only the final segment tells them apart.
	 */
	public static final String URL_CON_CONFIRM = SERVER_ADDRESS_IMAGE + "spot/contract/template?";//订单确认
	public static final String URL_CON_PRECONFIRM = SERVER_ADDRESS_IMAGE + "spot/contract/previewUnConfirm?";//订单预览
	/**
	 * This field and URL_QUALITY_STANDARD have no trailing ?, so a query string added to either
	 * needs its own separator.
	 */
	public static final String URL_UNCONFIRM_COUNT = SERVER_ADDRESS_IMAGE + "spot/contract/getUnConfirmCount";//待确认合同数目
	public static final String URL_QUALITY_STANDARD = SERVER_ADDRESS_IMAGE + "spot/data/cornNormList";  //质量标准列表
	public static final String URL_CONTRACT_DOWN = SERVER_ADDRESS_IMAGE + "spot/contract/download?";//合同下载
	public static final String URL_FILE_DELETE =SERVER_ADDRESS_IMAGE +  "spot/contractFile/delete?";//文件删除
	/**
	 * URL_GET_FILE_LIST and URL_CONTRACT_FILE below both resolve to spot/contractFile/list? on the
	 * same base. Changing one name's value does not change the other.
	 */
	public static final String URL_EDIT_SHIP_PIC = SERVER_ADDRESS_IMAGE + "spot/contractFile/edit?";//上传收运凭证
	public static final String URL_GET_FILE_LIST = SERVER_ADDRESS_IMAGE + "spot/contractFile/list?";//收运凭证列表
	public static final String URL_CONTRACT_FILE = SERVER_ADDRESS_IMAGE + "spot/contractFile/list?";//合同文件列表
	public static final String URL_USER_ADDRESS_LIST = SERVER_ADDRESS_IMAGE + "spot/userMail/list?";
	public static final String URL_CAPITAL_USER_FUND =SERVER_ADDRESS_IMAGE +  "spot/report/userFundDay?";//资金日报表
	public static final String URL_CONTRACT_VIEW = SERVER_ADDRESS_IMAGE + "spot/contract/view?";   //合同查看
	/**
	 * The invoice-address calls (list, edit, getDetail, delete) all hang off spot/userMail/. Only
	 * the last segment differs between them.
	 */
	public static final String URL_USER_ADDRESS = SERVER_ADDRESS_IMAGE + "spot/userMail/edit?"; //发票寄送地址编辑
	public static final String URL_USER_ADDRESS_DETAIL =SERVER_ADDRESS_IMAGE + "spot/userMail/getDetail?"; // 发票寄送编辑地址详情
	public static final String URL_USER_ADDRESS_DELETE =SERVER_ADDRESS_IMAGE + "spot/userMail/delete?"; //地址删除
	public static final String URL_INVOICE_DOWN = SERVER_ADDRESS_IMAGE + "spot/fileTemplate/download?";//票据模板下载

	/**
	 * From here the invoice group splits across two paths: spot/userInvoice/ for the seller's
	 * invoice records and spot/invoice/ for invoice details.
	 */
	public static final String URL_MESSAGE_DEPOSIT = SERVER_ADDRESS_IMAGE + "spot/message/deposit?";//保证金消息列表
	public static final String URL_SEERINVOICE_LIST = SERVER_ADDRESS_IMAGE + "spot/userInvoice/list?";//卖方发票列表
	public static final String URL_INVOICE_DELETE =SERVER_ADDRESS_IMAGE + "spot/userInvoice/delete?";//卖方发票删除
	public static final String URL_USER_INVOICE_DEIT = SERVER_ADDRESS_IMAGE + "spot/userInvoice/edit?";//卖方发票编辑
	/**
	 * URL_INVOICE_EDIT and URL_DATA_EDIT resolve to the same spot/invoice/edit? string. They are
	 * separate constants with identical values.
	 */
	public static final String URL_INVOICE_EDIT = SERVER_ADDRESS_IMAGE + "spot/invoice/edit?";//票据信息编辑
	public static final String URL_APPLY_INVOICE_DELETE = SERVER_ADDRESS_IMAGE + "spot/invoice/delete?";//票据信息删除
	public static final String URL_DATA_EDIT = SERVER_ADDRESS_IMAGE + "spot/invoice/edit?";//票据卖方信息编辑
	public static final String URL_INVOICE_GET_DETAIL =SERVER_ADDRESS_IMAGE +  "spot/invoice/getDetail?";//票据信息详情
	public static final String URL_ADD_NUMBER_INVOICE = SERVER_ADDRESS_IMAGE + "spot/invoice/addExpressNumber?";//添加票据快递单号
	public static final String URL_INVOICE_CONFIRMRECEIPT = SERVER_ADDRESS_IMAGE + "spot/invoice/confirmReceipt?";//订单核对信息确认
	/**
	 * These three switch to SPOT_DELIVERY, whose trailing slash means the delivery/... suffix
	 * starts without one. None of them ends with ?, so callers add any separator themselves.
	 */
	public static final String URL_EDIT_DELIVERY_WAREHOUSE = SPOT_DELIVERY + "delivery/deliveryWarehouse/edit";//新增交割仓库
	public static final String URL_GET_DELIVERY_WAREHOUSE_LIST = SPOT_DELIVERY + "delivery/deliveryWarehouse";//交割仓库list
	public static final String URL_GET_DELIVERY_WAREHOUSE_DETAIL = SPOT_DELIVERY + "delivery/deliveryWarehouse/getDetail";//交割仓库详情



	/**
	 * SERVER_ADDRESS is the base again from here. Because it has no trailing slash, each suffix
	 * begins with /api.
	 */
	public static final String URL_LIVE_LIST = SERVER_ADDRESS + "/api/live?";   //直播列表
	public static final String URL_LIVE_DETAIL_LIST = SERVER_ADDRESS + "/api/live/liveList?";   //直播详情
	public static final String URL_VIDEO_DETAIL_LIST = SERVER_ADDRESS + "/api/live/videoManageList?";   //视频列表
	public static final String URL_PORT_PRICE_DATA = SERVER_ADDRESS + "/api/information/harborNewFoodPrice?";//分口岸报价
	public static final String URL_SOURCE_DETAIL = SERVER_ADDRESS + "/api/logistics/getDetail?";//货源物流详情

	/**
	 * These five end with a slash instead of ?, so an appended value becomes a path segment.
	 * Appending 5 to URL_SUBMIT_COMMNET, for example, gives the base followed by /api/comment/5.
	 */
	public static final String URL_SUBMIT_COMMNET = SERVER_ADDRESS + "/api/comment/";//提交评论
	public static final String URL_SUBMIT_SHARE = SERVER_ADDRESS + "/api/share/";//分享数添加
	public static final String URL_SUBMIT_DIANZAN = SERVER_ADDRESS + "/api/zan/";//点赞数添加
	public static final String URL_MARKET_ACTIVITY = SERVER_ADDRESS + "/api/activity/select/";//单个活动详情
	public static final String URL_MARKET_HISTORY = SERVER_ADDRESS + "/api/activity/history/";//往期行情详情

	public static final String URL_MAIN_GUESS_ACTIVITY = SERVER_ADDRESS + "/api/activity?";//竞猜活动主页列表

	/**
	 * Like most SERVER_ADDRESS endpoints it ends in ?, so its parameters are appended as key=value
	 * pairs joined by &.
	 */
	public static final String URL_CHECK_VERSION = SERVER_ADDRESS + "/api/version?";//版本检测
	public static final String URL_GOODS_REALTIME = SERVER_ADDRESS + "/api/goods?";//广告列表
	public static final String URL_GOODS_DETAIL = SERVER_ADDRESS + "/api/goods/getDetail?";//货源详情
	public static final String URL_GOODS_RECOMMEND = SERVER_ADDRESS + "/api/goods/recommend?";//货源推荐
	/**
	 * The four user-bank constants sit among SERVER_ADDRESS endpoints but are built on
	 * SERVER_ADDRESS_IMAGE. They follow the spot host, not the main API host.
	 */
	public static final String URL_USER_BANK_LIST = SERVER_ADDRESS_IMAGE + "spot/userBank/list?";  //用户银行列表
	public static final String URL_USER_BANK_DETAIL = SERVER_ADDRESS_IMAGE + "spot/userBank/getDetail?"; //银行详情
	public static final String URL_USER_BANK_DELETE = SERVER_ADDRESS_IMAGE + "spot/userBank/delete?"; //银行删除
	public static final String URL_USER_BANK = SERVER_ADDRESS_IMAGE + "spot/userBank/edit?"; //银行编辑
	public static final String URL_GOODS_CODE = SERVER_ADDRESS + "/api/specialUnfinishCode?"; //获取未完结提单号

	/**
	 * Each home-screen endpoint from here down to URL_HOME_CORN_DETIAL uses SERVER_ADDRESS.
	 */
	public static final String URL_MAIN_ITEM = SERVER_ADDRESS + "/api/column?";//首页分类数据


	public static final String URL_HOME_PRODUCT = SERVER_ADDRESS + "/api/quotation/index?"; //首页金融首页

	public static final String URL_HOME_SHUJUN_DATA = SERVER_ADDRESS + "/api/information?"; //首页 数君 列表
	public static final String URL_HOME_BANNER = SERVER_ADDRESS + "/api/banner?"; //首页 banner
	public static final String URL_HOME_MARKET_EXAM = SERVER_ADDRESS + "/api/activity/list?"; //首页 行情擂台
	public static final String URL_HOME_SHUJUN_DATA_PRICE = SERVER_ADDRESS + "/api/information/getCity?"; //首页 数君 中价格筛选条件
	public static final String URL_HOME_PRICE_MAP_DATA = SERVER_ADDRESS + "/api/cornbPriceMap/showHomeMap?"; //首页 价格地图
	public static final String URL_HOME_DATA = SERVER_ADDRESS + "/api/data?"; //首页 数据
	/**
	 * This field and URL_HOME_ERVLUATE_DETIAL end with a slash, so the detail key is added as a
	 * path segment after analysis/ or evaluate/.
	 */
	public static final String URL_HOME_ANALYSIS_DETIAL = SERVER_ADDRESS + "/api/data/analysis/"; //首页 行情分析 详情
	public static final String URL_HOME_ERVLUATE_DETIAL = SERVER_ADDRESS + "/api/data/evaluate/"; //首页 行情评估 详情
	/**
	 * Already carries the id= key, so only the id value goes after it. Appending 42 yields the
	 * base followed by /api/corncircle/detail?id=42. Further parameters would need a leading &.
	 */
	public static final String URL_HOME_CORN_DETIAL = SERVER_ADDRESS + "/api/corncircle/detail?id="; //首页 金玉米圈

	public static final String URL_TRADE_INTRODUCTION = SERVER_ADDRESS + "/api/data/jcceCategoryDetailList?"; //交易介绍列表
	/**
	 * Resolves to the same string as URL_HOME_DATA. The two names can be edited independently even
	 * though today they produce one URL.
	 */
	public static final String URL_TRADE_INTRODUCTION_DETAIL = SERVER_ADDRESS + "/api/data?"; //交易介绍详情
	/**
	 * Ends with a slash, so the item key is appended as the last path segment, in the same way as
	 * the detail URLs above.
	 */
	public static final String URL_TRADE_INTRODUCTION_DETAIL_CONTENT = SERVER_ADDRESS + "/api/data/jcceCategoryDetail/"; //交易介绍详情内容

	public static final String URL_GOODS_EDIT = SERVER_ADDRESS + "/api/goods/edit?";//发布我的货源编辑

	public static final String URL_SMS_GETCODE = SERVER_ADDRESS + "/api/sms/getcode?";//获取验证码
	public static final String URL_ME_REGISTER = SERVER_ADDRESS + "/api/user/register?";//注册
	public static final String URL_ME_FINDPWD = SERVER_ADDRESS + "/api/user/forgotPssword?";//改密码
	/**
	 * Has no trailing ?, unlike its register and password neighbours, so a query string appended
	 * to it needs its own separator.
	 */
	public static final String URL_ME_LOGIN = SERVER_ADDRESS + "/api/user/login";//登录
	public static final String URL_ME_GETINFO = SERVER_ADDRESS + "/api/user/getUser?";//获取用户信息
	public static final String URL_ME_UPDATE_AVATAR = SERVER_ADDRESS + "/api/user/avatar?";//修改头像
	public static final String URL_ME_DELETE = SERVER_ADDRESS + "/api/user/delete?";//删除账户
	public static final String URL_ME_LOGOUT = SERVER_ADDRESS + "/api/user/cancel?";//注销（app）
	public static final String URL_ME_UPDATEPWD = SERVER_ADDRESS + "/api/user/updatePwd?";//修改密码（app）
	public static final String URL_ME_UPDATE_INFO = SERVER_ADDRESS + "/api/user/updateUser?";//编辑用户信息

	public static final String URL_USER_CONCERN = SERVER_ADDRESS + "/api/user/concern?";//关注用户或取消
	/**
	 * Ends with a slash, so any value appended to it forms a path segment, not a query parameter.
	 */
	public static final String URL_USER_ACCUSATION = SERVER_ADDRESS + "/api/accusation/";//用户投诉
	public static final String URL_ME_FANS = SERVER_ADDRESS + "/api/user/myfans?";//我的粉丝
	public static final String URL_KF_LIST = SERVER_ADDRESS + "/api/user/kf/list?";//客服列表

	/**
	 * This field and URL_LOGISTICS_LIST further down have neither ? nor a trailing slash, so
	 * whatever follows them must begin with its own separator.
	 */
	public static final String URL_GET_CY_List = SERVER_ADDRESS + "/api/user/getList";//常用联系人
	public static final String URL_CODELIST = SERVER_ADDRESS + "/api/quotation/codeList?";//获取价格走势


	public static final String URL_MANAGE = SERVER_ADDRESS + "/api/urlManage?";//外网管理路径

	public static final String URL_NOTICE_LIST = SERVER_ADDRESS + "/api/notice?";//公告列表

	public static final String URL_CHART_DATA = SERVER_ADDRESS + "/api/information/kline?";//K线数据
	public static final String URL_GET_CHART_DATA = SERVER_ADDRESS + "/api/car/kline?";//汽车K线数据
	public static final String URL_GET_QUOTATION = SERVER_ADDRESS + "/api/quotation/info?";//单个价格信

	public static final String URL_PLIST = SERVER_ADDRESS + "/api/distribution/getOaProvinceJson?";//地址
	public static final String URL_DISTRIBUTION = SERVER_ADDRESS + "/api/distribution?";//发布需求
	/**
	 * Written out in full, with the value of HOST_API as its prefix. It is not built by
	 * concatenation, so an edit to HOST_API leaves it unchanged.
	 */
	public static final String URL_GET_ONLINE_HELP = "https://m-futures.futures-partner.example/news/api/helpline/clickV2";//获取在线客服地址

	public static final String URL_GET_COM_CONTACTS = SERVER_ADDRESS + "/api/deepPrice/getDeepCompanyContacts?";//深加工企业对接联系人
	public static final String URL_APPLY_CONTACT = SERVER_ADDRESS + "/api/deepPrice/applyDeepCompanyContact?";//申请联系人
	public static final String URL_COMPANY_DETAILS = SERVER_ADDRESS + "/api/deepPrice/companyInfo?";//企业详情
	public static final String URL_COMPANY_LIST = SERVER_ADDRESS + "/api/open/companyList?";//下游采购企业列表
	public static final String URL_OPEN_ACCOUNT_TYPE_LIST = SERVER_ADDRESS + "/api/open/type?";//开户类型列表
	public static final String URL_OPEN_APPLY = SERVER_ADDRESS + "/api/open/apply?";//开户申请
	/**
	 * Ends with a slash, so the value appended to it is added as a path segment after company/.
	 */
	public static final String URL_OPEN_COMPANY_LIST = SERVER_ADDRESS + "/api/open/company/";//开户企业列表
	public static final String URL_DELETE_GOODS = SERVER_ADDRESS + "/api/goods/delete?";//删除我的货源
	public static final String URL_ZS_GET_ADDRESS = SERVER_ADDRESS + "/api/goods/getAddressJsonStr?";//获取地址

	public static final String URL_LOGISTICS_LIST = SERVER_ADDRESS + "/api/logistics";//物流数据


	/**
	 * Along with the two price lookups that follow, this shares the /api/harbor path on
	 * SERVER_ADDRESS. Only the final segment differs.
	 */
	public static final String ULR_LIST_HARBOR = SERVER_ADDRESS + "/api/harbor?";//港口列表
	public static final String URL_GET_SOUTH_DATA = SERVER_ADDRESS + "/api/harbor/getSouthPrice?";//获取南方港口列表
	public static final String URL_GET_HARBOR_DATA = SERVER_ADDRESS + "/api/harbor/getHarborPrice?";//获取北方港口列表
	public static final String URL_CORNCIRLCE_PUSH = SERVER_ADDRESS + "/api/corncircle/push?";//推荐试试交易圈列表（首页和搜索）


	/**
	 * Ends with a slash, so a value appended to it forms the last path segment after holiday/.
	 */
	public static final String URL_HOLIDAY = SERVER_ADDRESS + "/api/holiday/";//节假日

	public static final String URL_REPORT = SERVER_ADDRESS + "/api/settlementReport/oneReport?";//结算报告

	/**
	 * 交割
	 */
	//买家获取车辆信息列表
	public static final String URL_BUYER_GET_CAR_LIST = SPOT_DELIVERY + "delivery/deliveryRecord/getBuyList";
	//买家上传车辆信息
	public static final String URL_BUYER_EDIT_CAR_INFO = SPOT_DELIVERY + "delivery/deliveryRecord/buyEdit";
	//买家上传车辆过磅信息
	public static final String URL_BUYER_SUBMIT_WH_PAY = SPOT_DELIVERY + "delivery/deliveryRecord/editWarehouseData";
	//买家点击确认完成，进入确认打款后的页面
	public static final String URL_BUYER_SURE_OVER = SPOT_DELIVERY + "delivery/deliveryRecord/confirmOver";
	//买家查询订单列表
	public static final String URL_BUYER_GET_ORDER_LIST = SPOT_DELIVERY + "delivery/deliveryCommodity/getBuyList";

	//卖家获取发布的竞价列表
	public static final String URL_GET_PURCHASE_LIST = SPOT_DELIVERY + "delivery/deliveryPurchase";
	//卖家发布和修改竞价
	public static final String URL_SPOT_DELIVERY_PURCHASE_PUBLISH = SPOT_DELIVERY + "delivery/deliveryPurchase/edit";
	//卖家获取发布的竞价详情
	public static final String URL_GET_PURCHASE_DETAIL = SPOT_DELIVERY + "delivery/deliveryPurchase/getDetail";
	//卖家获取到交割的库存规格
	public static final String URL_GET_PURCHASE_NORM = SPOT_DELIVERY + "delivery/deliveryNorm";
	//卖方上传过磅车辆数目
	public static final String URL_SPOT_DELIVERY_ADD_CAR_IMG = SPOT_DELIVERY + "delivery/deliveryAttachment/add";
	//卖方查询过磅车辆数目
	public static final String URL_SPOT_DELIVERY_GET_CAR_IMG_LIST = SPOT_DELIVERY + "delivery/deliveryAttachment";
	//卖方删除过磅车辆数目上传的照片
	public static final String URL_SPOT_DELIVERY_DELE_CAR_IMG = SPOT_DELIVERY + "delivery/deliveryAttachment/delete";
	//卖方获取车辆信息列表
	public static final String URL_SELLER_GET_CAR_LIST = SPOT_DELIVERY + "delivery/deliveryRecord/getSellList";
	//卖方新增车辆信息
	public static final String URL_SPOT_DELIVERY_CAR_EDIT = SPOT_DELIVERY + "delivery/deliveryRecord/edit";
	//添加交割车辆
	public static final String URL_ADD_DELIVERY_CAR = SPOT_DELIVERY + "delivery/deliveryRecord/add";
	//卖方获取车辆详情信息
	public static final String URL_GET_PURCHASE_CAR_DETAIL = SPOT_DELIVERY + "delivery/deliveryRecord/getDetail";
	//卖方删除车辆信息
	public static final String URL_SPOT_DELIVERY_CAR_DELE = SPOT_DELIVERY + "delivery/deliveryRecord/delete";
	//买方和卖方 车辆状态变为回起点
	public static final String URL_SPOT_DELIVERY_CAR_STATE_BACK = SPOT_DELIVERY + "delivery/deliveryRecord/back";
	//买方变更仓库
	public static final String URL_SPOT_DELIVERY_CHG_WH = SPOT_DELIVERY + "delivery/deliveryRecord/exchangeWarehouse";
	//卖方回头款
	public static final String URL_SPOT_DELIVERY_BUYER_CAR_BACK = SPOT_DELIVERY + "delivery/deliveryRecord/buyBackAmount";
	//卖方获取订单列表
	public static final String URL_GET_PURCHASE_ORDER_LIST = SPOT_DELIVERY + "delivery/deliveryCommodity/getSellList";
	//卖方获取订单详情
	public static final String URL_GET_PURCHSAE_ORDER_DETAIL = SPOT_DELIVERY + "delivery/deliveryCommodity/getDetail";
	//卖方对订单进行编辑或删除
	public static final String URL_SPOT_DELIVERY_ORDER_EDIT = SPOT_DELIVERY + "delivery/deliveryCommodity/edit";
	//主动删除已经发布过的竞价
	public static final String URL_SPOT_DELIVERY_PURCHASE_DELE = SPOT_DELIVERY + "delivery/deliveryPurchase/delete";
	//主动删除已经发布过的订单
	public static final String URL_SPOT_DELIVERY_ORDER_DELETE = SPOT_DELIVERY + "delivery/deliveryCommodity/delete";
	//客户经理获取客户列表
	public static final String URL_MARKETER_GET_CUSTOMERS_LIST = SPOT_DELIVERY + "delivery/marketSpotUser";
	//客户经理上传或编辑客户信息
	public static final String URL_MARKETER_EDIT_CUSTOMER = SPOT_DELIVERY + "delivery/marketSpotUser/edit";
	//客户经理获取客户经理详情
	public static final String URL_MARKETER_GET_CUSTOMER_DETAIL = SPOT_DELIVERY + "delivery/marketSpotUser/getDetail";
	//客户经理获取竞价车辆列表
	public static final String URL_Marketer_GET_CAR_LIST = SPOT_DELIVERY + "delivery/marketRecord/getSellList";
	//客户经理获取支付方式列表
	public static final String URL_GTE_DELIVERY_PAY_TYPE_LIST = SPOT_DELIVERY + "delivery/marketRecord/getPayTypeList";
	//客户经理上传或编辑车辆信息
	public static final String URL_MARKETER_EDIT_CAR_INFO = SPOT_DELIVERY + "delivery/marketRecord/edit";
	//客户经理获取订单列表
	public static final String URL_MARKETER_GET_ORDER_LIST =SPOT_DELIVERY + "delivery/marketCommodity/getSellList";


	/**
	 * 司令部圈（消息）
	 */
	//用户端：获取交易圈列表 ******
	public static final String URL_GET_CHAT_LIST = SERVER_ADDRESS + "/api/goodsConsult/list";
	//用户端：用户发送消息 ***********
	public static final String URL_GET_CHAT = SERVER_ADDRESS + "/api/goodsConsult/edit?";
	//用户端：用户获取物流交易圈列表 ***********
	public static final String URL_LOGISTICS_CHAT_LIST_IN = SERVER_ADDRESS + "/api/logisticsConsult/list";
	//用户端：用户发送物流消息 ***********
	public static final String URL_GET_LOGISTICS_CHAT = SERVER_ADDRESS + "/api/logisticsConsult/edit?";
	//用户端：获取我的询问单 + 商品类型
	public static final String URL_MY_ASK_GOODS = SERVER_ADDRESS + "/api/goodsConsult?";
	//用户端：获取我的询问单 + 物流类型
	public static final String URL_MY_ASK_LOGISTICS = SERVER_ADDRESS + "/api/logisticsConsult?";
	//用户端：用户获取我的关注用户 ***** 获取关注名单列表
	public static final String URL_ATTENTION_LIST = SERVER_ADDRESS + "/api/user/concern/list?";
	//用户端：获取在线时间段 ***********
	public static final String URL_ONLINE_TIME = SERVER_ADDRESS + "/api/goods/getConsultationTime?";
	//用户端：获取物流交易圈在线时间
	public static final String URL_LOGISTICS_TIME = SERVER_ADDRESS + "/api/logistics/getConsultationTime";
	//用户端：获取物流发布和厂库发布信息
	public static final String URL_WEEK_MAP_LIST = SERVER_ADDRESS + "/api/logistics/mapList?";
	//用户端：物流公司发布会，撤销货源，询问单
	public static final String URL_DELETE_LOGISTICS = SERVER_ADDRESS + "/api/logistics/delete?";
	//用户端：获取物流货源详情 ***********
	public static final String URL_GET_JSON = SERVER_ADDRESS + "/api/logistics/getJsonContent?";
	//用户端：判断当前用户是否关注 ***********
	public static final String URL_CHECK_CONCERN = SERVER_ADDRESS + "/api/user/concern/check?";
	//用户端：车厅的关注和取消关注功能
	public static final String URL_ADD_MESSAGE = SERVER_ADDRESS + "/api/special/freight/edit?";
	//用户端：已经发布过的单子删除
	public static final String URL_ADD_MESSAGE_DEL = SERVER_ADDRESS + "/api/special/freight/delete/";
	//用户端：交易大厅列表接口
	public static final String URL_TRADE_FREGIGHT = SERVER_ADDRESS + "/api/special/freight?";
	//用户端：变更首页关注和统计功能
	public static final String URL_NO_DEL_NUM = SERVER_ADDRESS + "/api/special/data?";
	//用户端：发送一条消息，获取其他用户的信息
	public static final String URL_GET_OTHERUSER = SERVER_ADDRESS + "/api/user/getOtherUser?";
	//用户端：获取用户物流货源电话
	public static final String URL_LOGISTICS_GET_PHONE = SERVER_ADDRESS + "/api/logistics/getPhone?";
    //用户端：获取货源发布电话
	public static final String URL_GET_PHONE = SERVER_ADDRESS + "/api/goods/getPhone?";
	//用户端：物流公司发布会，发布信息:根据id 判断是否 修改
	public static final String URL_LOGISTICS_GOODS_EDIT = SERVER_ADDRESS + "/api/logistics/edit?";
	//用户端：物流公司发布会，发布信息， 获取-获取返回地址列表
	public static final String URL_GET_PROVINCE_JSON = SERVER_ADDRESS + "/api/logistics/getProvinceJson?";
	//用户端：物流竞拼申请列表接口 ***********
	public static final String URL_LOGISTICS_APPLY = SERVER_ADDRESS + "/api/logisticsApply/apply?";
	//用户端：物流申请列表接口 ***********
	public static final String URL_LOGISTICS_APPLY_LIST = SERVER_ADDRESS + "/api/logisticsApply?";
	//用户端：关注轮播接口 ***********
	public static final String URL_GET_ATTENTION_PUBLISH = SERVER_ADDRESS + "/api/corncircle/concern?";


/**
 * 交割仓库地址
 */

    public static final String WAREHOUSE_DIF = JCCE_URL + "infobase/select/295509";  //交割仓库指标
    /**
     * JCCE_URL ends with a slash, so these suffixes start with a bare segment. WAREHOUSE_DIF above
     * and WAREHOUSE_TYPE_IMG_List below both end in a fixed numeric segment that is part of the
     * path, not a parameter.
     */
    public static final String WAREHOUSE_CONTENT = JCCE_URL + "warehouseType/getContent"; //交割仓库
    public static final String WAREHOUSE_TYPE_IMG_List= JCCE_URL + "infobase/select/278147"; //交割温馨提示，素材
    public static final String WAREHOUSE_TYPE_List = JCCE_URL +"warehouseType";
/**
 * 期货交易
 */

public static final String URL_TRADE_LOGIN = TRADE_URL+"/trade/login?";// 交易版登录
/**
 * Like every TRADE_URL call, this repeats the trade segment. The result is the base, then
 * /trade/unbind?.
 */
public static final String URL_TRADE_UNBIND = TRADE_URL+"/trade/unbind?";// 交易版 切换用户
public static final String URL_TRADE_UPDATE_PWD = TRADE_URL+"/trade/changePassword?";// 修改密码
/**
 * Ends with a slash, so an appended value becomes the last path segment. URL_LOGISTICS_IMAGE
 * further down holds exactly the same string.
 */
public static final String URL_LOADIMGAE = SERVER_ADDRESS + "/gridfs/";
/**
 * Base for the financing calls below. Its trailing slash means each suffix starts with financing/
 * and no leading slash. It is a literal, not derived from SERVER_ADDRESS, and the two
 * supervisor-change URLs in the spot block repeat its value.
 */
public static final String URL_RZ = "http://api.exchange.example:8088/";

/**
 * None of the financing constants ends with ?, so any query string has to bring its own separator.
 */
public static final String URL_RZ_CONTRACT = URL_RZ + "financing/contract"; //交易融资合同
public static final String URL_RZ_CONTRACT_DETAIL = URL_RZ +"financing/contract/getDetail"; //融资合同明细
public static final String URL_RZ_CONTRACT_SUPER = URL_RZ +"financing/contract/supervisionPageList";//融资合同监管
public static final String URL_CONTRACT_LOAN = URL_RZ + "financing/contractPledge"; //仓单质押
public static final String URL_CONTRACT_LOAN_DETAILS = URL_RZ + "financing/contractPledge/getDetail"; //仓单质押详情
public static final String URL_CONTRACT_OVER = URL_RZ + "financing/contractPledge/confirmAttOver"; //确认附件上传完成
public static final String URL_CONTRACT_COMMISSION = URL_RZ + "financing/financingStorageCommission"; //仓储费
public static final String URL_CONTRACT_INTEREST = URL_RZ + "financing/financingInterest"; //融资利息
public static final String URL_CONTRACT_REPAY = URL_RZ + "financing/financingRepay"; //融资还款
public static final String URL_CONTRACT_SUPER = URL_RZ + "financing/financingSupervision"; //融资监管
public static final String URL_CONTRACT_SUPERVISE_TIME = URL_RZ + "financing/financingSupervisionTime"; //监管时间
/**
 * URL_CONTRACT_SUPERVISE_TIME_DETAILS and URL_CONTRACT_UPLOAD_LIST resolve to the same
 * financing/financingAttachment string. The edit and delete calls below add one segment to that
 * path.
 */
public static final String URL_CONTRACT_SUPERVISE_TIME_DETAILS = URL_RZ + "financing/financingAttachment"; //监管时间详情
public static final String URL_CONTRACT_UPLOAD_LIST = URL_RZ + "financing/financingAttachment"; //附件列表
public static final String URL_CONTRACT_UPLOAD_DATA = URL_RZ + "financing/financingAttachment/edit"; //附件上传
public static final String URL_CONTRACT_DATA_DELETE = URL_RZ + "financing/financingAttachment/delete"; //附件删除
public static final String URL_CONTRACT_FJ = URL_RZ + "financing/financingAttachment/attachmentNameList"; //附件名称列表

/**
 * Same value as URL_LOADIMGAE. Both are built from SERVER_ADDRESS plus /gridfs/, so each follows
 * that base independently.
 */
public static final String URL_LOGISTICS_IMAGE = SERVER_ADDRESS+ "/gridfs/";

	/**
 * 行情 折线图
 */
public static final String URL_TRADE_MESSAGE = SERVER_ADDRESS + "/api/appMessage?";//请求消息


/**
 * This field and URL_TRADE_SEND share the /api/notice/ prefix on SERVER_ADDRESS and differ only in
 * the final segment.
 */
public static final String URL_TRADE_NOTICE = SERVER_ADDRESS + "/api/notice/noticeTrade?";//公告列表
public static final String URL_TRADE_SEND = SERVER_ADDRESS + "/api/notice/nonticeTradeRecord?";//最新发布公告

/**
 * Built like the other futures calls: TRADE_URL, then /trade/logout?, so the trade segment appears
 * twice in the result.
 */
public static final String URL_LOGOUT = TRADE_URL + "/trade/logout?";// 注销


/**
 * Most futures calls from here end in ?, ready for their parameters. URL_SYS_TIME is the exception
 * and ends at sysTimeQuery.
 */
public static final String URL_TRADEQUERY = TRADE_URL + "/trade/tradeQuery?";// 交易版 期货仓单信息查询
public static final String URL_HOLDINGQUERY = TRADE_URL + "/trade/holdingQuery?";// 交易版 期货仓单信息查询
public static final String URL_COMMODITYQUERY = TRADE_URL + "/trade/commodityQuery?";// 交易版  品种组列表
public static final String URL_COMMODITYDATAQUERY = TRADE_URL + "/trade/commodityDataQuery?";// 交易版  下单接口所需周期月份列表
public static final String URL_FIRMINFO= TRADE_URL + "/trade/firmInfo?";// 交易版  会员资金查询
public static final String URL_MARKETQUERY= TRADE_URL + "/trade/marketQuery?";// 交易版  返回合约最新价
public static final String URL_MY_ORDER_LIST = TRADE_URL + "/trade/myOrderQuery?";// 交易版  我的订单列表查询
public static final String URL_ORDER = TRADE_URL + "/trade/order?";// 交易版  下单
public static final String URL_BIND = TRADE_URL + "/trade/bind?";// 交易版  绑定
public static final String URL_BE_ORDER = TRADE_URL + "/trade/beforeOrder?";// 交易版  判断是否可交易 （上下班时间）
public static final String URL_USER = TRADE_URL + "/trade/user?";// 交易版 昨结算价 涨停板 跌停板 等信息
public static final String URL_HOLD = TRADE_URL + "/trade/holdpositionbyprice?";//交易持仓
public static final String URL_ORDER_WD = TRADE_URL + "/trade/orderwd?";// 大豆网单平仓
/**
 * Has no trailing ?, so a query string appended to it needs its own separator.
 */
public static final String URL_SYS_TIME= TRADE_URL + "/trade/sysTimeQuery";

/**
 * 期货三方
 */
public static final String URL_FORWARD_TRADE_LOGIN = FORWARD_TRADE_URL + "/login?";// webview登录

/**
 * URL_FORWARD_USERINFO and URL_FORWARD_QUERY_ORDER resolve to the same qrySettlementInfo? string.
 * They are two names for one endpoint value.
 */
public static final String URL_FORWARD_USERINFO = FORWARD_TRADE_URL + "/qrySettlementInfo?";//  支持多用户时获取当前登录用户信息
public static final String URL_FORWARD_HOLD_ORDER = FORWARD_TRADE_URL + "/reqQryInvestorPosition?";//  获取持仓单列表
public static final String URL_FORWARD_ALL_ORDER = FORWARD_TRADE_URL + "/reqQryOrder?";//   获取历史成交列表
public static final String URL_FORWARD_DEL_ORDER = FORWARD_TRADE_URL + "/reqOrderAction?";//   撤销报单
public static final String URL_FORWARD_ORDER_INSERT = FORWARD_TRADE_URL + "/reqOrderInsert?";	//   报单录入
public static final String URL_FORWARD_QUERY_OPTIONAL_MESSAGE = FORWARD_TRADE_URL + "/reqQryDepthMarketData?";	//  获取期货单个品种信息详情
public static final String URL_FORWARD_UPDATE_PASSWORD = FORWARD_TRADE_URL + "/reqUserPasswordUpdate?";	//  修改用户密码
public static final String URL_FORWARD_QUERY_ORDER = FORWARD_TRADE_URL + "/qrySettlementInfo?";	//  查询结算单
/**
 * The two settlement calls differ only by the Qry infix in their request names, so take care when
 * choosing between them.
 */
public static final String URL_FORWARD_SURE_ORDER = FORWARD_TRADE_URL + "/reqSettlementInfoConfirm?";	//  结算单确认
public static final String URL_FORWARD_CONFIRM_ORDER = FORWARD_TRADE_URL + "/reqQrySettlementInfoConfirm?";	//  查看是否结算单已经确认
public static final String URL_FORWARD_LOGOUT = FORWARD_TRADE_URL + "/reqUserLogout?";	//  退出登录
/**
 * The touchProfit calls share one path prefix. The list call is the bare prefix with ?, while
 * insert, update, start and delete each add one segment before the ?.
 */
public static final String URL_FORWARD_PROFIT = FORWARD_TRADE_URL + "/touchProfit?";	//  获取止盈止损单列表
public static final String URL_FORWARD_INSERT = FORWARD_TRADE_URL + "/touchProfit/insert?";	//  新增止盈止损单
public static final String URL_FORWARD_TRADE_ORDER_UPDATE = FORWARD_TRADE_URL + "/touchProfit/update?";	//  修改止盈止损单
public static final String URL_FORWARD_TRADE_ORDER_START = FORWARD_TRADE_URL + "/touchProfit/start?";	//  显示止盈止损单
public static final String URL_FORWARD_TRADE_ORDER_DELETE = FORWARD_TRADE_URL + "/touchProfit/delete?";	//  删除止盈止损单
public static final String URL_FORWARD_TRADE_LOG = FORWARD_TRADE_URL + "/reqDealLog?";	//  查询交易日志
/**
 * Extends the reqDealLog path above by a deal segment, so both resolve under the same prefix on
 * FORWARD_TRADE_URL.
 */
public static final String URL_FORWARD_TRADE_ORDER_CLOSE = FORWARD_TRADE_URL + "/reqDealLog/deal?";	//  现货平单
/**
 * The bind, queryBind and unbind calls live directly under FORWARD_TRADE_URL, not under the
 * TRADE_URL bind and unbind calls, which use a different base.
 */
public static final String URL_FORWARD_TRADE_BIND = FORWARD_TRADE_URL + "/bind?";	//  用户绑定
public static final String URL_FORWARD_TRADE_BIND_LIST = FORWARD_TRADE_URL + "/queryBind?";	//  用户绑定查询
public static final String URL_FORWARD_TRADE_UNBIND = FORWARD_TRADE_URL + "/unbind?";	//  用户解绑


	/**
	 * 期货银期转账
	 */
	public static final String URL_QUERY_BIND_LIST = "http://203.0.113.10:8080/deal/reqQryAccountregister?";	//  用户银行绑定查询
	/**
	 * Each bank-transfer URL spells out the same scheme, host, port and deal path that
	 * FORWARD_TRADE_URL holds, then adds its request name and ?. The strings equal what
	 * concatenation would give, but they are not tied to that base.
	 */
	public static final String URL_QUERY_BIND_BANK = "http://203.0.113.10:8080/deal/reqQryTransferBank?";	//  查询用户绑定银行列表
	public static final String URL_QUERY_BANK_ACCOUNT_MONEY = "http://203.0.113.10:8080/deal/reqQueryBankAccountMoneyByFuture?";	//  交易账户期货查询银行余额
	public static final String URL_MONEY_GO_TO_TRADE = "http://203.0.113.10:8080/deal/reqFromBankToFutureByFuture?";	//   银行端发起期货端资金转账
	public static final String URL_MONEY_GO_TO_BANK = "http://203.0.113.10:8080/deal/reqFromFutureToBankByFuture?";	//   期货端发起银行端资金转账
	public static final String URL_MOENY_UPDATE_PWD = "http://203.0.113.10:8080/deal/reqTradingAccountPasswordUpdateController?";	//   修改资金账户密码
	public static final String URL_TRANSFER_RECORD = "http://203.0.113.10:8080/deal/reqQryTransferSerial?";	//   期货查询转账流水
	/**
	 * The last bank-transfer literal. Like the others it ends in ?, so its parameters are appended
	 * directly.
	 */
	public static final String URL_FORWARD_MONEY_INFO = "http://203.0.113.10:8080/deal/reqQryTradingAccount?";	//   期货端查询用户资金信息

	/**
	 * 保证金查询
	 */
	public static final String URL_BZJ_QUERY = "https://investorservice.cfmmc.com/"; // 保证金查询


	/**
 * 金玉米交易
 */
public static final String URL_MY_PUBLISH_GOODS = SERVER_ADDRESS + "/api/goods/me?";//我的货源
/**
 * Mirrors URL_MY_PUBLISH_GOODS above on the logistics path. Both end in ?, ready for query
 * parameters.
 */
public static final String URL_MY_PUBLISH_LOGISTICS = SERVER_ADDRESS + "/api/logistics/me?";//我的物流货源

	/**
 * jymt
 */
	public static final String URL_GET_DELIVERY_CAR_DETAIL = SPOT_DELIVERY + "delivery/deliveryRecord/getDetail";//交割 获取车辆信息详情
	/**
	 * URL_GET_DELIVERY_CAR_DETAIL just above resolves to the same string as
	 * URL_GET_PURCHASE_CAR_DETAIL in the delivery block.
	 */
	public static final String URL_JYM = SERVER_ADDRESS + "/api/SpecialGold/freight/edit?";//交易厅详情
	public static final String URL_JYM_TRADE_LIST = SERVER_ADDRESS + "/api/SpecialGold/freight?";//交易厅列表
	/**
	 * Ends with a slash, so the value appended to it forms a path segment after delete/.
	 */
	public static final String URL_JYM_ORDER_DEL = SERVER_ADDRESS + "/api/SpecialGold/freight/delete/";//删除单子
	/**
	 * This field and URL_CASH_LIST use SERVER_ADDRESS_IMAGE even though the constants around them
	 * use SERVER_ADDRESS.
	 */
	public static final String URL_CASH_IN_OUT = SERVER_ADDRESS_IMAGE + "spot/inOutGold/edit?";//入金出金
	public static final String URL_CASH_LIST = SERVER_ADDRESS_IMAGE + "spot/inOutGold/list?";//金额列表
	/**
	 * The only field computed at run time. It calls Environment.getExternalStorageDirectory()
	 * while the class is initialised, so its value depends on the device, and initialising the
	 * class needs the Android runtime. The result is that storage root's path plus a folder path
	 * ending in a slash, ready for a file name. Reading the other fields does not trigger this
	 * initialisation, because their values are inlined.
	 */
	public static final String URL_APP_CREAM_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/yumibao/img/";//截图保存位置
	/**
	 * Ends in ?, so query parameters are appended directly after getBuyCode.
	 */
	public static final String URL_JYM_BUY_LIST = SERVER_ADDRESS + "/api/SpecialGold/freight/getBuyCode?";//竞拼

	/**
	 * 植知农服
	 */


	public static final String URL_PRICE_MAP = SERVER_ADDRESS + "/api/cornbPriceMap/price?";//玉米价格地图
	/**
	 * Shares the /api/cornbPriceMap/ prefix with URL_PRICE_MAP and URL_HOME_PRICE_MAP_DATA. Only
	 * the final segment differs.
	 */
	public static final String URL_PRICE_MAP_TYPE = SERVER_ADDRESS + "/api/cornbPriceMap/address?";//玉米价格地图地址
	public static final String URL_PRICE_SEARCH = SERVER_ADDRESS + "/api/deepPrice/search?";//玉米深加工地图搜索
	public static final String URL_PRICE_ALL = SERVER_ADDRESS + "/api/deepPrice/priceAll?";//深加工 分类别
	public static final String URL_AREA_MAP = SERVER_ADDRESS + "/api/areaPriceMap?";//地区玉米价格统计
	public static final String URL_PRICE_CAR_COMPANY_LIST = SERVER_ADDRESS + "/api/car?";//第三方物流列表
	/**
	 * Several constants in this block put a tab before the + operator. Whitespace in the
	 * expression does not affect the concatenated value.
	 */
	public static final String URL_DEEP_LIST_ATTENTION = SERVER_ADDRESS	+ "/api/deepPrice/attention?";//深加工关注
	public static final String URL_DEEP_PRICE_LIST = SERVER_ADDRESS	+ "/api/information/deepProcessing?";//深加工企业
	public static final String URL_DEEP_ATTENTION_LIST = SERVER_ADDRESS	+ "/api/deepPrice/attentionPrice?";//深加工企业报价列表
	/**
	 * Uses the /api/deepCalculate prefix, unlike the /api/deepPrice constants around it, though
	 * all are built on SERVER_ADDRESS.
	 */
	public static final String URL_DEEP_CALCULATE =SERVER_ADDRESS  + "/api/deepCalculate/calculate?";//深加工计算
	public static final String URL_DEEP_CHANGE_PRICE_LIST = SERVER_ADDRESS + "/api/deepPrice/changePrice?";//深加工行情提醒列表
	public static final String URL_DEEP_MAP_DATA = SERVER_ADDRESS + "/api/deepPrice/map?";//深加工地图列表
	/**
	 * The last constant built on SERVER_ADDRESS. The field after it is a complete literal URL
	 * ending in a slash, so a city identifier appended to it becomes the final path segment.
	 */
	public static final String URL_CAR_AND_PRICE_TIPS = SERVER_ADDRESS + "/api/deepPrice/renewal?";//汽车加价提醒

        /*第三方的一些接口地址*/

	//获取天气 api
	public static final String URL_GET_WEATHER = "http://t.weather.sojson.com/api/weather/city/";


}
