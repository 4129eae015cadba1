/*
 * Holds one push message as a serializable bean. Its int constants name the kinds of notice, such
 * as important notices, risk warnings, square article and comment pushes, trade reminders and spot
 * messages. Its private fields carry the message's text, author, counters, links and an extra
 * PushExtraObj payload. Each field has a plain getter and setter that neither checks nor
 * transforms values, and nothing in the class ties the type field to the constants.
 */
package com.brilaria.yumi.moudle.push.entity;

import java.io.Serializable;

/**
 * With Java serialization, an instance whose data field is non-null serializes only if that
 * PushExtraObj object is itself serializable, since data is not transient.
 */
public class PushMsgObj implements Serializable{
	
	/**
	 * 重要通知
	 */
	public static final int IMPORTANT_NOTICE  = 1;
	/**
	 * 风险警示
	 */
	public static final int RISK_WARNING = 2;
	/**
	 * 系统通知
	 */
	public static final int SYSTEM_NOTICE = 3;
	/**
	 * 广场-文章推送
	 */
	public static final int ARTICLE_PUSH = 4;
	/**
	 * 广场-评论的我的推送
	 */
	public static final int COMMIT_MESSAGE = 5;
	/**
	 * 广场-赞和评论的合并推送
	 */
	public static final int CIRCLE_MESSAGE = 6;
	
	/**
	 * 绿点消息提示
	 */
	public static final int CIRCLE_NEW_MESSAGE = 7;
	
	/**
	 * 绿点消息提示  只显示“您有新评论/点赞哦~”文字推送
	 */
	public static final int CIRCLE_NEW_TEXT =8;
	
	/**
	 * 热门话题文章置顶推送
	 */
	public static final int CIRCLE_NEW_TIPS=9;
	
	/**
	 * 外汇跳转提示
	 * */
	public static final int FORWARD_TRADE_TIPS = 10;
	
	
	
	 //交易提醒
	public static final int TRADE_MES  = 11;
	
	
	/**
	 * 隐私条款
	 */
	public static final int YIN_SI = 21;
	/**
	 * 现货消息
	 */
	public static final int XIAN_HUO_MSG  = 31;
	
	/**
	 * 现货
	 */
	public static final int SPOTASSISTANT  = 51;
	/**
	 * The codes are not contiguous: they run 1 to 11, then jump to 21, 31, 51 and 52. A new kind
	 * needs a value not already used here.
	 */
	public static final int SPOTASSISTANT_MSG  = 52;   //现货小助手

	
	
	private String action;//	广播action
	private String avatar;//	头像
	
	private String body;//	正文
	/**
	 * Counts default to 0 when never set, so an unset comment count and a real zero look the same;
	 * zan behaves the same way.
	 */
	private int cmt;//	评论数
	private String content;//	内容，
	
	private String createDate;//	创建日期，用户推送
	private String createUser;
	/**
	 * Stays null until setData is called; getData hands back the stored reference itself, so
	 * changes made through it show up in this message.
	 */
	private PushExtraObj data;
	
	private String id;
	private String image;//	图片
	/**
	 * info_id, info_type and the infotype field below are three separate fields, and setting one
	 * leaves the others untouched.
	 */
	private String info_id ;
	private String info_type;
	
	
	private String infotype;//	消息类型
	private String instrumentID;//	合约id
	private int is_locked;//	是否隐藏
	private String nickname;//	昵称
	private String ref_id;
	
	
	/**
	 * Defaults to 0 when unset.
	 */
	private int sendType;//	自动跳转参数
	private String summary;//	摘要
	private String title;//	标题
	
	private String token;//	token
	/**
	 * Meant to be compared against the constants above; its default 0 matches none of them, so a
	 * message whose type was never set fits no kind.
	 */
	private int type;//	消息通知类型 
	private String url;
	private String volume;//	持仓量
	private int zan ;//	赞

	
	
	
	/**
	 * Each getter returns its field exactly as stored, including null for any String or object
	 * field never set.
	 */
	public String getAction() {
		return action;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBody() {
		return body;
	}

	public int getCmt() {
		return cmt;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public PushExtraObj getData() {
		return data;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getInfo_id() {
		return info_id;
	}

	public String getInfo_type() {
		return info_type;
	}

	public String getInfotype() {
		return infotype;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public int getIs_locked() {
		return is_locked;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRef_id() {
		return ref_id;
	}

	public int getSendType() {
		return sendType;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getToken() {
		return token;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getVolume() {
		return volume;
	}

	public int getZan() {
		return zan;
	}

	/**
	 * Each setter stores its argument as given, accepting null and any int without range checks.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCmt(int cmt) {
		this.cmt = cmt;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setData(PushExtraObj data) {
		this.data = data;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public void setInfo_type(String info_type) {
		this.info_type = info_type;
	}

	public void setInfotype(String infotype) {
		this.infotype = infotype;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public void setIs_locked(int is_locked) {
		this.is_locked = is_locked;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRef_id(String ref_id) {
		this.ref_id = ref_id;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public void setZan(int zan) {
		this.zan = zan;
	}


	
	
	


	
}
