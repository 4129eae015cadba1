package com.brilaria.yumi.apps.activity.biddingactivity;

public class BiddingCodeResult {

    /**
     * Reuses the parameter as the result, so any code with no case falls through the switch and
     * comes back unchanged, e.g. "-302301020002" yields 资金余额不够 while "123" yields "123". A null
     * argument throws NullPointerException, because a String switch calls hashCode on its
     * selector.
     */
    public static String codeResult (String code){
        switch (code){
            // Codes from -302301010001 to -302301019999 cover adding and removing watchlist (自选)
            // items. A trailing 9999 marks the unknown-error case of a block.
            case "-302301010001":
                code = "标的号为空";
                break;
            case "-302301010101":
                code = "没有指定收藏站道";
                break;
            case "-302301010102":
                code = "选择的站道不属于此标的";
                break;
            case "-302301010103":
                code = "指定标的已添加";
                break;
            case "-302301010104":
                code = "收藏数量已达上限";
                break;
            case "-302301010201":
                code = "已报单的标的不可删除";
                break;
            case "-302301010202":
                code = "自选标的删除失败";
                break;
            case "-302301019999":
                code = "标的自选操作未知异常";
                break;

            // The -30230102 block covers order submission. Its 0000 entry is the success message
            // 报单成功, so a mapped result is not always a failure, and callers cannot treat "has a
            // message" as "is an error".
            case "-302301020000":
                code = "报单成功";
                break;
            case "-302301020001":
                code = "价格未达到要求";
                break;
            case "-302301020002":
                code = "资金余额不够";
                break;
            case "-302301020003":
                code = "交易已经结束";
                break;
            case "-302301020004":
                code = "不能和自己竞价";
                break;
            case "-302301020005":
                code = "所报商品标的非法";
                break;
            case "-302301020006":
                code = "核心异常";
                break;
            case "-302301020007":
                code = "数量非法";
                break;
            case "-302301020008":
                code = "所报板块信息非法";
                break;
            case "-302301020009":
                code = "您重复报单，不能再报单";
                break;
            case "-302301020010":
                code = "不能参与自己的招标";
                break;
            case "-302301020011":
                code = "已达到最大交易量限制";
                break;
            case "-302301020012":
                code = "交易品种错误";
                break;
            case "-302301020013":
                code = "交易帐号不合法或您已是有效报价用户";
                break;
            case "-302301029999":
                code = "普通委托未知异常";
                break;

            // This is the only code outside the -3023 range that is mapped here. It reports an
            // expired login.
            case "-998310000001":
                code = "登了已失效";
                break;

            // Both codes fall through to the same message.
            case "-302309990001":
            case "-302309990002":
                code = "板块ID为空";
                break;

            // Each query operation in the -302300 range has its own two-digit number before a 9999
            // unknown-error suffix, e.g. -30230001 for system time and -30230002 for trading
            // sessions. Specific validation codes such as 0001 come just before each operation's
            // 9999 case.
            case "-302300019999":
                code = "系统时间查询未知异常";
                break;
            case "-302300029999":
                code = "板块交易节信息查询未知异常";
                break;
            case "-302300039999":
                code = "板块状态查询未知异常";
                break;
            case "-302300049999":
                code = "板块配置信息查询未知异常";
                break;
            case "-302300059999":
                code = "板块标的查询未知异常";
                break;
            case "-302300069999":
                code = "板块标的行情查询未知异常";
                break;
            case "-302300070001":
                code = "标的信息不存在";
                break;
            case "-302300079999":
                code = "标的详情查询未知异常";
                break;
            case "-302300080001":
                code = "品种ID为空";
                break;
            case "-302300080002":
                code = "商品属性不存在";
                break;
            case "-302300080003":
                code = "所报商品属性非法";
                break;
            case "-302300089999":
                code = "商品属性查询未知异常";
                break;
            case "-302300099999":
                code = "我的竞价情况查询未知异常";
                break;
            case "-302300109999":
                code = "我的资金状况查询未知异常";
                break;
            case "-302300119999":
                code = "我的成交状况（我的成交）查询未知异常";
                break;
            case "-302300129999":
                code = "我的历史成交查询未知异常";
                break;
            case "-302300139999":
                code = "我的成交状况（我的商品）查询未知异常";
                break;
            case "-302300149999":
                code = "我的商品历史成交查询未知异常";
                break;
            case "-302300159999":
                code = "市场当日成交状况查询未知异常";
                break;
            case "-302300169999":
                code = "市场历史成交状况查询未知异常";
                break;
            case "-302300170001":
                code = "合同ID为空";
                break;
            case "-302300170002":
                code = "所报合同信息非法";
                break;
            case "-302300179999":
                code = "合同详情查询未知异常";
                break;
            case "-302300189999":
                code = "最新竞价商品查询未知异常";
                break;
            case "-302300199999":
                code = "广播消息查询未知异常";
                break;
            // Two codes from different query numbers share one message through fall-through. Their
            // neighbours -302300209999 and -302300210002 keep separate messages, so keep the cases
            // in this grouping when adding codes.
            case "-302300200001":
            case "-302300210001":
                code = "该板块不是招标模式，无法查询招标结果";
                break;
            case "-302300209999":
                code = "招标结果查询未知异常";
                break;
            case "-302300210002":
                code = "当前标的状态无法查询招标结果委托";
                break;
            case "-302300219999":
                code = "招标结果委托查询未知异常";
                break;
        }
        // Reached both after a match and after no match. For an unmatched code this is the
        // caller's original string.
        return code;
    }
}
