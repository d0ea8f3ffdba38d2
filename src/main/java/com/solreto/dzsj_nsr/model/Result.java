/*
 * Holds one server reply and turns integer server codes into Chinese toast texts. A new instance
 * starts failed: code is FAILD, state comes from InterFace.Result.FAIL and handleResp from
 * InterFace.Handle.NULL. A caller must therefore record success explicitly through the setters.
 * Sign, UCouponDetail and UGoods extend it and inherit these defaults.
 */
package com.solreto.dzsj_nsr.model;

import com.solreto.dzsj_nsr.hand.InterFace;

import org.json.JSONArray;

public class Result {
	// 成功标识
	public static final String SUCCESS = "0";
	// 失败标识
	public static final String FAILD = "1";

	// 需要短信验证的认证方式
	public static final int SMS_NECESSARY = 1;
	// 无需短信验证
	public static final int SMS_NONE = 2;
	// 可进行短信验证
	public static final int SMS_JUST_AS_WELL = 3;

	private Long handleResp;

	private String yhid;

	// 结果数组
	private JSONArray result;

	// 返回信息
	private String msg;
	// 认证方式
	private int rzfs;
	// 标识
	private String code;

	// 状态标识
	private boolean isState;

	// 约定编码 -- 默认为 失败
	private Integer state;
	/**
	 * 数据对象
	 */
	private Object data;

	private String info;

	public Result() {
		super();
		// Going through String.valueOf and Long.parseLong accepts any numeric return type. It
		// throws NumberFormatException if that value's text is not a whole number.
		this.handleResp = Long.parseLong(String
				.valueOf(InterFace.Handle.NULL.getHandleResp()));
		this.state = InterFace.Result.FAIL.ecode;
		this.code = FAILD;
	}

	public Long getHandleResp() {
		return handleResp;
	}

	public void setHandleResp(Long handleResp) {
		this.handleResp = handleResp;
	}

	public String getYhid() {
		return yhid;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public JSONArray getResult() {
		return result;
	}

	public void setResult(JSONArray result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getRzfs() {
		return rzfs;
	}

	public void setRzfs(int rzfs) {
		this.rzfs = rzfs;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isState() {
		return isState;
	}

	/**
	 * The boolean isState and the Integer state are separate fields, and each overload writes only
	 * one of them. setState(1) picks the Integer form through boxing.
	 */
	public void setState(boolean isState) {
		this.isState = isState;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * 根据服务器返回编码 提示用户
	 * 
	 * @param s 返回编码
	 * @return 提示信息
	 */
	public static String toast(int s) {
		// Each case appends one fixed text and breaks, so the result holds exactly one message.
		StringBuffer msg = new StringBuffer();

		// Only 1 yields the success text. 0, -1, -13 to -15 and every unlisted code share one
		// failure text, and -2 and -3 share another. These integers are unrelated to the SUCCESS
		// and FAILD strings, where "0" means success.
		switch (s) {

		case -20:
			// 功能不存在
			msg.append("该功能正在建设中！");
			break;
		case -16:
			// 存在异常信息
			msg.append("库存量不足");
			break;
		case -15:
			// 存在异常信息
			msg.append("操作失败");
			break;
		case -14:
			// 存在异常信息
			msg.append("操作失败");
			break;
		case -13:
			// 存在异常信息
			msg.append("操作失败");
			break;
		case -12:
			// 存在异常信息
			msg.append("亲，您的积分不足了哦");
			break;
		case -11:
			// 存在异常信息
			msg.append("原始密码输入错误");
			break;
		case -10:
			// 存在异常信息
			// 发票不存在
			msg.append("发票不存在");
			break;
		case -9:
			// 存在异常信息
			/** 你输入的密保问题答案错误! */
			msg.append("你输入的密保问题答案错误!");
			break;
		case -8:
			// 存在异常信息
			/** 该帐号被禁用 */
			msg.append("该帐号已被禁用,请先启用后在登录!");
			break;
		case -7:
			// 存在异常信息
			/** 账号或者密码错误 */
			msg.append("你输入的帐号或者密码错误");
			break;
		case -6:
			// 存在异常信息
			msg.append("密码输入错误");
			break;
		case -5:
			// 存在异常信息
			// 重复
			msg.append("你输入的帐号已使用,请重新输入新的帐号");
			break;
		case -4:
			// 存在异常信息
			// 超时
			msg.append("登录超时,请重新登录");
			break;
		case -3:
			// 存在异常信息
			// 传参不全
			msg.append("请求参数错误");
			break;
		case -2:
			// 存在异常信息
			msg.append("请求参数错误");
			break;
		case -1:
			// 存在异常信息
			msg.append("操作失败");
			break;
		case 0:
			// 操作失败
			msg.append("操作失败");
			break;
		case 1:
			// 操作成功
			msg.append("操作成功");
			break;
		default:
			// 操作失败
			msg.append("操作失败");
			break;
		}
		return msg.toString();
	}

	@Override
	public String toString() {
		// Leaves out handleResp and state.
		return "Result [data=" + data + ", info=" + info + ", isState="
				+ isState + ", result=" + result + ", code="+ code + ", msg=" + msg + ", rzfs=" + rzfs + ", yhid="+ yhid + "]";
	}

}
