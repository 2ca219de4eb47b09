package com.melvavex.QingTianZhu.Bean;

/**
 * Holds the fields returned for a recharge, all as Strings: amount, card, merchant and payment
 * order ids, response code and message, two signatures, type and version. Nothing is initialised,
 * so each getter returns null until its setter runs. Nothing here validates or parses the values.
 */
public class Recharge_Result_Bean
{
	/**
	 * AMT is a String here but an int in RechargeBean, so comparing a result with its request
	 * needs parsing, and a null or non-numeric value would fail to parse.
	 */
	private String	AMT;				//订单金额
	private String	BANKCARD;			//银行卡
	private String	MCHNTORDERID;		//商户支付订单号
	private String	ORDERID;			//支付订单号
	/**
	 * respCode and respMsg are stored independently; nothing here checks that both are present.
	 */
	private String	respCode;			//返回码
	private String	respMsg;			//返回信息
	private String	SIGN;				//数字签名
	/**
	 * Both signature fields are stored as received, and nothing here verifies them.
	 */
	private String	SIGNPAY;			//第二次签名
	private String	SIGNTP;				//签名方式
	private String	TYPE;				//请求类型
	private String	VERSION;			//版本号
	
	public String getVERSION()
	{
		return VERSION;
	}
	
	public void setVERSION(String VERSION)
	{
		this.VERSION = VERSION;
	}
	
	public String getTYPE()
	{
		return TYPE;
	}
	
	public void setTYPE(String TYPE)
	{
		this.TYPE = TYPE;
	}
	
	public String getAMT()
	{
		return AMT;
	}
	
	public void setAMT(String AMT)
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
	
	public String getRespMsg()
	{
		return respMsg;
	}
	
	public void setRespMsg(String respMsg)
	{
		this.respMsg = respMsg;
	}
	
	public String getRespCode()
	{
		return respCode;
	}
	
	public void setRespCode(String respCode)
	{
		this.respCode = respCode;
	}
	
	
	public String getBANKCARD()
	{
		return BANKCARD;
	}
	
	public void setBANKCARD(String BANKCARD)
	{
		this.BANKCARD = BANKCARD;
	}
	
	public String getORDERID()
	{
		return ORDERID;
	}
	
	public void setORDERID(String ORDERID)
	{
		this.ORDERID = ORDERID;
	}
	
	public String getMCHNTORDERID()
	{
		return MCHNTORDERID;
	}
	
	public void setMCHNTORDERID(String MCHNTORDERID)
	{
		this.MCHNTORDERID = MCHNTORDERID;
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
	
}
