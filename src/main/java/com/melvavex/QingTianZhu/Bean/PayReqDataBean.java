/*
 * Holds the string fields of a payment request: amount, return address, card and identity data,
 * merchant and order ids, signature, type, user id and version. Fields start as "". Every getter
 * also turns a null field into "", so getters never return null even after a setter was given
 * null.
 */
package com.melvavex.QingTianZhu.Bean;

public class PayReqDataBean
{
	/**
	 * The amount is kept as a string with no format check, unlike the int amount used in
	 * RechargeBean.
	 */
	private String	amt		= "";		// 订单金额
	private String	backurl	= "";		// 前台通知地址
	private String	bankcard= "";		// 银行卡
	private String	idno	= "";		// 证件号码
	private String	idtype	= "";		// 证件类型
	private String	mchntcd	= "";		// 商户号
	private String	mchntorderid= "";	// 商户订单号
	private String	name	= "";		// 户名
	/**
	 * The signature and its method are only stored here; whoever fills this bean must compute sign
	 * before sending it.
	 */
	private String	sign	= "";		// 数字签名
	private String	signtp	= "";		// 签名方式
	private String	type	= "";		// 请求类型
	private String	userid	= "";		// 用户ID
	private String	version	= "";		// 版本号
	
	/**
	 * The getter writes "" back into the field when it finds null. For example, setAmt(null)
	 * followed by getAmt() returns "", and the field stays "" afterward.
	 */
	public String getAmt()
	{
		if (amt == null) {amt = "";}
		return amt;
	}
	
	/**
	 * A setter accepts null without complaint; the null is only replaced the next time the getter
	 * runs.
	 */
	public void setAmt(String amt)
	{
		this.amt = amt;
	}
	
	public String getBackurl()
	{
		if (backurl == null) {backurl = "";}
		return backurl;
	}
	
	public void setBackurl(String backurl)
	{
		this.backurl = backurl;
	}
	
	public String getBankcard()
	{
		if (bankcard == null) {bankcard = "";}
		return bankcard;
	}
	
	public void setBankcard(String bankcard)
	{
		this.bankcard = bankcard;
	}
	
	public String getIdno()
	{
		if (idno == null) {idno = "";}
		return idno;
	}
	
	public void setIdno(String idno)
	{
		this.idno = idno;
	}
	
	public String getIdtype()
	{
		if (idtype == null) {idtype = "";}
		return idtype;
	}
	
	public void setIdtype(String idtype)
	{
		this.idtype = idtype;
	}
	
	public String getMchntcd()
	{
		if (mchntcd == null) {mchntcd = "";}
		return mchntcd;
	}
	
	public void setMchntcd(String mchntcd)
	{
		this.mchntcd = mchntcd;
	}
	
	public String getMchntorderid()
	{
		if (mchntorderid == null) {mchntorderid = "";}
		return mchntorderid;
	}
	
	public void setMchntorderid(String mchntorderid)
	{
		this.mchntorderid = mchntorderid;
	}
	
	public String getName()
	{
		if (name == null) {name = "";}
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getSign()
	{
		if (sign == null) {sign = "";}
		return sign;
	}
	
	public void setSign(String sign)
	{
		this.sign = sign;
	}
	
	public String getSigntp()
	{
		if (signtp == null) {signtp = "";}
		return signtp;
	}
	
	public void setSigntp(String signtp)
	{
		this.signtp = signtp;
	}
	
	public String getType()
	{
		if (type == null) {type = "";}
		return type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public String getUserid()
	{
		if (userid == null) {userid = "";}
		return userid;
	}
	
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	
	public String getVersion()
	{
		if (version == null) {version = "";}
		return version;
	}
	
	public void setVersion(String version)
	{
		this.version = version;
	}
}
