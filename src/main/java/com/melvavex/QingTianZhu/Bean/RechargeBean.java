/*
 * Holds a recharge order's fields: card, identity, expiry, phone, merchant and order ids, remark
 * fields, two signatures, user data and a response code. Every field except AMT is a String with
 * no default, so its getter returns null until set. AMT is an int and reads 0 until set. Unlike
 * PayReqDataBean, no getter replaces null.
 */
package com.melvavex.QingTianZhu.Bean;

public class RechargeBean
{
	/**
	 * name is the only lower-case field besides respCode, and it has no comment.
	 */
	private String	name;
	private String	BANKCARD	;		//银行卡号
	private String	BACKURL;			//前台通知地址
	private String	CVN;				//CVN
	private String	IDNO;				//证件号码
	private String	IDTYPE;				//证件类型
	private String	INDATE;				//有效期
	private String	MCHNTCD;			//商户号
	private String	MCHNTORDERID;		//商户订单号
	private String	MOBILE;				//银行预留手机号
	private String	ORDERID;			//订单号
	private String	REM1;				//备注域
	private String	REM2;				//备注域
	private String	REM3;				//备注域
	private String	SIGN;				//数字签名
	/**
	 * SIGNPAY is kept separate from SIGN, so a request can carry two signatures; this class
	 * computes neither.
	 */
	private String	SIGNPAY;			//第二次签名
	private String	SIGNTP;				//签名方式
	/**
	 * The amount is an int here, while PayReqDataBean and Recharge_Result_Bean hold it as a
	 * String. Fractional amounts cannot be stored, and moving the value between them needs
	 * explicit conversion.
	 */
	private int		AMT;				//订单金额
	private String	TYPE;				//请求类型
	private String	USERID;				//用户ID
	private String	USERIP;	//用户IP
	private String	VERSION;			//版本号
	/**
	 * respCode is the only response field in this class; the message text appears in
	 * Recharge_Result_Bean instead.
	 */
	private String	respCode;			//返回码
	
	public String getUSERIP()
	{
		return USERIP;
	}
	
	public void setUSERIP(String USERIP)
	{
		this.USERIP = USERIP;
	}
	
	public String getTYPE()
	{
		return TYPE;
	}
	
	public void setTYPE(String TYPE)
	{
		this.TYPE = TYPE;
	}
	
	public String getIDTYPE()
	{
		return IDTYPE;
	}
	
	public void setIDTYPE(String IDTYPE)
	{
		this.IDTYPE = IDTYPE;
	}
	
	public String getMOBILE()
	{
		return MOBILE;
	}
	
	public void setMOBILE(String MOBILE)
	{
		this.MOBILE = MOBILE;
	}
	
	public String getRespCode()
	{
		return respCode;
	}
	
	public void setRespCode(String respCode)
	{
		this.respCode = respCode;
	}
	
	public String getMCHNTCD()
	{
		return MCHNTCD;
	}
	
	public void setMCHNTCD(String MCHNTCD)
	{
		this.MCHNTCD = MCHNTCD;
	}
	
	public String getBANKCARD()
	{
		return BANKCARD;
	}
	
	public void setBANKCARD(String BANKCARD)
	{
		this.BANKCARD = BANKCARD;
	}
	
	public String getMCHNTORDERID()
	{
		return MCHNTORDERID;
	}
	
	public void setMCHNTORDERID(String MCHNTORDERID)
	{
		this.MCHNTORDERID = MCHNTORDERID;
	}
	
	public String getIDNO()
	{
		return IDNO;
	}
	
	public void setIDNO(String IDNO)
	{
		this.IDNO = IDNO;
	}
	
	public String getSIGNPAY()
	{
		return SIGNPAY;
	}
	
	public void setSIGNPAY(String SIGNPAY)
	{
		this.SIGNPAY = SIGNPAY;
	}
	
	public String getSIGNTP()
	{
		return SIGNTP;
	}
	
	public void setSIGNTP(String SIGNTP)
	{
		this.SIGNTP = SIGNTP;
	}
	
	public String getREM1()
	{
		return REM1;
	}
	
	public void setREM1(String REM1)
	{
		this.REM1 = REM1;
	}
	
	public String getCVN()
	{
		return CVN;
	}
	
	public void setCVN(String CVN)
	{
		this.CVN = CVN;
	}
	
	public String getBACKURL()
	{
		return BACKURL;
	}
	
	public void setBACKURL(String BACKURL)
	{
		this.BACKURL = BACKURL;
	}
	
	public String getVERSION()
	{
		return VERSION;
	}
	
	public void setVERSION(String VERSION)
	{
		this.VERSION = VERSION;
	}
	
	public String getREM3()
	{
		return REM3;
	}
	
	public void setREM3(String REM3)
	{
		this.REM3 = REM3;
	}
	
	public String getINDATE()
	{
		return INDATE;
	}
	
	public void setINDATE(String INDATE)
	{
		this.INDATE = INDATE;
	}
	
	public String getUSERID()
	{
		return USERID;
	}
	
	public void setUSERID(String USERID)
	{
		this.USERID = USERID;
	}
	
	/**
	 * Returns 0 when setAMT was never called, which cannot be told apart from an explicit amount
	 * of 0.
	 */
	public int getAMT()
	{
		return AMT;
	}
	
	public void setAMT(int AMT)
	{
		this.AMT = AMT;
	}
	
	public String getSIGN()
	{
		return SIGN;
	}
	
	public void setSIGN(String SIGN)
	{
		this.SIGN = SIGN;
	}
	
	public String getREM2()
	{
		return REM2;
	}
	
	public void setREM2(String REM2)
	{
		this.REM2 = REM2;
	}
	
	public String getORDERID()
	{
		return ORDERID;
	}
	
	public void setORDERID(String ORDERID)
	{
		this.ORDERID = ORDERID;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
}
